/*
 * Decides on every global layout pass whether the soft keyboard is showing, by comparing the root
 * view's height with the bottom of the window's visible frame. It then notifies the wrapped
 * listener's callback in either case.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.lanteren.android.presentation.lifecycleaware.KeyboardVisibilityListener;

public final class KeyboardVisibilityGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardVisibilityListener listener;

    public KeyboardVisibilityGlobalLayoutListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        final Rect rect = new Rect();
        listener.rootView.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = listener.rootView.getHeight();
        // For example, a 2000 px root whose visible frame ends at 1200 gives 800, which is above
        // the 300 threshold, so the keyboard counts as visible. A callback fires on every pass,
        // even when nothing has changed.
        double keyboardHeight = (double) (rootViewHeight - rect.bottom);
        final KeyboardVisibilityListener.OnKeyboardVisibilityListener change = listener.listener;
        // the keyboard counts as shown once it covers more than 15% of the view
        if (keyboardHeight > (double) rootViewHeight * 0.15) {
            change.onKeyboardVisible();
        } else {
            change.onKeyboardHidden();
        }
    }
}
