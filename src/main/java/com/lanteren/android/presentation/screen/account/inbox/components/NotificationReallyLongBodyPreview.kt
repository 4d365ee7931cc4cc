/*
 * Previews NotificationDialog with a very long body taken from reallyLongBodyMock and an image
 * URL, inside a full-width accentColor box. The other fields are fixed inline values: id "1", a
 * short title, the read flag set and no CTA model.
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
import com.lanteren.android.presentation.screen.account.inbox.mock.reallyLongBodyMock
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import java.util.Date

internal object NotificationReallyLongBodyPreview {
    /**
     * sentDate is Date(), evaluated on each run of this lambda, and both callbacks are empty, so
     * the preview has no interactive effect.
     */
    val instance: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.accentColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // Apart from the image URL, the long body is the only input that differs from the
            // no-image dialog preview, so comparing the two isolates the effect of text length on
            // the dialog layout.
            NotificationDialog(
                selectedNotification =
                    InboxNotificationUiModel(
                        id = "1",
                        title = "Notification title",
                        body = reallyLongBodyMock,
                        imageUrl = "https://media.example/media/app-bo/30a41366-98a6-4713-b645-658664f00708.png",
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
