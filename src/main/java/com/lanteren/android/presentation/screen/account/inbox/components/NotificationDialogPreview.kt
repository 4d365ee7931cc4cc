/*
 * Previews NotificationDialog with an image, inside a full-width box filled with accentColor. The
 * model is built inline with a fixed id, title and body, an image URL, no deeplink and isUnread
 * set to false.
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

internal object NotificationDialogPreview {
    /**
     * The Box sets only fillMaxWidth, so its height comes from the dialog content rather than the
     * screen.
     */
    val instance: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.accentColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // date is Date(), taken when the lambda runs, so the shown date is the current time;
            // onDismiss and onClick are empty lambdas.
            NotificationDialog(
                notification =
                    InboxNotificationUiModel(
                        id = "1",
                        title = "Notification title",
                        body = "Notification body",
                        imageUrl = "https://media.example/media/app-bo/30a41366-98a6-4713-b645-658664f00708.png",
                        deeplink = null,
                        isUnread = false,
                        date = Date(),
                    ),
                onDismiss = {},
                onClick = {},
            )
        }
    }
}
