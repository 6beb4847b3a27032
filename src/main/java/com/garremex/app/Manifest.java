/*
 * Holds the app's own permission name as a compile-time string constant.
 */
package com.garremex.app;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.garremex.app.permission.C2D_MESSAGE";
    }
}
