// Stand-in for the minezo core (not to be had): the classes and properties that the data describes, read through Jena.
package minezo;

import java.util.Collection;

import minezo.owl.OwlProperty;
import minezo.rdf.URINode;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.vocabulary.OWL;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

public class TBoxModel {

    private final Model model;

    TBoxModel(Model model) {
        this.model = model;
    }

    public TBoxOwlClass getTBoxClass(URINode cls) {
        return new TBoxOwlClass(cls.getURI());
    }

    public class TBoxOwlClass extends URINode {

        TBoxOwlClass(String uri) {
            super(uri);
        }

        public Collection<TBoxOwlClass> getSubClasses() {
            return model.listSubjectsWithProperty(RDFS.subClassOf, model.createResource(getURI()))
                    .mapWith(c -> new TBoxOwlClass(c.getURI())).toList();
        }

        public Collection<TBoxProperty> getPropertiesInDomain() {
            return model.listSubjectsWithProperty(RDFS.domain, model.createResource(getURI()))
                    .mapWith(TBoxProperty::new).toList();
        }
    }

    public class TBoxProperty extends OwlProperty {

        private final Resource range;

        TBoxProperty(Resource property) {
            super(property.getURI(), typeOf(property));
            range = property.getPropertyResourceValue(RDFS.range);
        }

        public TBoxOwlClass getOwlClassRange() {
            return getType() == PropertyType.OBJECT && range != null ? new TBoxOwlClass(range.getURI()) : null;
        }

        public String getDatatypeRange() {
            return getType() == PropertyType.DATATYPE && range != null ? range.getURI() : null;
        }
    }

    private static OwlProperty.PropertyType typeOf(Resource property) {
        if (property.hasProperty(RDF.type, OWL.ObjectProperty)) {
            return OwlProperty.PropertyType.OBJECT;
        }
        return property.hasProperty(RDF.type, OWL.DatatypeProperty) ? OwlProperty.PropertyType.DATATYPE : null;
    }
}
