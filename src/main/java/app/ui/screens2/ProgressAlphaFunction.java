/*
 * Returns the Animatable's current value as a float only when pageIndex equals currentPage and
 * isPaused is false, and 0f in every other case.
 */
package app.ui.screens2;

import androidx.compose.animation.core.Animatable;

import kotlin.jvm.functions.Function0;

/** Yields the animated progress for the current page while not paused, otherwise 0. */
public final class ProgressAlphaFunction implements Function0 {
    public final int pageIndex;
    public final int currentPage;
    public final boolean isPaused;
    public final Animatable animatable;

    public ProgressAlphaFunction(int pageIndex, int currentPage, boolean isPaused, Animatable animatable) {
        super();
        this.pageIndex = pageIndex;
        this.currentPage = currentPage;
        this.isPaused = isPaused;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        // Both ints and the flag are fixed at construction, so only the animatable's value can
        // change between calls; pageIndex 1 with currentPage 2 always yields 0f.
        return pageIndex == currentPage && !isPaused
                ? ((Number) animatable.getValue()).floatValue()
                : 0.0f;
    }
}
