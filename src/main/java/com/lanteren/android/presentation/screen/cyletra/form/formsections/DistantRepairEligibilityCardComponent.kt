/*
 * Draws a tappable card with a logo badge, a title and a message from string resources, and a
 * trailing chevron, all on a rounded tinted surface. The caller passes the tap action as
 * onCardClicked, and clickableOnce is attached to the outer box. Each element gets its own id
 * through withSemanticsId. A preview shows the card inside the theme with a click handler that
 * does nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.Icon
import androidx.compose.material3.Text

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller's modifier comes first in the chain, so any size or outer padding it sets sits
 * outside the rounded surface.
 */
@Composable
fun DistantRepairEligibilityCardComponent(
    modifier: Modifier = Modifier,
    onCardClicked: () -> Unit,
) {
    // The clip comes before the background so the fill takes the rounded shape. Padding comes
    // before clickableOnce, so taps register within the padded inner area.
    Box(
        modifier = modifier
            .clip(LVAppDalteTiaTheme.shapes.radius4)
            .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
            .clip(LVAppDalteTiaTheme.shapes.radius4)
            .padding(LVAppDalteTiaTheme.spacings.spacing16)
            .clickableOnce(onClick = { onCardClicked() })
            .withSemanticsId("careservicesForm_eligibleProductBloc_view"),
        contentAlignment = Alignment.TopStart,
    ) {
        // The row uses the same surface color as the card, so no second tone shows behind the
        // content.
        Row(
            modifier = Modifier.background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clip and the background come before the padding, so the logo is drawn inset
            // within a filled rounded square in an inverted tint.
            Icon(
                painter = painterResource(id = R.drawable.ic_lv_logo),
                contentDescription = "notification icon",
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens40)
                    .clip(LVAppDalteTiaTheme.shapes.radius4)
                    .background(LVAppDalteTiaTheme.colors.sem.contentIntense)
                    .padding(LVAppDalteTiaTheme.spacings.spacing12)
                    .withSemanticsId(id = "careservicesForm_eligibleProductBloc_image"),
                tint = LVAppDalteTiaTheme.colors.sem.invertContentIntense,
            )
            // weight(1f) gives the text column all the width left after both icons and the
            // spacing, which keeps the chevron at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = CoreR.string.dr_eligibility_card_title),
                    modifier = Modifier.withSemanticsId("careservicesForm_eligibleProductBlocTitle_text"),
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense,
                    style = LVAppDalteTiaTheme.typography.bodyM
                )
                Text(
                    text = stringResource(id = CoreR.string.dr_eligibility_card_top_message),
                    modifier = Modifier.withSemanticsId("careservicesForm_eligibleProductBlocDescription_text"),
                    color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
                    style = LVAppDalteTiaTheme.typography.labelXSRegular,
                )
            }
            // No tint is passed, so Material3's Icon uses the current content color.
            Icon(
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                    .withSemanticsId("careservicesForm_eligibleProductBlocArrow_button"),
                painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronRight),
                contentDescription = "Chevron end icon",
            )
        }
    }
}

/**
 * The preview wraps the card in the theme because the card reads its shapes, colors and spacings
 * from it.
 */
@Preview
@Composable
private fun DistantRepairEligibilityCardPreview() {
    LVAppDalteTiaTheme {
        DistantRepairEligibilityCardComponent(
            onCardClicked = {},
        )
    }
}
