/*
 * Exposes JAX-RS endpoints that build JSON individuals from URIs or posted individuals and fill
 * their properties through an InstanceProvider that the subclass supplies. Every endpoint calls
 * withInstanceProvider() again, sometimes several times per request, so the subclass decides
 * whether these calls share one provider. The two fill endpoints first let the provider complete
 * the posted individual's TBox class, then fill that class's properties, then the application's
 * default properties, and add an empty placeholder property when the class is not complete.
 */
package minezo.web.webapp.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import minezo.web.json.JsonIndividual;
import minezo.web.json.TBoxedJsonIndividual;
import minezo.web.json.WebTBoxClass;
import minezo.web.json.WebTBoxProperty;
import minezo.web.webapp.InstanceProvider;
import minezo.web.webapp.MinezoWebApplication;
import minezo.web.webapp.MinezoWebService;

/**
 * Abstract service that provides different kinds of access to process
 * TBoxedJsonIndividuals
 */
public abstract class AbstractDynamicInstanceService<T extends MinezoWebApplication>
		extends MinezoWebService<T> {

	/**
	 * Method for subclasses, to allow using different InstanceProviders.
	 */
	protected abstract InstanceProvider withInstanceProvider();
	
	/**
	 * Gets a JsonIndividual for a uri
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path(value = "instanceFromUri")
	public JsonIndividual getFromUri(@QueryParam("uri") String uri) {
		// The provider returned here is discarded, and the individual that is returned carries
		// only the uri as its id, with no properties.
		withInstanceProvider();
		JsonIndividual ind = new JsonIndividual();
		ind.setId(uri);
		return ind;
	}
	
	/**
	 * Fill the properties of this json individual with the preferred properties defined in the {@link WebTBoxClass}, which is defined in the {@link TBoxedJsonIndividual}
	 */
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path(value = "fillDefaultProperties")
	public TBoxedJsonIndividual fillDefault(TBoxedJsonIndividual ind) {
		final InstanceProvider ip = withInstanceProvider();
		WebTBoxClass wtbc = ind.getTboxClass();
		// The provider's returned class replaces the posted one, and every later step reads this
		// returned object.
		wtbc = withInstanceProvider().fillWebTBoxClassWithDefaultProperties(wtbc);

		// The list is copied into an array of its current size, and the reassigned ind is what the
		// default fill and the return use.
		ind = ip.fillProperties(
				ind,
				wtbc.getProperties().toArray(
						new WebTBoxProperty[wtbc.getProperties().size()]));

		// The result of this call is ignored, unlike the call above, which reassigns ind.
		withInstanceProvider().fillProperties(ind,
				getApplication().getDefaultWebTBoxProperties());

		// If the webtboxclass was not complete add a dummy property
		if (!wtbc.isComplete()) {
			// The key joins "zzz" with the id, so an individual with id "ind1" gets the key
			// "zzzind1" with an empty value.
			ind.setProperty("zzz" + ind.getId(), "");
		}
		return ind;
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path(value = "fillMoreProperties")
	public TBoxedJsonIndividual fillMoreProperties(TBoxedJsonIndividual ind) {
		final InstanceProvider ip = withInstanceProvider();
		WebTBoxClass wtbc = ind.getTboxClass();
		wtbc = withInstanceProvider().fillWebTBoxClassWithMoreProperties(wtbc);

		ind = ip.fillProperties(ind,
				wtbc.getMoreProperties().toArray(
						new WebTBoxProperty[wtbc.getMoreProperties().size()]));

		withInstanceProvider().fillProperties(ind,
				getApplication().getDefaultWebTBoxProperties());

		// If the webtboxclass was not complete add a dummy property
		if (!wtbc.isComplete()) {
			// Unlike fillDefault, the key is the fixed "zzz", so it does not depend on the id.
			ind.setProperty("zzz", "");
		}
		return ind;
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("getProperties")
	public JsonIndividual getPropertiesOfIndiv(JsonIndividual ind,
			@QueryParam("property") List<String> props) {

		// Each "property" query value is passed on as a property name, and no such values give an
		// empty array.
		ind = withInstanceProvider().fillUriProperties(ind,
				props.toArray(new String[props.size()]));
		return ind;
	}
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path(value = "allInstancesOfType")
	public TBoxedJsonIndividual[] getAllFromConcept(
			@QueryParam("uri") String uri) {
		// Every "$" becomes "#", so "ex$Person" turns into "ex#Person"; a missing uri throws a
		// NullPointerException here.
		uri = uri.replaceAll("\\$", "#");

		final Collection<? extends JsonIndividual> individualsForConcept = withInstanceProvider()
				.getIndividualsForConcept(uri);

		final Collection<TBoxedJsonIndividual> tboxedIndivs = new ArrayList<>(
				individualsForConcept.size());

		for (JsonIndividual jsonIndividual : individualsForConcept) {
			// Individuals that are not TBoxed are dropped, so the result can be shorter than the
			// provider's collection.
			if (jsonIndividual instanceof TBoxedJsonIndividual) {
				TBoxedJsonIndividual dyn = (TBoxedJsonIndividual) jsonIndividual;
				// A fresh class is built from the converted uri for each individual.
				dyn.setTboxClass(withInstanceProvider()
						.makeWebTBoxClassFromUri(uri));
				withInstanceProvider().fillProperties(dyn,
						getApplication().getDefaultWebTBoxProperties());
				tboxedIndivs.add(dyn);
			}
		}

		return tboxedIndivs
				.toArray(new TBoxedJsonIndividual[tboxedIndivs.size()]);

	}


}
