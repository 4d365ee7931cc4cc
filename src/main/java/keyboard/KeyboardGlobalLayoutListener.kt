package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.compose.KeyboardState

/**
 * Layout listener behind keyboardAsState: on every layout pass it sets the state to Opened while
 * the part of the window hidden at the bottom (the soft keyboard) is more than 15% of the root
 * view height, else to Closed.
 */
class KeyboardGlobalLayoutListener(
    private val view: View,
    private val keyboardState: MutableState<*>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        view.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = view.rootView.height
        val keypadHeight = screenHeight - visibleFrame.bottom
        @Suppress("UNCHECKED_CAST")
        (keyboardState as MutableState<KeyboardState>).value =
            if (keypadHeight > screenHeight * 0.15) KeyboardState.Opened else KeyboardState.Closed
    }
}
