/*
 * Builds an error notification from a message and sends it on the notification channel inside a
 * view model coroutine.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import kotlinx.coroutines.launch

internal fun OsaContactFormViewModelImpl.showErrorNotification(message: StringResourceUiModel) {
    viewModelScope.launch {
        val notification = notificationBuilder.buildNotification(message, false)
        // send may suspend until the channel accepts the notification.
        notificationChannel.send(notification)
    }
}
