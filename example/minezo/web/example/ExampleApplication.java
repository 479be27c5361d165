/*
 * Serves the example instances resource and acts as its own knowledge service. Each store key maps
 * to one knowledge base, which is loaded on first use and then cached. The default store is the
 * catalog, so every request on it shares one loaded model.
 */
package minezo.web.example;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import minezo.KnowledgeBase;
import minezo.web.json.WebTBoxProperty;
import minezo.web.webapp.KnowledgeService;
import minezo.web.webapp.MinezoWebApplicationWithDefaultKnkowledgeBase;

/**
 * The caller's part: serves {@link ExampleService} on the knowledge base of the Turtle file named by the init parameter catalog.
 */
public class ExampleApplication extends MinezoWebApplicationWithDefaultKnkowledgeBase implements KnowledgeService {

    private static final String LABEL = "http://www.w3.org/2000/01/rdf-schema#label";

    /**
     * Holds one knowledge base per store key. Because computeIfAbsent on a ConcurrentHashMap is
     * atomic, concurrent first requests for the same key load the file only once.
     */
    private final Map<Object, KnowledgeBase> knowledgeBases = new ConcurrentHashMap<>();

    public ExampleApplication() {
        register(ExampleService.class);
    }

    @Override
    public KnowledgeService getKnowledgeService() {
        return this;
    }

    @Override
    public KnowledgeBase getKnowledgeBase(Object store) {
        // The key is cast to String and used as the file to load, so a store that is not a String
        // throws ClassCastException.
        return knowledgeBases.computeIfAbsent(store, file -> new KnowledgeBase((String) file));
    }

    @Override
    public KnowledgeBase getKnowledgeBase() {
        return getKnowledgeBase(getStore());
    }

    @Override
    public String getStore() {
        return getCatalog();
    }

    @Override
    public String[] getDefaultProperties() {
        return new String[] {LABEL};
    }

    @Override
    public WebTBoxProperty[] getDefaultWebTBoxProperties() {
        // Only the id is set. Label is the sole default property, which matches
        // getDefaultProperties.
        WebTBoxProperty label = new WebTBoxProperty();
        label.setId(LABEL);
        return new WebTBoxProperty[] {label};
    }
}
