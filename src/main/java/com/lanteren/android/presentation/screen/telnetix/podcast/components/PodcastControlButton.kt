/*
 * Draws a circular icon button that shows a ripple when tapped and reports itself as a button to
 * accessibility services, along with a preview that renders it inside the app theme.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.invertContentIntenseColor
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun PodcastControlButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    contentDescription: String,
    size: Dp,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions, which keeps the
    // pressed state the ripple reacts to.
    val interactionSource = remember { MutableInteractionSource() }
    // minimumInteractiveComponentSize comes before size, so the touch target stays at the Material
    // minimum even when size is smaller. The ripple radius is half of size, so 48.dp gives a 24.dp
    // radius that fills the circle.
    Box(
        modifier = modifier
            .semantics {
                role = Role.Button
            }
            .minimumInteractiveComponentSize()
            .size(size)
            .clip(CircleShape)
            .clickable(
                indication = ripple(
                    radius = size / 2,
                    bounded = false,
                ),
                interactionSource = interactionSource,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is drawn at the full button size and tinted with the theme colour, whatever
        // colours the drawable has.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = LVAppDalteTiaTheme.invertContentIntenseColor,
        )
    }
}

/**
 * Uses a framework play drawable at 48.dp, so the preview needs no app icon.
 */
@Preview
@Composable
private fun PodcastControlButtonPreview() {
    LVAppDalteTiaTheme {
        PodcastControlButton(
            iconRes = android.R.drawable.ic_media_play,
            contentDescription = stringResource(CoreR.string.alt_play),
            size = 48.dp,
            onClick = { },
        )
    }
}
