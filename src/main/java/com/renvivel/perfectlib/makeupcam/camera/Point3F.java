/*
 * A mutable three-component float point whose coordinates start at zero.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

@KeepClassMembers
public final class Point3F {

    public float x = 0;
    public float y = 0;
    public float z = 0;
}
