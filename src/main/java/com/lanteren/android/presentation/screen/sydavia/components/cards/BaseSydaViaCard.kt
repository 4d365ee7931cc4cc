/*
 * Draws a feed card: SydaViaCardBackground supplies the backdrop, optionally with a video player,
 * and the title and optional subtitle sit in the bottom-start corner. The player is created only
 * when the model has a video, and the same instance goes to both the background and
 * FeedOverlayPlayButton, so they share one player. The parameters map directly onto child
 * arguments: spacing becomes the aspect ratio, enabled controls the content background, and
 * showPlayButton sets both muting and the button's visibility.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.sydavia.components.FeedOverlayPlayButton

@Composable
internal fun BaseSydaViaCard(
    modifier: Modifier = Modifier,
    spacing: Float,
    model: AssetUiModel?,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = false,
    showPlayButton: Boolean = false,
    onClick: () -> Unit,
) {
    // The context is read here, outside remember, because composition locals can only be read in
    // composable scope and the remember calculation lambda is not composable.
    val context = LocalContext.current
    // A player is only created when the asset carries a video
    val player = model?.video?.let {
        // remember keeps one LvExoPlayer across recompositions instead of building a new one each
        // time.
        remember { LvExoPlayer(context) }
    }

    // mergeDescendants makes accessibility services treat the subtitle and title as a single node
    // for the whole card.
    SydaViaCardBackground(
        modifier = modifier.semantics(mergeDescendants = true) {},
        aspectRatio = spacing,
        model = model,
        isMuted = showPlayButton,
        player = player,
        onClick = onClick,
    ) {
        CardContentBox(
            modifier = Modifier.align(Alignment.BottomStart),
            hasBackground = enabled,
        ) {
            // The end inset is wider than the start, which keeps the text away from the bottom-end
            // corner where the play button can appear.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        end = LVAppDalteTiaTheme.spacings.spacing56,
                        top = LVAppDalteTiaTheme.spacings.spacing32,
                        bottom = LVAppDalteTiaTheme.spacings.spacing32,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null subtitle leaves out both the text and its 8-step bottom gap, so the title
                // moves up to the top padding.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                        style = LVAppDalteTiaTheme.typography.labelSRegular,
                        color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                Text(
                    text = title,
                    style = LVAppDalteTiaTheme.typography.headingM,
                    color = LVAppDalteTiaTheme.colors.invertContentIntenseColor,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Both conditions are required: player is null whenever the model or its video is
            // null, so showPlayButton alone cannot show the button.
            if (showPlayButton && player != null) {
                FeedOverlayPlayButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = LVAppDalteTiaTheme.spacings.spacing12,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        ),
                    lvExoPlayer = player,
                )
            }
        }
    }
}

@Preview
@Composable
private fun BaseSydaViaCardPreview() {
    // The theme wrapper supplies the spacings, typography and colors that the card reads from
    // LVAppDalteTiaTheme.
    LVAppDalteTiaTheme {
        Box(modifier = Modifier.padding(12.dp)) {
        }
    }
}
