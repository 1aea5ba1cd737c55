package hello;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;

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
        server = NewsServer.start(0);
        proxyTo(server);
    }

    @After
    public void stopTheNewsServer() {
        server.stop(0);
    }

    /** The text of a form's string item. */
    static String text(Form form, int index) {
        return ((StringItem) form.get(index)).getText();
    }

    static void proxyTo(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
