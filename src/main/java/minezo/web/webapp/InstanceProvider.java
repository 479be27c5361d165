/*
 * Lists what the web layer needs from a knowledge source: the individuals of a class, an
 * individual's property values, filling individuals with values, and building or enriching
 * WebTBoxClass descriptions. MinezoWebApplicationWithDefaultKnkowledgeBase implements it by
 * filling the passed objects in place and returning them.
 */
package minezo.web.webapp;

import java.util.Collection;

import minezo.web.json.JsonIndividual;
import minezo.web.json.TBoxedJsonIndividual;
import minezo.web.json.WebTBoxClass;
import minezo.web.json.WebTBoxProperty;

public interface InstanceProvider {

    Collection<? extends JsonIndividual> getIndividualsForConcept(String cls);

    Object getProperty(JsonIndividual i, String prop);

    Object getProperty(JsonIndividual i, WebTBoxProperty prop);

    TBoxedJsonIndividual fillProperties(TBoxedJsonIndividual i, WebTBoxProperty... prop);

    JsonIndividual fillUriProperties(JsonIndividual indiv, String... properties);

    WebTBoxClass makeWebTBoxClassFromUri(String cls);

    WebTBoxClass fillWebTBoxClassWithDefaultProperties(WebTBoxClass i);

    WebTBoxClass getWebTBoxClassForInstance(JsonIndividual i);

    WebTBoxClass fillWebTBoxClassWithMoreProperties(WebTBoxClass i);

}
