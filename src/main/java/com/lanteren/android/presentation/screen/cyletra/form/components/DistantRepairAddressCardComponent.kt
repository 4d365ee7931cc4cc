/*
 * Draws an address summary card in Compose: a coloured title strip, a row pairing a label with the
 * full name, a row pairing a label with the address, and a full-width button that reports taps
 * through onEditClick. The card holds no state; all it shows comes from its parameters. Colours,
 * spacing, typography and rounded clipping all come from the theme object read once at the top. A
 * preview at the end renders the card with sample values.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor

@Composable
public fun DistantRepairAddressCard(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    firstName: String,
    lastName: String,
    address: String,
    @StringRes buttonText: Int,
    onEditClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // The caller's modifier is extended rather than replaced, so any size or placement it sets is
    // kept before the background, width and theme clipping are added.
    Column(
        modifier = theme.clipRadius4Modifier(modifier.background(surfaceExtraLightColor(theme)).fillMaxWidth()),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().background(accentColor(theme)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Horizontal padding is set only at the start, so the title has no right inset inside
            // the strip.
            Text(
                text = stringResource(title),
                modifier = Modifier.padding(vertical = theme.spacings.spacing16).padding(start = theme.spacings.spacing16),
                color = invertContentIntenseColor(theme),
                style = theme.typography.labelMRegular
            )
        }
        // This row has no bottom padding; the space below it comes from the padding on the address
        // row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = theme.spacings.spacing16, top = theme.spacings.spacing16, end = theme.spacings.spacing16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all leftover width, pushing the name to the row's end at
            // its natural width.
            Text(
                text = stringResource(CoreR.string.mylv_name_myaddress),
                modifier = Modifier.weight(1f),
                color = contentSubtleColor(theme),
                style = theme.typography.labelXSRegular
            )
            // The names are joined with one space, so an empty lastName still leaves a trailing
            // space, e.g. "Jane ".
            Text(
                text = "$firstName $lastName",
                color = contentIntenseColor(theme),
                style = theme.typography.labelXSRegular
            )
        }
        // Top alignment keeps the label level with the first line when the address wraps onto
        // several lines.
        Row(
            modifier = Modifier.fillMaxWidth().paddingSpacing16(theme),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(CoreR.string.mylv_myprofile_myinfos_address_address1),
                modifier = Modifier.weight(1f),
                color = contentSubtleColor(theme),
                style = theme.typography.labelXSRegular
            )
            // Both the label and this column weigh 1f, so each takes half the row, and the address
            // wraps within its half.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = address,
                    color = contentIntenseColor(theme),
                    style = theme.typography.labelXSRegular,
                    textAlign = TextAlign.End
                )
            }
        }
        // The button passes onEditClick straight through and does nothing else when tapped.
        LVButton(
            modifier = Modifier.fillMaxWidth().paddingSpacing16(theme),
            configuration = theme.buttons.secondary,
            text = stringResource(buttonText),
            onClick = onEditClick
        )
    }
}

/**
 * The preview reuses existing string ids for the title and button text.
 */
@Preview
@Composable
private fun PreviewDistantRepairAddressCard() {
    LVAppDalteTiaTheme {
        DistantRepairAddressCard(
            title = CoreR.string.mylv_name_myaddress,
            firstName = "Jane",
            lastName = "Sample",
            address = "1 Sample Street",
            buttonText = CoreR.string.mylv_myprofile_myinfos_address_address1,
            onEditClick = {}
        )
    }
}
