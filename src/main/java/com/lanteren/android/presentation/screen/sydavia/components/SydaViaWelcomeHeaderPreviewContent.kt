/*
 * Stacks four opaque welcome headers on a gray scrolling column: dark without a name, dark with a
 * very long name, light without a name, and light with a short name. All share one header top bar
 * state built from the column's scroll state, an empty ContactUsUiModel and no-op callbacks.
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
private fun SydaViaWelcomeHeaderPreviewContent() {
    val contentScrollState = rememberScrollState()
    // Both states are remembered, so they keep their values across recomposition; the header state
    // is built from the column's scroll state.
    val headerTopBarState = rememberHeaderTopBarState(contentScrollState)
    // Unlike the overlay variant, every header here is non-transparent and uses the default icon
    // color.
    Column(
        modifier =
            Modifier
                .background(Color.Gray)
                .verticalScroll(contentScrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Dark theme with a null first name.
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName = null,
            theme = SydaViaThemeUiModel.DARK,
            isHeaderTransparent = false,
            useWhiteIconColor = false,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
        // The first name is joined from three literals into a string several dozen characters
        // long, to show how the header lays out overflowing text.
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName =
                "Lorem ipsum " +
                    "dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt " +
                    "ut labore et dolore",
            theme = SydaViaThemeUiModel.DARK,
            isHeaderTransparent = false,
            useWhiteIconColor = false,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
        // Light theme with a null first name, the counterpart of the first dark header.
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName = null,
            theme = SydaViaThemeUiModel.LIGHT,
            isHeaderTransparent = false,
            useWhiteIconColor = false,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
        // Light theme with the short first name "Test", for the ordinary case.
        SydaViaWelcomeHeader(
            headerTopBarState = headerTopBarState,
            headerUiState = ContactUsUiModel(),
            customerFirstName = "Test",
            theme = SydaViaThemeUiModel.LIGHT,
            isHeaderTransparent = false,
            useWhiteIconColor = false,
            onLoyaltyClicked = {},
            onContactClicked = {},
        )
    }
}
