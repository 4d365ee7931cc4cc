/*
 * Shows a centred prompt asking the user to confirm leaving store mode. It stacks a logo, a
 * message and a row of two equal-width buttons, all in the theme's inverted colours. It keeps no
 * state: each button passes its tap straight to the callback the caller supplied, so the caller
 * decides what cancelling or confirming does.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor
@Composable
fun StoreModeExitConfirm(
    modifier: Modifier = Modifier,
    onConfirmExitClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Running the body inside `with(LVAppDalteTiaTheme)` lets it use spacings, dimens, typography
    // and buttons without writing the theme name each time.
    with(LVAppDalteTiaTheme) {
        // The caller's modifier is applied first and the horizontal padding is added after it.
        // Vertical centring only shows when the caller gives the column more height than its
        // content needs.
        Column(
            modifier = modifier
                .padding(horizontal = spacings.spacing64),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The icon tint and the text colour both come from invertContentIntenseColor. Keep
            // them in step with the inverted button configurations below so the whole prompt stays
            // readable on the same background.
            Icon(
                painter = painterResource(id = R.drawable.ic_lv_logo),
                contentDescription = "LV Icon",
                modifier = Modifier.size(dimens.dimens42),
                tint = invertContentIntenseColor()
            )

            Text(
                text = stringResource(id = CoreR.string.store_mode_leaving_message),
                modifier = Modifier.padding(top = spacings.spacing24),
                color = invertContentIntenseColor(),
                textAlign = TextAlign.Center,
                style = typography.headingL,
            )

            // Both buttons use weight(1f), so they split the row width left after the gap. For
            // example, a 300dp row with a 12dp gap gives each button 144dp.
            Row(
                modifier = Modifier.padding(top = spacings.spacing24),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(spacings.spacing12),
            ) {
                LVButton(
                    configuration = buttons.secondaryInvert,
                    text = stringResource(CoreR.string.btn_cancel),
                    onClick = onCancelClick,
                    modifier = Modifier.weight(1f),
                )

                // Confirm comes last and uses the primary style, which sets it apart from the
                // secondary-styled cancel button.
                LVButton(
                    configuration = buttons.primaryInvert,
                    text = stringResource(CoreR.string.confirm),
                    onClick = onConfirmExitClick,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * The preview passes no-op callbacks, so taps in the preview do nothing.
 */
@Preview
@Composable
private fun StoreModeExitConfirmPreview() {
    LVAppDalteTiaTheme {
        StoreModeExitConfirm(
            onConfirmExitClick = {},
            onCancelClick = {},
        )
    }
}
