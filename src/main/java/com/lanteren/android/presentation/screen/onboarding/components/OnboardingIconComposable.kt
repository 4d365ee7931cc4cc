/*
 * Renders the icon-picking onboarding step as one composable driven by remembered state. Taps in
 * LVIconsSelector update the picked icon and its index. The selector's onIconPositioned callback
 * fills startIconSize and endIconSize, and iconPositions is passed to it as pathPositions. Each
 * composition rebuilds one quadratic path per launcher icon from those positions toward the screen
 * centre, held in file-level Path objects shared by every call. Pressing the button sets
 * animationDone, which swaps the picker for a centred icon, text and loader; it then finishes
 * onboarding or shows the sheet that applies the pick through onUpdateLauncherIcon.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.graphics.PathMeasure
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.components.components.LVFlowerLoaderStyle
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.LVIconsSelector
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssetType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.android.presentation.screen.onboarding.models.PathPositionUIModel
import com.lanteren.foundation.resources.phrase.CoreR

private val pathMeasure = PathMeasure()

// One animation path per launcher icon
private val paths = List(IconLauncherType.entries.size) { Path() }

/**
 * Used as both width and height of the final icon and in the centring formulas; it is computed
 * once, when the file's top-level values are initialised.
 */
private val iconSize = 5.dp.dpToDp()

/**
 * Gap added below half the icon height before the finish text column.
 */
private val iconTextTopPadding = 48.dp

/**
 * Onboarding step for picking a launcher icon; pressing continue swaps the picker for a centred
 * icon, a message and a loader, then calls finishOnboarding, or opens the confirmation sheet when
 * another icon was picked.
 */
@Composable
@Suppress("detekt.LongParameterList")
fun OnboardingIcons(
    viewState: OnboardingViewState,
    getCurrentAppIcon: () -> IconLauncherType,
    trackScreen: () -> Unit,
    trackContinue: (String) -> Unit,
    onUpdateLauncherIcon: (IconLauncherType) -> Unit,
    setOnboardingState: (OnboardingStateUiModel) -> Unit,
    finishOnboarding: () -> Unit
) {
    // Keyed on Unit, so it runs once when the step enters composition: it marks the state as ICONS
    // and then tracks the screen.
    LaunchedEffect(Unit) {
        setOnboardingState(OnboardingStateUiModel.ICONS)
        trackScreen()
    }
    // Position of the ICONS step, used by the indicator; steps [A, ICONS, B] give 1, and a list
    // without ICONS gives -1, which falls back to 0.
    val numOfScreen = viewState.onboardingSteps.indexOfFirst { it == OnboardingAssetType.ICONS }.takeIf { it != -1 } ?: 0
    val sheetState = rememberLVModalBottomSheetState()
    // The icon current at first composition; the continue handler compares the user's pick against
    // it to choose between finishing and the confirmation sheet.
    val iconSelected = remember { mutableStateOf(getCurrentAppIcon()) }
    // The user's pick; it starts equal to the current icon and is updated by the selector's click
    // callback.
    val selectedIcon = remember { mutableStateOf(iconSelected.value) }
    // Controls the step indicator; the continue handler copies showContent into it after clearing
    // showContent, so the indicator hides as well.
    val showOnboarding = remember { mutableStateOf(true) }
    val showContent = remember { mutableStateOf(true) }
    val hapticFeedback = LocalHapticFeedback.current
    // Holds the configuration's screenWidthDp as a float; together with screenHeightPx it feeds
    // the centring formulas.
    val screenWidthPx = LocalConfiguration.current.screenWidthDp.toFloat()
    val screenHeightPx = LocalConfiguration.current.screenHeightDp.toFloat()

    // Index into IconLauncherType.entries of the icon drawn once animationDone is set; the
    // selector updates it together with selectedIcon.
    val selectedIconIndex = remember { mutableIntStateOf(IconLauncherType.entries.indexOf(iconSelected.value)) }
    val animationX = remember { mutableFloatStateOf(0f) }
    val animationY = remember { mutableFloatStateOf(0f) }
    // startIconSize receives the height and endIconSize the width reported by onIconPositioned;
    // the continue handler sets both to iconSize.
    val startIconSize = remember { mutableFloatStateOf(0f) }
    val endIconSize = remember { mutableFloatStateOf(0f) }
    // False shows the picker column; true shows the centred icon, text and loader.
    val animationDone = remember { mutableStateOf(false) }
    // Alpha of the finish text column, raised from 0 to 1 by the continue handler.
    val logoAlpha = remember { mutableFloatStateOf(0f) }

    val theme = LVAppDalteTiaTheme

    // One PathPositionUIModel per launcher icon; its startX and startY values seed the paths built
    // below.
    val iconPositions = remember { mutableStateOf(MutableList(IconLauncherType.entries.size) { PathPositionUIModel() }) }

    // Reruns whenever the first icon's startX changes and resets the height-based size to 0.
    LaunchedEffect(iconPositions.value[0].startX){
        startIconSize.floatValue = 0F
    }

    // Runs on every composition: each icon's path starts at its position and curves through a
    // per-index control point toward the centre.
    iconPositions.value.forEachIndexed { index, _ ->
        val quadPointX = when (index) {
            // The control X offset depends on the index and repeats every four. Index 1 with
            // startX 300 gives 120, and index 6 with startX 300 gives 470. Any index above 7 gets
            // 0.
            0, 4 -> iconPositions.value[index].startX - 50
            1, 5 -> iconPositions.value[index].startX - 180
            2, 6 -> iconPositions.value[index].startX + 170
            3, 7 -> 50 + iconPositions.value[index].startX
            else -> 0f
        }
        val quadPointY = when (index) {
            // The control Y scales startY by 0.65 to 0.75, so index 1 with startY 400 gives 300.
            0, 4 -> iconPositions.value[index].startY * 0.65
            1, 5 -> iconPositions.value[index].startY * 0.75
            2, 6 -> iconPositions.value[index].startY * 0.7
            3, 7 -> iconPositions.value[index].startY * 0.65
            else -> 0.0
        }.toFloat()

        // The end point centres a box of the reported size plus iconSize. With width 400,
        // endIconSize 60 and iconSize 20, finishX is 200 - 40 = 160. finishY uses startIconSize,
        // the height.
        val finishX = screenWidthPx * 0.5 - (endIconSize.floatValue + iconSize) / 2
        val finishY = screenHeightPx * 0.5 - (startIconSize.floatValue + iconSize) / 2

        // The Path objects persist between compositions, so each one is reset here; without the
        // reset, every composition would add more segments to it.
        paths[index].reset()
        paths[index].moveTo(iconPositions.value[index].startX, iconPositions.value[index].startY.toFloat())
        // Only the end coordinates go through dp and dpToDp; the start and control points are used
        // as they are.
        paths[index].quadraticTo(quadPointX, quadPointY, finishX.toFloat().dp.dpToDp(), finishY.toFloat().dp.dpToDp())
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Full-screen background, cropped to fill and darkened at the bottom by the scrim.
        Image(
            painter = painterResource(id = R.drawable.onboarding_icons_clear_background),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .withBottomScrim()
        )

        // Fades its content out once the continue handler sets showContent to false.
        AnimatedVisibility(
            visible = showContent.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ComposableSingletonsOnboardingIconComposableKt.`lambda$1215552784`(this)
        }

        Canvas(
            modifier = with(Modifier) {
                this.fillMaxSize()
                    .safeDrawingPadding()
                    .background(Color.Transparent)
            },
            onDraw = {}
        )

        // Shown after continue: the picked icon at animationX and animationY, sized endIconSize
        // wide by startIconSize high, with the text and loader below it.
        if (animationDone.value) {
            Image(
                painter = painterResource(id = IconLauncherType.entries[selectedIconIndex.intValue].iconResource),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .alpha(  1f)
                    .offset(animationX.floatValue.dp, animationY.floatValue.dp)
                    .size(endIconSize.floatValue.dp, startIconSize.floatValue.dp)
                    .padding(theme.spacings.spacing4)
                    .aspectRatio(1f),
            )

            // Centred in the Box and pushed down by half the icon height, passed through dpToPx,
            // plus iconTextTopPadding; it fades in through logoAlpha.
            Column(
                modifier = Modifier
                    .padding(top = (startIconSize.floatValue / 2).dpToPx().dp + iconTextTopPadding)
                    .alpha(logoAlpha.floatValue)
                    .wrapContentWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(
                            start = theme.spacings.spacing32,
                            top = theme.spacings.spacing48,
                            end = theme.spacings.spacing32
                        ),
                    text = stringResource(CoreR.string.onboarding_logged_in_profile_completed_description),
                    color = theme.invertContentIntenseColor(),
                    textAlign = TextAlign.Center,
                    style = theme.typography.headingM,
                )

                LVFlowerLoader(
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing40)
                        .size(theme.dimens.dimens20),
                    style = LVFlowerLoaderStyle.DARK_BACKGROUND
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = theme.spacings.spacing72),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The description, picker and button stay only until continue sets animationDone.
            if (!animationDone.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .safeDrawingPadding(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing40)
                            .padding(horizontal = theme.spacings.spacing24)
                            .withSemanticsId("onboardingCustomIcon_description_text"),
                        text = stringResource(CoreR.string.onboarding_logged_in_customize_icon_description),
                        color = theme.invertContentIntenseColor(),
                        textAlign = TextAlign.Center,
                        style = theme.typography.headingM,
                    )

                    // A click gives a haptic tick and records both the icon and its index, so
                    // selectedIcon and selectedIconIndex stay in step.
                    LVIconsSelector(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing16)
                            .padding(horizontal = theme.spacings.spacing16),
                        onSelectedIconClick = { icon, index ->
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            selectedIcon.value = icon
                            selectedIconIndex.intValue = index
                        },
                        type = iconSelected.value,
                        pathPositions = iconPositions.value,
                        onIconPositioned = { height, width ->
                            startIconSize.floatValue = height
                            endIconSize.floatValue = width
                        }
                    )

                    // In the continue handler, endIconSize is set before animationX and animationY
                    // read it, and showContent is cleared before showOnboarding copies it. With
                    // iconSize 20 and width 400, both sizes become 20 and animationX becomes 200 -
                    // 20 = 180. An unchanged pick calls finishOnboarding; a different pick shows
                    // the sheet.
                    LVButton(
                        modifier = Modifier
                            .padding(bottom = theme.spacings.spacing32)
                            .padding(horizontal = theme.spacings.spacing24)
                            .fillMaxWidth()
                            .withSemanticsId("onboardingCustomIcon_close_button"),
                        configuration = theme.buttons.primaryInvert,
                        text = stringResource(CoreR.string.onboarding_end_cta),
                        onClick = {
                            trackContinue(selectedIcon.value.name)
                            showContent.value = false
                            startIconSize.floatValue = iconSize
                            animationDone.value = true
                            endIconSize.floatValue = iconSize
                            animationX.floatValue = screenWidthPx / 2 - (endIconSize.floatValue + iconSize) / 2
                            animationY.floatValue = screenHeightPx / 2 - (endIconSize.floatValue + iconSize) / 2

                            logoAlpha.floatValue = 1.0f
                            showOnboarding.value = showContent.value
                            if (selectedIcon.value == iconSelected.value) finishOnboarding() else sheetState.show()
                        }
                    )
                }
            }
        }

        // The indicator appears only while showOnboarding is true and there are at least two
        // steps.
        if (showOnboarding.value && viewState.onboardingSteps.size > 1) {
            OnboardingIndicator(
                modifier = Modifier.align(Alignment.TopCenter),
                index = numOfScreen, count = viewState.onboardingSteps.size
            )
        }
    }

    // Dismissing the sheet and confirming both apply selectedIcon; confirming first waits for hide
    // to finish.
    if (sheetState.showBottomSheet) {
        LVModalBottomSheet(
            title = stringResource(CoreR.string.onboarding_icon_confirmation_title), onDismissRequest = {
                onUpdateLauncherIcon(selectedIcon.value)
            }, sheetState = sheetState
        ) {
            ConfirmPreferenceIconsBottom {
                sheetState.hide {
                    onUpdateLauncherIcon(selectedIcon.value)
                }
            }
        }
    }
}

/**
 * Preview with a default view state, no-op callbacks and the first icon entry as the current icon.
 */
@Preview
@Composable
private fun OnboardingIconsPreview() {
    LVAppDalteTiaTheme {
        OnboardingIcons(
            viewState = OnboardingViewState(),
            getCurrentAppIcon = { IconLauncherType.entries.first() },
            trackScreen = {},
            trackContinue = {},
            onUpdateLauncherIcon = {},
            setOnboardingState = {},
            finishOnboarding = {}
        )
    }
}
