/*
 * Pairs a JSON individual with the WebTBoxClass that describes it; the class can be given at
 * construction or set later, and stays null with the no-argument constructor.
 */
package minezo.web.json;

public class TBoxedJsonIndividual extends JsonIndividual {

    WebTBoxClass tboxClass;

    public TBoxedJsonIndividual() {
        super();
    }

    public TBoxedJsonIndividual(WebTBoxClass concept) {
        super();
        this.tboxClass = concept;
    }

    public WebTBoxClass getTboxClass() {
        return tboxClass;
    }

    public void setTboxClass(WebTBoxClass tboxClass) {
        this.tboxClass = tboxClass;
    }
}
