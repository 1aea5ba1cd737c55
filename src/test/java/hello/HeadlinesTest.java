/*
 * Walks from Welcome through Start and Headlines to a category's Headlines form and checks its
 * whole numbered titles, how Back empties the form, the message left when the reply is no feed or
 * no server answers, and that events still run while a feed loads. The base class serves the
 * stories through the proxy; answering points the proxy at a server with a fixed reply, and that
 * setting stays after the server stops.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** The headline categories, read from the stand-in news server through the proxy setting. */
public class HeadlinesTest extends WithNewsServer {

    /** From Welcome: Start, then Headlines. */
    private static Phone atHeadlines() {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getStart());
        phone.waitFor(List.class, "Categories");
        // The category list and the feed form share the title Headlines, so each wait names the
        // screen type as well.
        phone.select("Headlines");
        phone.waitFor(List.class, "Headlines");
        return phone;
    }

    @Test
    public void eachCategoryListsItsOwnTopicsTitlesWholeAndBackClearsThem() {
        Phone phone = atHeadlines();
        phone.select("Business News");
        Form headlines = phone.waitFor(Form.class, "Headlines");
        assertEquals(5, headlines.size());
        assertTrue(headlines.get(0) instanceof ImageItem);
        // Item 0 is the header image, and titles sit at 1 and 3 with an image between; the server
        // escapes the ampersand as &amp; and it arrives here decoded.
        assertEquals("1. Tata & Sons opens a new steel plant\n", text(headlines, 1));
        assertTrue(headlines.get(2) instanceof ImageItem);
        assertEquals("2. शेयर बाज़ार में तेज़ी\n", text(headlines, 3));
        phone.fire(phone.app.getBack());
        phone.waitFor(List.class, "Headlines");
        // Back empties the same Form object that the next category fills, so this one reference
        // serves both categories.
        assertEquals(0, headlines.size());
        phone.select("Entertainment News");
        phone.waitFor(Form.class, "Headlines");
        assertEquals(5, headlines.size());
        assertEquals("1. Film festival's opening night draws record crowd\n", text(headlines, 1));
        assertEquals("2. नई फ़िल्म ने पहले दिन रिकॉर्ड कमाई की\n", text(headlines, 3));
    }

    @Test
    public void aReplyThatIsNoFeedOrNoServiceSaysTheNewsCouldNotBeLoaded() throws IOException {
        // The reply has status 200, so the failure comes from the parse, not from the connection.
        HttpServer other = answering("Service unavailable");
        Phone phone = atHeadlines();
        phone.select("World News");
        Form headlines = phone.waitFor(Form.class, "Headlines");
        // The parse starts, so the header image is there, and stops at the first character.
        assertEquals(2, headlines.size());
        assertTrue(headlines.get(0) instanceof ImageItem);
        assertEquals("The news could not be loaded.\n", text(headlines, 1));
        phone.fire(phone.app.getBack());
        phone.waitFor(List.class, "Headlines");
        other.stop(0);
        phone.select("World News");
        phone.waitFor(Form.class, "Headlines");
        // The connection fails before the parse starts, so not even the header image is there.
        assertEquals(1, headlines.size());
        assertEquals("The news could not be loaded.\n", text(headlines, 0));
        phone.fire(phone.app.getBack());
        phone.waitFor(List.class, "Headlines");
    }

    @Test
    public void thePhoneAnswersWhileAFeedIsLoading() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // The handler counts down asked once the request arrives, then holds its reply until
        // answer is counted down or ten seconds pass; an interruption only makes it reply early.
        // Status 503 with length -1 sends no body.
        HttpServer slow = answering(exchange -> {
            asked.countDown();
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        try {
            Phone phone = atHeadlines();
            phone.select("Top Stories");
            // Waiting for asked ensures the probe below runs while the load is still in flight.
            assertTrue(asked.await(10, TimeUnit.SECONDS));
            // The feed is read off the event thread, so the phone's events still run meanwhile.
            CountDownLatch served = new CountDownLatch(1);
            phone.display.getDisplay().callSerially(served::countDown);
            assertTrue(served.await(2, TimeUnit.SECONDS));
        } finally {
            // Releasing the handler first keeps it from waiting its full ten seconds, whether or
            // not an assertion failed.
            answer.countDown();
            slow.stop(0);
        }
    }
}
