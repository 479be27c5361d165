// Stand-in for the minezo core (not to be had): a resource of the knowledge base.
package minezo;

public interface Resource {
}
