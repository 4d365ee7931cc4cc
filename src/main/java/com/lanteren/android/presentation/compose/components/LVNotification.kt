/*
 * Shows a notification that slides in and out vertically, optionally over a dimmed backdrop that
 * reacts to taps, and that the user can swipe upward to dismiss; it also lays out a share
 * notification with an image, text and a button. The caller's isVisible is combined with a drag
 * flag so the notification stays on screen while it is being dragged. Inside the animated content,
 * an AnchoredDraggableState is passed to SwipeToDismissVertical. Its value and offset update that
 * flag, which is reported through onValueChange, and onDismiss runs once the state settles at
 * DismissedToTop.
 */
package com.lanteren.android.presentation.compose.components

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import app.ui.remember.accentColor
import app.ui.remember.clipRadius8
import tokens.surfaceColorNotifications

private val DismissThreshold = 50.dp

@Composable
fun DismissibleNotification(
    isVisible: Boolean,
    showBackdrop: Boolean = false,
    animateEnter: Boolean = true,
    easing: Easing = FastOutSlowInEasing,
    onValueChange: (Boolean) -> Unit = {},
    onDismiss: () -> Unit = {},
    onBackdropTap: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    val density = LocalDensity.current
    // Tracks whether the user is dragging the notification
    // It keeps the notification shown while the user interacts with it
    var hasInteractedWithNotification by remember { mutableStateOf(false) }
    // A drag keeps the content visible even after isVisible turns false: with isVisible false and
    // the user mid-drag, the flag is true and the exit animation waits until the drag ends or the
    // notification is dismissed.
    val showContent = hasInteractedWithNotification || isVisible

    if (showBackdrop) {
        // The backdrop uses the same showContent and 900 ms timing as the notification, so it
        // fades in and out together with it.
        AnimatedVisibility(
            visible = showContent,
            enter = fadeIn(
                animationSpec = tween(900, easing = easing),
                initialAlpha = 0f,
            ),
            exit = fadeOut(
                animationSpec = tween(900, easing = easing),
                targetAlpha = 0f,
            )
        ) {
            with(LVAppDalteTiaTheme) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(accentColor.copy(alpha = opacity.opacity50))
                        .clickableOnce { onBackdropTap() },
                )
            }
        }
    }

    // A positive Y offset is downward, so the notification enters from 90dp below its resting
    // place and leaves toward 140dp below it.
    val enter = slideInVertically(
        animationSpec = tween(900, easing = easing),
        initialOffsetY = { with(density) { 90.dp.toPx().toInt() } },
    )
    val exit = slideOutVertically(
        animationSpec = tween(900, easing = easing),
        targetOffsetY = { with(density) { 140.dp.toPx().toInt() } },
    )

    // With animateEnter true, both directions combine slide and fade. With it false, only the
    // slide runs, and adding ExitTransition.None leaves the exit as the plain slide.
    AnimatedVisibility(
        visible = showContent,
        enter = if (animateEnter) {
            enter.plus(
                fadeIn(
                    animationSpec = tween(900, easing = easing),
                    initialAlpha = 0f,
                )
            )
        } else {
            enter
        },
        exit = exit.plus(
            if (animateEnter) {
                fadeOut(
                    animationSpec = tween(900, easing = easing),
                    targetAlpha = 0f,
                )
            } else {
                ExitTransition.None
            }
        )
    ) {
        // The state is remembered inside the AnimatedVisibility content, which leaves composition
        // after the exit finishes. Each new appearance therefore starts again from Default instead
        // of staying dismissed.
        val state = remember {
            AnchoredDraggableState(
                initialValue = DismissVerticalValue.Default,
            )
        }

        val currentValue = state.currentValue
        val isDismissed = currentValue == DismissVerticalValue.DismissedToTop
        // The offset is NaN until anchors are set, so NaN counts as not dragged. Any non-zero
        // offset, for example -30f while pulling upward, counts as dragged unless the state is
        // already dismissed.
        val isBeingDragged = state.offset.let { !it.isNaN() && it != 0f } && !isDismissed

        // Reset interacted state when it has been dismissed
        if (isDismissed) {
            // Clearing the flag lets showContent follow isVisible again, so a caller that hid the
            // notification sees the exit run after a swipe-dismiss.
            hasInteractedWithNotification = false
        } else {
            // Avoid redundant state updates
            if (hasInteractedWithNotification != isBeingDragged) {
                hasInteractedWithNotification = isBeingDragged
            }
        }

        // This runs on every recomposition of the content, not only when the value changes, so
        // callers may receive the same value repeatedly.
        onValueChange(hasInteractedWithNotification)

        // Keyed on currentValue, the effect restarts only when the settled value changes, so
        // onDismiss fires once per arrival at DismissedToTop.
        LaunchedEffect(currentValue) {
            if (state.currentValue == DismissVerticalValue.DismissedToTop) {
                onDismiss()
            }
        }

        // Only upward swipes are allowed, and the empty background leaves nothing drawn behind the
        // content while it moves.
        SwipeToDismissVertical(
            state = state,
            directions = setOf(DismissVerticalDirection.BottomToTop),
            threshold = 0.8f,
            background = {},
            dismissContent = content,
        )
    }
}

@Composable
fun LVShareNotification(
    text: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    bitmap: Bitmap?,
){
    val context = LocalContext.current

    with(LVAppDalteTiaTheme) {
        // A null bitmap falls back to the placeholder drawable. If that drawable also cannot be
        // loaded, bitmapImage is null and the image is left out of the row.
        val bitmapImage = bitmap ?: ContextCompat.getDrawable(context, R.drawable.placeholder)?.toBitmap()

        // The background is applied before the padding, so it fills the whole 170dp. The two top
        // paddings add up, giving a top inset of spacing32 plus spacing4.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
                .background(surfaceColorNotifications)
                .padding(top = spacings.spacing32)
                .padding(spacings.spacing16, spacings.spacing4, spacings.spacing16, spacings.spacing16),
            horizontalArrangement = Arrangement.spacedBy(spacings.spacing24),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (bitmapImage != null) {
                // The height is taken from the row first, and aspectRatio then sets width to 0.8
                // times height, so 100dp of height gives 80dp of width. Crop fills that box
                // without distortion.
                Image(
                    bitmap = bitmapImage.asImageBitmap(),
                    contentDescription = "Notification Image",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clipRadius8()
                        .aspectRatio(0.8f, matchHeightConstraintsFirst = true),
                    contentScale = ContentScale.Crop
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(spacings.spacing16),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = text,
                    style = typography.labelXSRegular
                )

                LVButton(
                    text = buttonText,
                    configuration = buttons.secondarySmall,
                    onClick = onButtonClick
                )
            }
        }
    }
}

// Preview
@Preview
@Composable
private fun LVShareNotificationPreview() {
    LVAppDalteTiaTheme {
        Image(
            painter = painterResource(id = R.drawable.placeholder),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )

        // Passing a null bitmap makes the preview show the placeholder fallback path.
        LVShareNotification(
            text = "Pellentesque tincidunt libero urna ac gravida quis",
            buttonText = "Share",
            onButtonClick = {},
            bitmap = null
        )
    }
}
