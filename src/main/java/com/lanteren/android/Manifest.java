/*
 * Holds the app's C2D_MESSAGE permission name, built on the package name, as a string constant.
 */
package com.lanteren.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.lanteren.android.permission.C2D_MESSAGE";
    }
}
