/*
 * Closes the SDK through the home activity with the class and message from the cancel state, which
 * must be ShowCancelDialog or the cast throws.
 */
package com.paypal.pyplcheckout.ui.feature.home.activities

import com.paypal.pyplcheckout.ui.feature.cancel.CancelViewModel

internal class CancelDialogCloseAction(
    private val activity: PYPLHomeActivity,
    private val cancelState: CancelViewModel.State
) : () -> Unit {
    override fun invoke() {
        activity.closeSDK(
            (cancelState as CancelViewModel.State.ShowCancelDialog).fromClass,
            cancelState.fromMessage
        )
    }
}
