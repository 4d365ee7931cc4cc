/*
 * Routes one UI callback argument into the forget-password view model: kind 0 submits it as an
 * email string, and any other kind tracks it as a screen event.
 */
package app.events

import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordTrackingUiModel

class ForgetPasswordEventBlock(
    private val viewModel: ForgetPasswordViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(first: Any?) {
        when (kind) {
            0 -> viewModel.submitEmail(first as String)
            else -> viewModel.trackScreen(first as ForgetPasswordTrackingUiModel)
        }
    }
}
