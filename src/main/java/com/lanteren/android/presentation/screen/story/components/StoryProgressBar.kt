/*
 * Draws a row of story progress segments, one per page, and animates the current page's segment
 * from 0 to 1 with linear easing over durationMs. One remembered Animatable holds that segment's
 * fraction and is shared by every effect: a page change snaps it to zero, changes to isPaused,
 * durationMs or isRunning either stop it or animate the rest of the way, and reaching exactly 1
 * calls goToNextSlide.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.extendedModifier
import app.ui.remember.surfaceExtraLightColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun StoryProgressBar(
    totalPages: Int,
    currentPage: Int,
    isPaused: Boolean,
    durationMs: Long,
    isRunning: Boolean,
    scope: CoroutineScope,
    goToNextSlide: () -> Unit,
) {
    // Fraction of the current page already shown, from 0 to 1; it survives recomposition, so a
    // stop keeps the reached value for a later resume.
    val scaleX = remember { Animatable(0f) }
    // Stops the running animation and rewinds the current slide's progress to zero
    val resetSlider = remember(scope, scaleX) {
        {
            scope.launch {
                // Stopping first cancels any animateTo still running before the value is rewound.
                scaleX.stop()
                scaleX.snapTo(0f)
            }
        }
    }
    // Keyed on currentPage, so it also runs on first composition, not only on page changes.
    LaunchedEffect(currentPage) {
        resetSlider.invoke()
    }
    LaunchedEffect(key1 = durationMs, key2 = isPaused) {
        // A zero duration skips animating, leaving the segment where it is.
        if (!isPaused && durationMs != 0L) {
            // Only the part of the slide that has not been shown yet is animated
            val remainSpeedDuration =
                (durationMs - (durationMs * scaleX.value)).toInt()
            if (isRunning) {
                scaleX.stop()
            } else {
                scaleX.animateTo(
                    1f, tween(
                        durationMillis = remainSpeedDuration, delayMillis = 0,
                        easing = LinearEasing
                    )
                )
            }
        }
    }
    // Keyed on the animated value, so it re-runs as the value changes and fires goToNextSlide only
    // when it lands on 1f.
    LaunchedEffect(scaleX.value) {
        if (scaleX.value == 1f) {
            goToNextSlide.invoke()
        }
    }
    // When isRunning is false this animates from the current fraction; when true it stops and
    // keeps that fraction.
    LaunchedEffect(isRunning) {
        if (!isRunning) {
            val remainSpeedDuration =
                (durationMs - (durationMs * scaleX.value)).toInt()
            scaleX.animateTo(
                1f, tween(
                    durationMillis = remainSpeedDuration, delayMillis = 0,
                    easing = LinearEasing
                )
            )

        } else {
            scaleX.stop()
        }
    }

    Row(
        modifier = Modifier
            .extendedModifier()
            .systemBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing12)
            .padding(
                top = LVAppDalteTiaTheme.spacings.spacing12,
                bottom = LVAppDalteTiaTheme.spacings.spacing24
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start

    ) {
        for (index in 0 until totalPages) {
            // Only the current segment gets a visible fill color; others show just their track,
            // full strength for earlier pages and 30% alpha for later ones.
            val color =
                if (index == currentPage) LVAppDalteTiaTheme.surfaceExtraLightColor else Color.Transparent
            val trackColor = if (index < currentPage) {
                LVAppDalteTiaTheme.colors.sem.invertContentIntense
            } else LVAppDalteTiaTheme.colors.sem.invertContentIntense.copy(alpha = 0.3f)
            // Progress is passed as a lambda, so only the current page reads scaleX; earlier pages
            // are fixed at 1 and later ones at 0.
            LinearProgressIndicator(
                progress = {
                    if (index == currentPage) scaleX.value else if (index < currentPage) 1f else 0f
                },
                modifier = Modifier
                    .weight(1f)
                    .height(
                        LVAppDalteTiaTheme.dimens.dimens2
                    )
                    .padding(
                        horizontal = LVAppDalteTiaTheme.spacings.spacing4
                    )
                    .clip(shape = LVAppDalteTiaTheme.shapes.radius4),
                color = color,
                trackColor = trackColor,
                gapSize = LVAppDalteTiaTheme.dimens.dimens0,
                drawStopIndicator = {},
            )
        }
    }
}
