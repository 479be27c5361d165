/*
 * Base for JAX-RS resources that need the running MinezoWebApplication, reached through the
 * injected Application.
 */
package minezo.web.webapp;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.Context;

import org.glassfish.jersey.server.ResourceConfig;

public class MinezoWebService<T extends MinezoWebApplication> {

    @Context
    Application application;

    protected T getApplication() {
        // Requires the injected Application to be a ResourceConfig whose wrapped application is
        // the T subclass; at this point the generic cast is only checked against
        // MinezoWebApplication.
        return (T) ((ResourceConfig) application).getApplication();
    }

}
