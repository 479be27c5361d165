// Stand-in for the minezo core (not to be had): a resource named by its URI.
package minezo.rdf;

import minezo.Resource;

public class URINode implements Resource {

    private final String uri;

    public URINode(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }
}
