/*
 * Draws a full-screen brand loader that plays a Lottie animation forever on a dark or light
 * background and fades its content in and out according to visible. When enabled is true, a modal
 * bottom sheet with an error title and message opens above the loader. When it is false, a waiting
 * text and a back button fade in after durationMillis. LvLoadingWithEnterExitAnimation wraps
 * LvLoading and staggers two visibility states 200 ms apart, so on entry the container fades in
 * before the content and on exit the content fades out before the container. The top-level lambdas
 * supply ready-made dark and light loaders and the sheet body.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.loading

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.components.setLoaderBrandDynamicProperties
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.delay

/**
 * Ready-made full-size light loader that is always visible, keeps the sheet closed and ignores
 * back presses.
 */
internal val lightLoaderLambda = @Composable {
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier.fillMaxSize(),
        visible = true,
        mode = LoadingMode.LightMode,
        onBackClick = {},
    )
}

/**
 * Sheet body rendered inside LVModalBottomSheet when LvLoading opens its sheet; the message text
 * comes from bodyTextLambda.
 */
internal val sheetContentLambda: @Composable ColumnScope.() -> Unit = {
    LVCustomBottomSheetContent(
        title = stringResource(CoreR.string.loader_error_message_title),
        content = bodyTextLambda,
    )
}

/**
 * Sheet message text in the theme's intense content color and the bodyS style.
 */
internal val bodyTextLambda: @Composable ColumnScope.() -> Unit = {
    val loaderErrorMessage = stringResource(CoreR.string.loader_error_message)
    val theme = LVAppDalteTiaTheme
    Text(
        text = loaderErrorMessage,
        color = theme.contentIntenseColor,
        style = theme.typography.bodyS,
    )
}

/**
 * Dark counterpart of lightLoaderLambda with the same always-visible, no-sheet, no-op back setup.
 */
internal val darkLoaderLambda: @Composable (() -> Unit) = {
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier.Companion.fillMaxSize(),
        visible = true,
        mode = LoadingMode.DarkMode,
        onBackClick = {},
    )
}

/**
 *    Common loading for LV Apps.
 *
 *      * This loading component is capable:
 *        1. To show a mode dark / light.
 *        2. To show the modal bottom sheet while enabled.
 *        3. To show actionButton (10(default) / definedTime) seconds later when not enabled.
 *        4. To show actionText (10(default) / definedTime) seconds later when not enabled.
 *        5. To have animation while internal state changes.
 *        6. To handle back press action only when itself shows.
 *
 *      Extra information:
 *
 *           * This loader has default 10 seconds time when shows actionText & actionButton.
 *              * actionButton: back button
 *
 */

@Composable
fun LvLoading(
    modifier: Modifier = Modifier,
    mode: LoadingMode? = LoadingMode.DarkMode,
    visible: Boolean = true,
    enabled: Boolean = false,
    durationMillis: Long = 10 * 1000,
    onBackClick: () -> Unit
) {
    // Only DarkMode counts as dark; a null mode is styled the same as LightMode.
    val isDarkMode = mode == LoadingMode.DarkMode
    // The composition is loaded from a raw resource, and its value stays null until loading
    // finishes, so nothing is drawn before then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(LVAppDalteTiaTheme.animations.loaderBrand))
    val lottieDynamicProperties = setLoaderBrandDynamicProperties(
        loaderStyle = if (isDarkMode) LVFlowerLoaderStyle.DARK_BACKGROUND else LVFlowerLoaderStyle.LIGHT_BACKGROUND
    )
    // Progress loops forever, whatever visible or enabled are.
    val lottieAnimation = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever
    )
    // The 300 ms fade is applied to the animation, text and button but not to the background, so
    // the colored surface stays opaque while its content fades.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 300)
    )
    // The sheet state is shared by the effect below, which opens or hides it, and by the check at
    // the bottom, which decides whether the sheet is composed.
    val sheetState = rememberLVModalBottomSheetState()
    // Both flags start false, and only the effect below sets them, always to true.
    var showWaitingText by remember { mutableStateOf(false) }
    var showBackButton by remember { mutableStateOf(false) }

    // The effect is keyed on enabled, so each change cancels the running block, including a
    // pending delay, and starts it again.
    LaunchedEffect(key1 = enabled) {
        if (enabled) {
            // The sheet is opened when enabled and hidden with hideSilently otherwise, before the
            // timer starts.
            sheetState.show()
        } else {
            sheetState.hideSilently()
        }
        // The timer runs only while disabled. With the default 10000 ms, both flags turn true
        // after 10 s. If enabled turns true at 4 s, the delay is cancelled and the flags stay
        // false.
        if (!enabled) {
            delay(durationMillis)
            showWaitingText = true
            showBackButton = true
        }
    }

    // The Box stacks the sheet after the loader, so the sheet draws on top.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Background is the accent color in dark mode and surfaceExtraLight otherwise.
        ConstraintLayout(
            modifier = modifier
                .background(
                    color = if (isDarkMode) {
                        LVAppDalteTiaTheme.colors.sem.accent
                    } else {
                        LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                    }
                )
                .clickable(enabled = false) { /* empty */ }
        ) {
            // The back handler exists only while this composable is in composition, so back
            // presses reach onBackClick only while the loader is shown.
            BackHandler(onBack = onBackClick)
            ConstraintLayout(
                modifier = modifier
                    .background(
                        color = if (isDarkMode) {
                            LVAppDalteTiaTheme.colors.sem.accent
                        } else {
                            LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                        }
                    )
                    .clickable(enabled = false) { /* empty */ }
            ) {
                val (lottie, text, button) = createRefs()
                // loading animation
                Box(
                    modifier = Modifier
                        .constrainAs(lottie) {
                            // Centers the animation both horizontally and vertically within the
                            // parent.
                            linkTo(start = parent.start, end = parent.end)
                            linkTo(top = parent.top, bottom = parent.bottom)
                        }
                        .size(LVAppDalteTiaTheme.dimens.dimens24)
                ) {
                    // Progress is read through a lambda from the looping state above, while alpha
                    // follows visible.
                    LottieAnimation(
                        composition = composition.value,
                        progress = { lottieAnimation.value },
                        modifier = Modifier.alpha(animatedAlpha),
                        dynamicProperties = lottieDynamicProperties,
                    )
                }
                // actionText show 10s later as default
                val spacing56 = LVAppDalteTiaTheme.spacings.spacing56
                // The waiting text sits 56 below the animation and is centered between 48 margins
                // on each side.
                val spacing48 = LVAppDalteTiaTheme.spacings.spacing48
                AnimatedVisibility(
                    modifier = Modifier.constrainAs(text) {
                        top.linkTo(
                            anchor = lottie.bottom,
                            margin = spacing56
                        )
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = spacing48,
                            endMargin = spacing48
                        )
                    },
                    visible = showWaitingText,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Text color is inverted on the dark accent background, so it stays readable
                    // in both modes.
                    Text(
                        text = stringResource(id = CoreR.string.loader_waiting_message),
                        modifier = Modifier
                            .alpha(animatedAlpha),
                        style = LVAppDalteTiaTheme.typography.labelMRegular.copy(
                            color = if (isDarkMode) {
                                LVAppDalteTiaTheme.colors.invertContentIntenseColor
                            } else {
                                LVAppDalteTiaTheme.colors.contentIntenseColor
                            }
                        )
                    )
                }
                // actionButton show 10s later as default
                val spacing72 = LVAppDalteTiaTheme.spacings.spacing72
                // The back button is pinned near the top-start corner, 72 from the top and 16 from
                // the start edge.
                val spacing16 = LVAppDalteTiaTheme.spacings.spacing16
                AnimatedVisibility(
                    modifier = Modifier
                        .constrainAs(button) {
                            top.linkTo(
                                anchor = parent.top,
                                margin = spacing72
                            )
                            start.linkTo(
                                anchor = parent.start,
                                margin = spacing16
                            )
                        },
                    visible = showBackButton,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The chevron follows layout direction: left in LTR and right in RTL, so it
                    // always points toward the start edge.
                    val buttonIcon = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                        LVAppDalteTiaTheme.icons.chevronLeft
                    } else {
                        LVAppDalteTiaTheme.icons.chevronRight
                    }
                    // Dark mode uses the inverted secondary configuration to contrast with the
                    // accent background. Light mode uses primary.
                    LVIconButton(
                        modifier = Modifier.alpha(animatedAlpha),
                        configuration = if (isDarkMode) {
                            LVAppDalteTiaTheme.iconButtons.secondaryInvert
                        } else {
                            LVAppDalteTiaTheme.iconButtons.primary
                        },
                        iconRes = buttonIcon,
                        onClick = onBackClick
                    )
                }
            }
        }

        // The sheet is composed only while the state reports it shown, and its close button calls
        // the same onBackClick as the back button.
        if (sheetState.showBottomSheet) {
            LVModalBottomSheet(
                onCloseClicked = onBackClick,
                closeContentDescription = stringResource(id = CoreR.string.alt_close),
                sheetState = sheetState
            ) {
                sheetContentLambda()
            }
        }
    }
}

/**
 *    Enabled the following animations in the loading component (still need to set enabled manually):
 *    1. Enter animation: The component is not visible at the start. Then new state changes animation.
 *    2. Exit animation: First change the state animation. Then the component is not visible at the end.
 */
@Composable
fun LvLoadingWithEnterExitAnimation(
    modifier: Modifier = Modifier,
    visible: Boolean,
    mode: LoadingMode? = LoadingMode.DarkMode,
    enabled: Boolean = false,
    durationMillis: Long = 10 * 1000,
    onBackClick: () -> Unit,
) {
    // Define a state to store the previous visible value
    val previousVisible = remember { mutableStateOf<Boolean?>(null) }
    // okayVisible drives the outer 500 ms fade and resultSecondVisible drives LvLoading's inner
    // 300 ms alpha. Both start equal to visible.
    val okayVisible = remember { mutableStateOf<Boolean>(visible) }
    val resultSecondVisible = remember { mutableStateOf<Boolean>(visible) }
    // previousVisible is null on the first run, so that run takes the run branch below.
    LaunchedEffect(visible) {
        previousVisible.value?.let { previousValue ->
            if (previousValue == false && visible) {
                okayVisible.value = true
                delay(200L)
                resultSecondVisible.value = true
            } else if (previousValue == true && !visible) {
                // On exit the content fades first, and the container fade-out starts 200 ms later.
                resultSecondVisible.value = false
                delay(200L)
                okayVisible.value = false
            }
        } ?: run {
            // With no previous value, the same entry or exit order is applied based on visible
            // alone.
            if (!visible) {
                resultSecondVisible.value = false
                delay(200)
                okayVisible.value = false
            } else {
                okayVisible.value = true
                delay(200L)
                resultSecondVisible.value = true
            }
        }
        // Recorded only after the delay. If visible flips within 200 ms, the run is cancelled
        // before this line: null then true then false leaves previousVisible null, so the next run
        // takes the null branch and exits.
        previousVisible.value = visible
    }
    AnimatedVisibility(
        visible = okayVisible.value,
        enter = fadeIn(tween(durationMillis = 500, easing = LinearEasing)),
        exit = fadeOut(tween(durationMillis = 500, easing = LinearEasing))
    ) {
        // The inner visible comes from resultSecondVisible, not from the caller's visible, which
        // produces the stagger.
        LvLoading(
            modifier = modifier,
            mode = mode,
            visible = resultSecondVisible.value,
            enabled = enabled,
            durationMillis = durationMillis,
            onBackClick = onBackClick
        )
    }
}

/**
 * Preview in the default dark mode with enabled true, so the error sheet opens.
 */
@Preview
@Composable
private fun PreviewLvLoadingDarkWithWarning() {
    LVAppDalteTiaTheme {
        Column {
            LvLoading(enabled = true) { }
        }
    }
}

/**
 * Preview in light mode with the error sheet open.
 */
@Preview
@Composable
private fun PreviewLvLoadingLightWithWarning() {
    LVAppDalteTiaTheme {
        Column {
            LvLoading(
                enabled = true,
                mode = LoadingMode.LightMode
            ) { }
        }
    }
}
