/*
 * Turns the feed in the view state into LazyColumn items, one per section in list order, each
 * keyed by the section key. Each section subtype is mapped to a card or carousel composable. Some
 * subtypes choose between two composables, or render nothing, depending on countdown state, list
 * size or connectivity. Clicks and swipes call the tracking lambdas with the section key and the
 * section's index in the feed, and link clicks then go through handleLink. The color scheme is
 * derived once from the feed theme and shared by the composables that take a scheme.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveCarousel
import com.lanteren.android.presentation.screen.sydavia.components.cards.BaseSydaViaCard
import com.lanteren.android.presentation.screen.sydavia.components.cards.CountdownSydaViaCard
import com.lanteren.android.presentation.screen.sydavia.components.cards.PlayFeedCard
import com.lanteren.android.presentation.screen.sydavia.components.curation.SydaViaCurationCarousel
import com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy.SlideShowLegacy
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.sydavia.models.buildLiveCardDescription
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/**
 * Emits the lazy-list items for the feed: one item per section, keyed by the section key. The many
 * lambdas are passed unchanged to each section, with the section key and position for tracking.
 */
@Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod", "UnusedParameter")
fun LazyListScope.SydaViaLazyColumnContent(
    viewState: SydaViaScreenViewState,
    context: Context,
    onNotifyMeClick: (SydaViaCalendarEventData) -> Unit,
    onCountdownLiveFinished: (String) -> Unit,
    goToLiveVideo: (LiveVideoIdUiModel?) -> Unit,
    trackCardClick: (String, String, Int) -> Unit,
    handleLink: (ValmeFenUiModel?) -> Unit,
    showHeader: Boolean,
    onEventNotifyMeClick: (String) -> Unit,
    onCountdownEventFinished: () -> Unit,
    isConnected: Boolean,
    onProductItemClicked: (String, Int, SkuIdUiModel, SydaViaSectionUiModel) -> Unit,
    trackLastViewedSwipe: (String, Int) -> Unit,
    trackRecommendedSwipe: (String, Int) -> Unit,
    trackOnHitBannerItem: (String, Int) -> Unit,
    trackOnBannerPageChange: (String, Int, Int, Int) -> Unit,
    trackOnHitCurationItem: (String, Int) -> Unit,
    trackCurationSwipe: (String, Int) -> Unit,
    trackOnHitSlideShowItem: (String, Int) -> Unit,
    trackOnSlideShowPageChange: (String, Int, Int, Int) -> Unit,
    trackOnHitArchiveItem: (String, Int) -> Unit,
    trackOnArchivePageChange: (String, Int, Int, Int) -> Unit,
) {
    // The feed theme is mapped exhaustively: LIGHT uses the default scheme and DARK the inverted
    // one. CarouselS and SlideShowLegacy take this scheme, while the banner and curation carousels
    // receive the raw theme instead.
    val colorScheme = when (viewState.feed.configuration.theme) {
        SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
        SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
    }
    // Each section's index is passed as i, so sections can tell where they sit in the feed.
    viewState.feed.sections.forEachIndexed { i: Int, section: SydaViaSectionUiModel ->
        item(section.key) {
            // LazyColumn rejects duplicate item keys, so section keys must be unique within the
            // feed. Every item gets the same bottom spacing and a semantics id built from the feed
            // index, so the third section is tagged feed_item_2; the id follows list position, not
            // the key.
            val modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                .withSemanticsId("feed_item_$i")
            // A section whose condition below fails still produces an item, with no content. It
            // keeps its key and its index i, so indexes passed to tracking also count hidden
            // sections.
            when (section) {
                is SydaViaSectionUiModel.SydaViaCardLiveUiModel -> {
                    // The start time is copied to a local so the null check below smart-casts it.
                    // A live card shows the countdown only when it is flagged as on countdown and
                    // has a start time; otherwise it falls back to the play card.
                    val start = section.liveVideo.eventStartTimeInUTC
                    if (section.isOnCountdown && start != null) {
                        // The notify-me click packs the key, title and start time into
                        // SydaViaCalendarEventData for onNotifyMeClick. When the countdown ends,
                        // only the section key is reported through onCountdownLiveFinished.
                        CountdownSydaViaCard(
                            modifier = modifier,
                            enabled = !viewState.isAutoPlayDisabled,
                            spacing = section.ratio,
                            asset = section.asset,
                            title = section.title,
                            subtitle = section.surtitleAfter,
                            cardContentDescription = section.buildLiveCardDescription(context),
                            eventStartTimestampInSecondsInUTC = start,
                            onNotifyMeClick = {
                                onNotifyMeClick(SydaViaCalendarEventData(section.key, section.title, start))
                            },
                            onCountdownFinished = { onCountdownLiveFinished(section.key) },
                        )
                    } else {
                        // The play card is used for live sections that are not on countdown. The
                        // badge shows only when the live status is LIVE. A click tracks the card
                        // with its type, key and index, then navigates with the live video id,
                        // which may be null.
                        PlayFeedCard(
                            modifier = modifier,
                            enabled = !viewState.isAutoPlayDisabled,
                            spacing = section.ratio,
                            asset = section.asset,
                            title = section.title,
                            subtitle = section.surtitleAfter,
                            cardContentDescription = section.buildLiveCardDescription(context),
                            showBadge = section.liveVideo.liveVideoStatus == LiveVideoStatusUiModel.LIVE,
                            showPlayButton = true,
                            onClick = {
                                trackCardClick(section.type, section.key, i)
                                goToLiveVideo(section.liveVideo.liveVideoId)
                            },
                        )
                    }
                }

                is SydaViaSectionUiModel.SydaViaCardSimpleUiModel -> BaseSydaViaCard(
                    modifier = modifier,
                    spacing = section.ratio,
                    model = section.asset,
                    title = section.title,
                    subtitle = section.surtitle,
                    enabled = !viewState.isAutoPlayDisabled,
                    onClick = {
                        trackCardClick(section.type, section.key, i)
                        handleLink(section.valmeFen)
                    },
                )

                is SydaViaSectionUiModel.SydaViaCardEventUiModel -> {
                    // Event sections follow the same countdown rule as live sections. Their
                    // countdown, however, reports notify-me with the key only, and its finish
                    // callback carries no key.
                    val start = section.eventStartTimeInUTC
                    if (section.isOnCountdown && start != null) {
                        // The accessibility text joins the non-blank parts of surtitle and title
                        // with a comma. For example, surtitle "Tonight" and title "Show" give
                        // "Tonight, Show", while a blank surtitle leaves just "Show".
                        CountdownSydaViaCard(
                            modifier = modifier,
                            enabled = !viewState.isAutoPlayDisabled,
                            spacing = section.ratio,
                            asset = section.asset,
                            title = section.title,
                            subtitle = section.surtitle,
                            cardContentDescription = listOf(section.surtitle, section.title)
                                .filter { !it.isNullOrBlank() }.joinToString(", "),
                            eventStartTimestampInSecondsInUTC = start,
                            onNotifyMeClick = { onEventNotifyMeClick(section.key) },
                            onCountdownFinished = onCountdownEventFinished,
                        )
                    } else {
                        // Without a countdown, an event behaves like a simple card: the click is
                        // tracked, then its link is handed to handleLink.
                        BaseSydaViaCard(
                            modifier = modifier,
                            spacing = section.ratio,
                            model = section.asset,
                            title = section.title,
                            subtitle = section.surtitle,
                            enabled = !viewState.isAutoPlayDisabled,
                            onClick = {
                                trackCardClick(section.type, section.key, i)
                                handleLink(section.valmeFen)
                            },
                        )
                    }
                }

                is SydaViaSectionUiModel.SydaViaLastViewProductUiModel ->
                    if (isConnected && (section.isLoading || section.productList.isNotEmpty())) {
                        // Last-viewed products appear only when connected and either still loading
                        // or holding products; offline, the item stays empty. Clicked products are
                        // reported with a 1-based position from indexOf, so the first product
                        // gives 1. Drag starts report the section key and feed index.
                        CarouselS(
                            modifier = modifier,
                            sectionTitle = section.title,
                            itemList = section.productList,
                            isLoading = section.isLoading,
                            scheme = colorScheme,
                            sidePadding = LVAppDalteTiaTheme.spacings.spacing24,
                            trackDrag = true,
                            onItemClicked = { product ->
                                onProductItemClicked(section.key, section.productList.indexOf(product) + 1, product.skuId, section)
                            },
                            onDragStart = { trackLastViewedSwipe(section.key, i) },
                        )
                    }

                is SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel ->
                    if (section.productList.isNotEmpty()) {
                        // Recommended products need a non-empty list but have no connection check.
                        // A loading state with an empty list therefore shows nothing here, unlike
                        // the last-viewed carousel.
                        CarouselS(
                            modifier = modifier,
                            sectionTitle = section.title,
                            itemList = section.productList,
                            isLoading = section.isLoading,
                            scheme = colorScheme,
                            sidePadding = LVAppDalteTiaTheme.spacings.spacing24,
                            trackDrag = true,
                            onItemClicked = { product ->
                                onProductItemClicked(section.key, section.productList.indexOf(product) + 1, product.skuId, section)
                            },
                            onDragStart = { trackRecommendedSwipe(section.key, i) },
                        )
                    }

                is SydaViaSectionUiModel.SydaViaBannerCarouselUiModel -> SydaViaBannerCarousel(
                    modifier = modifier,
                    items = section.slides,
                    theme = viewState.feed.configuration.theme,
                    showPagerButtons = viewState.isNavigationSimplified,
                    onClickBannerItem = { link ->
                        trackOnHitBannerItem(section.key, i)
                        handleLink(link)
                    },
                    onPageChange = { page -> trackOnBannerPageChange(section.key, i, page, section.slides.size) },
                )

                is SydaViaSectionUiModel.SydaViaCuration ->
                    if (section.slides.size >= 2) {
                        // Unlike the banner carousel above, which is drawn whatever its slide
                        // count, a curation section with fewer than two slides renders nothing.
                        // The swipe tracker receives only the section key and feed index.
                        SydaViaCurationCarousel(
                            modifier = modifier,
                            sectionTitle = section.title,
                            slides = section.slides,
                            theme = viewState.feed.configuration.theme,
                            isTrackingEnabled = true,
                            onCurationItemClicked = { link ->
                                trackOnHitCurationItem(section.key, i)
                                handleLink(link)
                            },
                            trackCurationSwipe = { trackCurationSwipe(section.key, i) },
                        )
                    }

                is SydaViaSectionUiModel.SydaViaSlideShowUiModel ->
                    if (section.slides.isNotEmpty()) {
                        // The slideshow needs at least one slide. Page changes report the section
                        // key, feed index, the page value given by the slideshow, and the total
                        // slide count, so a five-slide first section sends (key, 0, page, 5).
                        SlideShowLegacy(
                            modifier = modifier,
                            title = section.title,
                            slides = section.slides,
                            colorScheme = colorScheme,
                            showCardDetails = true,
                            showCardSubtitle = true,
                            hasPagerButtons = viewState.isNavigationSimplified,
                            onSlideClicked = { link ->
                                trackOnHitSlideShowItem(section.key, i)
                                handleLink(link)
                            },
                            onPageChange = { page -> trackOnSlideShowPageChange(section.key, i, page, section.slides.size) },
                        )
                    }

                is SydaViaSectionUiModel.SydaViaArchiveCarouselUiModel ->
                    if (section.slides.isNotEmpty()) {
                        // The archive carousel also needs at least one slide. It is always laid
                        // out with isTablet false, passes the signature asset as background with
                        // the first-slide-only flag set, and takes its accessibility mode from
                        // isNavigationSimplified.
                        FeedArchiveCarousel(
                            modifier = modifier,
                            title = section.title,
                            assets = section.slides,
                            backgroundImage = section.signatureAsset,
                            shouldDisplayBackgroundArtworkOnlyFirstSlide = true,
                            isMobileAccessibilityA11 = viewState.isNavigationSimplified,
                            isTablet = false,
                            onArchiveItemClicked = { link ->
                                trackOnHitArchiveItem(section.key, i)
                                handleLink(link)
                            },
                            onPageChange = { page -> trackOnArchivePageChange(section.key, i, page, section.slides.size) },
                        )
                    }
            }
        }
    }
}
