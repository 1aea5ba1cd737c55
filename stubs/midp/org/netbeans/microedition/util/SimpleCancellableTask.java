/*
 * Stand-in for the NetBeans MIDP components' SimpleCancellableTask, which no registry serves: it
 * runs its Executable for a WaitScreen and tells whether it failed.
 */
package org.netbeans.microedition.util;

public class SimpleCancellableTask {

    private Executable executable;

    public void setExecutable(Executable executable) {
        this.executable = executable;
    }

    /**
     * Runs the executable; returns false where it threw.
     */
    public boolean run() {
        try {
            executable.execute();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
