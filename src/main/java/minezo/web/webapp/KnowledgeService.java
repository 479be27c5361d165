/*
 * Hands out a KnowledgeBase, either for a given store object or a default one.
 */
package minezo.web.webapp;

import minezo.KnowledgeBase;

public interface KnowledgeService {

    KnowledgeBase getKnowledgeBase(Object store);

    KnowledgeBase getKnowledgeBase();

}
