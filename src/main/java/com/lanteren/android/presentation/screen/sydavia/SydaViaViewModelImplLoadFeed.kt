/*
 * Fetches the feed for the current location, turns each domain section into its UI model and
 * publishes the result to _feedState. Along the way it drives the view model's status flows:
 * saving, refreshing, ready, notify-me, last-viewed and recommended. Before the fetch it sets
 * these flags depending on whether a feed is already shown. After the fetch it sets them from the
 * new sections, or turns saving on if the fetch fails. Once either outcome is handled, refreshing
 * and ready are reset and the monitor is cleared, so every call ends with both flags false.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.domain.monitoring.feed.SydaViaMonitoring
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedBannerItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaConfigurationUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaUiModel
import com.lanteren.android.presentation.screen.sydavia.models.toSydaViaLiveVideoUiModel
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaSection
import com.lanteren.foundation.model.domain.model.sydavia.SydaViaTheme
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.flow.update

/**
 * forceRefresh only decides whether the refreshing flag is raised, and only when a feed is already
 * shown; it is not passed to feedUseCase, so the fetch itself runs the same way either way.
 */
internal suspend fun SydaViaViewModelImpl.loadFeed(forceRefresh: Boolean) {
    // Saving is cleared at the start of every load and only the failure path turns it back on, so
    // a failed load shows saving until the next call.
    _isSaving.update { false }
    // Existing sections in viewState mark this as a reload; an empty list marks a first load,
    // which raises _isReady instead of the refreshing flag.
    if (viewState.value.feed.sections.isNotEmpty()) {
        // Reloading an existing feed with forceRefresh false fetches without showing the
        // refreshing state.
        if (forceRefresh) _isRefreshing.update { true }
        // Disable these feed sections; they are enabled again below
        // if the new feed contains them
        _isLastViewedEnabled.update { false }
        // If the fetch fails, these two flags stay false, because only the success path sets them
        // again.
        _isRecommendedEnabled.update { false }
    } else {
        // This stays true only while the first fetch runs; the end of the function sets it back to
        // false whatever the outcome.
        _isReady.update { true }
    }

    // Fetch feed
    feedUseCase.run(
        lat = location?.latitude,
        lng = location?.longitude,
        fetchHomeExclusives = isNearbyEnabled,
        exclusiveSalesEnabled = featureAvailableUseCase.checkFeaturesAvailable(Feature.EXCLUSIVE_OFFER),
    ).onSuccess { result ->
        // Update config
        val configuration = SydaViaConfigurationUiModel(
            theme = when (result.configuration.theme) {
                // The when is used as a value without an else, so the compiler requires every
                // SydaViaTheme case to be handled here.
                SydaViaTheme.DARK -> SydaViaThemeUiModel.DARK
                SydaViaTheme.LIGHT -> SydaViaThemeUiModel.LIGHT
            },
            backgroundImage = result.configuration.backgroundImage?.toAssetImageUiModel(),
        )
        // Map domain sections to presentation sections
        val mappedSections = result.sections.map { sydaViaSection ->
            when (sydaViaSection) {
                is SydaViaSection.SimpleLegacySection -> {
                    // Each domain section maps to exactly one UI section and map keeps the feed
                    // order, so index 0 here is the feed's first section, which the notify-me
                    // logic below relies on.
                    SydaViaSectionUiModel.SydaViaCardSimpleUiModel(
                        key = sydaViaSection.key,
                        type = sydaViaSection.type,
                        valmeFen = sydaViaSection.valmeFen?.toValmeFenUiModel(),
                        asset = sydaViaSection.asset?.toAssetUiModel(),
                        ratio = sydaViaSection.ratio,
                        title = sydaViaSection.title,
                        surtitle = sydaViaSection.surtitle,
                    )
                }

                is SydaViaSection.EventLegacySection -> {
                    SydaViaSectionUiModel.SydaViaCardEventUiModel(
                        key = sydaViaSection.key,
                        type = sydaViaSection.type,
                        valmeFen = sydaViaSection.valmeFen?.toValmeFenUiModel(),
                        asset = sydaViaSection.asset?.toAssetUiModel(),
                        ratio = sydaViaSection.ratio,
                        title = sydaViaSection.title,
                        surtitle = sydaViaSection.surtitle,
                        eventStartTimeInUTC = sydaViaSection.eventStartTimeInUTC,
                    )
                }

                is SydaViaSection.LiveLegacySection -> {
                    SydaViaSectionUiModel.SydaViaCardLiveUiModel(
                        key = sydaViaSection.key,
                        type = sydaViaSection.type,
                        valmeFen = sydaViaSection.valmeFen?.toValmeFenUiModel(),
                        asset = sydaViaSection.asset?.toAssetUiModel(),
                        ratio = sydaViaSection.ratio,
                        title = sydaViaSection.title,
                        surtitleAfter = sydaViaSection.surtitleAfter,
                        liveVideo = sydaViaSection.liveVideo.toSydaViaLiveVideoUiModel(),
                    )
                }

                is SydaViaSection.LastViewProductLegacySection -> {
                    // The product list starts empty here; this function records that the feed has
                    // this section only through _isLastViewedEnabled.
                    SydaViaSectionUiModel.SydaViaLastViewProductUiModel(
                        key = sydaViaSection.key,
                        title = sydaViaSection.title,
                        productList = emptyList(),
                    )
                }

                is SydaViaSection.RecommendedForYouLegacySection -> {
                    SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel(
                        key = sydaViaSection.key,
                        title = sydaViaSection.title,
                        productList = emptyList(),
                    )
                }

                is SydaViaSection.BannerCarouselLegacySection -> {
                    SydaViaSectionUiModel.SydaViaBannerCarouselUiModel(
                        key = sydaViaSection.key,
                        slides = sydaViaSection.slides.map {
                            // A missing title or description becomes an empty string, so the
                            // banner UI model never receives null text.
                            FeedBannerItemUiModel(
                                title = it.title ?: "",
                                description = it.description ?: "",
                                valmeFen = it.valmeFen?.toValmeFenUiModel(),
                                image = it.image?.toAssetImageUiModel(),
                            )
                        },
                    )
                }

                is SydaViaSection.SlideShowLegacySection -> {
                    SydaViaSectionUiModel.SydaViaSlideShowUiModel(
                        key = sydaViaSection.key,
                        title = sydaViaSection.title,
                        slides = sydaViaSection.slides.map {
                            // orEmpty gives the same null-to-empty handling as the banner slides,
                            // for title and surtitle.
                            SlideShowItemUiModel(
                                id = it.id,
                                title = it.title.orEmpty(),
                                surtitle = it.surtitle.orEmpty(),
                                valmeFen = it.valmeFen?.toValmeFenUiModel(),
                                asset = it.asset?.toAssetUiModel(),
                            )
                        },
                    )
                }

                is SydaViaSection.CurationCarouselLegacySection -> {
                    SydaViaSectionUiModel.SydaViaCuration(
                        key = sydaViaSection.key,
                        title = sydaViaSection.title,
                        slides = sydaViaSection.slides.map {
                            FeedCurationItemUiModel(
                                id = it.id,
                                surtitle = it.surtitle.orEmpty(),
                                title = it.title.orEmpty(),
                                valmeFen = it.valmeFen?.toValmeFenUiModel(),
                                asset = it.asset?.toAssetUiModel(),
                            )
                        }
                    )
                }

                is SydaViaSection.ArchiveCarouselLegacySection -> {
                    // For each archive slide, backgroundUrl takes the image URL first and falls
                    // back to the video placeholder. For example, a slide with only a video gets
                    // its placeholder as background, and one with neither gets null. The ratio is
                    // the same fixed value for every slide.
                    SydaViaSectionUiModel.SydaViaArchiveCarouselUiModel(
                        key = sydaViaSection.key,
                        title = sydaViaSection.title,
                        slides = sydaViaSection.slides.map { slide ->
                            FeedArchiveItemUiModel(
                                title = slide.title ?: "",
                                valmeFen = slide.valmeFen?.toValmeFenUiModel(),
                                imageUrl = slide.asset?.image?.url,
                                videoUrl = slide.asset?.video?.url,
                                videoPlaceHolder = slide.asset?.video?.placeholder,
                                backgroundUrl = slide.asset?.image?.url ?: slide.asset?.video?.placeholder,
                                ratio = 0.6666667F,
                            )
                        }, signatureAsset = sydaViaSection.signatureAsset?.toAssetImageUiModel()
                    )
                }
            }
        }

        // This intermediate model holds the mapped sections before the countdown and embedding
        // flags are applied; only its configuration is kept when the final sections replace its
        // own at publish time.
        val tmpSydaViaModel = SydaViaUiModel(
            configuration = configuration,
            sections = mappedSections,
        )

        // Notify-me depends only on the first section: it is true for a live, event or simple card
        // and false otherwise. An empty feed gives null from firstOrNull, which falls to else and
        // yields false.
        _isNotifyMeEnabled.update {
            when (tmpSydaViaModel.sections.firstOrNull()) {
                is SydaViaSectionUiModel.SydaViaCardLiveUiModel -> true
                is SydaViaSectionUiModel.SydaViaCardEventUiModel -> true
                is SydaViaSectionUiModel.SydaViaCardSimpleUiModel -> true
                else -> false
            }
        }

        // Live and event cards get isOnCountdown from isUpcomingSection; every other section
        // passes through unchanged. The variable is a var because the notify-me step may replace
        // the list.
        var refreshedSections = tmpSydaViaModel.sections.map { section ->
            when (section) {
                is SydaViaSectionUiModel.SydaViaCardLiveUiModel -> {
                    section.copy(isOnCountdown = isUpcomingSection(section))
                }

                is SydaViaSectionUiModel.SydaViaCardEventUiModel -> {
                    section.copy(isOnCountdown = isUpcomingSection(section))
                }

                else -> {
                    section
                }
            }
        }

        // With notify-me enabled, the first section gets its embedded flag adjusted
        if (_isNotifyMeEnabled.value) {
            // This reads the flag value set just above, so the two steps must stay in this order.
            // Only index 0 changes: live and event cards become not embedded and a simple card
            // becomes embedded. For example, [Simple, Banner] yields Simple with isEmbedded true
            // and Banner untouched.
            refreshedSections = refreshedSections.mapIndexed { index, section ->
                if (index == 0) {
                    when (section) {
                        is SydaViaSectionUiModel.SydaViaCardLiveUiModel -> section.copy(isEmbedded = false)
                        is SydaViaSectionUiModel.SydaViaCardEventUiModel -> section.copy(isEmbedded = false)
                        is SydaViaSectionUiModel.SydaViaCardSimpleUiModel -> section.copy(isEmbedded = true)
                        else -> section
                    }
                } else {
                    section
                }
            }
        }

        // These checks look at the domain sections, not the mapped ones. A flag is true when the
        // feed holds at least one section of that kind, which re-enables what the reload cleared
        // earlier.
        _isLastViewedEnabled.update {
            result.sections.filterIsInstance<SydaViaSection.LastViewProductLegacySection>().isNotNullOrEmpty()
        }
        _isRecommendedEnabled.update {
            result.sections.filterIsInstance<SydaViaSection.RecommendedForYouLegacySection>().isNotNullOrEmpty()
        }

        // Update feed
        _feedState.update {
            // The published model combines the configuration with the refreshed sections; until
            // this update, observers of _feedState still see the previous feed.
            tmpSydaViaModel.copy(
                sections = refreshedSections
            )
        }
    }.onFailure { throwable ->
        // Report the failure to monitoring and switch the saving mode state flag on
        _isSaving.update { true }
        // On failure _feedState is not touched, so a feed already on screen stays visible.
        // loadFeedMonitor is nullable, so without a monitor the error goes unreported.
        loadFeedMonitor?.reportError(SydaViaMonitoring.Error.LoadFeedError(throwable))
    }

    // These final steps run after both the success and the failure handlers.
    _isRefreshing.update { false }
    _isReady.update { false }
    // The monitor is cleared only after any error from this load has been reported.
    loadFeedMonitor?.clear()
}
