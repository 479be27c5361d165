/*
 * Implements InstanceProvider over the knowledge base of the store named by getStore, turning RDF
 * resources into TBoxedJsonIndividual objects and TBox classes into WebTBoxClass descriptions.
 * Property values are read as object values first and datatype values second. Object values become
 * nested individuals that are filled with the default web properties and tagged with a class built
 * from the property range. The TBox model and each class's domain properties are fetched lazily
 * and kept in fields, so each is loaded once per instance. Subclasses supply the store, the
 * knowledge service and the default properties.
 */
package minezo.web.webapp;

import static minezo.swrl.EasySwrl.atom;
import static minezo.swrl.EasySwrl.atoms;
import static minezo.swrl.EasySwrl.cls;
import static minezo.swrl.EasySwrl.dataProp;
import static minezo.swrl.EasySwrl.var;
import static minezo.swrl.EasySwrl.vars;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import minezo.Literal;
import minezo.Resource;
import minezo.TBoxModel;
import minezo.TBoxModel.TBoxOwlClass;
import minezo.TBoxModel.TBoxProperty;
import minezo.rdf.RdfSubstitution;
import minezo.rdf.URINode;
import minezo.swrl.SwrlQuery;
import minezo.web.json.JsonIndividual;
import minezo.web.json.TBoxedJsonIndividual;
import minezo.web.json.WebTBoxClass;
import minezo.web.json.WebTBoxProperty;

public abstract class MinezoWebApplicationWithDefaultKnkowledgeBase extends MinezoWebApplication implements InstanceProvider {

    /**
     * Cached TBox model, null until getTboxModel first loads it.
     */
    TBoxModel tbmodel;

    @Override
    public abstract KnowledgeService getKnowledgeService();

    public abstract String getStore();


    @Override
    public Collection<? extends JsonIndividual> getIndividualsForConcept(String classUri) {
        Collection<JsonIndividual> indivs = new ArrayList<>();
        for (Resource r : getKnowledgeService().getKnowledgeBase(getStore()).getInstances(classUri)) {
            // Only URI nodes become individuals and any other resource kind is skipped, so the
            // result can be shorter than the instance list.
            if (r instanceof URINode) {
                URINode uNode = (URINode) r;
                // Each individual gets its own new class shell holding only the id and an empty
                // property set, not the default properties.
                TBoxedJsonIndividual jsonInv = new TBoxedJsonIndividual(makeWebTBoxClassFromUri(classUri));
                jsonInv.setId(uNode.getURI());
                indivs.add(jsonInv);
            }
        }
        return indivs;
    }

    @Override
    public List<? extends Object> getProperty(JsonIndividual that, String property) {
        String uri = that.getId();
        // Object values are tried first, and datatype values are read only when there are none. So
        // a property with no values returns the empty literal list, and a property with both kinds
        // returns only the objects.
        List<Resource> objects = getKnowledgeService().getKnowledgeBase(getStore()).getObjectPropertyValues(new URINode(uri), property);
        if (objects.isEmpty()) {
            List<Literal> literals = getKnowledgeService().getKnowledgeBase(getStore()).getDatatypePropertyValues(new URINode(uri), property);
            return convertLiteralsToJava(literals);
        } else {
            return convertResourcesToJava(objects);
        }
    }

    @Override
    public JsonIndividual fillUriProperties(JsonIndividual that, String... properties) {
        for (String prop : properties) {
            List<? extends Object> values = getProperty(that, prop);
            // Unlike fillProperties, this stores the list even when it is empty, so every
            // requested property appears on the individual.
            that.setProperty(prop, values);
        }
        return that;
    }

    @Override
    public TBoxedJsonIndividual fillProperties(TBoxedJsonIndividual that, WebTBoxProperty... properties) {
        for (WebTBoxProperty webTBoxProperty : properties) {
            List<? extends Object> values = getProperty(that, webTBoxProperty);
            // Empty value lists are skipped, so a property without values stays absent from the
            // individual instead of being set to an empty list.
            if (!values.isEmpty()) {
                that.setProperty(webTBoxProperty.getId(), values);
            }
        }
        return that;
    }

    // Literals are passed through unchanged
    private List<? extends Object> convertLiteralsToJava(List<Literal> literals) {
        return literals;
    }

    private List<? extends JsonIndividual> convertResourcesToJava(List<Resource> objects) {
        List<TBoxedJsonIndividual> ret = new ArrayList<>(objects.size());
        for (Resource resource : objects) {
            if (resource instanceof URINode) {
                URINode uriNode = (URINode) resource;
                // Each URI object becomes a new individual filled with the default web properties
                // through fillProperties, which reads its values by this same path, so nested
                // objects are filled level by level; non-URI resources are dropped.
                TBoxedJsonIndividual dyn = new TBoxedJsonIndividual();
                dyn.setId(uriNode.getURI());
                dyn = fillProperties(dyn, getDefaultWebTBoxProperties());
                ret.add(dyn);
            }
        }
        return ret;
    }

    @Override
    public List<? extends Object> getProperty(JsonIndividual that, WebTBoxProperty prop) {
        List<? extends Object> values = getProperty(that, prop.getId());
        for (Object object : values) {
            // Only nested individuals are tagged and literals pass through. For example, a
            // property whose range is a Person class gives each object value a new class shell
            // with that range URI as id, replacing the null class left by convertResourcesToJava.
            if (object instanceof TBoxedJsonIndividual) {
                TBoxedJsonIndividual tb = (TBoxedJsonIndividual) object;
                tb.setTboxClass(makeWebTBoxClassFromUri(prop.getRangeUri()));
            }
        }
        return values;
    }

    @Override
    public WebTBoxClass makeWebTBoxClassFromUri(String uri) {
        TBoxModel model = getTboxModel();
        return makeWebTBoxFromUri(uri, model);
    }

    @Override
    public WebTBoxClass fillWebTBoxClassWithDefaultProperties(WebTBoxClass wTBclass) {
        TBoxModel model = getTboxModel();

        // Replaces any existing property set, so a repeated call starts over and anything added to
        // properties earlier is discarded.
        wTBclass.setProperties(new HashSet<WebTBoxProperty>());
        for (TBoxModel.TBoxProperty tbProp : getTBPropertiesForUri(wTBclass.getId(), model)) {
            WebTBoxProperty webProp = new WebTBoxProperty();
            webProp.setId(tbProp.getURI());
            webProp.setType(tbProp.getType());

            // The label is attached under rdfs:label only when the store has one.
            Object labelForProp = getLabelFor(tbProp, model);
            if (labelForProp != null) {
                webProp.setProperty("http://www.w3.org/2000/01/rdf-schema#label", labelForProp);
            }

            TBoxOwlClass owlClassRange = tbProp.getOwlClassRange();
            // Object properties take the URI of their range class; otherwise the datatype range is
            // used.
            webProp.setRangeUri(owlClassRange != null ? owlClassRange.getURI() : tbProp.getDatatypeRange());
            wTBclass.getProperties().add(webProp);
        }
        // Both fill methods leave the flag false, and nothing in this class sets it to true.
        wTBclass.setComplete(false);
        return wTBclass;
    }

    private Object getLabelFor(TBoxProperty tbProp, TBoxModel model) {
        // Matches any rdfs:label value of the property through a single-atom SWRL pattern that
        // binds variable l.
        SwrlQuery q = atoms(atom(dataProp("http://www.w3.org/2000/01/rdf-schema#label"), tbProp, var("l")));
        List<RdfSubstitution> res = getKnowledgeService().getKnowledgeBase(getStore()).query(vars(var("l")), q);
        // Returns the first substitution's binding and ignores the rest; with no results, the
        // method returns null.
        for (RdfSubstitution subs : res) {
            return subs.get(var("l"));
        }
        return null;
    }

    @Override
    public WebTBoxClass fillWebTBoxClassWithMoreProperties(WebTBoxClass wtbc) {
        Set<WebTBoxProperty> newProps = new HashSet<>();
        TBoxModel model = getTboxModel();

        Collection<TBoxProperty> subClassProps = new ArrayList<TBoxProperty>();
        // add previous more props
        wtbc.getProperties().addAll(wtbc.getMoreProperties());
        // Must follow the addAll above, which promotes the old extra set into properties before it
        // is replaced with an empty set. It requires properties to be non-null, as left by
        // makeWebTBoxFromUri or fillWebTBoxClassWithDefaultProperties.
        wtbc.setMoreProperties(new HashSet<WebTBoxProperty>());

        // The class id must name a class known to the model, because the domain properties are
        // gathered from what getSubClasses returns for it.
        for (TBoxOwlClass subClass : model.getTBoxClass(cls(wtbc.getId())).getSubClasses()) {
            subClassProps.addAll(subClass.getPropertiesInDomain());
        }

        for (TBoxProperty tbProp : subClassProps) {
            // Built the same way as in fillWebTBoxClassWithDefaultProperties, but without a label
            // lookup.
            WebTBoxProperty webProp = new WebTBoxProperty();
            webProp.setId(tbProp.getURI());
            webProp.setType(tbProp.getType());
            TBoxOwlClass owlClassRange = tbProp.getOwlClassRange();
            webProp.setRangeUri(owlClassRange != null ? owlClassRange.getURI() : tbProp.getDatatypeRange());
            newProps.add(webProp);
        }
        // On a first call moreProperties was empty, so properties is unchanged and moreProperties
        // gets the subclass properties. A second call moves those into properties and collects
        // them again.
        wtbc.getMoreProperties().addAll(newProps);
        wtbc.setComplete(false);
        return wtbc;
    }

    private TBoxModel getTboxModel() {
        // Loaded on first use from the store's knowledge base and kept for the life of this
        // instance.
        if (this.tbmodel == null) {
            tbmodel = getKnowledgeService().getKnowledgeBase(getStore()).getTBoxModel();
        }
        return tbmodel;
    }

    /**
     * Cache of domain properties per class URI, filled by getTBPropertiesForUri and never cleared.
     */
    Map<String, Collection<TBoxModel.TBoxProperty>> uriToTBProps = new HashMap<String, Collection<TBoxModel.TBoxProperty>>();

    protected WebTBoxClass makeWebTBoxFromUri(String uri, TBoxModel model) {
        // Builds an empty shell with the id set, an empty property set, an empty moreProperties
        // set and complete false from the field defaults.
        WebTBoxClass wTBclass = new WebTBoxClass();
        wTBclass.setId(uri);
        wTBclass.setProperties(new HashSet<WebTBoxProperty>());
        return wTBclass;
    }

    private Collection<TBoxModel.TBoxProperty> getTBPropertiesForUri(String uri, TBoxModel model) {
        // A class without an id has no domain properties, so an empty list is returned without
        // querying the model.
        if (uri == null) {
            return Collections.emptyList();
        }

        if (!uriToTBProps.containsKey(uri)) {
            TBoxOwlClass tbClass = model.getTBoxClass(cls(uri));
            Collection<TBoxModel.TBoxProperty> propertiesInDomain = tbClass.getPropertiesInDomain();
            // Stored on the first request so that later calls for the same URI skip the model
            // lookup.
            uriToTBProps.put(uri, propertiesInDomain);
        }
        return uriToTBProps.get(uri);
    }

    @Override
    public WebTBoxClass getWebTBoxClassForInstance(JsonIndividual indiv) {
        // Returns null for any individual that is not a TBoxedJsonIndividual or has no class yet;
        // nothing is looked up in the store.
        if (indiv instanceof TBoxedJsonIndividual) {
            TBoxedJsonIndividual tb = (TBoxedJsonIndividual) indiv;
            if (tb.getTboxClass() != null) {
                return tb.getTboxClass();
            }
        }
        return null;
    }
}
