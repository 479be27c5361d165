package minezo.web.example;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * Runs the example in embedded Jetty on 127.0.0.1, on the port of its argument (8080 when none), with the sample catalog.
 */
public class ExampleServer {

    public static Server start(int port) throws Exception {
        // Only loopback is bound. Port 0 lets Jetty pick a free port, as the test does.
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.setInitParameter("catalog", "example/catalog.ttl");
        context.addServlet(ServletContainer.class, "/*")
                .setInitParameter("javax.ws.rs.Application", ExampleApplication.class.getName());
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // A non-numeric argument throws NumberFormatException before the server starts.
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).join();
    }
}
