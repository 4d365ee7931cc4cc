/*
 * Renders a story as a non-swipeable pager of slides, with a progress bar, close button and header
 * laid over them, plus an optional play/pause button, tap areas and arrow buttons. One paused flag
 * is shared by the slides, the progress bar, the lifecycle observer, the play/pause button and the
 * tap areas. The slide index lives in its own int state, which the previous and next actions
 * receive along with the pager state. Slides report elapsed time into a shared long state that the
 * progress bar reads as its duration.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.compose.LVPlayPauseButton
import com.lanteren.android.presentation.compose.components.AccessibilityArrowButton
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import com.lanteren.android.presentation.screen.story.models.StoryViewState
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.presentation.screen.story.components.StoryNextSlideAction
import com.lanteren.android.presentation.screen.story.components.StoryPreviousSlideAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StoryComposable(
    viewState: StoryViewState,
    onOpenCtaStoryUrl: (ctaStory: String) -> Unit,
    onClose: (storyCloseInfo: StoryCloseUiModel) -> Unit,
    storyOnNext: () -> Unit,
    storyOnPrev: () -> Unit
) {
    // Only used for the accessibility checks that choose between tap areas and arrow buttons.
    val context = LocalContext.current
    val slidesCount = viewState.stories.size
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so the pager follows slidesCount when the story
    // list changes size.
    val pagerState = rememberPagerState { slidesCount }
    // Kept apart from pagerState.currentPage; the slides and the progress bar read this value,
    // while the arrow buttons read the pager's own page.
    val currentSlideIndex = remember { mutableIntStateOf(0) }
    val elapsedCurrentSlideInMs = remember { mutableLongStateOf(0L) }
    val isAutoPlayDisabledState = remember { mutableStateOf(false) }

    // Runs once on first composition, so a later change to viewState.isAutoPlayDisabled reaches
    // the flag only through the resume paths below.
    LaunchedEffect(Unit) { isAutoPlayDisabledState.value = viewState.isAutoPlayDisabled }
    // currentSlideIndex is not a key because it is the same remembered state object on every
    // recomposition.
    val goToPreviousSlide =
        remember(storyOnPrev, coroutineScope, pagerState) {
            StoryPreviousSlideAction(storyOnPrev, coroutineScope, currentSlideIndex, pagerState)
        }
    // slidesCount is a key so that the action is rebuilt with the new count when the number of
    // stories changes.
    val goToNextSlide =
        remember(
            storyOnNext,
            slidesCount,
            coroutineScope,
            onClose,
            pagerState,
        ) {
            StoryNextSlideAction(
                storyOnNext,
                slidesCount,
                coroutineScope,
                onClose,
                currentSlideIndex,
                pagerState,
            )
        }

    // The effect below is keyed on Unit, so it reads this value once and stays attached to the
    // lifecycle of the first owner.
    val onSlideLifecycleEvent = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(Unit) {
        val lifecycle = onSlideLifecycleEvent.value.lifecycle
        // The slides pause while the screen is in the background; on return the auto-play setting
        // of the story applies again.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> isAutoPlayDisabledState.value = true
                Lifecycle.Event.ON_RESUME -> isAutoPlayDisabledState.value = viewState.isAutoPlayDisabled
                else -> Unit
            }
        }
        // Adding an observer replays the events up to the current state. On an already resumed
        // screen, this fires ON_RESUME at once and restores the story's own setting.
        lifecycle.addObserver(observer)
        // Returned as the effect result so that the observer is removed when this composable
        // leaves composition; without it, the observer would keep writing to the flag.
        LifecycleObserverDisposable(lifecycle, observer)
    }

    Box(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart,
    ) {
        // Pages change only through the previous and next actions because user scrolling is off.
        // One page beyond the viewport is kept composed on each side.
        HorizontalPager(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            state = pagerState,
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
        ) { page ->
            StorySlideComposable(
                modifier = Modifier.fillMaxSize(),
                slideIndex = page,
                selectedIndex = currentSlideIndex.intValue,
                story = viewState.stories[page],
                onProgressBarDurationUpdated = remember { { elapsedCurrentSlideInMs.longValue = it } },
                isPaused = isAutoPlayDisabledState.value,
                isSelected = page == currentSlideIndex.intValue,
                onOpenCtaStoryUrl = onOpenCtaStoryUrl,
            )
        }

        // Drawn after the pager, so the progress bar and header sit on top of the slides, inside
        // the system bar insets.
        Column(
            modifier = Modifier.systemBarsPadding().semantics { testTagsAsResourceId = true },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val theme = LVAppDalteTiaTheme
            // isRunning is true only while the pager is animating between pages. The next action
            // is wrapped in a lambda rather than passed directly.
            StoryProgressBar(
                totalPages = slidesCount,
                currentPage = currentSlideIndex.intValue,
                isRunning = pagerState.isScrollInProgress,
                durationMs = elapsedCurrentSlideInMs.longValue,
                isPaused = isAutoPlayDisabledState.value,
                scope = coroutineScope,
                goToNextSlide = { goToNextSlide.invoke() },
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = theme.spacings.spacing16),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing12),
            ) {
                // Closing through this button always reports CLOSE_CTA to the caller.
                LVIconButton(
                    configuration = theme.iconButtons.primary,
                    iconRes = theme.icons.close,
                    contentDescription = stringResource(CoreR.string.alt_close),
                    onClick = { onClose(StoryCloseUiModel.CLOSE_CTA) },
                )
                StoryHeader(
                    model = viewState.storyHeader,
                )
            }
        }

        // Shown only for stories that start paused. Example: when the flag is true, isPlaying is
        // false; a click flips the flag to false and the slides run.
        if (viewState.isAutoPlayDisabled) {
            LVPlayPauseButton(
                modifier =
                    Modifier.navigationBarsPadding()
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = LVAppDalteTiaTheme.spacings.spacing12,
                        ),
                isPlaying = !isAutoPlayDisabledState.value,
                onClick = { isAutoPlayDisabledState.value = !isAutoPlayDisabledState.value },
            )
        }

        // When accessibility is on, no tap areas are drawn, and the arrow row below is shown
        // instead.
        val skipClickCatcher = AccessibilityUtils.isAccessibilityEnabled(context)
        if (!skipClickCatcher) {
            // The onPause callback forces a pause. The onResume callback restores the story's own
            // setting, so a story with auto-play disabled stays paused after resume.
            StoryClickCatcher(
                modifier =
                    Modifier.withDefaults()
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(vertical = LVAppDalteTiaTheme.spacings.spacing80),
                onNext = { goToNextSlide.invoke() },
                onPrevious = { goToPreviousSlide.invoke() },
                onPause = { isAutoPlayDisabledState.value = true },
                onResume = { isAutoPlayDisabledState.value = viewState.isAutoPlayDisabled },
            )
        }
        // && binds tighter than ||. Example: a one-page story with accessibility on still shows
        // the arrows, and both are disabled, because currentPage 0 is not above 0 and 0..<0 is
        // empty.
        if (
            pagerState.pageCount > 1 && viewState.isNavigationSimplified ||
                AccessibilityUtils.isAccessibilityEnabled(context)
        ) {
            val theme = LVAppDalteTiaTheme
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.Center).padding(theme.spacings.spacing12),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AccessibilityArrowButton(
                    iconRes = theme.icons.chevronLeft,
                    contentDescription = stringResource(CoreR.string.alt_previous),
                    enabled = pagerState.currentPage > 0,
                    onClick = { goToPreviousSlide.invoke() },
                )
                // With 3 pages, the range is 0..<2, so the button is enabled on pages 0 and 1 and
                // disabled on the last page.
                AccessibilityArrowButton(
                    iconRes = theme.icons.chevronRight,
                    contentDescription = stringResource(CoreR.string.alt_next),
                    enabled = pagerState.currentPage in 0..<pagerState.pageCount - 1,
                    onClick = { goToNextSlide.invoke() },
                )
            }
        }
    }
}

/**
 * Renders only an empty box inside the theme, with no story content.
 */
@Preview
@Composable
private fun StoryLayoutComposablePreview() {
    LVAppDalteTiaTheme { Box(modifier = Modifier.fillMaxSize()) {} }
}
