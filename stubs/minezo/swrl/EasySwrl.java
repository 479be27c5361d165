// Stand-in for the minezo core (not to be had): builds queries of atoms and variables.
package minezo.swrl;

import java.util.List;

import minezo.owl.OwlProperty;
import minezo.owl.OwlProperty.PropertyType;
import minezo.rdf.URINode;

import org.apache.jena.graph.Node;
import org.apache.jena.graph.NodeFactory;
import org.apache.jena.graph.Triple;
import org.apache.jena.sparql.core.Var;

public final class EasySwrl {

    private EasySwrl() {
    }

    public static URINode cls(String uri) {
        return new URINode(uri);
    }

    public static OwlProperty dataProp(String uri) {
        return new OwlProperty(uri, PropertyType.DATATYPE);
    }

    public static Var var(String name) {
        return Var.alloc(name);
    }

    public static List<Var> vars(Var... vars) {
        return List.of(vars);
    }

    /** A property atom: subject and object are URINodes or variables. */
    public static Triple atom(OwlProperty property, Object subject, Object object) {
        return Triple.create(node(subject), node(property), node(object));
    }

    public static SwrlQuery atoms(Triple... atoms) {
        return new SwrlQuery(atoms);
    }

    private static Node node(Object term) {
        return term instanceof URINode u ? NodeFactory.createURI(u.getURI()) : (Node) term;
    }
}
