/*
 * Stacks a light and a dark welcome header, both transparent, on a gray scrolling column. Both get
 * an empty ContactUsUiModel, no customer first name and no-op click callbacks.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.rememberHeaderTopBarState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

@Composable
private fun SydaViaWelcomeHeaderOverlayContent() {
    val contentScrollState = rememberScrollState()
    // The header top bar state is built from the column's scroll state, so scrolling the column
    // drives one state shared by both headers.
    val headerTopBarState = rememberHeaderTopBarState(contentScrollState)
    // The gray background shows through the transparent headers, and the 16dp spacing keeps them
    // apart.
    Column(
        modifier =
            Modifier
                .background(Color.Gray)
                .verticalScroll(contentScrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName = null,
            theme = SydaViaThemeUiModel.LIGHT,
            isHeaderTransparent = true,
            useWhiteIconColor = false,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
        // The dark header sets useWhiteIconColor to true, while the light one above keeps it
        // false; this is the only difference besides the theme.
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName = null,
            theme = SydaViaThemeUiModel.DARK,
            isHeaderTransparent = true,
            useWhiteIconColor = true,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
    }
}
