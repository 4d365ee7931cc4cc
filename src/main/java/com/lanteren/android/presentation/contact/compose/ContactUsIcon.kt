/*
 * Draws a 24-dimension clickable contact icon whose picture, tint and click target depend on
 * whether chat has an unread notification. Each click first sends an OnIconClickEvent carrying the
 * matching notification flag and the tracker's origin, then calls onNotificationClick or onClick.
 * The icon resource comes from the notification and inverted flags. Only the no-notification
 * inverted case gets a tint.
 */
package com.lanteren.android.presentation.contact.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor

@Composable
fun ContactUsIcon(
    modifier: Modifier = Modifier,
    contactUsUiModel: ContactUsUiModel,
    onClick: () -> Unit,
    onNotificationClick: () -> Unit,
    inverted: Boolean = false,
) {
    val tracker = LocalContactUsTracker.current
    val dimens = LVAppDalteTiaTheme.dimens
    // Size is applied after the caller's modifier, so any modifiers the caller passed come first
    // in the chain.
    val clickableModifier = modifier.size(dimens.dimens24).clickableOnce {
        // Read when the click happens, from the model captured in this composition; the hit's
        // hasNotification flag always matches the callback that follows.
        if (contactUsUiModel.hasChatNotification) {
            tracker.tracker.sendHit(
                ContactUsTrackingUiModel.OnIconClickEvent(hasNotification = true, origin = tracker.origin).toHit(),
            )
            onNotificationClick()
        } else {
            tracker.tracker.sendHit(
                ContactUsTrackingUiModel.OnIconClickEvent(hasNotification = false, origin = tracker.origin).toHit(),
            )
            onClick()
        }
    }
    // A subject-less when needs an else branch; the four explicit branches already cover every
    // combination of the two flags. Both no-notification cases share contactChat.
    val icon = when {
        contactUsUiModel.hasChatNotification && !inverted -> {
            LVAppDalteTiaTheme.icons.contactChatUnread
        }
        contactUsUiModel.hasChatNotification && inverted -> {
            LVAppDalteTiaTheme.icons.contactChatUnreadInvert
        }
        !contactUsUiModel.hasChatNotification && !inverted -> {
            LVAppDalteTiaTheme.icons.contactChat
        }
        !contactUsUiModel.hasChatNotification && inverted -> {
            LVAppDalteTiaTheme.icons.contactChat
        }
        else -> LVAppDalteTiaTheme.icons.contactChat
    }
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(CoreR.string.alt_contact_us),
        modifier = clickableModifier,
        tint = if (!contactUsUiModel.hasChatNotification && inverted) {
            invertContentIntenseColor(LVAppDalteTiaTheme)
        } else {
            Color.Unspecified
        },
    )
}
