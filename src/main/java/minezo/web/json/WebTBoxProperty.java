/*
 * Describes one ontology property for the web layer: its identifier, its property type, and the
 * URI of its range, which is either a class URI or a datatype.
 */
package minezo.web.json;

import minezo.owl.OwlProperty.PropertyType;

public class WebTBoxProperty extends JsonIndividual {
    
    String rangeUri;
    PropertyType type;
    
    public String getRangeUri() {
        return rangeUri;
    }

    public void setRangeUri(String rangeUri) {
        this.rangeUri = rangeUri;
    }

    public PropertyType getType() {
        return type;
    }

    public void setType(PropertyType type) {
        this.type = type;
    }

}
