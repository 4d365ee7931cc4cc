/*
 * Builds a live card's accessibility text by state: countdown cards give title and start hour,
 * live cards a live label and title, others surtitle and title.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import android.content.Context
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.model.domain.extensions.hasText
import com.lanteren.foundation.resources.phrase.CoreR

fun SydaViaSectionUiModel.SydaViaCardLiveUiModel.buildLiveCardDescription(
    context: Context
): String {
    // Stays empty when the card is neither counting down nor live and has no surtitle or title
    // text.
    var composedText = ""
    if (isOnCountdown) {
        // A null start time leaves the hour empty, for example "Show, ".
        val eventHour = liveVideo.eventStartTimeInUTC?.let { AccessibilityUtils.formatTime(context, it) } ?: ""
        val liveVideoText = title.takeIf { it.hasText() } ?: ""
        composedText += "$liveVideoText, $eventHour"
    } else {
        if (liveVideo.liveVideoStatus == LiveVideoStatusUiModel.LIVE) {
            composedText += "${context.getString(CoreR.string.feed_live_label)}, $title"
        } else {
            if (surtitleAfter.hasText() || title.hasText()) {
                composedText += buildString {
                    if (surtitleAfter.hasText()) append("$surtitleAfter, ")
                    // The title always ends with a comma: surtitle "New" and title "Show" give
                    // "New, Show,", and no surtitle gives "Show,".
                    append("$title,")
                }
            }
        }
    }
    return composedText
}
