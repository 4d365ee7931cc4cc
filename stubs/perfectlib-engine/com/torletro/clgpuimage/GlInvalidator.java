// Stand-in for the GPU filter library's invalidation callback, which the tree does not hold.
package com.torletro.clgpuimage;

public interface GlInvalidator {
    void invalidate();
}
