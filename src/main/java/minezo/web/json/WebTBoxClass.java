/*
 * Describes an ontology class for the web layer: a main property set, an extra set kept apart from
 * it, and a completeness flag, all filled and reset by the instance provider code.
 */
package minezo.web.json;

import java.util.HashSet;
import java.util.Set;

public class WebTBoxClass extends JsonIndividual {

    private boolean complete;
    /**
     * Starts null, unlike moreProperties, so a caller must set it before adding to it.
     */
    private Set<WebTBoxProperty> properties;

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public Set<WebTBoxProperty> getProperties() {
        return properties;
    }

    public void setProperties(Set<WebTBoxProperty> properties) {
        this.properties = properties;
    }

    private Set<WebTBoxProperty> moreProperties = new HashSet<>();

    public Set<WebTBoxProperty> getMoreProperties() {
        return moreProperties;
    }

    public void setMoreProperties(Set<WebTBoxProperty> moreProperties) {
        this.moreProperties = moreProperties;
    }

}
