/*
 * Draws a sound toggle button that picks an on or off drawable from isSoundOn and forwards taps to
 * onClick, so the caller must flip isSoundOn for the icon to change. The tint and the alt_sound
 * label are the same in both states.
 */
package com.lanteren.android.presentation.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.remember.paddingSpacing16
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor
@Composable
fun LVSoundButton(
    modifier: Modifier = Modifier,
    isSoundOn: Boolean,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        val isPlayingIconId = if (isSoundOn) {
            R.drawable.ic_sound_on
        } else {
            R.drawable.ic_sound_off
        }
        // The modifier chain starts from paddingSpacing16's result, so size and the circular clip
        // are applied after whatever that adds.
        Icon(
            painter = painterResource(id = isPlayingIconId),
            contentDescription = stringResource(id = CoreR.string.alt_sound),
            modifier = paddingSpacing16(LVAppDalteTiaTheme, Modifier)
                .size(LVAppDalteTiaTheme.dimens.dimens16)
                .clip(CircleShape),
            tint = LVAppDalteTiaTheme.invertContentIntenseColor,
        )
    }
}
