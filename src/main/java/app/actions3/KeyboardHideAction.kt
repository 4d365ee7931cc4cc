package app.actions3

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the software keyboard; kind 0 reacts to a focus change, the others to keyboard actions.
class KeyboardHideAction(private val controller: SoftwareKeyboardController?, private val kind: Int) : (Any?) -> Unit {

override fun invoke(value: Any?) {
when (kind) {
    0 -> {
        // Hides only when focus is lost; a null or non-Boolean value throws here.
        if (!(value as Boolean)) {
            controller?.hide()
        }
    }
    1 -> {
        // The cast only checks the argument type; the scope itself is unused.
        value as KeyboardActionScope
        controller?.hide()
    }
    2 -> {
        value as KeyboardActionScope
        controller?.hide()
    }
    else -> {
        value as KeyboardActionScope
        controller?.hide()
    }
}
}

}
