/*
 * Stand-in for the content server the app reads its startup data, drawer menu and push topics
 * from. It serves the JSON documents of a folder over HTTP on 127.0.0.1: GET /a/b answers the
 * file a/b.json of the folder (404 when there is none); POST or PUT /a/b stores the request body
 * as a/b.json, so a later GET answers what was sent.
 *
 * Start: java stubs/contentserver/ContentServer.java [port] [folder]
 * (defaults: 8080 and stubs/contentserver/documents)
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {
    private final HttpServer server;
    private final Path folder;

    public ContentServer(int port, Path folder) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's api_base_url setting points at, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Path file = folder.resolve(path.endsWith(".json") ? path : path + ".json").normalize();
            if (path.isEmpty() || !file.startsWith(folder)) {
                reply(exchange, 404, "{}");
                return;
            }
            String method = exchange.getRequestMethod();
            if (method.equals("POST") || method.equals("PUT")) {
                Files.createDirectories(file.getParent());
                Files.write(file, exchange.getRequestBody().readAllBytes());
                reply(exchange, 200, "{}");
            } else if (Files.isRegularFile(file)) {
                reply(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "{}");
            }
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/contentserver/documents");
        ContentServer server = new ContentServer(port, folder).start();
        System.out.println("Content server on " + server.baseUrl() + " serving " + server.folder);
    }
}
