/*
 * Draws the feed's top bar: a greeting title, followed by an optional contact-us icon and an
 * optional inbox bell in the bar's action slot. The colors follow the light or dark feed theme.
 * Two previews render it, one with a named user and one with an anonymous user showing an unread
 * bell.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.rememberScrollState
import com.lanteren.android.daltetia.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.HeaderTopBarState
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBar
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * A non-null but blank userName still takes the connected greeting, because only null selects the
 * generic one.
 */
@Composable
fun SydaViaWelcomeHeader(
    headerTopBarState: HeaderTopBarState,
    model: ContactUsUiModel = ContactUsUiModel(),
    userName: String?,
    theme: SydaViaThemeUiModel,
    showInboxBell: Boolean,
    hasUnreadNotifications: Boolean,
    onBellClick: () -> Unit = {},
    onContactUsSelected: (ContactUsMethod) -> Unit,
    openContactUsBottomSheet: () -> Unit
) {
    // Personalised greeting when a name is known, generic one otherwise
    val title = userName?.let { stringResource(CoreR.string.feed_welcome_connected, it) }
        ?: stringResource(CoreR.string.feed_welcome_notconnected)
    // DARK maps to the inverted scheme for the bar itself; the actions instead use the scheme that
    // LVHeaderTopBar passes into the content lambda.
    val colorScheme = when (theme) {
        SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
        SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
    }
    LVHeaderTopBar(
        title = title,
        content = { actionColorScheme ->
            if (model.canOpenContactUs) {
                // This icon is shown only when the model allows contact. Tapping it opens the
                // contact bottom sheet, while its notification tap selects SMS with the model's
                // sms value. DARK switches the icon to its inverted look.
                ContactUsIcon(
                    contactUsUiModel = model,
                    onClick = { openContactUsBottomSheet() },
                    onNotificationClick = { onContactUsSelected(ContactUsMethod.Sms(model.sms)) },
                    inverted = theme == SydaViaThemeUiModel.DARK
                )
            }

            if (showInboxBell) {
                val resources = LVAppDalteTiaTheme
                // A badge icon is chosen by theme only when there are unread notifications; with
                // none, the theme's plain bell is used for both themes.
                val notification = when {
                    hasUnreadNotifications && theme == SydaViaThemeUiModel.DARK -> R.drawable.ic_lv_bell_badge_invert
                    hasUnreadNotifications && theme == SydaViaThemeUiModel.LIGHT -> R.drawable.ic_lv_bell_badge
                    else -> resources.icons.bell
                }
                // The bell has no content description and calls onBellClick, which defaults to
                // doing nothing.
                TopBarAction(
                    iconRes = notification,
                    contentDescription = null,
                    onClick = onBellClick,
                    colorScheme = actionColorScheme
                )
            }
        },
        state = headerTopBarState,
        colorScheme = colorScheme
    )
}

/**
 * This preview uses the light theme and a named user, with the bell hidden and the contact model
 * left at its default.
 */
@Preview
@Composable
private fun SydaViaWelcomeHeaderPreview() {
    LVAppDalteTiaTheme {
        SydaViaWelcomeHeader(
            userName = "Mon amour",
            theme = SydaViaThemeUiModel.LIGHT,
            showInboxBell = false,
            onContactUsSelected = { },
            headerTopBarState = HeaderTopBarState(rememberScrollState()),
            openContactUsBottomSheet = { },
            hasUnreadNotifications = false
        )
    }
}

/**
 * This preview covers the bell path: a null name gives the generic greeting, and unread
 * notifications select the light badge icon.
 */
@Preview
@Composable
private fun SydaViaWelcomeHeaderWithInboxBellPreview() {
    LVAppDalteTiaTheme {
        SydaViaWelcomeHeader(
            userName = null,
            theme = SydaViaThemeUiModel.LIGHT,
            showInboxBell = true,
            onContactUsSelected = { },
            headerTopBarState = HeaderTopBarState(rememberScrollState()),
            openContactUsBottomSheet = { },
            hasUnreadNotifications = true
        )
    }
}
