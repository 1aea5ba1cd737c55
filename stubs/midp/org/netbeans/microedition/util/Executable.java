/*
 * Stand-in for the NetBeans MIDP components' Executable, which no registry serves: the work that a
 * SimpleCancellableTask runs.
 */
package org.netbeans.microedition.util;

public interface Executable {

    void execute() throws Exception;
}
