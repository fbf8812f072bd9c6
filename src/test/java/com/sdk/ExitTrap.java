package com.sdk;

import java.security.Permission;

/**
 * Turns System.exit into an Exit exception while installed, so a test can see the app end its
 * process without ending the test's own.
 */
public class ExitTrap extends SecurityManager implements AutoCloseable {

    public static class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    public ExitTrap() {
        // A SecurityManager is JVM-wide, so an exit from any thread is caught until close.
        System.setSecurityManager(this);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
        // Thrown from inside System.exit, so the exit never happens and the status reaches the
        // test.
        throw new Exit(status);
    }

    @Override
    public void close() {
        System.setSecurityManager(null);
    }
}
