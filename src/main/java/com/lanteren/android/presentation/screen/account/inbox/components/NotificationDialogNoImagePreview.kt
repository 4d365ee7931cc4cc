/*
 * Previews NotificationDialog for a notification with no image and places it inside a full-width
 * box painted with the theme's accentColor. The model is built inline rather than taken from a
 * mock, with a fixed id and text, no image URL, no CTA model and the read flag set.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.accentColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import java.util.Date

internal object NotificationDialogNoImagePreview {
    /**
     * Date() is evaluated each time this lambda runs, so the sent date is the current time at
     * composition and differs between renders.
     */
    val instance: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.accentColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both callbacks are empty, so closing the dialog or triggering its navigation does
            // nothing in the preview.
            NotificationDialog(
                selectedNotification =
                    InboxNotificationUiModel(
                        id = "1",
                        title = "Notification title",
                        body = "Notification body",
                        imageUrl = null,
                        read = true,
                        ctaViewModel = null,
                        sentDate = Date(),
                    ),
                onCloseRequest = {},
                navigateToPDPCallBack = {},
            )
        }
    }
}
