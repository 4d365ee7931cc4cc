/*
 * Builds the home feed for an optional location: the repository feed is fetched, its live-event
 * data refreshed, and then exclusive-offer items are either matched against the user's
 * exclusive-sale categories or stripped outright. run chooses between those two paths. The
 * top-level defaultSections helper does the stripping, and run also uses it as the fallback. The
 * result of either path lands in the local filteredSections, which one last pass prunes of slide
 * carousels left with no slides before it replaces the sections of the refreshed feed.
 */
package com.lanteren.android.domain.usecase.sydavia

import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.android.domain.usecase.exclusivesales.GetUserExclusiveSalesUseCase
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection
import javax.inject.Inject

/**
 * Récupère le feed legacy et rafraîchit les données de live events.
 *
 * Logique :
 *  - Si les deux options sont actives et qu'une section contient une offre exclusive
 *    (ValmeFen.ExclusiveOffer), récupérer les ventes exclusives de l'utilisateur :
 *    - Si succès et liste de catégories vide → sections par défaut.
 *    - Si succès sinon → ne garder que les offres exclusives dont le dimId correspond à une catégorie.
 *    - Si échec → sections par défaut.
 *  - Sinon → sections par défaut.
 *  - Les carrousels sans slide sont ensuite retirés.
 */
class GetSydaViaUseCase @Inject constructor(
    private val feedRepository: FeedRepository,
    private val updateSydaViaWithLiveEventDataUseCase: UpdateSydaViaWithLiveEventDataUseCase,
    private val getUserExclusiveSalesUseCase: GetUserExclusiveSalesUseCase,
) {
    /**
     * lat and lng go to the repository untouched, so null coordinates are its concern. The two
     * flags only take effect together: if either is false, every exclusive offer is stripped
     * without asking for the user's sales.
     */
    suspend fun run(
        lat: Double?,
        lng: Double?,
        fetchHomeExclusives: Boolean,
        exclusiveSalesEnabled: Boolean,
    ): Result<SydaVia> {
        // A repository failure is returned as it is, before any live-event refresh or
        // exclusive-sale lookup runs.
        val feed = feedRepository.fetchFeedAt(lat, lng).getOrElse { return Result.failure(it) }
        val updated = updateSydaViaWithLiveEventDataUseCase.updateLiveEventSections(feed)

        // Vérifier si une section du feed contient une offre exclusive.
        val isOnboardingExclusive =
            exclusiveSalesEnabled &&
                fetchHomeExclusives &&
                updated.sections.any { section ->
                    when (section) {
                        is SydaViaSection.BannerCarouselLegacySection ->
                            section.slides.any { it.valmeFen is ValmeFen.ExclusiveOffer }

                        is SydaViaSection.CurationCarouselLegacySection ->
                            section.slides.any { it.valmeFen is ValmeFen.ExclusiveOffer }

                        is SydaViaSection.LiveLegacySection ->
                            section.valmeFen is ValmeFen.ExclusiveOffer

                        is SydaViaSection.ArchiveCarouselLegacySection ->
                            section.slides.any { it.valmeFen is ValmeFen.ExclusiveOffer }

                        is SydaViaSection.SimpleLegacySection ->
                            section.valmeFen is ValmeFen.ExclusiveOffer

                        is SydaViaSection.EventLegacySection ->
                            section.valmeFen is ValmeFen.ExclusiveOffer

                        is SydaViaSection.LastViewProductLegacySection -> false

                        is SydaViaSection.SlideShowLegacySection ->
                            section.slides.any { it.valmeFen is ValmeFen.ExclusiveOffer }

                        is SydaViaSection.RecommendedForYouLegacySection -> false
                    }
                }

        // The callbacks below are what assign this variable. If neither of them ran, it would stay
        // empty and the feed would come back with no sections at all.
        var filteredSections: List<SydaViaSection> = emptyList()

        if (isOnboardingExclusive) {
            getUserExclusiveSalesUseCase.run()
                .onSuccess { info ->
                    filteredSections =
                        if (info?.categoryLinks?.isEmpty() == true) {
                            defaultSections(updated)
                        } else {
                            val categoryLinks = info?.categoryLinks.orEmpty()

                            // Une offre exclusive n'est gardée que si son dimId correspond à une catégorie de l'utilisateur.
                            fun isSectionAllowed(link: ValmeFen?): Boolean {
                                // Anything that is not an exclusive offer, including a null
                                // valmeFen, always passes. For example, with category dimIds 3 and
                                // 7, an offer with dimId 7 is kept and one with dimId 5 is
                                // removed.
                                val exclusiveOffer = link as? ValmeFen.ExclusiveOffer ?: return true
                                return categoryLinks.any { it.dimId == exclusiveOffer.dimId }
                            }

                            updated.sections.mapNotNull { section ->
                                when (section) {
                                    is SydaViaSection.BannerCarouselLegacySection ->
                                        section.copy(slides = section.slides.filter { isSectionAllowed(it.valmeFen) })

                                    is SydaViaSection.CurationCarouselLegacySection ->
                                        section.copy(slides = section.slides.filter { isSectionAllowed(it.valmeFen) })

                                    is SydaViaSection.LiveLegacySection ->
                                        if (isSectionAllowed(section.valmeFen)) section else null

                                    is SydaViaSection.ArchiveCarouselLegacySection ->
                                        section.copy(slides = section.slides.filter { isSectionAllowed(it.valmeFen) })

                                    is SydaViaSection.SimpleLegacySection ->
                                        if (isSectionAllowed(section.valmeFen)) section else null

                                    is SydaViaSection.EventLegacySection ->
                                        if (isSectionAllowed(section.valmeFen)) section else null

                                    is SydaViaSection.LastViewProductLegacySection -> section

                                    is SydaViaSection.SlideShowLegacySection ->
                                        section.copy(slides = section.slides.filter { isSectionAllowed(it.valmeFen) })

                                    is SydaViaSection.RecommendedForYouLegacySection -> section
                                }
                            }
                        }
                }
                .onFailure {
                    // A failed lookup of exclusive sales does not fail run; the feed is still
                    // returned, with all exclusive offers removed.
                    filteredSections = defaultSections(updated)
                }
        } else {
            filteredSections = defaultSections(updated)
        }

        // This pass also drops carousels that already had no slides when they came from the
        // repository, not only those emptied by the filtering above.
        val finalSections =
            filteredSections.filter { section ->
                when (section) {
                    is SydaViaSection.BannerCarouselLegacySection -> section.slides.isNotEmpty()
                    is SydaViaSection.CurationCarouselLegacySection -> section.slides.isNotEmpty()
                    is SydaViaSection.ArchiveCarouselLegacySection -> section.slides.isNotEmpty()
                    is SydaViaSection.SlideShowLegacySection -> section.slides.isNotEmpty()
                    else -> true
                }
            }

        // Only the sections are replaced; every other field of the live-event-refreshed feed is
        // kept.
        return Result.success(updated.copy(sections = finalSections))
    }
}

/**
 * Removes every exclusive offer no matter who the user is, keeping the section order. Carousels
 * lose only their exclusive slides, while single-offer sections are removed whole. Recommended and
 * last-viewed sections are never changed.
 */
internal fun defaultSections(sydaVia: SydaVia): ArrayList<SydaViaSection> {
    val sectionList = arrayListOf<SydaViaSection>()
    sydaVia.sections.forEach { section ->
        when (section) {
            is SydaViaSection.BannerCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.ArchiveCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.CurationCarouselLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.LiveLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.SimpleLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.SlideShowLegacySection -> section.copy(
                slides = section.slides.filter {
                    it.valmeFen !is ValmeFen.ExclusiveOffer
                }
            )
            is SydaViaSection.EventLegacySection ->
                if (section.valmeFen is ValmeFen.ExclusiveOffer) null else section
            is SydaViaSection.RecommendedForYouLegacySection -> section
            is SydaViaSection.LastViewProductLegacySection -> section
        }?.apply {
            // The when yields null for removed sections, so the safe call adds only the sections
            // that are kept.
            sectionList.add(this)
        }
    }
    // Carousels emptied here are returned as they are; run removes them afterwards.
    return sectionList
}
