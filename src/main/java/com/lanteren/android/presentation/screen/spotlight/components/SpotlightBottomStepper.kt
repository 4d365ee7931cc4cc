/*
 * Draws the spotlight screen's bottom bar: an optional call-to-action button beside a
 * previous/next stepper with an animated position label. SpotlightBottomStepper builds the layout,
 * and BottomContainer wraps it so the whole bar slides in or out from below the screen. Chevron
 * taps never change the index themselves; they pass the requested neighbour index to the caller's
 * callbacks, and the caller is expected to send back a new lookIndex and slideTitle. The
 * navigation-bar inset is read in both composables: one uses it to size the bar and fill it, the
 * other to move the bar fully off screen.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.accentColor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightCtaUiModel

/**
 * Visible bar height without the navigation-bar inset; the content Column adds the inset to it,
 * and BottomBarCanvas receives it unchanged.
 */
val bottomStepperHeight: Dp = 115.dp
/**
 * Passed to BottomBarCanvas as its spacing argument.
 */
val bottomStepperCornerRadius: Dp = 16.dp
/**
 * Fixed height of the chevron-and-label row, so the CTA button and the stepper share one row
 * height.
 */
val bottomSelectorHeight: Dp = 36.dp

/**
 * Lays out the bar. Taps on the CTA button report the current lookIndex, and chevron taps report
 * lookIndex - 1 or lookIndex + 1. Nothing here bounds lookIndex by lookCount; the caller keeps it
 * within range.
 */
@Suppress("LambdaParameterEventTrailing")
@Composable
fun SpotlightBottomStepper(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onShopCollectionClicked: (Int) -> Unit,
    lookCount: Int,
    lookIndex: Int,
    slideTitle: String,
    spotlightCta: SpotlightCtaUiModel?,
    onPrevious: (Int) -> Unit,
    onNext: (Int) -> Unit,
) {
    // The Column is this much taller than bottomStepperHeight, and the accent Box at the bottom
    // fills exactly this strip, which keeps the stepper row above the navigation bar.
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // A null model and a model with an empty title are handled alike: no button, and the selector
    // is pushed to the end of the row.
    val hasCta = spotlightCta != null && spotlightCta.title.isNotEmpty()
    val configuration = LocalConfiguration.current
    // The screen width, not the width of the parent, so the button size does not depend on any
    // modifier the caller passes in.
    val maxWidth = configuration.screenWidthDp.dp

    BottomContainer(
        modifier = modifier.fillMaxWidth(),
        visible = visible
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(height = bottomStepperHeight + bottomInset),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The bottom padding sits between the stepper row and the inset strip. The column's
            // Bottom arrangement stacks both against the lower edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = 0.dp,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing32
                    ),
                horizontalArrangement = if (hasCta) Arrangement.SpaceBetween else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (hasCta) {
                    // Min and max are both set to 55% of the screen width, which pins the button
                    // to that width. On a 400 dp screen it is 220 dp.
                    val width = maxWidth * 0.55f
                    LVButton(
                        modifier = Modifier.widthIn(
                            min = width,
                            max = width
                        ),
                        configuration = LVAppDalteTiaTheme.buttons.secondarySmallInvert,
                        text = spotlightCta?.title.orEmpty(),
                        onClick = { onShopCollectionClicked(lookIndex) }
                    )

                    // With SpaceBetween this is only a minimum gap: it takes effect when the
                    // button and selector together nearly fill the row.
                    Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))
                }

                // spaceBetween is the inverse of hasCta, so the selector's inner arrangement
                // changes together with the outer row's arrangement.
                SpotlightSelector(
                    modifier = Modifier.height(bottomSelectorHeight),
                    lookCount = lookCount,
                    lookIndex = lookIndex,
                    lookPosition = slideTitle,
                    spaceBetween = !hasCta,
                    onClickPreviousSlide = onPrevious,
                    onClickNextSlide = onNext
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomInset)
                    .background(LVAppDalteTiaTheme.accentColor)
            )
        }
    }
}

/**
 * Shows the chevrons and the label. Each chevron fades out at its end of the range, but it keeps
 * its space, so the label does not move horizontally.
 */
@Composable
private fun SpotlightSelector(
    modifier: Modifier = Modifier,
    lookCount: Int,
    lookIndex: Int,
    lookPosition: String,
    spaceBetween: Boolean,
    onClickPreviousSlide: (Int) -> Unit,
    onClickNextSlide: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = if (spaceBetween) Arrangement.SpaceBetween else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fully visible only when there are at least two looks and the current look is not the
        // first. For example, lookCount 3 and lookIndex 1 gives 1f, while lookIndex 0 gives 0f.
        val leftChevronAlpha: Float by animateFloatAsState(
            targetValue = if (lookCount > 1 && lookIndex > 0) 1f else 0f
        )
        // The icon stays clickable while faded out. The index check inside onClick turns a tap at
        // index 0 into a no-op, so the callback never receives -1.
        Icon(
            painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronLeft),
            contentDescription = "Previous",
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens24)
                .clickable(enabled = true, onClick = {
                    if (lookIndex > 0) onClickPreviousSlide(lookIndex - 1)
                })
                .alpha(leftChevronAlpha),
            tint = LVAppDalteTiaTheme.invertContentIntenseColor,
        )

        // Equal spacers on both sides keep the label centred between the two 24 dp chevrons.
        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.dimens.dimens12))

        SpotlightLookPosition(
            lookPosition = lookPosition
        )

        Spacer(modifier = Modifier.width(LVAppDalteTiaTheme.dimens.dimens12))

        // The mirror of the left rule. With lookCount 3, index 2 gives 0f. With a single look,
        // both chevrons are 0f.
        val rightChevronAlpha: Float by animateFloatAsState(
            targetValue = if (lookCount > 1 && lookIndex < lookCount - 1) 1f else 0f
        )

        // A tap on the last look is ignored, so onClickNextSlide never receives lookCount.
        Icon(
            painter = painterResource(id = LVAppDalteTiaTheme.icons.chevronRight),
            contentDescription = "Next",
            modifier = Modifier
                .size(LVAppDalteTiaTheme.dimens.dimens24)
                .clickable(enabled = true, onClick = {
                    if (lookIndex < lookCount - 1) onClickNextSlide(lookIndex + 1)
                })
                .alpha(rightChevronAlpha),
            tint = LVAppDalteTiaTheme.invertContentIntenseColor,
        )
    }
}

/**
 * Animates a change of label text. The new value enters from below (an offset of +height) while
 * the old value leaves upward (-height), and both fade.
 */
@Composable
private fun SpotlightLookPosition(
    modifier: Modifier = Modifier,
    lookPosition: String,
) {
    // targetState is the string itself, so the animation runs only when the text changes;
    // recomposing with an equal string does not replay it.
    AnimatedContent(
        modifier = modifier, targetState = lookPosition,
        transitionSpec = {
            (slideInVertically { height -> height } + fadeIn()) togetherWith
                (slideOutVertically { height -> -height } + fadeOut())
        },
        label = "Digit animation"
    ) { value ->
        Text(
            text = value,
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            color = LVAppDalteTiaTheme.invertContentIntenseColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.size(24.dp, 24.dp),
        )
    }
}

/**
 * Shows content with a slide animation. The inset is added to the slide distance because the
 * offset lambda receives only the measured height, in pixels; density converts the dp inset to
 * those pixels.
 */
@Composable
private fun BottomContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Enter and exit both use the same 900 ms tween and the same offset, so showing and hiding
    // mirror each other.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        // Slides fully below the screen, including the navigation bar inset
        enter = slideInVertically(tween(durationMillis = 900)) { fullHeight ->
            fullHeight + with(density) { bottomInset.roundToPx() }
        },
        exit = slideOutVertically(tween(durationMillis = 900)) { fullHeight ->
            fullHeight + with(density) { bottomInset.roundToPx() }
        },
    ) {
        // IntrinsicSize.Max lets the Box take the height that its children ask for.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .background(Color.Transparent)
        ) {
            // Placed first, so it is drawn beneath the content that follows in the Box.
            BottomBarCanvas(
                height = bottomStepperHeight,
                spacing = bottomStepperCornerRadius,
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // The content Column is given the bar's full width and is centred on top of the
                // canvas.
                content()
            }
        }
    }
}

/**
 * Shows the container and canvas alone, with empty content.
 */
@Preview
@Composable
private fun BottomContainerPreview() = LVAppDalteTiaTheme {
    BottomContainer(visible = true) { }
}

/**
 * The same bar in a right-to-left locale (Arabic) and a left-to-right locale (English), to compare
 * the mirrored layout.
 */
@Preview(locale = "ar", name = "normal case")
@Preview(locale = "en", name = "normal case")
@Composable
private fun BottomLookStepperPreview() = LVAppDalteTiaTheme {
    // Index 1 of 3 turns both chevron alphas to 1f, with the CTA button present.
    SpotlightBottomStepper(
        visible = true,
        onShopCollectionClicked = { },
        lookCount = 3,
        lookIndex = 1,
        slideTitle = "04/04",
        spotlightCta = SpotlightCtaUiModel(
            title = "ShopThisLook",
            link = ValmeFenUiModel.Unknown,
        ),
        onPrevious = { },
        onNext = { },
    )
}

/**
 * One look with a CTA: both chevrons fade to 0f, and only the button and label are visible.
 */
@Preview(name = "LookNumber = 1, with CTA Button")
@Composable
private fun BottomLookStepperWithoutArrowPreview() = LVAppDalteTiaTheme {
    SpotlightBottomStepper(
        visible = true,
        onShopCollectionClicked = { },
        lookCount = 1,
        lookIndex = 0,
        slideTitle = "01/01",
        spotlightCta = SpotlightCtaUiModel(
            title = "ShopThisLook",
            link = ValmeFenUiModel.Unknown,
        ),
        onPrevious = { },
        onNext = { },
    )
}

/**
 * The CTA model is null, so the row uses End arrangement and the selector switches to
 * SpaceBetween.
 */
@Preview(name = "no CTA Button")
@Composable
private fun BottomLookStepperWithoutCollectionIdPreview() = LVAppDalteTiaTheme {
    SpotlightBottomStepper(
        visible = true,
        onShopCollectionClicked = { },
        lookCount = 1,
        lookIndex = 0,
        slideTitle = "01/04",
        spotlightCta = null,
        onPrevious = { },
        onNext = { },
    )
}

/**
 * Single look and no CTA: only the label is visible, at the end of the row.
 */
@Preview(name = "LookNumber = 1, no CTA Button")
@Composable
private fun BottomLookStepperWithoutCollectionIdAndArrowPreview() = LVAppDalteTiaTheme {
    SpotlightBottomStepper(
        visible = true,
        onShopCollectionClicked = { },
        lookCount = 1,
        lookIndex = 0,
        slideTitle = "01/01",
        spotlightCta = null,
        onPrevious = { },
        onNext = { },
    )
}

/**
 * Shows the label alone, outside the stepper row.
 */
@Preview
@Composable
private fun SpotlightLookPositionPreview() = LVAppDalteTiaTheme {
    SpotlightLookPosition(
        lookPosition = "01"
    )
}
