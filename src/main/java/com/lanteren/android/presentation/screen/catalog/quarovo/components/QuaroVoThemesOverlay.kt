/*
 * Shows a full-screen dimmed overlay that fans a stack of theme capsules upward from a bottom
 * anchor, so the user can pick a theme or dismiss. QuaroVoThemesOverlay owns the shared state:
 * visibility, the selected theme and a one-shot request latch. It passes each capsule's offset,
 * style and alpha to QuaroVoThemeSelectionContent, which moves the capsule to its offset with an
 * overshoot tween followed by a spring. Tapping a capsule, the backdrop or the close button sets
 * the latch, and then closeOverlay collapses the stack, waits 250 ms and reports the selected
 * theme.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws one capsule; offsetY is its resting position relative to the anchor, overlayAlpha hides
 * unselected capsules and zIndexAlpha fades the raised selected capsule.
 */
@Composable
fun QuaroVoThemeSelectionContent(
    modifier: Modifier = Modifier,
    currentSelectedTheme: QuaroVoThemeUiModel,
    quaroVoTheme: QuaroVoThemeUiModel,
    themeAnimationContext: ThemeAnimationContext,
    capsuleSize: Dp,
    style: QuaroVoCapsuleStyle,
    offsetY: Dp,
    overlayAlpha: Float,
    zIndexAlpha: Float,
    durationMillis: Int = 500,
    overshootRatio: Float = 0.1f,
    stiffness: Float = 200f,
    dampingRatio: Float = 0.5f,
    onThemeChangeRequested: (QuaroVoThemeUiModel) -> Unit
) {

    val altButtonTheme = stringResource(id = CoreR.string.alt_button_theme)
    // --- Animation Logic ---
    val overlapDistancePx = with(LocalDensity.current) {
        offsetY.toPx()
    }
    // Remembered without a key, so when offsetY changes the new animation starts from wherever the
    // capsule currently is rather than from zero.
    val animatableY = remember { Animatable(0f) }
    // Restarts whenever the target changes, cancelling any running animation. Example: offsetY is
    // -100 px and overshootRatio is 0.1, so the capsule tweens to -110 px and then springs back to
    // -100 px. When the target becomes 0 the overshoot is also 0, so the capsule slides straight
    // down onto the anchor.
    LaunchedEffect(overlapDistancePx) {
        val overshootDistancePx = overlapDistancePx * (1 + overshootRatio)
        animatableY.animateTo(
            targetValue = overshootDistancePx,
            animationSpec = tween(
                durationMillis = durationMillis,
                easing = LinearOutSlowInEasing
            )
        )
        animatableY.animateTo(
            targetValue = overlapDistancePx,
            animationSpec = spring(
                dampingRatio = dampingRatio,
                stiffness = stiffness,
            )
        )
    }
    // --- End of Animation Logic ---

    QuaroVoThemeCapsule(
        modifier = modifier
            .offset { IntOffset(x = 0, y = animatableY.value.toInt()) }
            .alpha(overlayAlpha)
            .semantics(mergeDescendants = true) {
                contentDescription = "${quaroVoTheme.title} $altButtonTheme"
                // Marks the capsule as selected for accessibility only when its style is SELECTED.
                selected = style == QuaroVoCapsuleStyle.SELECTED
            }
            .conditional(
                condition = quaroVoTheme == currentSelectedTheme,
                modify = {
                    Modifier
                        .zIndex(10f)
                        .alpha(zIndexAlpha)
                }
            ),
        height = capsuleSize,
        imageUrl = quaroVoTheme.image.url,
        text = quaroVoTheme.title?.lowercase()?.replaceFirstChar { it.uppercase() } ?: "",
        style = style,
        themeAnimationContext = themeAnimationContext,
        onCapsuleClicked = remember(quaroVoTheme, onThemeChangeRequested) {
            { onThemeChangeRequested(quaroVoTheme) }
        },
        quaroVoThemeAnimationContext = ThemeAnimationContext.QuaroVoThemeAnimationContext.OVERLAY
    )
}

@Composable
fun QuaroVoThemesOverlay(
    currentTheme: QuaroVoThemeUiModel,
    themes: List<QuaroVoThemeUiModel>,
    overlap: Dp,
    themeAnimationContext: ThemeAnimationContext,
    capsuleSize: Dp,
    constants: OverlayConstants = OverlayConstants(),
    onNewThemeSelected: (QuaroVoThemeUiModel) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    val haptic = LocalHapticFeedback.current

    // requestedNewTheme works as a latch: every click handler below returns early once it is true,
    // so these handlers launch closeOverlay only once.
    val isOverlayVisible = remember { mutableStateOf(true) }
    val currentSelectedTheme = remember { mutableStateOf(currentTheme) }
    val requestedNewTheme = remember { mutableStateOf(false) }

    // Setting visibility to false drives every offset to 0 and the z-index alpha to 0 over 250 ms;
    // the matching delay lets that fade run before the callback. The callback reads the selection
    // when it is invoked, so a backdrop tap or the close button reports the theme the overlay
    // opened with.
    val closeOverlay: suspend () -> Unit = remember(onNewThemeSelected) {
        {
            isOverlayVisible.value = false
            delay(250)
            onNewThemeSelected(currentSelectedTheme.value)
        }
    }

    // 1 while the overlay is shown, 0 once closing starts; only the selected capsule uses this
    // value.
    val animatedZIndexOverlayAlpha by animateFloatAsState(
        targetValue = if (!isOverlayVisible.value) 0f else 1f,
        animationSpec = tween(
            durationMillis = 250,
        )
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(constants.overlayColor.copy(alpha = constants.overlayOpacity))
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing24)
            .navigationBarsPadding()
            .clickable {
                // A tap on the dimmed backdrop dismisses the overlay without changing the
                // selection.
                if (requestedNewTheme.value) return@clickable
                requestedNewTheme.value = true
                coroutineScope.launch {
                    closeOverlay()
                }
            },
        contentAlignment = Alignment.BottomCenter
    ) {

        // indexOf relies on equality and returns -1 when currentTheme is absent; in that case, and
        // when it is already first, the list is kept as is. Example: themes [A, B, C, D] with
        // current C at index 2 become [C, A, B, D].
        val index = themes.indexOf(currentTheme)
        // The current theme is moved to the front so it stays closest to the anchor
        val orderedThemes = if (index > 0) {
            listOf(themes[index]) + themes.take(index) + themes.drop(index + 1)
        } else {
            themes
        }
        // This index is the position in the reordered list. Each capsule rests (overlap +
        // capsuleSize) × (index + 1) above the anchor: with 8 dp and 48 dp, index 0 sits at -56 dp
        // and index 1 at -112 dp.
        orderedThemes.forEachIndexed { index, themeItem ->

            val offsetY = if (isOverlayVisible.value) {
                -((overlap + capsuleSize) * (index + 1))
            } else {
                0.dp
            }

            // The semantics id follows the reordered position, so id 0 is always the theme the
            // overlay opened with.
            val semanticsIdModifier = Modifier.withSemanticsId("quaroVo_themeCapsuleItem_$index")
            // Style is matched by id, while the alpha and z-index choices compare whole models.
            val style = when (currentSelectedTheme.value.id == themeItem.id) {
                true -> QuaroVoCapsuleStyle.SELECTED
                else -> QuaroVoCapsuleStyle.UNSELECTED
            }
            // Once a request is made, every capsule except the selection vanishes instantly
            // because the alpha is not animated.
            val overlayAlpha =
                if (requestedNewTheme.value && themeItem != currentSelectedTheme.value) {
                    0f
                } else {
                    1f
                }
            // The selection is updated before closeOverlay is launched, so the callback reports
            // the newly tapped theme.
            QuaroVoThemeSelectionContent(
                modifier = semanticsIdModifier,
                currentSelectedTheme = currentSelectedTheme.value,
                quaroVoTheme = themeItem,
                themeAnimationContext = themeAnimationContext,
                capsuleSize = capsuleSize,
                style = style,
                offsetY = offsetY,
                overlayAlpha = overlayAlpha,
                zIndexAlpha = animatedZIndexOverlayAlpha,
                onThemeChangeRequested = {
                    if (requestedNewTheme.value) return@QuaroVoThemeSelectionContent
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    requestedNewTheme.value = true
                    currentSelectedTheme.value = it
                    coroutineScope.launch {
                        closeOverlay()
                    }
                }
            )
        }
        // Closes without changing the selection, reporting the theme the overlay opened with after
        // the same collapse and delay.
        LVIconButton(
            modifier = Modifier.withSemanticsId("quaroVo_closeChangeTheme_button"),
            configuration = LVAppDalteTiaTheme.iconButtons.primaryInvert,
            contentDescription = stringResource(id = CoreR.string.alt_close),
            iconRes = LVAppDalteTiaTheme.icons.close,
            onClick = {
                if (requestedNewTheme.value) return@LVIconButton
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                requestedNewTheme.value = true
                coroutineScope.launch {
                    closeOverlay()
                }
            }
        )
    }
}
