/*
 * Stand-in for the news service that News Around reads, which no longer exists. It is no part of
 * the MIDlet: a small HTTP server on 127.0.0.1 that the emulator reaches through its HTTP proxy
 * setting, so each request line holds the app's absolute URL. A request with a topic (the
 * Headlines feed) gets an RSS feed of that topic's stories; one with hl (the Global summaries) gets
 * an xml_api_reply of that language's stories. Both are built from stories.txt beside this file,
 * one story a line: topic letter, language, title and summary, split by tabs.
 *
 * Start: java stubs/server/news/NewsServer.java [port, 8080 if left out]
 */
package news;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsServer {

    /** The stories, read anew for each request; the path is taken from the project's root. */
    static final String STORIES = "stubs/server/news/stories.txt";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("News server on 127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on the given port of 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", NewsServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        String reply = query.containsKey("topic") ? rss(query.get("topic")) : summaries(query.get("hl"));
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A channel whose own title ends in "Google News", then an item for each story of the topic. */
    static String rss(String topic) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        xml.append("<title>Topic ").append(escape(topic)).append(" - Google News</title>\n");
        for (String[] story : stories()) {
            if (story[0].equals(topic)) {
                xml.append("<item>\n<title>").append(escape(story[2])).append("</title>\n<description>")
                        .append(escape(story[3])).append("</description>\n</item>\n");
            }
        }
        return xml.append("</channel>\n</rss>\n").toString();
    }

    /**
     * The app collects the attribute values of the start tags after the root, and skips the event
     * just after each start tag: so each element stands on a line of its own. The news element's
     * three values come first, then six a story, the summary last, at 8, 14, 20 and so on.
     */
    static String summaries(String language) throws IOException {
        StringBuilder stories = new StringBuilder();
        int count = 0;
        for (String[] story : stories()) {
            if (story[1].equals(language)) {
                count++;
                stories.append("<story number=\"").append(count).append("\" topic=\"").append(escape(story[0]))
                        .append("\" language=\"").append(escape(story[1])).append("\" title=\"").append(escape(story[2]))
                        .append("\" length=\"").append(story[3].length()).append("\" summary=\"").append(escape(story[3]))
                        .append("\"/>\n");
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xml_api_reply version=\"1\">\n<news language=\""
                + escape(String.valueOf(language)) + "\" edition=\"in\" count=\"" + count + "\">\n" + stories
                + "</news>\n</xml_api_reply>\n";
    }

    private static List<String[]> stories() throws IOException {
        List<String[]> stories = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(STORIES), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                stories.add(line.split("\t"));
            }
        }
        return stories;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
