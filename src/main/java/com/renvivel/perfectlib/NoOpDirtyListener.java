/*
 * Listener that ignores every dirty notification from a renderer, for callers that must supply
 * one.
 */
package com.renvivel.perfectlib;

public final class NoOpDirtyListener implements FramebufferRenderer.OnDirtyListener {

    @Override
    public void onDirty(final FramebufferRenderer renderer) {

    }
}
