/*
 * Builds a row with a pill-shaped theme capsule and a round grid-mode button. QuaroVoToolBox
 * derives from a ThemeAnimationContext whether the selection box is displayed, and passes the same
 * context into QuaroVoThemeCapsule. The capsule uses that context to decide whether its image and
 * label appear, and whether its width is pinned to an animated value or wraps its content. The
 * capsule stores its own measured width in remembered state so that a later width animation can
 * start from it. Every size and fade transition here uses a 150 ms tween.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.extensions.withSemanticsHandler
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws a clickable rounded capsule holding a circular image and a one-line label. The style
 * chooses its colors, and the two animation contexts choose what is visible and how wide the
 * capsule is.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
internal fun QuaroVoThemeCapsule(
    modifier: Modifier = Modifier,
    height: Dp,
    imageUrl: String,
    text: String,
    style: QuaroVoCapsuleStyle,
    themeAnimationContext: ThemeAnimationContext,
    onCapsuleClicked: () -> Unit,
    quaroVoThemeAnimationContext: ThemeAnimationContext.QuaroVoThemeAnimationContext,
) {
    val theme = LVAppDalteTiaTheme

    // UNSELECTED draws on a light surface with intense content. SELECTED uses a transparent background
    // with inverted content, so it relies on whatever lies beneath the capsule for contrast.
    val (borderColor, backgroundColor, contentColor) =
        when (style) {
            QuaroVoCapsuleStyle.UNSELECTED ->
                Triple(theme.colors.sem.borderThin, theme.colors.sem.surfaceExtraLight, theme.colors.sem.contentIntense)
            QuaroVoCapsuleStyle.SELECTED ->
                Triple(theme.colors.sem.borderSubtle, Color.Transparent, theme.colors.sem.invertContentIntense)
        }

    // Holds the last width reported by onGloballyPositioned and stays null until the first layout.
    // While it is null, both branches below fall back: capsuleWidth uses height and the width
    // modifier wraps content.
    val width = remember { mutableStateOf<Dp?>(null) }
    val density = LocalDensity.current

    // While enterAnim is set, the target is height, so the capsule narrows to a square as wide as
    // it is tall; otherwise the target is the measured width. Example: with 160dp measured and a
    // height of 40dp, enterAnim turning true moves the target to 40dp, and the width animates from
    // 160dp to 40dp over 150 ms.
    val capsuleWidth: Dp = if (width.value != null && themeAnimationContext.enterAnim.not()) width.value!! else height
    val animatedWidthValue by
    animateDpAsState(
        targetValue = capsuleWidth,
        animationSpec = tween(durationMillis = 150),
    )

    // Only SELECTION_TOOL with a measured width and enterAnim set pins the width to the animated
    // value. OVERLAY and every other case wrap content, so the animated width affects layout only
    // while the capsule is shrinking.
    val widthModifier: Modifier =
        when (quaroVoThemeAnimationContext) {
            ThemeAnimationContext.QuaroVoThemeAnimationContext.OVERLAY -> Modifier.wrapContentWidth()
            ThemeAnimationContext.QuaroVoThemeAnimationContext.SELECTION_TOOL ->
                if (width.value != null && themeAnimationContext.enterAnim) {
                    Modifier.width(animatedWidthValue)
                } else {
                    Modifier.wrapContentWidth()
                }
        }

    // The measurement sits before the start padding in the modifier chain, so the stored width
    // includes that padding. It is updated whenever the laid-out size changes, including frames
    // where the width is being animated.
    Row(
        modifier = modifier
            .then(widthModifier)
            .height(height)
            .clip(theme.shapes.radius40)
            .background(backgroundColor)
            .border(
                width = theme.dimens.dimens1,
                shape = theme.shapes.radius40,
                color = borderColor,
            )
            .clickableOnce(onClick = onCapsuleClicked)
            // Remembers the measured capsule width in dp
            .onGloballyPositioned { coordinates ->
                width.value = with(density) { coordinates.size.width.toDp() }
            }
            .padding(start = theme.spacings.spacing4),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image shows for an Overlay context, or for a SelectionBox once enterAnim is cleared.
        // It fades in and out over 150 ms instead of appearing or vanishing at once.
        AnimatedVisibility(
            visible =
                (
                    themeAnimationContext is ThemeAnimationContext.SelectionBox &&
                        themeAnimationContext.enterAnim.not()
                    ) || themeAnimationContext is ThemeAnimationContext.Overlay,
            enter = fadeIn(animationSpec = tween(durationMillis = 150)),
            exit = fadeOut(animationSpec = tween(durationMillis = 150)),
        ) {
            // Crop scaling inside a circular clip gives a round thumbnail, and the transparent
            // placeholder draws nothing until the image is loaded.
            ImageLoader(
                modifier =
                Modifier
                    .size(theme.dimens.dimens40)
                    .clip(CircleShape)
                    .withSemanticsId("quaroVo_themeCapsuleTitle_image"),
                data = ImageData(imageUrl),
                scale = ContentScale.Crop,
                placeholder = com.lanteren.android.R.drawable.placeholder_transparent,
            )
        }

        // The label has no fade and is added or removed at once. It shows for an Overlay or
        // whenever enterAnim is false, so while a SelectionBox capsule narrows, only the fading
        // image slot remains.
        if (themeAnimationContext is ThemeAnimationContext.Overlay || themeAnimationContext.enterAnim.not()) {
            Text(
                modifier =
                Modifier
                    .withDefaults()
                    .padding(start = theme.spacings.spacing16, end = theme.spacings.spacing32)
                    .withSemanticsId("quaroVo_themeCapsuleTitle_text"),
                text = text,
                color = contentColor,
                style = theme.typography.labelSRegular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Lays out the theme capsule, when a model exists, next to the grid-mode button. The button is
 * revealed by growing its slot from 0dp to buttonSize once the selection box is displayed.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod")
@Composable
internal fun QuaroVoToolBox(
    modifier: Modifier = Modifier,
    model: QuaroVoThemeUiModel?,
    currentGridMode: GridModes,
    buttonSize: Dp,
    themeAnimationContext: ThemeAnimationContext,
    useAlertGridLabel: Boolean,
    useChapterLabel: Boolean,
    onGridModeChangeClicked: () -> Unit,
    onCapsuleClicked: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme

    // True only for a SelectionBox whose enterAnim is cleared. This one flag drives the button
    // slot width, the row spacing and whether the button is composed at all.
    val isDisplaySelectionBox = themeAnimationContext is ThemeAnimationContext.SelectionBox &&
        themeAnimationContext.enterAnim.not()

    val currentWidth = if (isDisplaySelectionBox) {
        buttonSize
    } else {
        0.dp
    }

    // Example: with a buttonSize of 48dp, the flag turning true animates the slot from 0dp to 48dp
    // over 150 ms, and turning false animates it back to 0dp.
    val animatedWidthValue by
    animateDpAsState(
        targetValue = currentWidth,
        animationSpec = tween(durationMillis = 150),
    )

    // Both label pairs are resolved up front, and useChapterLabel and useAlertGridLabel pick which
    // one becomes each control's content description. The chapter label embeds the model title, or
    // nothing when model is null.
    val forAccessibilityPurpose = stringResource(CoreR.string.alert_grid_vue)
    val accessibilityTitle = stringResource(CoreR.string.alert_chapter, "${model?.title.orEmpty()}")
    val buttonTheme = stringResource(CoreR.string.alt_button_theme)
    val buttonGrid = stringResource(CoreR.string.alt_button_grid)

    Row(
        modifier = modifier,
        horizontalArrangement = if (isDisplaySelectionBox) {
            Arrangement.spacedBy(theme.spacings.spacing16)
        } else {
            Arrangement.Start
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (model != null) {
            // Here the capsule always gets the SELECTED style and the SELECTION_TOOL context,
            // giving it a transparent background and an active width animation. Its label is a
            // fixed string resource rather than the model title.
            QuaroVoThemeCapsule(
                modifier = Modifier
                    .withSemanticsId("quaroVo_currentThemeCapsuleItem")
                    .then(
                        if (useChapterLabel) {
                            Modifier.withSemanticsHandler(properties = { contentDescription = accessibilityTitle })
                        } else {
                            Modifier.withSemanticsHandler(properties = { contentDescription = buttonTheme })
                        },
                    ),
                height = buttonSize,
                imageUrl = model.image.url,
                text = stringResource(CoreR.string.cta_theme_gift),
                style = QuaroVoCapsuleStyle.SELECTED,
                themeAnimationContext = themeAnimationContext,
                onCapsuleClicked = onCapsuleClicked,
                quaroVoThemeAnimationContext =
                    ThemeAnimationContext.QuaroVoThemeAnimationContext.SELECTION_TOOL,
            )
        }

        // Modifier.size sets both dimensions, so the slot grows as a square with the button
        // centred in it. The button is composed only while displayed, so on hide it disappears
        // immediately while the empty slot shrinks.
        Box(
            modifier = Modifier.size(animatedWidthValue),
            contentAlignment = Alignment.Center,
        ) {
            if (isDisplaySelectionBox) {
                // A white container, black content and zero elevation in every interaction state
                // keep the button flat, with the thin circular border as its only outline.
                FloatingActionButton(
                    modifier = Modifier
                        .size(buttonSize)
                        .border(theme.dimens.dimens1, theme.colors.sem.borderThin, CircleShape)
                        .withSemanticsId("quaroVo_changeGrid_button")
                        .then(if (useAlertGridLabel) {
                            Modifier.withSemanticsHandler(properties = { contentDescription = forAccessibilityPurpose })
                        } else {
                            Modifier.withSemanticsHandler(properties = { contentDescription = buttonGrid })
                        }),
                    shape = CircleShape,
                    containerColor = Color.White,
                    contentColor = Color.Black,
                    onClick = onGridModeChangeClicked,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                    ),
                ) {
                    Icon(
                        modifier = Modifier.size(theme.dimens.dimens16),
                        painter =
                        painterResource(
                            id =
                            when (currentGridMode) {
                                // Regular shows the two-column drawable and Staggered the
                                // three-column one. The icon's contentDescription is null because
                                // the button itself carries the description.
                                GridModes.Regular -> com.lanteren.android.R.drawable.ic_lv_grid_two_columns_gift
                                GridModes.Staggered ->
                                    com.lanteren.android.R.drawable.ic_lv_grid_three_columns
                            },
                        ),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
