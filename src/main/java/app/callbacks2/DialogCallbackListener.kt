/*
 * Serves as a task-failure listener that runs the callback directly, and as a dialog
 * positive-click listener that hands the callback and dialog to a preset chosen by kind.
 */
package app.callbacks2

import com.google.android.gms.tasks.OnFailureListener
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.paypal.pyplcheckout.ui.utils.DialogPresets

internal class DialogCallbackListener(
    private val callback: () -> Unit,
    private val kind: Int
) : OnFailureListener, DialogMaker.PositiveClickListener {
    override fun onFailure(it: Exception) {
        callback()
    }

    override fun onPositiveClick(dialog: DialogMaker) {
        when (kind) {
            // Kind 1 uses preset c; every other kind uses preset a.
            1 -> DialogPresets.c(callback, dialog)
            else -> DialogPresets.a(callback, dialog)
        }
    }
}
