package com.lanteren.android.presentation.inappbanner

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarConfiguration
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarVisuals
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Displays an animated in-app banner at the top of the screen.
 *
 * The banner fades in and slides down together, stays until [InAppBanner.endDate]
 * is reached, then fades out and slides back up. If [InAppBanner.isAnimationConsumed]
 * is `true`, the entrance animation is skipped and the banner is shown immediately.
 *
 * A swipe-to-dismiss gesture calls [onSwipeDismiss], and the snackbar action
 * calls the banner's [InAppBanner.onClick] with the top and bottom system bar insets.
 *
 * Shows nothing while the collected banner is `null`.
 *
 * @param activeInAppBannerViewState The current active [InAppBanner] to display, or `null` to hide.
 * @param onAutoDismiss Invoked once the entrance animation has finished, unless
 * [InAppBanner.isAnimationConsumed] is `true`.
 * @param onTimeout Invoked after the exit animation that starts once the end date is reached.
 * @param onSwipeDismiss Invoked when the user dismissed the banner with a swipe gesture.
 */
@Composable
fun InAppBannerComposable(
    activeInAppBannerViewState: StateFlow<InAppBanner?>,
    onAutoDismiss: () -> Unit = {},
    onTimeout: () -> Unit = {},
    onSwipeDismiss: () -> Unit = {},
) {

    // Collection pauses below RESUMED, so no banner is shown or timed while the screen is only
    // started.
    val bannerState by activeInAppBannerViewState
        .collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)

    bannerState?.let { state ->
        val alpha = remember { Animatable(0f) }
        // Starts at -1f, one full banner height above its resting place, so the entrance slides
        // down from fully hidden.
        val yOffset = remember { Animatable(-1f) }

        // Keyed on the banner value, so a new banner restarts the entrance, while the same banner
        // across recompositions does not.
        LaunchedEffect(state) {
            // A duration of 0 makes both animations snap to their end values, so an already
            // animated banner appears without replaying the entrance.
            val animDuration = if (state.isAnimationConsumed) 0 else 1500

            launch { alpha.animateTo(1f, animationSpec = tween(animDuration)) }
            launch { yOffset.animateTo(0f, animationSpec = tween(animDuration)) }

            launch {
                // Waits the same duration as the animations, so the callback fires only after the
                // entrance has finished; coroutines are cancelled if the banner changes first.
                delay(animDuration.toLong())

                // An already animated banner never reports the entrance again.
                if(!state.isAnimationConsumed) {
                    onAutoDismiss()
                }
            }
        }

        // Timeout effect: once the end date is reached, animate out and then call onTimeout
        LaunchedEffect(state) {
            val expirationDate = state.endDate
            val now = Instant.now()
            val timeout = expirationDate.toEpochMilli() - now.toEpochMilli()

            // A past end date gives a negative timeout, which delay treats as no wait, so an
            // already expired banner starts its exit at once.
            delay(timeout)
            launch { alpha.animateTo(0f, animationSpec = tween(1500)) }
            launch { yOffset.animateTo(-1f, animationSpec = tween(1500)) }

            launch {
                // Matches the 1500 ms exit tween, so onTimeout runs after the banner has faded and
                // slid out.
                delay(1500)
                onTimeout()
            }
        }

        // Passes getters rather than values, so graphicsLayer reads the animations at draw time
        // without recomposing this tree every frame.
        InAppBannerContent(
            state,
            alpha::value,
            yOffset::value,
            onSwipeDismiss
        )
    }
}

/**
 * Internal composable that renders the visible banner with offset/alpha
 * animations and swipe-to-dismiss gesture support.
 *
 * Renders a [SwipeToDismissBox] at the top of the screen with the animated
 * [offset] and [alpha] values applied via [graphicsLayer].
 *
 * Swiping from start to end calls [onSwipeDismiss]; returning to the settled
 * state triggers haptic feedback. The snackbar action calls [InAppBanner.onClick]
 * with the top and bottom system bar insets.
 *
 * @param banner The [InAppBanner] whose data drives the visuals.
 * @param alpha Provides the current opacity (0f–1f).
 * @param offset Provides the current Y translation as a fraction of the banner's
 * measured height.
 * @param onSwipeDismiss Invoked when the banner is swiped to the dismissed state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InAppBannerContent(
    banner: InAppBanner,
    alpha: () -> Float,
    offset: () -> Float,
    onSwipeDismiss: () -> Unit
) {
    // Height of the banner as last laid out, used to scale the offset.
    val observeYOffset = remember { mutableFloatStateOf(0f) }

    // A swipe must cover half of the available distance before it counts as a dismissal.
    val dismissState = rememberSwipeToDismissBoxState(
        positionalThreshold = { totalDistance -> totalDistance * 0.5f }
    )

    val haptic = LocalHapticFeedback.current

    // Last settled value seen, so haptics fire only on a return to Settled.
    val previousDismissValue = remember { mutableStateOf(dismissState.currentValue) }

    val snackbarHostState = remember { SnackbarHostState() }

    val topOffset = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value).value.toInt()

    val bottomOffset = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value).value.toInt()

    // Reacts only to settled value changes, not to each frame of the drag.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue == SwipeToDismissBoxValue.StartToEnd) onSwipeDismiss()
        else if (dismissState.currentValue == SwipeToDismissBoxValue.Settled &&
            previousDismissValue.value != SwipeToDismissBoxValue.Settled) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        previousDismissValue.value = dismissState.currentValue
    }

    // Keyed on the banner's creation date and the insets, so a new banner or a change in system bar
    // size shows the snackbar again and the click reports current offsets; the same banner marked as
    // animated keeps its snackbar.
    LaunchedEffect(banner.creationDate, topOffset, bottomOffset) {
        // Indefinite duration suspends here until the snackbar is dismissed or its action is used.
        val result = snackbarHostState.showSnackbar(
            LVSnackbarVisuals(
                message = banner.message,
                actionLabel = banner.actionLabel,
                duration = SnackbarDuration.Indefinite,
                configuration = LVSnackbarConfiguration.CHAT,
            )
        )

        // Any other result, such as a dismissal, does not call onClick.
        if (result == SnackbarResult.ActionPerformed)
            banner.onClick(topOffset, bottomOffset)
    }

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .onGloballyPositioned { coordinates ->
                observeYOffset.floatValue = coordinates.size.height.toFloat()
            }
            .graphicsLayer {
                // Offset is a fraction of the measured height, so -1f puts the banner exactly one
                // height above its laid-out spot and 0f at rest. With a height of 120 px, -1f
                // gives -120 px; before the first layout the height is 0 and nothing is shifted.
                translationY = offset() * observeYOffset.floatValue
                this.alpha = alpha()
            },
        enableDismissFromStartToEnd = true,
        enableDismissFromEndToStart = false,
    ) {

        LVSnackbar(
            snackbarHostState = snackbarHostState
        )
    }


}
