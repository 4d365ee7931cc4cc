/*
 * A suspend function object called after a successful resend that shows the success banner by
 * launching a success notification sender in the view model's scope.
 */
package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.Unit
import kotlinx.coroutines.launch

/** Shows the success banner after the code has been sent again. */
internal class OnResendCodeClickLambda(
    private val viewModel: NativeRegisterViewModelImpl,
) : suspend () -> Unit {
  public override suspend fun invoke() {
    val id = StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_resend_code_success_banner)
    // launch does not suspend, so invoke returns at once; the send runs in viewModelScope, so
    // cancelling the caller's coroutine does not cancel it.
    viewModel.viewModelScope.launch(block = ShowSuccessNotificationLambda(viewModel, id))
  }
}
