/*
 * Refreshes the live-event sections of a feed. Each FeedLive section marked LIVE triggers one
 * getLiveVideo lookup, and a successful result replaces that section's start time and status.
 * Other sections pass through untouched in their original order.
 */
package com.lanteren.android.domain.usecase.feed

import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.foundation.model.domain.model.common.LiveVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.feed.FeedSection
import javax.inject.Inject

class UpdateFeedWithLiveEventDataUseCase @Inject constructor(
    private val getLiveVideoUseCase: GetLiveVideoUseCase,
) {
    suspend fun updateLiveEventSections(feed: Feed): Feed {
        val feedSectionUpdate = mutableListOf<FeedSection>()
        // Lookups run one after another inside this loop, so a feed with three LIVE sections makes
        // three sequential suspend calls.
        feed.sections.forEach { feedSection ->
            if (feedSection is FeedSection.FeedLive && feedSection.liveVideo.liveVideoStatus == LiveVideoStatus.LIVE) {
                // A failed lookup keeps the section unchanged
                val liveVideo = getLiveVideoUseCase.getLiveVideo(feedSection.liveVideo.liveVideoId).getOrNull()
                if (liveVideo != null) {
                    // Only eventStartTimeInUTC and liveVideoStatus are passed from the fetched
                    // video. copyWith receives the section's existing liveVideo as the base for
                    // everything else.
                    feedSectionUpdate.add(
                        feedSection.copy(
                            liveVideo = LiveVideo.copyWith(
                                feedSection.liveVideo,
                                eventStartTimeInUTC = liveVideo.eventStartTimeInUTC,
                                liveVideoStatus = liveVideo.liveVideoStatus
                            )
                        )
                    )
                } else {
                    feedSectionUpdate.add(feedSection)
                }
            } else {
                feedSectionUpdate.add(feedSection)
            }
        }
        return Feed(sections = feedSectionUpdate)
    }
}
