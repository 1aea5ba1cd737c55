/*
 * Drives the app from Welcome through Start and Global to the Breaking News form, in English and
 * Hindi, and checks the numbered summaries, the Read More description form and the one-line
 * failure message. The base class starts a news server before each test and sets it as the proxy.
 * The global and news helpers wait for each screen before acting on it, so every step runs on the
 * screen it expects.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** Global news and Read More, read from the stand-in news server through the proxy setting. */
public class GlobalNewsTest extends WithNewsServer {

    /** From Welcome: Start, Global, then the language row and Global News. */
    private static Form global(Phone phone, int language) {
        phone.fire(phone.app.getStart());
        phone.waitFor(List.class, "Categories");
        phone.select("Global");
        return news(phone, language);
    }

    /** On the language form: the language row, then Global News. */
    private static Form news(Phone phone, int language) {
        // The trailing space is part of the title, which waitFor matches exactly. Item 1 of this
        // form is the language ChoiceGroup, where these tests use 0 for English and 1 for Hindi.
        Form languages = phone.waitFor(Form.class, "News ");
        ((ChoiceGroup) languages.get(1)).setSelectedIndex(language, true);
        phone.fire(phone.app.getGlobal());
        return phone.waitFor(Form.class, "Breaking News");
    }

    @Test
    public void englishGivesNineNumberedSummariesEachCutAt80() {
        Form news = global(Phone.atWelcome(), 0);
        // Each story adds three items (summary, Read More, image), so nine stories give 27 and
        // story n's summary sits at index 3(n-1): story 9 at 24.
        assertEquals(27, news.size());
        assertEquals("1. The new plant in Odisha will make two million tonnes of steel a year and employ ....\n", text(news, 0));
        assertEquals("Read More", text(news, 1));
        assertTrue(news.get(2) instanceof ImageItem);
        // A summary shorter than the cut is kept whole, and both kinds end in four dots and a
        // newline.
        assertEquals("2. Over ten thousand people came to the opening night.....\n", text(news, 3));
        assertEquals("9. Delegates from forty countries are discussing how to share the cost of adapting ....\n", text(news, 24));
    }

    @Test
    public void backThenHindiStartsAgainAtOne() {
        Phone phone = Phone.atWelcome();
        global(phone, 0);
        phone.fire(phone.app.getBack());
        // Back leads to the language form, so news can pick Hindi at once; the numbering starts
        // again at 1 rather than going on from 9.
        Form news = news(phone, 1);
        assertEquals(27, news.size());
        assertEquals("1. सेंसेक्स आज चार सौ अंक चढ़ा और निफ्टी नए शिखर पर बंद हुआ, बैंकों और आईटी कंपनियो....\n", text(news, 0));
        assertEquals("2. फ़िल्म ने पहले दिन बीस करोड़ रुपये कमाए।....\n", text(news, 3));
    }

    @Test
    public void readMoreShowsThatSummaryWholeAndBackClearsIt() throws Exception {
        Phone phone = Phone.atWelcome();
        Form news = global(phone, 0);
        // Index 3*2+1 = 7 is the Read More of story three, whose summary sits at 6.
        phone.press(news.get(3 * 2 + 1));
        Form description = phone.waitFor(Form.class, "Description");
        assertEquals(2, description.size());
        assertTrue(description.get(0) instanceof ImageItem);
        assertEquals("Hospitals in three states have added beds as dengue cases rose by a third since the monsoon began.",
                text(description, 1));
        phone.fire(phone.app.getBack());
        phone.waitFor(Form.class, "Breaking News");
        // Back empties this same description Form, and the next Read More fills it again, so the
        // old reference then holds the first story's whole text.
        assertEquals(0, description.size());
        phone.press(news.get(1));
        phone.waitFor(Form.class, "Description");
        assertEquals("The new plant in Odisha will make two million tonnes of steel a year and employ four thousand people.",
                text(description, 1));
    }

    @Test
    public void aReplyOfAnotherRootOrNoServiceSaysTheNewsCouldNotBeLoaded() throws IOException {
        // A well-formed RSS feed, not the xml_api_reply that Global reads, still leaves one
        // message item.
        HttpServer other = answering("<rss version=\"2.0\"><channel><title>News</title></channel></rss>");
        Phone phone = Phone.atWelcome();
        Form news = global(phone, 0);
        assertEquals(1, news.size());
        assertEquals("The news could not be loaded.\n", text(news, 0));
        // Once this server stops, the proxy still points at its port, so the next load fails to
        // connect; the text check reads the earlier reference to the Breaking News form.
        other.stop(0);
        phone.fire(phone.app.getBack());
        assertEquals(1, news(phone, 0).size());
        assertEquals("The news could not be loaded.\n", text(news, 0));
        phone.fire(phone.app.getBack());
        phone.waitFor(Form.class, "News ");
    }
}
