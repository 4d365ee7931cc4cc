/*
 * Lays out the notification preferences screen as a column, with the NotificationPreferences
 * content above and a bottom area below holding a save button and a privacy policy link. The
 * screen keeps no state of its own. It renders the given view state and forwards switch toggles,
 * save clicks, privacy link clicks and opt-in-not-granted events to the caller's lambdas.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun NotificationsPreferencesScreen(
    modifier: Modifier = Modifier,
    viewState: NotificationsPreferencesViewState,
    onPreferenceCheckChanged: (NotificationPreferenceType, Boolean) -> Unit,
    onSaveClick: () -> Unit,
    onSeePrivacyClick: () -> Unit,
    userOptInToCustomizationNotGranted: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this content only the height left after the unweighted bottom area is
        // measured, so the bottom area stays pinned at the bottom instead of being pushed off
        // screen.
        NotificationPreferences(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            viewState = viewState,
            onSwitchStateChanged = onPreferenceCheckChanged,
            userOptInToCustomizationNotGranted = userOptInToCustomizationNotGranted
        )
        // A non-null link text is always passed here, so the privacy link is always shown on this
        // screen. The background set here is drawn beneath the one StickyBottomArea adds itself.
        StickyBottomArea(
            modifier = Modifier
                .fillMaxWidth()
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor()),
            linkText = stringResource(CoreR.string.gdpr_privacy_policy),
            onButtonClicked = onSaveClick,
            onLinkClicked = onSeePrivacyClick
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun NotificationsPreferencesContentPreview() {
    LVAppDalteTiaTheme {
        // Preview with an empty preferences map and no-op callbacks, so only the intro and the
        // bottom area render.
        NotificationsPreferencesScreen(
            viewState = NotificationsPreferencesViewState(
                preferences = emptyMap()
            ),
            onPreferenceCheckChanged = { _, _ -> },
            onSaveClick = {},
            onSeePrivacyClick = {},
            userOptInToCustomizationNotGranted = {}
        )
    }
}
