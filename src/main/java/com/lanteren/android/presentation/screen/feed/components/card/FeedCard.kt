/*
 * Draws one feed card, with cardType deciding almost everything beyond the asset and texts. The
 * card type yields alertDate, which drives both the overlay on the asset and the pair of alert
 * buttons, while colorScheme picks the text colour and is passed on to the buttons. The whole
 * column and a tap on the video both end in onClickCallback. The live tag depends only on the live
 * status, the countdown on alertDate being in the future, and the buttons on alertDate merely
 * existing.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.LVLiveCountdown
import com.lanteren.android.presentation.compose.components.editorial.CarouselAsset
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.model.common.AssetUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.RatioUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import java.time.Instant

/**
 * Feed card, written from its caller (FeedGenericSection) and the card pieces beside it: the asset
 * at the card's ratio with the live tag or the countdown on top, the surtitle and title below, and
 * the notify-me and calendar buttons of event and upcoming live cards. A null onClickCallback
 * leaves the card not clickable.
 */
@Suppress("LongParameterList")
@Composable
fun FeedCard(
    modifier: Modifier = Modifier,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    asset: AssetUiModel,
    ratio: RatioUiModel,
    title: String?,
    subtitle: String?,
    cardType: FeedCardTypeUiModel,
    isUiEnabled: Boolean = true,
    a11ySettings: A11ySettings = A11ySettings(),
    onClickCallback: (() -> Unit)? = null,
    onNotifyMeClicked: () -> Unit = {},
    onCreateAnAlert: (Instant) -> Unit = {},
    onCountdownFinished: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme
    // Subtitle and title share this single colour: DEFAULT gives contentIntense and INVERT gives
    // invertContentIntense.
    val textColor = when (colorScheme) {
        LVColorScheme.DEFAULT -> theme.colors.sem.contentIntense
        LVColorScheme.INVERT -> theme.colors.sem.invertContentIntense
    }
    // The date an alert can be created for: the event deadline, or the start of an upcoming live.
    val alertDate: Instant? = when (cardType) {
        is FeedCardTypeUiModel.Event -> cardType.deadline
        is FeedCardTypeUiModel.Live ->
            cardType.liveInfo.countdownTimestamp.takeIf { cardType.liveInfo.status == LiveVideoStatusUiModel.LIVE_UPCOMING }
        is FeedCardTypeUiModel.Simple -> null
    }
    // clickableOnce is added only when a callback exists, so a card with a null callback carries
    // no click handling at all.
    Column(
        modifier = modifier.conditional(onClickCallback != null) {
            Modifier.clickableOnce(onClick = { onClickCallback?.invoke() })
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TopStart puts the live tag in the top-left corner, inset by spacing16, while the
        // countdown overrides this with its own Center alignment.
        Box(contentAlignment = Alignment.TopStart) {
            // Controls are hidden when the UI is disabled or the accessibility settings turn
            // autoplay off.
            CarouselAsset(
                asset = asset,
                aspectRatio = ratio.toAspectRatio(),
                cornerRadius = RectangleShape,
                showControls = isUiEnabled && !a11ySettings.isAutoplayDisabled,
                onVideoClicked = { onClickCallback?.invoke() },
            )
            // A card that is live now shows only the tag. Its alertDate is null anyway, because a
            // Live card gets a date only while LIVE_UPCOMING.
            if (cardType is FeedCardTypeUiModel.Live && cardType.liveInfo.status == LiveVideoStatusUiModel.LIVE) {
                FeedLiveTag(modifier = Modifier.padding(theme.spacings.spacing16))
            } else if (alertDate != null && alertDate.isAfter(Instant.now())) {
                LVLiveCountdown(
                    modifier = Modifier.align(Alignment.Center),
                    eventStartTimestampInSecondsInUTC = alertDate,
                    onCountdownFinished = onCountdownFinished,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = theme.spacings.spacing16)
                .padding(top = theme.spacings.spacing16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the texts the width left beside the buttons, so long texts
            // ellipsize instead of pushing the buttons off the row.
            Column(modifier = Modifier.weight(1f)) {
                // The subtitle is upper-cased in the current locale and cut to one line. A null
                // subtitle or title simply drops that Text.
                subtitle?.let {
                    Text(
                        text = it.toUpperCase(Locale.current),
                        modifier = Modifier.padding(bottom = theme.spacings.spacing4),
                        style = theme.typography.overline,
                        color = textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                title?.let {
                    Text(
                        text = it,
                        style = theme.typography.headingS,
                        color = textColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The buttons need only a non-null date, not a future one. An event whose deadline has
            // passed still shows the bell and the calendar, but no countdown.
            if (alertDate != null) {
                FeedEventBellIconButton(
                    colorScheme = colorScheme,
                    filled = false,
                    onClick = onNotifyMeClicked,
                )
                FeedLiveCalendarIconButton(
                    colorScheme = colorScheme,
                    onClick = { onCreateAnAlert(alertDate) },
                )
            }
        }
    }
}

/**
 * Width over height of each card ratio; FULLSCREEN uses the 9:16 portrait ratio.
 */
private fun RatioUiModel.toAspectRatio(): Float = when (this) {
    // Width over height: a 360dp-wide 2:3 card is 540dp tall, and only RATIO_16X9 (about 1.78) is
    // wider than tall.
    RatioUiModel.RATIO_2X3 -> 2f / 3f
    RatioUiModel.RATIO_4X5 -> 4f / 5f
    RatioUiModel.RATIO_16X9 -> 16f / 9f
    RatioUiModel.RATIO_9X16 -> 9f / 16f
    RatioUiModel.RATIO_1X1 -> 1f
    RatioUiModel.FULLSCREEN -> 9f / 16f
}
