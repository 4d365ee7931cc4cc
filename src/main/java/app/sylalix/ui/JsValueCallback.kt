/*
 * Handles a string result delivered to a WebView value callback. Mode 0 parses it as the character
 * limit, and other modes call onInvalidText only when the value is exactly "true".
 */
package app.sylalix.ui

import android.webkit.ValueCallback
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel

class JsValueCallback(
    val viewModel: SylaLixViewModel,
    val mode: Int
) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        val string = value as String?
        when (mode) {
            0 -> {
                // A null or non-numeric value throws here instead of setting a limit.
                val limit = string!!.toInt()
                this.viewModel.setCharacterLimit(limit)
            }
            else -> {
                // The strict parse is case sensitive, so values such as "True" or "1" trigger
                // nothing.
                val isTrue = string!!.toBooleanStrictOrNull()?.takeIf { it }
                if (isTrue != null) {
                    this.viewModel.onInvalidText()
                }
            }
        }
    }
}
