/*
 * Stand-in for the NetBeans MIDP components' WaitScreen, which no registry serves: a Canvas that
 * paints its image and, each time it is shown, runs its task off the event thread, then hands
 * SUCCESS_COMMAND, or FAILURE_COMMAND where the task failed, to its command listener on the event
 * thread.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.netbeans.microedition.util.SimpleCancellableTask;

public class WaitScreen extends Canvas {

    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.OK, 0);
    private final Display display;
    private Image image;
    private SimpleCancellableTask task;
    private CommandListener listener;

    public WaitScreen(Display display) {
        this.display = display;
    }

    public void setImage(Image image) {
        this.image = image;
        repaint();
    }

    public void setTask(SimpleCancellableTask task) {
        this.task = task;
    }

    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    protected void showNotify() {
        new Thread() {

            public void run() {
                final Command result = task.run() ? SUCCESS_COMMAND : FAILURE_COMMAND;
                display.callSerially(new Runnable() {

                    public void run() {
                        listener.commandAction(result, WaitScreen.this);
                    }
                });
            }
        }.start();
    }
}
