/*
 * Shows two equal-width primary buttons side by side, one to accept and one to reject all
 * trackers. Each tap goes straight to the caller's callback, and the row holds no state of its
 * own.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller's modifier comes first in the chain, so its settings apply before the full-width fill
 * and the theme paddings added here.
 */
@Composable
internal fun PrivacyCtas(
    modifier: Modifier,
    acceptAllTrackers: () -> Unit,
    rejectTrackers: () -> Unit,
) {
    // Top alignment keeps both buttons on the same top edge if one label wraps to more lines than
    // the other.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                vertical = LVAppDalteTiaTheme.spacings.spacing24,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Both buttons take weight 1f, so they split the padded row width equally. The semantics
        // id gives UI tests a fixed handle.
        LVButton(
            modifier = Modifier.weight(1f).withSemanticsId("cbdtSettings_acceptAll_button"),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(id = CoreR.string.consent_accept_all_cta),
            onClick = acceptAllTrackers,
        )
        // The start padding comes after weight, so the gap between the buttons is taken out of
        // this button's half of the row.
        LVButton(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                )
                .withSemanticsId("cbdtSettings_rejectAll_button"),
            configuration = LVAppDalteTiaTheme.buttons.primary,
            text = stringResource(id = CoreR.string.consent_reject_all_cta),
            onClick = rejectTrackers,
        )
    }
}
