/*
 * Renders the fixed bottom bar of the preferences screen: a full-width primary save button,
 * optionally followed by a centered link. The caller's modifier is extended with full width and
 * the theme's bottom area background. The two click lambdas are wired straight to the button and
 * the link.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import colors.bottomAreaBackgroundColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun StickyBottomArea(
    modifier: Modifier = Modifier,
    linkText: String?,
    onButtonClicked: () -> Unit,
    onLinkClicked: () -> Unit
) {
    // The caller's modifier comes first in the chain, so any background it sets draws beneath the
    // bottom area color added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LVAppDalteTiaTheme.bottomAreaBackgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button uses spacing16 at the sides, spacing12 above and spacing24 below. The link
        // repeats the side and bottom values, so both share the same horizontal inset.
        LVButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing12,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24
                ),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(CoreR.string.save),
            onClick = onButtonClicked
        )
        // The link is only shown when a text is provided
        if (linkText != null) {
            // align centers only the link horizontally; the button already fills the width.
            LVLinkPrimary(
                text = linkText,
                onClick = onLinkClicked,
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24
                    )
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

@Composable
@Preview
private fun StickyBottomAreaPreview() {
    LVAppDalteTiaTheme {
        // The preview passes a literal link text, so the link row appears.
        StickyBottomArea(
            linkText = "Privacy policy",
            onButtonClicked = {},
            onLinkClicked = {}
        )
    }
}
