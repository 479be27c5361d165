// Stand-in for the minezo core (not to be had): a literal value of the knowledge base.
package minezo;

public class Literal {

    private final Object value;

    public Literal(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
