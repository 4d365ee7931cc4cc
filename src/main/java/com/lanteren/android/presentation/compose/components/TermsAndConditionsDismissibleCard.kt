/*
 * Draws an info card: a rounded, tinted row holding an info icon and a text column with a title, a
 * two-line description, a link and a small secondary button. An optional clear icon sits below the
 * row, and a shadow strip follows. All colors, shapes, spacings and icons come from the theme. The
 * three caller callbacks are passed straight to the link, the button and the clear icon, so the
 * card keeps no state of its own.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Wraps the card in the theme so its tokens resolve in the preview, with no-op callbacks.
 */
@Composable
@Preview
private fun LVDismissibleCardPreview() {
    LVAppDalteTiaTheme {
        TermsAndConditionsDismissibleCard(onClear = {}, onLinkClick = {}, onCtaClick = {})
    }
}

/**
 * Every callback defaults to a no-op, and the clear icon is shown unless showClear is false.
 */
@Composable
fun TermsAndConditionsDismissibleCard(
    modifier: Modifier = Modifier,
    onClear: () -> Unit = {},
    onLinkClick: () -> Unit = {},
    onCtaClick: () -> Unit = {},
    showClear: Boolean = true,
) {
    val theme = LVAppDalteTiaTheme

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clip comes before background so the tint follows the radius16 corners. padding comes
        // last so the inset falls inside the tinted area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(theme.shapes.radius16)
                .background(theme.colors.sem.surfaceLight)
                .padding(theme.spacings.spacing16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(theme.icons.info),
                contentDescription = "info",
                tint = theme.colors.sem.contentIntense
            )
            // weight(1f) gives this column the row width left after the icon, so the text wraps
            // instead of pushing past the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = theme.spacings.spacing16),
                verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(CoreR.string.csc_contact_bottomsheet_chat_title_optout),
                    color = theme.colors.sem.contentIntense,
                    style = theme.typography.labelSRegular
                )
                // The description is capped at two lines and then ellipsized, which keeps the card
                // height bounded.
                Text(
                    text = stringResource(CoreR.string.csc_contact_bottomsheet_chat_description_optout),
                    color = theme.colors.sem.contentIntense,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = theme.typography.labelXSMedium
                )
                LVLinkPrimary(
                    text = stringResource(CoreR.string.csc_contact_bottomsheet_chat_link_optout),
                    onClick = onLinkClick
                )
                // The spacer is an item of the spacedBy column, so the link and the button end up
                // 16 + 2 + 16 = 34 spacing units apart rather than 16.
                Spacer(modifier = Modifier.height(theme.spacings.spacing2))
                LVButton(
                    configuration = theme.buttons.secondarySmall,
                    text = stringResource(CoreR.string.csc_contact_bottomsheet_chat_CTA_optout),
                    onClick = onCtaClick
                )
            }
        }
        // When showClear is false, the icon is not composed at all, so onClear can never fire from
        // this card.
        if (showClear) {
            // Because padding comes before clickableOnce, the spacing4 ring around the icon is not
            // part of the click area.
            Icon(
                painter = painterResource(theme.icons.clear),
                contentDescription = "clear",
                modifier = Modifier
                    .padding(theme.spacings.spacing4)
                    .clickableOnce(onClick = onClear),
                tint = theme.colors.sem.contentIntense
            )
        }
    }
    // The shadow is emitted after the Column, as its sibling, so its placement depends on the
    // layout the caller puts this card in.
    LVSubShadow(
        modifier = Modifier.fillMaxWidth(),
        height = theme.spacings.spacing24
    )
}
