/*
 * Renders a tappable promotional card for a care service: a logo tile, a title with a short
 * message, and a trailing chevron laid out in one row. The caller supplies the click handler, and
 * the card keeps no state of its own. All colours, spacings, sizes and text styles come from
 * LVAppDalteTiaTheme, so the card must be composed inside that theme.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.chevronRightPainter
import app.ui.remember.clipRadius4Modifier
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.paddingSpacing16
import app.ui.remember.spacedBy16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The click callback is passed straight to clickableOnce on the outer box, so tapping anywhere
 * inside the padded area triggers navigation.
 */
@Composable
fun CareServicePromotionCard(modifier: Modifier = Modifier, onCareServicePromotionClick: () -> Unit) {
    val theme = LVAppDalteTiaTheme
    // Modifier order matters: clipping before background gives the fill rounded corners. Because
    // clickableOnce comes after paddingSpacing16, it applies to the area inside that inset.
    Box(
        modifier = modifier
            .clipRadius4Modifier(theme)
            .background(theme.surfaceExtraLightColor)
            .clipRadius4Modifier(theme)
            .paddingSpacing16(theme)
            .clickableOnce(onClick = onCareServicePromotionClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.background(theme.surfaceExtraLightColor),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = theme.spacedBy16()
        ) {
            // The padding is applied after the fixed size and background, so it eats into the tile
            // and the logo is drawn smaller, centred on the intense-colour square.
            Icon(
                modifier = Modifier
                    .size(theme.dimens.dimens40)
                    .clipRadius4Modifier(theme)
                    .background(theme.contentIntenseColor)
                    .padding(theme.spacings.spacing12),
                painter = painterResource(R.drawable.ic_lv_logo),
                tint = theme.invertContentIntenseColor,
                contentDescription = "LV logo icon",
            )
            // weight(1f) lets the text column take all width left after both icons and the
            // spacedBy16 gaps, which keeps the chevron pinned to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(CoreR.string.dr_promotion_card_title),
                    color = theme.contentIntenseColor,
                    style = theme.typography.bodyM
                )
                Text(
                    text = stringResource(CoreR.string.dr_promotion_card_top_message),
                    color = theme.contentSubtleColor,
                    style = theme.typography.labelXSRegular
                )
            }
            // No tint is given here, so the chevron uses Icon's default, the current
            // LocalContentColor.
            Icon(
                modifier = Modifier
                    .size(theme.dimens.dimens24),
                painter = chevronRightPainter(),
                contentDescription = "Navigate to care service promotion",
            )
        }
    }
}

@Preview
@Composable
private fun CareServicePromotionCardPreview() {
    // The preview is wrapped in the theme because the card reads its colours, spacings and
    // typography from LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        CareServicePromotionCard(onCareServicePromotionClick = {})
    }
}
