/*
 * Holds the permission name MAPS_RECEIVE as a constant string in this package's namespace.
 */
package com.brivizo.klein;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.brivizo.klein.permission.MAPS_RECEIVE";
    }
}
