// Stand-in for the minezo core (not to be had): a conjunction of atoms, held as a Jena basic graph pattern.
package minezo.swrl;

import java.util.List;

import org.apache.jena.graph.Triple;
import org.apache.jena.sparql.core.BasicPattern;

public class SwrlQuery {

    private final BasicPattern pattern;

    SwrlQuery(Triple... atoms) {
        pattern = BasicPattern.wrap(List.of(atoms));
    }

    public BasicPattern getPattern() {
        return pattern;
    }
}
