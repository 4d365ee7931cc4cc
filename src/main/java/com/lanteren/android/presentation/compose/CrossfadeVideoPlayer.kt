/*
 * Builds a player for this composition, releases it when the composable leaves, and feeds the raw
 * resource to LvVideoPlayer as an android.resource URI inside a box painted with the parsed
 * colour.
 */
package com.lanteren.android.presentation.compose

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Plays a bundled raw video muted and looping over a background of the given hex colour (the
 * colour shows until the first frame).
 */
@Composable
fun CrossfadeVideoPlayer(
    modifier: Modifier = Modifier,
    @RawRes videoResId: Int,
    shutterBackgroundColor: String,
) {
    val context = LocalContext.current
    // remember keeps one player across recompositions; the DisposableEffect keyed on it frees it
    // when the call leaves the composition.
    val player = remember { LvExoPlayer(context).player }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // parseColor throws IllegalArgumentException for text it cannot read, such as a colour without
    // its leading #.
    val background = remember(shutterBackgroundColor) { Color(android.graphics.Color.parseColor(shutterBackgroundColor)) }
    Box(modifier = modifier.background(background)) {
        LvVideoPlayer(
            player = player,
            url = "android.resource://${context.packageName}/$videoResId",
            modifier = Modifier.fillMaxSize(),
            loop = true,
            isMuted = true,
        )
    }
}
