/*
 * Lays out a fixed, stateless screen: a Scaffold whose top bar back arrow calls onBackPressed, and
 * a full-size light surface holding an inset card with a heading, a description and two stacked
 * buttons. Each tap is only forwarded to its callback, so what back, email and contact actually do
 * is decided entirely by the caller.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Composable screen displayed for the opt-out of other types of processing in the privacy menu.
 * It allows users to choose between emailing or contacting the brand.
 *
 * @param onBackPressed A callback invoked when the standard navigation "Back" arrow is clicked.
 * @param onEmailUsClick A callback invoked when the "Email us" button is clicked.
 * @param onContactUsClick A callback invoked when the "Contact us" button is clicked.
 */
@Composable
fun OptOutOthersScreen(
    onBackPressed: () -> Unit,
    onEmailUsClick: () -> Unit,
    onContactUsClick: () -> Unit
) {
    // The Scaffold's paddingValues are applied first on the outer column, so the content starts
    // below the top bar instead of under it, and the light background then fills only the
    // remaining area.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_title),
                onBackClick = onBackPressed
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(LVAppDalteTiaTheme.surfaceLightColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters: the top and horizontal padding come before the background,
            // so the extra-light card is inset from the screen edges, while the padding after the
            // background adds inner space inside the card's colour.
            Column(
                modifier = Modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .padding(LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading uses the intense content colour to stand apart from the subtler
                // description below it.
                Text(
                    text = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_othertypes_choice),
                    color = LVAppDalteTiaTheme.contentIntenseColor,
                    style = LVAppDalteTiaTheme.typography.labelMMedium
                )

                // The top padding of spacing4 keeps the description close under the heading, so
                // the two read as one block.
                Text(
                    text = stringResource(CoreR.string.mylv_settings_gcm_lva_optout_othertypes_description),
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing4),
                    color = LVAppDalteTiaTheme.contentSubtleColor,
                    style = LVAppDalteTiaTheme.typography.bodyS
                )

                // A spacing32 gap separates the explanatory text from the two actions.
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))

                // The primary configuration gives email the leading visual weight, and
                // fillMaxWidth stretches the button across the card's inner width.
                LVButton(
                    modifier = Modifier.fillMaxWidth(),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.email_us_cta),
                    onClick = onEmailUsClick,
                )

                // Only spacing8 between the buttons keeps the two choices grouped together.
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing8))

                // The secondary configuration visually ranks contact below email, while matching
                // its full width.
                LVButton(
                    modifier = Modifier.fillMaxWidth(),
                    configuration = LVAppDalteTiaTheme.buttons.secondary,
                    text = stringResource(CoreR.string.contact_us_cta),
                    onClick = onContactUsClick,
                )
            }
        }
    }
}

/**
 * The preview passes empty callbacks, so taps in the preview do nothing.
 */
@Composable
@Preview
private fun OptOutOthersScreenPreview() {
    LVAppDalteTiaTheme {
        OptOutOthersScreen(
            onBackPressed = {},
            onEmailUsClick = {},
            onContactUsClick = {}
        )
    }
}
