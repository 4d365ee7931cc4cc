/*
 * Renders a feed card for playable content: a background surface, optionally backed by a video
 * player, with a text column on the left and an action column on the right. PlayFeedCard creates a
 * player only when the asset carries a video. It hands that player to SydaViaCardBackground and
 * reuses the same instance for the overlay play button, so both act on one player. The enabled
 * flag swaps the optional subtitle for a small live tag, and the title is shown in every case. The
 * previews pass no asset, so no player is made and the spacer branch is drawn.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.sydavia.components.FeedOverlayPlayButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Pill-shaped tag with a round dot followed by the live label. The dot has only start padding, so
 * the gap between dot and text comes from the text's start padding, and the text's end padding
 * closes the pill.
 */
@Composable
private fun FeedTagIsLive(
    modifier: Modifier = Modifier,
) {
    val theme = LVAppDalteTiaTheme

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(theme.dimens.dimens4))
            .background(color = theme.colors.sem.accent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty box whose size, circular clip and error-colored background alone make the dot.
        Box(
            modifier = Modifier
                .padding(start = theme.spacings.spacing8)
                .size(theme.dimens.dimens8)
                .clip(CircleShape)
                .background(color = theme.colors.sem.error),
        )

        Text(
            modifier = Modifier.padding(start = theme.spacings.spacing8, end = theme.spacings.spacing8),
            text = stringResource(CoreR.string.feed_live_label),
            style = theme.typography.labelSRegular,
            color = theme.colors.sem.invertContentIntense,
        )
    }
}

@Preview
@Composable
private fun FeedTagIsLivePreview() = LVAppDalteTiaTheme {
    FeedTagIsLive()
}

/**
 * @param enabled When it's true, the live tag is shown above the title.
 * @param subtitle The text will be shown if [enabled] is false. If [enabled] is true, the live tag is shown instead.
 * @param cardContentDescription Content description of the whole card.
 * @param showBadge Passed to the card content to show its badge.
 * @param showPlayButton Shows the overlay play button of the video player when a video is present.
 */
@Composable
fun PlayFeedCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    spacing: Float,
    asset: AssetUiModel?,
    title: String,
    subtitle: String? = null,
    cardContentDescription: String,
    showBadge: Boolean = false,
    showPlayButton: Boolean = false,
    onClick: () -> Unit,
) {
    // Read here because remember's calculation lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // A player is only created when the asset has a video
    val player = if (asset?.video != null) remember { LvExoPlayer(context) } else null
    // Merging descendants folds the child texts into one accessibility node, which screen readers
    // announce using cardContentDescription. The card is muted exactly when the overlay play
    // button is requested, since isMuted receives showPlayButton.
    SydaViaCardBackground(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = cardContentDescription
        },
        aspectRatio = spacing,
        model = asset,
        isMuted = showPlayButton,
        player = player,
        onClick = onClick,
    ) {
        // The badge flag is forwarded as hasBackground; the two lambdas below form the content
        // placed on that surface.
        CardContentForPlayOrCountdownCard(
            hasBackground = showBadge,
        ) {
            val theme = LVAppDalteTiaTheme
            // weight(1f) gives this column all the width the action column leaves, so long titles
            // are ellipsized instead of pushing the button out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = theme.spacings.spacing24,
                        end = theme.spacings.spacing24,
                        bottom = theme.spacings.spacing8,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // With enabled false and subtitle null, nothing is drawn above the title.
                if (enabled) {
                    // The tag starts from a fresh modifier, so the size, padding or semantics the
                    // caller set on the card are not applied to it.
                    FeedTagIsLive(
                        modifier = Modifier
                            .padding(
                                bottom = theme.spacings.spacing8,
                            )
                            .withDefaults(),
                    )
                } else {
                    // The subtitle is capped at two lines with an ellipsis, like the title.
                    subtitle?.let {
                        Text(
                            modifier = Modifier
                                .padding(bottom = theme.spacings.spacing8)
                                .withDefaults(),
                            text = subtitle,
                            style = theme.typography.labelSRegular,
                            color = theme.colors.sem.invertContentIntense,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
                // The title renders in both branches. Its end padding keeps it clear of the action
                // column.
                Text(
                    modifier = Modifier
                        .padding(end = theme.spacings.spacing16)
                        .withDefaults(),
                    text = title,
                    style = theme.typography.headingM,
                    color = theme.colors.sem.invertContentIntense,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // This column is not weighted, so it takes only the width of its button and the
            // element below it.
            Column(
                modifier = Modifier
                    .padding(end = theme.spacings.spacing12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // This icon button calls the same onClick as the whole card. Here withDefaults
                // comes before padding, while the texts pad first; modifier order affects layout,
                // so keep it in mind when editing.
                LVIconButton(
                    modifier = Modifier
                        .withDefaults()
                        .padding(
                            end = theme.spacings.spacing12,
                        ),
                    configuration = theme.iconButtons.secondaryInvert,
                    iconRes = theme.icons.play,
                    onClick = onClick,
                )
                // Both checks are needed. For example, showPlayButton true with an asset that has
                // no video leaves player null, so the spacer is drawn instead of the overlay
                // button.
                if (showPlayButton && player != null) {
                    FeedOverlayPlayButton(lvExoPlayer = player)
                } else {
                    // Keeps the space under the icon button when there is no overlay button.
                    Spacer(Modifier.height(theme.spacings.spacing12))
                }
            }
        }
    }
}

/**
 * Live variant: the tag replaces "Subtitle", so that text is not shown.
 */
@Preview
@Composable
private fun PlayFeedCardLivePreview() = LVAppDalteTiaTheme {
    PlayFeedCard(
        enabled = true,
        spacing = 0.56f,
        asset = null,
        title = "Title",
        subtitle = "Subtitle",
        cardContentDescription = "Card",
        showBadge = true,
        showPlayButton = false,
        onClick = {},
    )
}

/**
 * Non-live variant: "Subtitle" appears above the title.
 */
@Preview
@Composable
private fun PlayFeedCardNotLivePreview() = LVAppDalteTiaTheme {
    PlayFeedCard(
        enabled = false,
        spacing = 0.56f,
        asset = null,
        title = "Title",
        subtitle = "Subtitle",
        cardContentDescription = "Card",
        showBadge = true,
        showPlayButton = false,
        onClick = {},
    )
}
