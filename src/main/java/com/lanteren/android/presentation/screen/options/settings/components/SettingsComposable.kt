/*
 * Holds private composables for the settings screen. Two of them render PersonalDataCard and
 * SettingsScreen with fixed inputs and no-op callbacks, and one draws the pen icon at dimens16.
 */
package com.lanteren.android.presentation.screen.options.settings.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import com.lanteren.android.presentation.screen.privacy.models.PrivacyViewState
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

@Composable
private fun displayPersonalDataCardPreview() {
    // The arguments are positional, so their meaning follows PersonalDataCard's parameter order.
    PersonalDataCard(true, false, {}, {}, {})
}

@Composable
private fun displaySettingsScreenPreview() {
    // Passes a default SettingsViewState, a GDPR PrivacyViewState with an empty list, and nine
    // no-op callbacks by position.
    SettingsScreen(
        state = SettingsViewState(),
        privacyViewState = PrivacyViewState(
            privacyType = PrivacyType.GDPR,
            emptyList()
        ),
        snackbarHostState = SnackbarHostState(),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )
}

@Composable
private fun renderEditIcon() {
    // contentDescription is a fixed English string rather than a resource, so accessibility
    // services read it untranslated.
    Icon(
        painter = painterResource(id = LVAppDalteTiaTheme.icons.pen),
        contentDescription = "Icon Edit",
        modifier = Modifier.Companion.size(LVAppDalteTiaTheme.dimens.dimens16)
    )
}
