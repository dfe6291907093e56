/*
 * Holds the permission name string for cloud-to-device (C2D) messages.
 */
package com.torroRo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torroRo.permission.C2D_MESSAGE";
    }
}
