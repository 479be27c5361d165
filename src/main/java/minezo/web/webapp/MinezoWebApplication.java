/*
 * Base Jersey configuration that registers Jackson JSON support and the custom mapper, leaving
 * subclasses to supply the knowledge service and the default properties used when filling
 * individuals.
 */
package minezo.web.webapp;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import javax.servlet.ServletContext;
import javax.ws.rs.core.Context;

import minezo.web.json.WebTBoxProperty;
import minezo.web.json.jackson.JacksonConfig;

import org.glassfish.jersey.server.ResourceConfig;

public abstract class MinezoWebApplication extends ResourceConfig {

    @Context
    ServletContext servletContext;

    public MinezoWebApplication() {
        register(JacksonJsonProvider.class);
        register(JacksonConfig.class);
    }

    public String getCatalog() {
        // Requires the servlet context to define the catalog init parameter; if it is missing, the
        // toString call throws a NullPointerException.
        return servletContext.getInitParameter("catalog").toString();
    }

    public abstract KnowledgeService getKnowledgeService();

    public abstract String[] getDefaultProperties();

    public abstract WebTBoxProperty[] getDefaultWebTBoxProperties();


}
