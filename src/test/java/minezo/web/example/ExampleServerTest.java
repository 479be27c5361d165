/*
 * Starts the example server once on a free port, sends GET requests or JSON POSTs to the instances
 * endpoints, and checks the JSON replies against the sample catalog. call fails the test on any
 * status other than 200 and parses the reply. byId indexes a JSON array by each element's id. The
 * tests share only the server and do not depend on one another's results.
 */
package minezo.web.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Calls each endpoint of the example over HTTP, as a caller would. */
public class ExampleServerTest {

    /**
     * Namespace of the sample catalog's resources.
     */
    private static final String CATALOG = "http://example.org/catalog#";
    private static final String LABEL = "http://www.w3.org/2000/01/rdf-schema#label";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets Jetty choose a free port; server.getURI() then reports the actual address.
        server = ExampleServer.start(0);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    private static JsonNode call(String path, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(server.getURI().resolve("/instances/" + path.replace("#", "%23")));
        if (body != null) {
            // A body turns the request into a JSON POST; without one, the builder sends a GET.
            request.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        // The response body is the assertion message, so a failure shows the server's error text.
        assertEquals(response.body(), 200, response.statusCode());
        return MAPPER.readTree(response.body());
    }

    private static Map<String, JsonNode> byId(JsonNode array) {
        Map<String, JsonNode> map = new HashMap<>();
        // If two elements share an id, the later one replaces the earlier.
        array.forEach(node -> map.put(node.get("id").asText(), node));
        return map;
    }

    private static JsonNode fillDefaultOfDune() throws Exception {
        // Builds Dune with its class Product; several tests use this as their starting input.
        return call("fillDefaultProperties", "{\"id\":\"" + CATALOG + "dune\",\"tboxClass\":{\"id\":\"" + CATALOG + "Product\"}}");
    }

    @Test
    public void instanceFromUriGivesTheIndividual() throws Exception {
        assertEquals(CATALOG + "dune", call("instanceFromUri?uri=" + CATALOG + "dune", null).get("id").asText());
    }

    @Test
    public void allInstancesOfTypeGivesEachInstanceWithItsClassAndLabel() throws Exception {
        // The class URI is sent with $ in place of #, and two products are still expected, so the
        // endpoint has to accept that form.
        Map<String, JsonNode> products = byId(call("allInstancesOfType?uri=" + CATALOG.replace('#', '$') + "Product", null));
        assertEquals(2, products.size());
        JsonNode mug = products.get(CATALOG + "mug");
        assertEquals(CATALOG + "Product", mug.get("tboxClass").get("id").asText());
        // Label values arrive as an array of plain strings.
        assertEquals("[\"Coffee mug\"]", mug.get(LABEL).toString());
        // An unknown class gives an empty array, not an error.
        assertEquals("[]", call("allInstancesOfType?uri=" + CATALOG + "Nothing", null).toString());
    }

    @Test
    public void fillDefaultPropertiesGivesTheClassPropertiesAndTheirPlainValues() throws Exception {
        JsonNode dune = fillDefaultOfDune();
        Map<String, JsonNode> properties = byId(dune.get("tboxClass").get("properties"));
        assertEquals(2, properties.size());
        JsonNode price = properties.get(CATALOG + "price");
        assertEquals("DATATYPE", price.get("type").asText());
        assertEquals("http://www.w3.org/2001/XMLSchema#decimal", price.get("rangeUri").asText());
        assertEquals("price", price.get(LABEL).asText());
        // These checks depend on LiteralSerializer: price must be a JSON number and inStock a JSON
        // boolean, not strings.
        assertTrue(dune.get(CATALOG + "price").get(0).isNumber());
        assertEquals(9.99, dune.get(CATALOG + "price").get(0).asDouble(), 0);
        assertTrue(dune.get(CATALOG + "inStock").get(0).isBoolean());
        assertEquals("[\"Dune\"]", dune.get(LABEL).toString());
        assertEquals("", dune.get("zzz" + CATALOG + "dune").asText());
    }

    @Test
    public void fillDefaultPropertiesOfAClassWithNoIdGivesNoProperties() throws Exception {
        JsonNode dune = call("fillDefaultProperties", "{\"id\":\"" + CATALOG + "dune\",\"tboxClass\":{}}");
        // A class with no id gets an empty properties array, yet the label is still filled in.
        assertEquals(0, dune.get("tboxClass").get("properties").size());
        assertEquals("[\"Dune\"]", dune.get(LABEL).toString());
    }

    @Test
    public void fillMorePropertiesGivesThePropertiesOfTheSubclasses() throws Exception {
        // The output of fillDefaultProperties is fed back as the input of fillMoreProperties.
        JsonNode dune = call("fillMoreProperties", fillDefaultOfDune().toString());
        // writtenBy is looked up among moreProperties, the subclass properties, and not among
        // properties.
        JsonNode writtenBy = byId(dune.get("tboxClass").get("moreProperties")).get(CATALOG + "writtenBy");
        assertEquals("OBJECT", writtenBy.get("type").asText());
        assertEquals(CATALOG + "Author", writtenBy.get("rangeUri").asText());
        assertEquals(412, dune.get(CATALOG + "pages").get(0).asInt());
        // Object values come back as nested individuals that carry their own class and label.
        JsonNode author = dune.get(CATALOG + "writtenBy").get(0);
        assertEquals(CATALOG + "herbert", author.get("id").asText());
        assertEquals(CATALOG + "Author", author.get("tboxClass").get("id").asText());
        assertEquals("[\"Frank Herbert\"]", author.get(LABEL).toString());
    }

    @Test
    public void getPropertiesGivesTheValuesOfEachPropertyAndEmptyForNone() throws Exception {
        // The property parameter is repeated once per requested property.
        JsonNode mug = call("getProperties?property=" + CATALOG + "price&property=" + CATALOG + "writtenBy",
                "{\"id\":\"" + CATALOG + "mug\"}");
        assertEquals("[4.5]", mug.get(CATALOG + "price").toString());
        // A property with no value for the mug still appears, as an empty array.
        assertEquals("[]", mug.get(CATALOG + "writtenBy").toString());
    }
}
