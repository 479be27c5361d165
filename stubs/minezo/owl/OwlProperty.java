// Stand-in for the minezo core (not to be had): an OWL property and its type.
package minezo.owl;

import minezo.rdf.URINode;

public class OwlProperty extends URINode {

    public enum PropertyType {
        OBJECT, DATATYPE
    }

    private final PropertyType type;

    public OwlProperty(String uri, PropertyType type) {
        super(uri);
        this.type = type;
    }

    public PropertyType getType() {
        return type;
    }
}
