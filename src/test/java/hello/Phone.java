package hello;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * News Around started in MicroEmulator's headless mode, as the host starts it, with the keys and
 * commands that a user's phone hands to the app.
 */
class Phone {

    final NewsAround app;
    final DisplayAccess display;

    /** Starts a new NewsAround as a phone does, in a fresh VM: through startApp and the start ad. */
    Phone() {
        // Statics outlive earlier tests' MIDlets in this VM. Clearing them makes startApp take the
        // first-start path through the start ad, as after a fresh launch.
        NewsAround.isStartInstanceRunning = false;
        VservManager.startMainApp = false;
        // The MIDlet must come from the test's class loader, or the cast to NewsAround below fails
        // with a ClassCastException.
        Headless.main(new String[]{"--usesystemclassloader", "hello.NewsAround"});
        app = (NewsAround) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    /** Starts the app and leaves its splash screen with a key, on to Welcome. */
    static Phone atWelcome() {
        Phone phone = new Phone();
        phone.waitFor(SplashScreen.class, "splashScreen");
        // The splash screen here is dismissed by any key code.
        phone.display.keyPressed(-5);
        phone.waitFor(Form.class, "Welcome");
        return phone;
    }

    Displayable current() {
        return display.getCurrent();
    }

    /** Waits until a screen of this type and title is shown, and returns it. */
    <T extends Displayable> T waitFor(Class<T> type, String title) {
        // At most 100 tries of 100 ms, about ten seconds.
        for (int tries = 0; tries < 100 && !shows(type, title); tries++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // On failure the message names the screen shown instead.
        assertTrue("\"" + title + "\" is not shown, " + current() + " is", shows(type, title));
        // The screen may be filled in the same event that showed it: let that event end first.
        CountDownLatch done = new CountDownLatch(1);
        display.getDisplay().callSerially(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return type.cast(current());
    }

    private boolean shows(Class<?> type, String title) {
        return type.isInstance(current()) && title.equals(current().getTitle());
    }

    /** The labels of the current screen's commands. */
    java.util.List<String> commands() throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        java.util.List<String> labels = new ArrayList<String>();
        for (Object command : (Vector) commands.invoke(current())) {
            labels.add(((Command) command).getLabel());
        }
        return labels;
    }

    /** A command of the current screen, handed to its listener as on a key. */
    void fire(Command command) {
        // This goes through the display, as a soft key does, so the screen's own listener gets it.
        display.commandAction(command, current());
    }

    /** Selects a row of the current list. */
    void select(String label) {
        List list = (List) current();
        // No break: where a label occurs twice the last row wins. Where none matches,
        // SELECT_COMMAND still fires with the old selection.
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(label)) {
                list.setSelectedIndex(i, true);
            }
        }
        fire(List.SELECT_COMMAND);
    }

    /**
     * Presses a button item as the platform does: its default command through the
     * ItemCommandListener that the app set on it (MicroEmulator 2.0.4 cannot focus a button).
     */
    void press(Item button) throws Exception {
        // These are MicroEmulator's private field names. An item with no command listener gives a
        // NullPointerException below.
        Field listener = Item.class.getDeclaredField("commandListener");
        Field command = Item.class.getDeclaredField("defaultCommand");
        listener.setAccessible(true);
        command.setAccessible(true);
        ((ItemCommandListener) listener.get(button)).commandAction((Command) command.get(button), button);
    }
}
