// Stand-in for the minezo core (not to be had): a knowledge base holding the triples of a Turtle file, read and queried through Jena.
package minezo;

import java.util.ArrayList;
import java.util.List;

import minezo.rdf.RdfSubstitution;
import minezo.rdf.URINode;
import minezo.swrl.SwrlQuery;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.RDFNode;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.sparql.algebra.Algebra;
import org.apache.jena.sparql.algebra.op.OpBGP;
import org.apache.jena.sparql.core.Var;
import org.apache.jena.util.iterator.ExtendedIterator;
import org.apache.jena.vocabulary.RDF;

public class KnowledgeBase {

    private final Model model;

    public KnowledgeBase(String turtleFile) {
        model = RDFDataMgr.loadModel(turtleFile);
    }

    public List<Resource> getInstances(String classUri) {
        return model.listSubjectsWithProperty(RDF.type, model.createResource(classUri))
                .filterKeep(RDFNode::isURIResource).mapWith(s -> (Resource) term(s)).toList();
    }

    public List<Resource> getObjectPropertyValues(URINode subject, String property) {
        return values(subject, property).filterKeep(RDFNode::isURIResource).mapWith(o -> (Resource) term(o)).toList();
    }

    public List<Literal> getDatatypePropertyValues(URINode subject, String property) {
        return values(subject, property).filterKeep(RDFNode::isLiteral).mapWith(o -> (Literal) term(o)).toList();
    }

    public TBoxModel getTBoxModel() {
        return new TBoxModel(model);
    }

    public List<RdfSubstitution> query(List<Var> vars, SwrlQuery query) {
        List<RdfSubstitution> result = new ArrayList<>();
        Algebra.exec(new OpBGP(query.getPattern()), model.getGraph()).forEachRemaining(binding -> {
            RdfSubstitution substitution = new RdfSubstitution();
            vars.forEach(v -> substitution.put(v, term(model.asRDFNode(binding.get(v)))));
            result.add(substitution);
        });
        return result;
    }

    private ExtendedIterator<RDFNode> values(URINode subject, String property) {
        return model.listObjectsOfProperty(model.createResource(subject.getURI()), model.createProperty(property));
    }

    private static Object term(RDFNode node) {
        return node.isLiteral() ? new Literal(node.asLiteral().getValue()) : new URINode(node.asResource().getURI());
    }
}
