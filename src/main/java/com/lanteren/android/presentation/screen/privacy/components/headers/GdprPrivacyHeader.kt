/*
 * Shows the GDPR overview text in a full-width panel that the user can expand and collapse. A
 * remembered boolean starts false, so the text first appears cut to five lines with a read-more
 * link. Tapping the link flips the flag, recomposition swaps in the uncapped text with a read-less
 * link, and the column animates its size change. The flag lives only in this composable and is
 * neither passed in nor reported to callers.
 */
package com.lanteren.android.presentation.screen.privacy.components.headers

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun GdprPrivacyHeader() {
    // Plain remember keeps the flag across recompositions but not across activity recreation, so
    // the panel returns to collapsed then.
    var extended by remember {
        mutableStateOf(false)
    }

    val ldsTheme = LVAppDalteTiaTheme
    // animateContentSize sits before padding, so the 100 ms tween covers the padded area as the
    // height changes between five lines and full text.
    Column(
        modifier = Modifier
            .background(ldsTheme.colors.core.low)
            .fillMaxWidth()
            .animateContentSize(tween(100))
            .padding(horizontal = ldsTheme.spacings.spacing16, vertical = ldsTheme.spacings.spacing24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches show the same string under the same semantics id, so tests find the
        // description in either state; only the line cap and the link differ.
        if (extended) {
            Text(
                text = stringResource(CoreR.string.gdpr_overview_text),
                modifier = Modifier.padding(top = ldsTheme.spacings.spacing8).withSemanticsId("cbdtSettings_description_text"),
                style = ldsTheme.typography.bodyS,
            )
            LVLinkPrimary(
                text = stringResource(id = CoreR.string.gdpr_read_less),
                modifier = Modifier.padding(top = ldsTheme.spacings.spacing8).align(Alignment.End).withSemanticsId("cbdtSettings_readLess_button"),
            ) { extended = !extended }
        } else {
            Text(
                text = stringResource(CoreR.string.gdpr_overview_text),
                modifier = Modifier.padding(top = ldsTheme.spacings.spacing8).withSemanticsId("cbdtSettings_description_text"),
                style = ldsTheme.typography.bodyS,
                maxLines = 5,
            )
            LVLinkPrimary(
                text = stringResource(id = CoreR.string.gdpr_read_more),
                modifier = Modifier.padding(top = ldsTheme.spacings.spacing8).align(Alignment.End).withSemanticsId("cbdtSettings_readMore_button"),
            ) { extended = !extended }
        }
    }
}

/**
 * Renders the collapsed state, since the flag always starts false.
 */
@Preview
@Composable
private fun GdprPrivacyHeaderPreview() {
    LVAppDalteTiaTheme {
        GdprPrivacyHeader()
    }
}
