/*
 * Takes over fling-driven (non-touch) nested pre-scroll. While tracking is on and the app bar
 * reports expanded, downward deltas are consumed here and never reach the parent. Upward flings
 * are clamped so content stops at its top, using the vertical offset cached from onScrollChanged.
 * setAppBarTracking must be called before any fling, because the non-touch branch calls the
 * tracker without a null check.
 */
package com.lanteren.android.presentation.screen.story;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView, который при неконтактной (fling) прокрутке сам потребляет dy,
 * пока плашка развёрнута, и не даёт прокрутить выше начала содержимого.
 */
public final class FixSnapNestedScrollView extends NestedScrollView {

    public interface AppBarTracking {
        boolean isTrackingEnabled();
        boolean isAppBarExpanded();
    }

    private AppBarTracking appBarTracking;
    /**
     * Last vertical scroll offset reported to onScrollChanged; the only input to the
     * top-of-content clamp.
     */
    private int scrollY;

    public FixSnapNestedScrollView(Context context) {
        this(context, null);
    }

    public FixSnapNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixSnapNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (appBarTracking.isTrackingEnabled() && isNestedScrollingEnabled() && consumed != null) {
                // пока плашка развёрнута, весь dy потребляем сами
                if (dy > 0) {
                    if (appBarTracking.isAppBarExpanded()) {
                        // Claiming the whole dy returns before the parent dispatch, so an expanded
                        // app bar gets none of the fling.
                        consumed[1] = dy;
                        return true;
                    }
                }
                else if (scrollY + dy < 0) {
                    // не даём прокрутить выше начала содержимого
                    consumed[1] = dy + scrollY;
                    // With scrollY 30 and dy -50, consumed[1] is -20 (the overshoot past the top).
                    // The remaining -30 scrolls this view exactly to 0, and returning true skips
                    // the parent dispatch.
                    return true;
                }
            }
        }
        boolean res = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        // When nested scrolling is off, any vertical window offset reported by the parent is
        // zeroed, so callers see no vertical shift.
        if (offsetInWindow != null && !isNestedScrollingEnabled() && offsetInWindow[1] != 0) {
            offsetInWindow[1] = 0;
        }
        return res;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the cached offset in step with every scroll, including ones the clamp itself
        // allows.
        scrollY = t;
    }

    public final void setAppBarTracking(@NonNull AppBarTracking appBarTracking) {
        this.appBarTracking = appBarTracking;
    }

}
