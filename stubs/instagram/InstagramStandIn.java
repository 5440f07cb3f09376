package instagram;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Instagram, which cannot be had here: a small server on this machine, on the JDK alone,
 * that serves one folder of images as the posts of a profile.
 * <ul>
 * <li>GET /NAME/ answers any profile name with a page whose script sets window._sharedData to
 * rhx_gis and entry_data.ProfilePage[0].graphql.user (id, username, edge_owner_to_timeline_media
 * with the first page of posts).</li>
 * <li>GET /graphql/query/?query_hash=..&amp;variables={"id":..,"first":..,"after":..} answers
 * data.user.edge_owner_to_timeline_media with the page that starts at the "after" cursor; it wants
 * the X-Instagram-GIS signature header.</li>
 * <li>GET /media/FILE serves an image of the folder; its URL is a post's display_url.</li>
 * </ul>
 * A page holds 12 posts; its end_cursor is the index of the next post. No ';' stands in the JSON.
 * Start it with: java stubs/instagram/InstagramStandIn.java PORT FOLDER
 */
public class InstagramStandIn {
    static final int PAGE_SIZE = 12;
    private static final Pattern AFTER = Pattern.compile("\"after\":\"(\\d*)\"");
    private static final Pattern ID = Pattern.compile("\"id\":\"([^\"]*)\"");

    private final File folder;
    private final String userId;
    private final String rhxGis = UUID.randomUUID().toString().replace("-", "");
    private String baseUrl;

    private InstagramStandIn(File folder) {
        this.folder = folder;
        this.userId = Integer.toUnsignedString(folder.getAbsolutePath().hashCode());
    }

    /** Starts the stand-in on the loopback address (port 0: any free port). */
    public static HttpServer start(int port, File folder) throws IOException {
        InstagramStandIn standIn = new InstagramStandIn(folder);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        standIn.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", standIn::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Instagram stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/media/")) {
                File image = new File(folder, path.substring("/media/".length()));
                boolean served = image.isFile();
                send(exchange, served ? 200 : 404, String.valueOf(URLConnection.guessContentTypeFromName(image.getName())), served ? Files.readAllBytes(image.toPath()) : new byte[0]);
            } else if (path.equals("/graphql/query/")) {
                String variables = String.valueOf(exchange.getRequestURI().getQuery());
                Matcher after = AFTER.matcher(variables);
                Matcher id = ID.matcher(variables);
                if (exchange.getRequestHeaders().getFirst("X-Instagram-GIS") == null) {
                    send(exchange, 403, "application/json", "{\"status\":\"fail\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    String user = id.find() && id.group(1).equals(userId)
                            ? "{\"edge_owner_to_timeline_media\":" + page(after.find() ? parse(after.group(1)) : 0) + "}" : "null";
                    send(exchange, 200, "application/json", ("{\"data\":{\"user\":" + user + "},\"status\":\"ok\"}").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                String name = path.replace("/", "");
                String sharedData = "{\"rhx_gis\":\"" + rhxGis + "\",\"entry_data\":{\"ProfilePage\":[{\"graphql\":{\"user\":{\"id\":\""
                        + userId + "\",\"username\":\"" + name + "\",\"edge_owner_to_timeline_media\":" + page(0) + "}}}]}}";
                String html = "<!DOCTYPE html><html><head><title>" + name + "</title></head><body>"
                        + "<script type=\"text/javascript\">window._sharedData = " + sharedData + ";</script></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static int parse(String cursor) {
        return cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
    }

    /** The posts from index first on, at most a page of them, with the page_info that follows them. */
    private String page(int first) {
        String[] images = folder.list((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)"));
        Arrays.sort(images);
        int end = Math.min(images.length, first + PAGE_SIZE);
        StringBuilder edges = new StringBuilder();
        for (int i = first; i < end; i++) {
            edges.append(i > first ? "," : "").append("{\"node\":{\"id\":\"").append(i).append("\",\"display_url\":\"")
                    .append(baseUrl).append("media/").append(URLEncoder.encode(images[i], StandardCharsets.UTF_8).replace("+", "%20"))
                    .append("\"}}");
        }
        boolean hasNext = end < images.length;
        return "{\"count\":" + images.length + ",\"page_info\":{\"has_next_page\":" + hasNext + ",\"end_cursor\":"
                + (hasNext ? "\"" + end + "\"" : "null") + "},\"edges\":[" + edges + "]}";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
