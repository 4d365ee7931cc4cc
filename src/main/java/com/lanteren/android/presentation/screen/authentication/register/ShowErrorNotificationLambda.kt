/*
 * A suspend function object that builds an error notification from the given string resource and
 * sends it on the view model's notification channel.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/** Sends an error notification built from the given text. */
internal class ShowErrorNotificationLambda(
    private val viewModel: NativeRegisterViewModelImpl,
    private val id: StringResourceUiModel.ResId,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // The false flag is the only difference from the success sender, which passes true; the scope
    // argument is not used.
    viewModel.notificationChannel.send(viewModel.notificationBuilder.buildNotification(id, false))
  }
}
