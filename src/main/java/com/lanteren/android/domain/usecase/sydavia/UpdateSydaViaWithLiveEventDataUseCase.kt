package com.lanteren.android.domain.usecase.sydavia

import com.lanteren.android.domain.usecase.video.GetLiveVideoUseCase
import com.lanteren.foundation.model.domain.model.common.LiveVideoStatus
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection

import javax.inject.Inject

/**
 * Use case for updating feed legacy data with live event information.
 *
 * For LiveLegacySection items that have LiveVideoStatus.LIVE, it fetches the live video
 * from GetLiveVideoUseCase and replaces the event start time and liveVideoStatus fields
 * in the LiveVideo object.
 *
 * - Only updates LiveLegacySection items with LiveVideoStatus.LIVE
 * - Keeps the original section when the live video cannot be fetched
 * - Leaves all other content unchanged
 */
class UpdateSydaViaWithLiveEventDataUseCase @Inject constructor(
    private val getLiveVideoUseCase: GetLiveVideoUseCase
) {
    suspend fun updateLiveEventSections(
        sydaVia: SydaVia
    ): SydaVia {

        // Each live section waits for its own fetch in turn, so a feed with several LIVE sections
        // costs one fetch per section.
        val updatedSections = sydaVia.sections.map { section ->
            when (section) {
                is SydaViaSection.LiveLegacySection -> {
                    // Only sections already marked LIVE are refreshed; scheduled or ended ones are
                    // never re-checked here.
                    if (section.liveVideo.liveVideoStatus == LiveVideoStatus.LIVE) {
                        // Fetch live event data for LIVE sections
                        val updatedLiveVideo = getLiveVideoUseCase.getLiveVideo(section.liveVideo.liveVideoId)
                            .getOrNull()
                            ?.let { liveInfo ->
                                // Only modify the event start time and liveVideoStatus, override original values
                                section.liveVideo.copy(
                                    eventStartTimeInUTC = liveInfo.eventStartTimeInUTC,
                                    liveVideoStatus = liveInfo.liveVideoStatus
                                )
                            }
                        // Update section with new LiveVideo if fetch succeeded
                        updatedLiveVideo?.let {
                            // The fetched status replaces the stored one, so a LIVE section can
                            // leave this call with a different status if the fetch reports one.
                            section.copy(liveVideo = it)
                        } ?: section
                    } else {
                        // Non-LIVE sections pass through unchanged
                        section
                    }
                }
                // Pass through all other section types unchanged
                is SydaViaSection.SimpleLegacySection,
                is SydaViaSection.EventLegacySection,
                is SydaViaSection.BannerCarouselLegacySection,
                is SydaViaSection.CurationCarouselLegacySection,
                is SydaViaSection.ArchiveCarouselLegacySection,
                is SydaViaSection.SlideShowLegacySection,
                is SydaViaSection.RecommendedForYouLegacySection,
                is SydaViaSection.LastViewProductLegacySection -> section
            }
        }

        // Returns a copy with the same section count and order, since every section maps to
        // exactly one result.
        return sydaVia.copy(sections = updatedSections)
    }
}
