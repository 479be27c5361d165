// Stand-in for the minezo core (not to be had): one match of a query, each variable bound to a Literal or a URINode.
package minezo.rdf;

import java.util.HashMap;

import org.apache.jena.sparql.core.Var;

public class RdfSubstitution extends HashMap<Var, Object> {
}
