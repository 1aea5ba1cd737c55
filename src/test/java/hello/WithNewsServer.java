package hello;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import news.NewsServer;
import org.junit.After;
import org.junit.Before;

/** Tests that read the stand-in news server, started on a free port and set as the HTTP proxy. */
abstract class WithNewsServer {

    HttpServer server;

    @Before
    public void startTheNewsServer() throws IOException {
        // Port 0 takes a free port, so runs do not clash over a fixed one.
        server = NewsServer.start(0);
        // The emulator runs in this VM and reads these JVM-wide proxy properties, so the app's
        // absolute URLs reach this server.
        proxyTo(server);
    }

    @After
    public void stopTheNewsServer() {
        // Tests that switch the proxy to another server need no reset: the next @Before sets it
        // again.
        server.stop(0);
    }

    /** The text of a form's string item. */
    static String text(Form form, int index) {
        return ((StringItem) form.get(index)).getText();
    }

    /** Another server on a free port, set as the proxy, that answers every request with this body. */
    static HttpServer answering(String body) throws IOException {
        return answering(exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The length is in bytes, not characters: Hindi text takes several UTF-8 bytes a
            // character.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Another server on a free port, set as the proxy, that answers every request with this handler. */
    static HttpServer answering(HttpHandler handler) throws IOException {
        // Backlog 0 leaves the queue length to the system default.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", handler);
        other.start();
        proxyTo(other);
        return other;
    }

    static void proxyTo(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
