/*
 * Turns one area into two tap zones for story navigation: a tap on the left third calls onPrevious
 * and a tap on the right two thirds calls onNext. A long press on either zone calls onPause. The
 * release that ends that press calls onResume. Both zones report to one shared interaction source
 * and share the remembered paused flag.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
@Preview
private fun ClickCatcherEventPreview() {
    LVAppDalteTiaTheme {
        StoryClickCatcher(
            onPrevious = {},
            onNext = {},
            onResume = {},
            onPause = {},
        )
    }
}

@Composable
fun StoryClickCatcher(
    modifier: Modifier = Modifier,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
) {
    // Both boxes feed this single source, so the collector below sees a release from either zone.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Stays false after a plain tap, so that tap's release does not call onResume; the long-press
    // handlers skip onPause while it is true.
    var paused by remember {
        mutableStateOf(false)
    }

    // Releasing the press after a long-press pause resumes the story.
    LaunchedEffect(interactionSource) {
        // Keyed on the remembered source, so this collection starts once and runs until the
        // composable leaves composition.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Release -> {
                    if (paused) {
                        onResume()
                        paused = false
                    }
                }
            }
        }
    }

    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weights 1f and 2f split the row width: on a 300-pixel row, this box gets 100 pixels and
        // the next box gets 200.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onPrevious() },
                    onLongClick = {
                        if (!paused) {
                            onPause()
                            paused = true
                        }
                    },
                )
        )

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(2f)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onNext() },
                    onLongClick = {
                        if (!paused) {
                            onPause()
                            paused = true
                        }
                    },
                )
        )
    }
}
