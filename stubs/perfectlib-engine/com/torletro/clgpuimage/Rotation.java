// Stand-in for the GPU filter library's Rotation enum, which the tree does not hold.
package com.torletro.clgpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;
}
