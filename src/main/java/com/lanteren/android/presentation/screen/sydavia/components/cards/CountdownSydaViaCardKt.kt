/*
 * Renders a feed card that shows a live countdown to an event start, a title, an optional subtitle
 * and a notify-me control over a card background. CountdownSydaViaCard creates a player only when
 * the asset carries a video. It passes that same player reference to SydaViaCardBackground and,
 * once the card is expired, to an overlay play button. The countdown goes in the background's
 * centred slot, while the text and button columns go to CardContentForPlayOrCountdownCard together
 * with showBadge. A preview renders the card with no asset and with the badge on.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.presentation.compose.components.LVLiveCountdown
import com.lanteren.android.presentation.extensions.withDefaults
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.sydavia.components.FeedOverlayPlayButton
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.Instant

@Composable
fun CountdownSydaViaCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    spacing: Float,
    asset: AssetUiModel?,
    title: String,
    subtitle: String? = null,
    cardContentDescription: String,
    showBadge: Boolean = false,
    expired: Boolean = false,
    eventStartTimestampInSecondsInUTC: Instant,
    visible: Boolean = false,
    onNotifyMeClick: () -> Unit,
    onCountdownFinished: () -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    val context = LocalContext.current
    val isPlayEnabled = asset?.video != null
    // The player is wrapped in remember so it survives recomposition. When the asset has no video,
    // null flows both to the background and to the play-button check further down.
    val exoPlayer = if (isPlayEnabled) remember { LvExoPlayer(context) } else null
    SydaViaCardBackground(
        modifier.semantics(mergeDescendants = false) {
            contentDescription = cardContentDescription
        },
        spacing,
        asset,
        expired,
        exoPlayer,
        onLongClick
    ) {
        Box(
            Modifier
                .align(Alignment.Center)
                .conditional(showBadge) {
                    // Translucent rounded backdrop behind the countdown
                    Modifier
                        .clip(LVAppDalteTiaTheme.shapes.radius8)
                        .background(
                            LVAppDalteTiaTheme.accentColor()
                                .copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
                        )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The positional padding is horizontal then vertical. This gives spacing12 on the left
            // and right and spacing24 above and below the countdown. onCountdownFinished is handed
            // straight to LVLiveCountdown, so that component decides when it fires relative to
            // eventStartTimestampInSecondsInUTC.
            LVLiveCountdown(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        LVAppDalteTiaTheme.spacings.spacing12,
                        LVAppDalteTiaTheme.spacings.spacing24
                    )
                    .withDefaults(),
                eventStartTimestampInSecondsInUTC,
                onCountdownFinished
            )
        }
        CardContentForPlayOrCountdownCard(showBadge) {
            // weight(1f) makes this column take whatever space is left after the unweighted button
            // column is measured. As a result, long titles wrap and ellipsize at two lines instead
            // of pushing the buttons off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing8
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When subtitle is null, both the text and its bottom padding are skipped, so the
                // title moves up to the top of the column.
                if (subtitle != null) {
                    Text(
                        modifier = Modifier
                            .withDefaults()
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing12),
                        text = subtitle,
                        style = LVAppDalteTiaTheme.typography.labelSRegular,
                        color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(end = LVAppDalteTiaTheme.spacings.spacing16)
                        .withDefaults(),
                    text = title,
                    style = LVAppDalteTiaTheme.typography.headingM,
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Column(
                modifier = Modifier
                    .padding(end = LVAppDalteTiaTheme.spacings.spacing12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // enabled selects an icon-only bell; otherwise a labelled text button is shown.
                // Both call onNotifyMeClick. visible only has an effect in the icon branch, where
                // it picks the filled bell and the "activated" description.
                if (enabled) {
                    LVIconButton(
                        modifier = Modifier
                            .padding(end = LVAppDalteTiaTheme.spacings.spacing12),
                        configuration = LVAppDalteTiaTheme.iconButtons.secondaryInvert,
                        iconRes = if (visible) LVAppDalteTiaTheme.icons.bellFilled else LVAppDalteTiaTheme.icons.bell,
                        contentDescription = if (visible) {
                            stringResource(CoreR.string.alt_notify_me_activated)
                        } else {
                            stringResource(CoreR.string.alt_notify_me)
                        },
                        onClick = onNotifyMeClick
                    )
                } else {
                    LVButton(
                        modifier = Modifier
                            .padding(end = LVAppDalteTiaTheme.spacings.spacing12),
                        configuration = LVAppDalteTiaTheme.buttons.secondarySmallInvert,
                        text = stringResource(CoreR.string.notif_notify_me_title),
                        onClick = onNotifyMeClick
                    )
                }
                // The play button needs both conditions. For example, expired true with an asset
                // that has no video leaves exoPlayer null and falls through to the spacer. The
                // spacer keeps a spacing12 gap beneath the notify control.
                if (expired && exoPlayer != null) {
                    FeedOverlayPlayButton(lvExoPlayer = exoPlayer)
                } else {
                    Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing12))
                }
            }
        }
    }
}

@Preview
@Composable
private fun CountdownSydaViaCardPreview() {
    LVAppDalteTiaTheme {
        // asset is null here, so no player is created and the play button can never show. enabled
        // defaults to false, so the text notify button appears. Instant.EPOCH gives a start time
        // that is already in the past.
        CountdownSydaViaCard(
            modifier = Modifier,
            spacing = 1f,
            asset = null,
            title = "Title",
            subtitle = "Subtitle",
            cardContentDescription = "Caption",
            showBadge = true,
            onNotifyMeClick = {},
            onLongClick = {},
            onCountdownFinished = {},
            eventStartTimestampInSecondsInUTC = Instant.EPOCH
        )
    }
}
