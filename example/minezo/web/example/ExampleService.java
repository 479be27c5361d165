/*
 * Mounts the generic instance endpoints at instances, using the running ExampleApplication as
 * their instance provider.
 */
package minezo.web.example;

import javax.ws.rs.Path;

import minezo.web.webapp.InstanceProvider;
import minezo.web.webapp.services.AbstractDynamicInstanceService;

@Path("instances")
public class ExampleService extends AbstractDynamicInstanceService<ExampleApplication> {

    @Override
    protected InstanceProvider withInstanceProvider() {
        return getApplication();
    }
}
