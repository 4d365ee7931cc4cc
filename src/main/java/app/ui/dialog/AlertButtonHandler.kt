/*
 * Handles alert view events by integer mode: modes 0 and 1 dismiss the alert, mode 2 wires a
 * button, and every other mode forwards the clicked view to LVAlertView.onButtonClicked.
 */
package app.ui.dialog

import android.view.View
import android.widget.Button
import com.lanteren.android.presentation.dialog.LVAlertView
import com.lanteren.android.presentation.extensions.setClickListener

class AlertButtonHandler(private val alertView: LVAlertView, private val mode: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                (p1 as View)
                alertView.dismiss()
                return Unit
            }
            1 -> {
                (p1 as View)
                alertView.dismiss()
                return Unit
            }
            2 -> {
                val button = p1 as Button
                // The nested handler uses mode 3, so a click on this button goes to the else
                // branch and then to onButtonClicked.
                button.setClickListener(AlertButtonHandler(alertView, 3))
                return Unit
            }
            else -> return LVAlertView.onButtonClicked(alertView, p1 as View)
        }
    }
}
