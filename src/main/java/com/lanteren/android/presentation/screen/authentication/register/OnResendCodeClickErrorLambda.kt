/*
 * A suspend function object taking the failure from a resend-code attempt and showing a fixed
 * error banner through the view model's error notification helper.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlin.Unit

/** Shows the error banner when sending the code again failed. */
internal class OnResendCodeClickErrorLambda(
    private val viewModel: NativeRegisterViewModelImpl,
) : suspend (Throwable) -> Unit {
  /**
   * The error is ignored, so every failure shows the same banner text.
   */
  public override suspend fun invoke(error: Throwable) {
    viewModel.showErrorNotification(
        StringResourceUiModel.ResId(CoreR.string.mylv_authent_native_resend_code_error_banner))
  }
}
