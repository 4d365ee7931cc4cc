/*
 * Draws a play or pause toggle inside an IconButton and forwards taps unchanged to onClick, so the
 * caller owns the isPlaying state. When highlighted, a faint white copy of the icon, shifted 1.dp
 * down and right and blurred, is drawn first as a shadow. The sharp icon is then drawn on top with
 * a tint that switches between the theme's intense content color and its inverted form.
 */
package com.lanteren.android.presentation.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun LVPlayPauseButton(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    isHighlighted: Boolean = false,
    onClick: () -> Unit
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Shows pause while playing and play otherwise; the shadow and the main icon both use this
        // id, so they always match.
        val isPlayingIconId = if (isPlaying) {
            LVAppDalteTiaTheme.icons.pauseRounded
        } else {
            LVAppDalteTiaTheme.icons.playRounded
        }
        val iconTint = if (isHighlighted) {
            LVAppDalteTiaTheme.contentIntenseColor()
        } else {
            LVAppDalteTiaTheme.invertContentIntenseColor()
        }

        // IconButton stacks its children, so the shadow drawn first sits beneath the main icon;
        // its null content description leaves the main icon's play or pause label as the only one
        // announced.
        if (isHighlighted) {
            // Draw a blurred version of the icon (shadow)
            Icon(
                painter = painterResource(id = isPlayingIconId),
                contentDescription = null,
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                    .offset(x = 1.dp, y = 1.dp)
                    .blur(1.dp)
                    .alpha(0.4f),
                tint = Color.White
            )
        }

        // Main icon (sharp, on top)
        Icon(
            painter = painterResource(id = isPlayingIconId),
            contentDescription = stringResource(id = if (isPlaying) CoreR.string.alt_pause else CoreR.string.alt_play),
            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens24),
            tint = iconTint
        )
    }
}
