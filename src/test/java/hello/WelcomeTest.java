/*
 * Checks the Welcome form, where its Start, About, Help and Exit commands lead, and that a pause
 * followed by a start keeps the current screen. These tests run without the news server because
 * none of them loads news.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** The start, and the Welcome form's own jobs. */
public class WelcomeTest {

    @Test
    public void startShowsTheSplashScreenThenAKeyLeadsToWelcome() throws Exception {
        Phone phone = Phone.atWelcome();
        Form welcome = (Form) phone.current();
        assertNotNull(((ImageItem) welcome.get(0)).getImage());
        // The labels come from the screen's command vector, in the order the vector holds them.
        assertEquals(Arrays.asList("Start", "About", "Help", "Exit"), phone.commands());
    }

    @Test
    public void aboutShowsItsAlertThenWelcome() {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getAbout());
        Alert about = phone.waitFor(Alert.class, "About Application");
        assertTrue(about.getString().startsWith("Application Name : News Around"));
        // Alert.DISMISS_COMMAND goes to the alert's listener through the display, as when the user
        // dismisses it.
        phone.fire(Alert.DISMISS_COMMAND);
        phone.waitFor(Form.class, "Welcome");
    }

    @Test
    public void helpShowsItsAlertThenWelcome() {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getHelp());
        // The trailing space belongs to the title, which waitFor matches exactly.
        Alert help = phone.waitFor(Alert.class, "Help ");
        assertTrue(help.getString().startsWith("Get the latest, breaking news"));
        phone.fire(Alert.DISMISS_COMMAND);
        phone.waitFor(Form.class, "Welcome");
    }

    @Test
    public void startShowsTheCategoriesAndBackReturnsToWelcome() {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getStart());
        List categories = phone.waitFor(List.class, "Categories");
        assertEquals(2, categories.size());
        assertEquals("Global", categories.getString(0));
        assertEquals("Headlines", categories.getString(1));
        phone.fire(phone.app.getBack());
        phone.waitFor(Form.class, "Welcome");
    }

    @Test
    public void exitEndsTheMidlet() {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getExit());
        // Once the app has ended, the bridge no longer reports it as the current MIDlet.
        assertNotSame(phone.app, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void aPauseThenAStartResumesOnTheSameScreen() throws Exception {
        Phone phone = Phone.atWelcome();
        phone.fire(phone.app.getStart());
        List categories = phone.waitFor(List.class, "Categories");
        MIDletAccess host = MIDletBridge.getMIDletAccess(phone.app);
        host.pauseApp();
        host.startApp();
        // The sleep gives any screen change from startApp time to show; assertSame then requires
        // the very same List instance, not a rebuilt one.
        Thread.sleep(500);
        assertSame(categories, phone.current());
    }
}
