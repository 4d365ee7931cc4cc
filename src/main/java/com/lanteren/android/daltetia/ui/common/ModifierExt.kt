/*
 * Compose modifier extensions that attach test tags, drop repeated clicks within a time window,
 * shrink an element slightly while pressed, and let Enter or Space activate a focused element.
 * Each helper appends its effect to the receiver with then() or by chaining, so the caller's
 * earlier modifiers stay in place. The debounced click keeps a remembered flag that the click
 * handler clears and a LaunchedEffect sets again after the delay. The bounce stores a press state
 * that a pointer loop writes and a transition reads to animate the scale.
 */
package com.lanteren.android.daltetia.ui.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import kotlinx.coroutines.delay

public fun Modifier.clearAndSetSemanticsById(
    id: String = "",
    properties: (SemanticsPropertyReceiver.() -> Unit) = { },
): Modifier {
    // The testTag is set before the caller's properties run, so a testTag set in properties
    // replaces id. Semantics from child nodes are cleared.
    return then(Modifier.clearAndSetSemantics { testTag = id; properties.invoke(this) })
}

public fun Modifier.clickableOnce(
    enabled: Boolean = true,
    debounceMillis: Long = 1_000,
    indicationLocal: ProvidableCompositionLocal<Indication>? = LocalIndication,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = composed(inspectorInfo = { name = "Clickable Once"; properties["onClick"] = onClick }) {
    val isClickEnabled: MutableState<Boolean> = remember { mutableStateOf(true) }
    // Keyed on the flag, so the effect restarts whenever it changes. When the flag is true the
    // effect exits at once. When it is false the effect waits and then sets it back to true. For
    // example, with debounceMillis 1000, a tap at 0 ms runs onClick, and further taps before about
    // 1000 ms are ignored.
    LaunchedEffect(isClickEnabled.value) {
        if (isClickEnabled.value) return@LaunchedEffect
        delay(debounceMillis)
        isClickEnabled.value = true
    }

    clickable(
        interactionSource = interactionSource,
        indication = indicationLocal?.current,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = {
            if (isClickEnabled.value) {
                // The flag is cleared before onClick runs, so a tap that arrives while onClick is
                // running is also ignored.
                isClickEnabled.value = false
                onClick.invoke()
            }
        },
    )
}

@Composable
internal fun Modifier.bounceOnPress(
    onClick: () -> Unit,
): Modifier {
    var clickState by remember { mutableStateOf(BounceState.Released) }
    val transition = updateTransition(clickState, label = "Bounce Animation")
    // Pressed animates the scale to 0.95 and Released animates it back to 1, both with a spring of
    // stiffness 200.
    val scale by transition.animateFloat(
        transitionSpec = { spring(stiffness = 200f) },
        label = "bounce effect",
    ) { state ->
        if (state == BounceState.Pressed) 0.95f else 1f
    }
    val pointerInputKey: Any = Unit
    val pointerInputValue: PointerInputEventHandler = remember(onClick) {
        PointerInputEventHandler {
            awaitPointerEventScope {
                while (true) {
                    awaitFirstDown()
                    clickState = BounceState.Pressed
                    // A null result means the gesture was cancelled. In that case the element is
                    // released without calling onClick.
                    val clickUp = waitForUpOrCancellation()
                    clickState = BounceState.Released
                    if (clickUp != null) onClick()
                }
            }
        }
    }
    return then(Modifier
        .pointerInput(pointerInputKey, pointerInputValue)
        .scale(scale),
    )
}

public fun Modifier.withSemanticsId(id: String): Modifier {
    // Unlike clearAndSetSemanticsById, this adds the tag without clearing the semantics of child
    // nodes.
    return then(Modifier.semantics {
        testTag = id
    })
}

@Composable
public fun Modifier.forceKeyboardFocusForAccessibility(
    interactionSource: MutableInteractionSource,
    onKeyboardValidation: () -> Unit,
): Modifier = focusable(interactionSource = interactionSource)
    .indication(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
    )
    .onKeyEvent {
        // Only KeyUp triggers the action, so holding the key down fires it once. The function
        // returns true to consume Enter and Space, and returns false so other keys pass through.
        if (it.type == KeyEventType.KeyUp && (it.key == Key.Enter || it.key == Key.Spacebar)) {
            onKeyboardValidation.invoke()
            true
        } else false
    }
