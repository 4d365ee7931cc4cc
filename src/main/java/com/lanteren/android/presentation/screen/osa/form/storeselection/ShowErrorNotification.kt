/*
 * Wraps a message in a notification and sends it on the view model's notification channel,
 * suspending until the send completes. A null or empty message falls back to a generic API error
 * string resource.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun showErrorNotification(
    message: String?,
    viewModel: OsaLocationFormViewModelImpl,
) {
    viewModel._notification.send(
        viewModel.notificationBuilder.buildNotification(
            message = if (!message.isNullOrEmpty()) {
                StringResourceUiModel.Text(message)
            } else {
                StringResourceUiModel.ResId(
                    resId = CoreR.string.generic_api_error_message,
                )
            }
        )
    )
}
