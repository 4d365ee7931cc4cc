/*
 * Draws the content of one portal teaser slide inside a column: an optional surtitle, title, live
 * countdown, description and call-to-action button, each shown only when the slide has that value.
 * The pager position and this slide's index are turned into one eased shift and one opacity that
 * every element shares, so the content fades and slides sideways while the page is being swiped.
 * The elements scale that shift by different amounts, so they move at different speeds. Countdown
 * completion and button taps go to the caller through the two callbacks.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.components.LVLiveCountdown
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalTeaserUiModel
import kotlin.math.abs

/**
 * A null slide draws nothing, since every element is reached through a safe call on it.
 */
@Composable
internal fun ColumnScope.ContentSlideWithCountdown(
    pagerState: PagerState,
    slideIndex: Int,
    countdownOffset: Int,
    titleOffset: Int,
    pageOffset: Float,
    slide: PortalTeaserUiModel?,
    onSlideCtaClicked: (ValmeFenUiModel) -> Unit,
    onCountdownFinished: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // Example: with currentPage 2, slideIndex 2 and pageOffset 0.5, progress is 0.5; a settled
    // page (offset 0, matching index) gives 0.
    val progress = pagerState.currentPage - slideIndex + pageOffset
    // Negated so that a growing progress shifts content toward negative x; the easing maps 0 to 0
    // and 1 to 1, so progress 1 yields a shift factor of -1.
    val pagerTransition = -FastOutSlowInEasing.transform(progress)
    // Opacity is 1 when pageOffset is 0 and falls to 0 at pageOffset 1 or -1, whichever way the
    // swipe goes.
    val contentAlpha = 1 - abs(pageOffset)

    // With weight(1f, fill = false) the surtitle may shrink to fit the column's leftover height
    // without being stretched; its shift is fixed at 150 dp per unit of pagerTransition.
    slide?.surtitle?.let { surtitle ->
        Text(
            text = surtitle,
            modifier = Modifier
                .weight(1f, fill = false)
                .alpha(contentAlpha)
                .fillMaxWidth()
                .offset((pagerTransition * 150).dp)
                .padding(bottom = theme.spacings.spacing4)
                .padding(horizontal = theme.spacings.spacing48),
            textAlign = TextAlign.Center,
            color = invertContentIntenseColor(theme),
            style = theme.typography.labelMRegular
        )
    }

    // The title's shift uses titleOffset, so at pagerTransition -1 it sits titleOffset dp to the
    // left.
    slide?.title?.let { title ->
        Text(
            text = title,
            modifier = Modifier
                .alpha(contentAlpha)
                .fillMaxWidth()
                .offset((pagerTransition * titleOffset).dp)
                .padding(horizontal = theme.spacings.spacing48),
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = invertContentIntenseColor(theme),
            style = theme.typography.headingL
        )
    }

    // The countdown's shift uses countdownOffset, as does the button row below, so the two move
    // together.
    slide?.eventStartTimeInUTC?.let { eventStartTimeInUTC ->
        LVLiveCountdown(
            modifier = Modifier
                .alpha(contentAlpha)
                .offset((pagerTransition * countdownOffset).dp)
                .padding(horizontal = theme.spacings.spacing16),
            eventStartTimestampInSecondsInUTC = eventStartTimeInUTC,
            onCountdownFinished = onCountdownFinished
        )
    }

    slide?.description?.let { description ->
        Text(
            text = description,
            modifier = Modifier
                .weight(1f, fill = false)
                .alpha(contentAlpha)
                .fillMaxWidth()
                .offset((pagerTransition * 150).dp)
                .padding(bottom = theme.spacings.spacing16)
                .padding(horizontal = theme.spacings.spacing48),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            color = invertContentIntenseColor(theme),
            style = theme.typography.labelMRegular
        )
    }

    // The whole row fades and shifts, centring the single button horizontally.
    slide?.cta?.let { cta ->
        Row(
            modifier = Modifier
                .alpha(contentAlpha)
                .fillMaxWidth()
                .offset((pagerTransition * countdownOffset).dp)
                .padding(horizontal = theme.spacings.spacing48),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // remember keeps one click lambda until the callback or cta changes; a tap passes
            // cta.link, not the cta itself.
            LVButton(
                configuration = theme.buttons.secondarySmallInvert,
                text = cta.title.uppercase(),
                onClick = remember(onSlideCtaClicked, cta) { { onSlideCtaClicked(cta.link) } }
            )
        }
    }
}
