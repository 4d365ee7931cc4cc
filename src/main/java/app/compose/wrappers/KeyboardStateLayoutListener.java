/*
 * Tracks whether the soft keyboard looks open. On each global layout pass it measures how much of
 * the root view lies below the visible window frame, then writes KeyboardState.Opened or
 * KeyboardState.Closed into a Compose MutableState, which composables reading that state can
 * observe.
 */
package app.compose.wrappers;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.compose.KeyboardState;

public final class KeyboardStateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final MutableState keyboardState;

    public KeyboardStateLayoutListener(View rootView, MutableState keyboardState) {
        this.rootView = rootView;
        this.keyboardState = keyboardState;
    }

    @Override
    public final void onGlobalLayout() {
        // A new Rect is made on every pass, and getWindowVisibleDisplayFrame fills it with the
        // visible region.
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 and a visible bottom of 1500 leave 500 hidden, which is
        // above 300, so the state is Opened. A bottom of 1800 leaves 200, so it is Closed. The
        // state is written on every pass, even when it is unchanged.
        int screenHeight = rootView.getRootView().getHeight();
        // Keyboard counts as open when the hidden part exceeds 15% of the root view height
        keyboardState.setValue(screenHeight - rect.bottom > ((double) screenHeight) * 0.15d ? KeyboardState.Opened : KeyboardState.Closed);
    }
}
