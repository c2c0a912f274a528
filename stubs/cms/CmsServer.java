/*
 * Serves the posts of stubs/cms/promotions.json, read once at start, on a local HTTP server,
 * filtered by the request's lang and, for the list, site_id query values; paths outside
 * /promotions serve files under stubs, and an unknown post or file gets a 404 with no body.
 */
package cms;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for the promotions CMS, which can't be had here: the posts of cms/promotions.json at /promotions
 * and /promotions/{id}, and any other path as that file under stubs/ (run from the project's root).
 */
public final class CmsServer {
    private static final Path ROOT = Path.of("stubs");

    record Post(String id, int site_id, String lang, String title, String content, String date, String endDate,
                String src) {
    }

    public static HttpServer start(int port) throws IOException {
        Gson gson = new Gson();
        List<Post> posts = List.of(gson.fromJson(Files.readString(ROOT.resolve("cms/promotions.json")), Post[].class));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue[keyValue.length - 1]);
            }
            Stream<Post> inLanguage = posts.stream().filter(p -> p.lang().equals(query.get("lang")));
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Object json = null;
            byte[] body = null;
            if (path.equals("/promotions")) {
                json = inLanguage.filter(p -> String.valueOf(p.site_id()).equals(query.get("site_id")))
                        .map(p -> Map.of("title", p.title(), "content", p.content(), "src", p.src(), "endDate", p.endDate()))
                        .toList();
            } else if (path.startsWith("/promotions/")) {
                json = inLanguage.filter(p -> path.equals("/promotions/" + p.id())).findFirst()
                        .map(p -> Map.of("promotionPost", Map.of("title", p.title(), "content", p.content(),
                                "date", p.date(), "image", host + p.src())))
                        .orElse(null);
            } else if (Files.isRegularFile(ROOT.resolve(path.substring(1)))) {
                body = Files.readAllBytes(ROOT.resolve(path.substring(1)));
            }
            if (json != null) {
                body = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
