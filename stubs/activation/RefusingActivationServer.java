/*
 * Stand-in for the activation server, which can't be had here: a small HTTP server on 127.0.0.1
 * at a free port that refuses every request (HTTP 403), so no code is ever handed out. The start
 * class and the tests start it and point the app's setting Constants.URL_BASE_SETTING at it.
 */
package activation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class RefusingActivationServer {

    private final HttpServer server;

    private RefusingActivationServer(HttpServer server) {
        this.server = server;
    }

    public static RefusingActivationServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
            }
        });
        server.start();
        return new RefusingActivationServer(server);
    }

    /** The base address to give the app, in the form of Constants.URL_BASE. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tves";
    }
}
