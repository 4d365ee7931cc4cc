/*
 * Draws one pager slide's optional surtitle, title, description and call-to-action button inside a
 * column, and fades and shifts each of them sideways while the pager moves. The slide's distance
 * from the pager's current page, plus the transition fraction, is eased into one shared
 * translation. Each element scales that translation by its own width in dp: 150 for surtitle and
 * description, and the caller's titleOffset and buttonOffset for the title and button. Every
 * element shares one alpha. A click on the button passes the CTA's link to the caller's callback.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalDataUiModel

import app.ui.remember.invertContentIntenseColor
import kotlin.math.abs

@Composable
fun ColumnScope.ContentSlideWithoutCountdown(
    pagerState: PagerState,
    currentPage: Int,
    buttonOffset: Int,
    titleOffset: Int,
    pageTransitionFraction: Float,
    data: PortalDataUiModel,
    onSlideCtaClicked: (ValmeFenUiModel) -> Unit
) {
    // We calculate the transition fraction to handle the parallax effect when changing pages
    val pageOffset = (pagerState.currentPage - currentPage) + pageTransitionFraction
    // Eases the raw offset so the sideways shift follows the easing curve rather than moving at a
    // constant rate with the swipe.
    val parallaxFactor = FastOutSlowInEasing.transform(pageOffset)

    // The negative sign moves content against the sign of pageOffset, so a positive offset shifts
    // elements left.
    val translation = -parallaxFactor
    // Uses only the fraction, not the page difference: a fraction of 0.25 gives alpha 0.75, and a
    // fraction of ±1 makes the slide fully transparent.
    val alpha = 1 - abs(pageTransitionFraction)

    val theme = LVAppDalteTiaTheme

    // With apply, this is the string itself, and a null field leaves the element out completely.
    data.surtitle?.apply {
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .alpha(alpha)
                .fillMaxWidth()
                .offset(x = (translation * 150).dp)
                .padding(bottom = theme.spacings.spacing4),
            text = this,
            color = invertContentIntenseColor(theme),
            textAlign = TextAlign.Center,
            style = theme.typography.labelMRegular
        )
    }

    data.title?.apply {
        Text(
            modifier = Modifier
                .alpha(alpha)
                .fillMaxWidth()
                .offset(x = (translation * titleOffset).dp)
                .padding(bottom = theme.spacings.spacing16),
            text = this,
            color = invertContentIntenseColor(theme),
            textAlign = TextAlign.Center,
            style = theme.typography.headingL
        )
    }

    // The weight with fill = false lets the description shrink when space runs short, and the
    // ellipsis marks the cut text.
    data.description?.apply {
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .alpha(alpha)
                .fillMaxWidth()
                .offset(x = (translation * 150).dp)
                .padding(bottom = theme.spacings.spacing16),
            text = this,
            color = invertContentIntenseColor(theme),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = theme.typography.labelMRegular
        )
    }

    // The CTA's title is shown uppercased, and its link is what onSlideCtaClicked receives.
    data.cta?.apply {
        Row(
            modifier = Modifier
                .alpha(alpha)
                .fillMaxWidth()
                .offset(x = (translation * buttonOffset).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            LVButton(
                configuration = theme.buttons.secondarySmallInvert,
                text = title.uppercase(),
                onClick = { onSlideCtaClicked(link) },
            )
        }
    }
}
