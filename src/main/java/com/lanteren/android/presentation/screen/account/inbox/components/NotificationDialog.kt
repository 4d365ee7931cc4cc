/*
 * Shows one inbox notification as a full-width dialog card holding a close icon, the title and a
 * scrolling area with the body and an optional square image. The caller controls whether the
 * dialog is shown: dismiss requests and the close icon both call onDismiss, and a tap elsewhere on
 * the card calls onClick. Three previews render the normal, long-body and no-image cases.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.remember.accentColor
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Date

/**
 * The caller's modifier goes on the card Box inside the dialog, not on the Dialog itself.
 */
@Composable
fun NotificationDialog(
    modifier: Modifier = Modifier,
    notification: InboxNotificationUiModel,
    onDismiss: () -> Unit,
    onClick: () -> Unit
) {
    // Holds the scroll position of the body column, which is the only part of the card that
    // scrolls.
    val scrollState = rememberScrollState()
    // Height of the navigation bar, added as extra bottom padding so the card sits above the
    // navigation bar area.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // With usePlatformDefaultWidth off, the dialog is not capped at the platform width, so
    // fillMaxWidth below spans the screen minus the 16 spacing. A back press or outside tap calls
    // onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val theme = LVAppDalteTiaTheme
        // Modifier order matters here. The spacing and inset padding come before clip and
        // background, so they form a transparent margin around the rounded, coloured card. The
        // clickable comes after them, so the whole card area calls onClick.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .paddingSpacing16(theme)
                .padding(bottom = bottomPadding)
                .clipRadius8(theme)
                .background(theme.surfaceExtraLightColor)
                .clickableOnce(onClick = { onClick() }),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy16(theme),
                horizontalAlignment = Alignment.Start
            ) {
                // The close icon sits at the column's end edge. Its own clickable takes the tap,
                // so pressing it dismisses the dialog instead of triggering the card's onClick.
                Icon(
                    painter = painterResource(theme.icons.close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = theme.spacings.spacing16, end = theme.spacings.spacing16)
                        .clickableOnce(onClick = onDismiss),
                    tint = theme.contentIntenseColor
                )

                // A null title falls back to the localized default title string.
                Text(
                    text = notification.title ?: stringResource(CoreR.string.my_notifications_empty_default_title),
                    modifier = Modifier.padding(horizontal = theme.spacings.spacing16),
                    color = theme.accentColor,
                    style = theme.typography.headingS
                )

                // Only this inner column scrolls, so the close icon and title stay in place while
                // a long body and the image scroll beneath them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The two padding calls give 16 on the left, right and bottom, separating the
                    // text from the image below it.
                    Text(
                        text = notification.body,
                        modifier = Modifier
                            .padding(horizontal = theme.spacings.spacing16)
                            .padding(bottom = theme.spacings.spacing16),
                        color = theme.contentSubtleColor,
                        style = theme.typography.bodyS
                    )

                    // The image is drawn only when imageUrl is non-null, as a full-width square
                    // that crops the picture to fill it.
                    notification.imageUrl?.let { imageUrl ->
                        ImageLoader(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            data = ImageData(imageUrl),
                            scale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview of the usual case, with a title, a short body and an image.
 */
@Preview
@Composable
private fun NotificationDialogPreview() {
    LVAppDalteTiaTheme {
        NotificationDialog(
            notification = InboxNotificationUiModel(
                id = "1",
                title = "Notification",
                body = "This is a fake notification",
                deeplink = null,
                isUnread = true,
                imageUrl = "https://images.example/notification.jpg",
                date = Date(),
            ),
            onDismiss = {},
            onClick = {}
        )
    }
}

@Preview
@Composable
private fun NotificationDialogReallyLongBodyPreview() {
    LVAppDalteTiaTheme {
        NotificationDialog(
            notification = InboxNotificationUiModel(
                id = "1",
                title = "Notification",
                body = buildString {
                    // Appends the 27-character sentence 100 times with no separator, giving a
                    // 2,700-character body that overflows the card and exercises the scrolling
                    // column.
                    for (i in 1..100) {
                        append("This is a fake notification")
                    }
                },
                deeplink = null,
                isUnread = true,
                imageUrl = "https://images.example/notification.jpg",
                date = Date(),
            ),
            onDismiss = {},
            onClick = {}
        )
    }
}

/**
 * Preview with imageUrl null, so the image branch is skipped and only the body appears in the
 * scroll area.
 */
@Preview
@Composable
private fun NotificationDialogWithNoImagePreview() {
    LVAppDalteTiaTheme {
        NotificationDialog(
            notification = InboxNotificationUiModel(
                id = "1",
                title = "Notification",
                body = "This is a fake notification",
                deeplink = null,
                isUnread = true,
                imageUrl = null,
                date = Date(),
            ),
            onDismiss = {},
            onClick = {}
        )
    }
}
