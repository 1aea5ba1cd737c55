/*
 * Stand-in for the ad service's VservManager, the start and end ad manager: it shows no ad and
 * hands on to the MIDlet as the ad manager does once an ad is done.
 */
package hello;

import java.util.Hashtable;

public class VservManager {

    /**
     * Set once the start ad is done; NewsAround.startApp then starts the application itself.
     */
    static boolean startMainApp = false;
    private final NewsAround midlet;

    public VservManager(NewsAround midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        midlet.constructorMainApp();
        startMainApp = true;
        midlet.startApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
