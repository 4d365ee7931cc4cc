/*
 * Renders the CCPA opt-out header: a title, an HTML description that can be collapsed, a read
 * more/less link that toggles it, and a closing label. The only state is a local expanded flag.
 * That flag sets the description's line limit, the link text and the link's semantics id together,
 * so all three always switch at the same time.
 */
package com.lanteren.android.presentation.screen.privacy.components.headers

import app.ui.remember.surfaceLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun CcpaPrivacyHeader() {
    // Starts collapsed. remember keeps the flag across recompositions, but it is not
    // rememberSaveable, so it resets after a configuration change or when the header leaves
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .background(color = LVAppDalteTiaTheme.surfaceLightColor())
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column pads only horizontally, so the 24 top padding here is what separates the
        // title from the top edge of the background.
        Text(
            text = stringResource(id = CoreR.string.ccpa_opt_out_preferences_title),
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing24)
                .withSemanticsId("cbdtSettings_title_text"),
            style = LVAppDalteTiaTheme.typography.headingS,
        )

        // Collapsed to a few lines until the user expands it
        HtmlText(
            modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .withSemanticsId("cbdtSettings_description_text"),
            html = stringResource(id = CoreR.string.ccpa_what_is_cookie),
            style = LVAppDalteTiaTheme.typography.bodyS,
            maxLines = if (!isExpanded) 5 else Int.MAX_VALUE,
        )

        // Aligned to the end even though the column aligns to the start. Tapping flips isExpanded,
        // and the recomposition lifts the description's limit to Int.MAX_VALUE or sets it back to
        // 5 lines, swapping the label and semantics id as well.
        LVLinkPrimary(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .withSemanticsId(if (isExpanded) "cbdtSettings_readLess_button" else "cbdtSettings_readMore_button"),
            text = stringResource(
                id = if (isExpanded) CoreR.string.ccpa_read_less else CoreR.string.ccpa_read_more,
            ),
            onClick = { isExpanded = !isExpanded },
        )

        // This is the only element with bottom padding, which closes off the header below the
        // label.
        Text(
            modifier = Modifier
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing8,
                ),
            text = stringResource(id = CoreR.string.ccpa_accept_refuse_cookies),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
        )
    }
}

/**
 * The preview always shows the collapsed state, because isExpanded starts as false.
 */
@Preview
@Composable
private fun CcpaPrivacyHeaderPreview() {
    // The theme wrapper is needed because the header reads spacings and typography from
    // LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        CcpaPrivacyHeader()
    }
}
