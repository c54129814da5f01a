// Stand-in OData service, for trying and testing reports whose data comes from OData: serves
// GET /<EntitySet> as {"value": [...]} from <folder>/<EntitySet>.json on 127.0.0.1; an unknown
// entity set answers 404. Start: java stubs/odata/ODataServer.java <port> <folder>
package odata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ODataServer {

    private ODataServer() {
    }

    public static void main(final String[] args) throws IOException {

        final var server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("OData stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(final int port, final Path folder) throws IOException {

        final var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Only the path picks the data. The query string, and with it OData options such as
            // $filter or $top, is ignored here, whereas an OData service applies them.
            final var entitySet = exchange.getRequestURI().getPath().substring(1);
            final var file = folder.resolve(entitySet + ".json");
            final var found = "GET".equals(exchange.getRequestMethod())
                    && entitySet.matches("\\w+") && Files.isRegularFile(file);
            final var body = (found
                    ? "{\"value\": " + Files.readString(file) + "}"
                    : "{\"error\": {\"message\": \"No entity set " + entitySet + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (var output = exchange.getResponseBody()) {
                output.write(body);
            }
        });
        server.start();
        return server;
    }
}
