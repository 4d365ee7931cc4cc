/*
 * Draws a full-screen store-mode exit screen: a centred column with a white logo and a thank-you
 * message, and a bottom column with an automatic-exit message and a button. Both columns are
 * children of one Box, so each is aligned on its own and neither pushes the other. The caller's
 * modifier sizes and styles the Box, and onButtonClick is the only action passed back out.
 * Spacings, sizes, text styles and the button configuration all come from LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun StoreModeInvalid(
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    // The caller's modifier is extended here rather than replaced, so any size or background it
    // carries stays in place under the click handler.
    Box(
        modifier = modifier
            // No-op click handler on the whole screen
            .clickableOnce { }
    ) {
        // Aligned to the centre of the Box, with horizontal spacing40 padding keeping the logo and
        // message away from the edges.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = theme.spacings.spacing40),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,

            ) {
            Icon(
                painter = painterResource(R.drawable.ic_lv_logo),
                tint = Color.White,
                contentDescription = "LV Icon",
                modifier = Modifier.size(theme.dimens.dimens42)
            )
            Text(
                text = stringResource(CoreR.string.store_mode_thank_you_for_your_visit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = theme.spacings.spacing24),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = theme.typography.headingL,
            )
        }
        // Anchored to the bottom centre, with spacing56 padding lifting the message and button
        // above the lower edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = theme.spacings.spacing56),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The two padding calls stack: spacing16 insets the text at the sides, and spacing24
            // below it separates the text from the button.
            Text(
                text = stringResource(CoreR.string.store_mode_automatic_exit_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = theme.spacings.spacing16)
                    .padding(bottom = theme.spacings.spacing24),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = theme.typography.headingS,
            )
            // Uses the primaryInvert button style; the click goes straight to onButtonClick.
            LVButton(
                text = stringResource(CoreR.string.store_mode_cta_go_back_to_app),
                configuration = theme.buttons.primaryInvert,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = theme.spacings.spacing40),
                onClick = onButtonClick
            )
        }

    }
}

/**
 * Renders the screen with an empty modifier and an empty click handler.
 */
@Preview(showBackground = true)
@Composable
private fun StoreModeInvalidPreview() {
    LVAppDalteTiaTheme {
        StoreModeInvalid(modifier = Modifier, onButtonClick = {})
    }
}
