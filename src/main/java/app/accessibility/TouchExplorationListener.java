/*
 * Handles accessibility touch-exploration changes for a scroll-hiding coordinator-layout behavior.
 * The constructor fixes the behavior, the view and a kind, and the kind picks which behavior class
 * the behavior is cast to. Only a change to enabled can act, and then only if the behavior's state
 * field equals 1, in which case a behavior method runs on the stored view.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final CoordinatorLayout.Behavior behavior;
    public final int kind;
    public final View view;

    public TouchExplorationListener(final CoordinatorLayout.Behavior behavior, final View view, final int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(final boolean enabled) {
        final View child = this.view;
        final CoordinatorLayout.Behavior behavior = this.behavior;
        // Kind 0 expects a HideBottomViewOnScrollBehavior and any other kind expects a
        // HideViewOnScrollBehavior, so pairing a kind with the wrong behavior type throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                final HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) behavior;
                final int n = HideBottomViewOnScrollBehavior.n;
                if (enabled) {
                    // The call runs only when k is exactly 1, so with exploration enabled and k of
                    // 0 or 2 nothing happens.
                    if (hideBottomViewOnScrollBehavior.k == 1) {
                        hideBottomViewOnScrollBehavior.a(child);
                        return;
                    }
                    return;
                } else {
                    hideBottomViewOnScrollBehavior.getClass();
                    return;
                }
            }
            default: {
                final HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) behavior;
                // All three conditions must hold: the behavior's e flag, enabled exploration, and
                // l equal to 1.
                if (hideViewOnScrollBehavior.e && enabled && hideViewOnScrollBehavior.l == 1) {
                    hideViewOnScrollBehavior.b(child);
                }
                return;
            }
        }
    }
}
