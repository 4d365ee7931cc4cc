/*
 * Renders one feed section by matching its concrete FeedSectionUiModel subtype and handing its
 * fields to the matching card, carousel or slideshow composable. User actions flow out through two
 * paths: the private trackClickEvent extension sends a tracking hit, and then the caller's
 * navigation lambda runs. The carousel branches keep a remembered flag that starts true and turns
 * false on the first swipe or drag, which hides their hint or detail text. Card sections also
 * build their merged accessibility description with subtree and their calendar alert data with
 * toCalendarEventData.
 */
package com.lanteren.android.presentation.screen.feed.components.subcomponents

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLMultiple
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLSingle
import com.lanteren.android.presentation.compose.components.editorial.carouselm.CarouselM
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShow
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.components.card.FeedCard
import com.lanteren.android.presentation.screen.feed.components.card.FeedHighLightCard
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedCardTypeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import java.time.Instant

/**
 * The index is the section's position in the feed; it goes into every tracking hit and into the
 * "feed_item_$index" semantics ids. The context is passed only to subtree, which does not read it.
 */
@Composable
fun FeedGenericSection(
    section: FeedSectionUiModel,
    lastViewedProducts: LastViewedProductsState,
    index: Int,
    context: Context,
    colorScheme: LVColorScheme,
    isEnabled: Boolean,
    a11ySettings: A11ySettings,
    feedTracker: FeedTracker,
    onCountdownFinished: (String) -> Unit,
    onNotifyMeClicked: (String) -> Unit,
    onCreateAnAlert: (CalendarEventData) -> Unit,
    onLinkClicked: (ValmeFenUiModel) -> Unit,
    onLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
) {
    // Each branch sets its own semantics: cards merge into one node with a built description, L
    // carousels become selectable groups, and M, S and slideshow sections are hidden from
    // accessibility services under a per-index id.
    when (section) {
        is FeedSectionUiModel.FeedCardUiModel -> {
            FeedCard(
                modifier = Modifier.semantics(mergeDescendants = true) { subtree(section, context) },
                colorScheme = colorScheme,
                asset = section.asset,
                ratio = section.ratio,
                title = section.titles?.title,
                subtitle = section.titles?.surtitle,
                cardType = section.type,
                isUiEnabled = isEnabled,
                a11ySettings = a11ySettings,
                onClickCallback =
                    when {
                        // A live card opens the live player unless its status is LIVE_UPCOMING. An
                        // upcoming live card falls through to the link check, so it is clickable
                        // only when it also has a link; a live card with LIVE status and a link
                        // opens the player, not the link.
                        section.type is FeedCardTypeUiModel.Live &&
                            section.type.liveInfo.status != LiveVideoStatusUiModel.LIVE_UPCOMING -> {
                            {
                                // The hit is sent before navigation, so it is recorded even if the
                                // callback leaves the screen.
                                feedTracker.trackClickEvent(section, index)
                                onLiveClicked(section.type.liveInfo.id, section.type.format)
                            }
                        }
                        // Reached by non-live cards and upcoming live cards; a card with neither a
                        // playable live nor a link gets a null click callback.
                        section.link != null -> {
                            {
                                feedTracker.trackClickEvent(section, index)
                                // The link is read again when the lambda runs, and the let skips
                                // the call if it is null at that point.
                                section.link?.let { onLinkClicked(it) }
                            }
                        }
                        else -> null
                    },
                onNotifyMeClicked = { onNotifyMeClicked(section.id) },
                onCreateAnAlert = { onCreateAnAlert(section.toCalendarEventData(it)) },
                onCountdownFinished = { onCountdownFinished(section.id) },
            )
        }
        is FeedSectionUiModel.FeedCarouselLMultipleUiModel -> {
            // Neither L carousel branch reports clicks to the tracker; link taps go straight to
            // onLinkClicked.
            CarouselLMultiple(
                modifier = Modifier.semantics(mergeDescendants = true) { selectableGroup() },
                carouselTitle = section.titles,
                slides = section.slideList,
                colorScheme = colorScheme,
                videoIsPlaying = a11ySettings.isAutoplayDisabled,
                onLinkClicked = onLinkClicked,
            )
        }
        is FeedSectionUiModel.FeedCarouselLSingleUiModel -> {
            // The lambda drops null links from the carousel, so onLinkClicked only ever receives a
            // non-null model.
            CarouselLSingle(
                modifier = Modifier.semantics(mergeDescendants = true) { selectableGroup() },
                model = section.titles,
                slides = section.slideList,
                linkModel = section.valmeFen,
                colorScheme = colorScheme,
                enabled = a11ySettings.isAutoplayDisabled,
                onLinkClicked = { link -> link?.let(onLinkClicked) },
            )
        }
        is FeedSectionUiModel.FeedHighLightUiModel -> {
            // The empty semantics block still merges the highlight's children into one
            // accessibility node; this branch wires no click or tracking.
            FeedHighLightCard(
                modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16).semantics(mergeDescendants = true) { },
                highlight = section,
                colorScheme = colorScheme,
            )
        }
        is FeedSectionUiModel.FeedCarouselMUiModel -> {
            // The remember has no key, so the flag survives recompositions of this section and
            // resets only when this branch leaves composition.
            val showInformativeText = remember { mutableStateOf(true) }

            CarouselM(
                modifier =
                    Modifier
                        .withSemanticsId("feed_item_$index")
                        .semantics(mergeDescendants = true) { invisibleToUser() },
                title = section.title,
                slides = section.slideList,
                colorScheme = colorScheme,
                trackSwipeEnabled = a11ySettings.isAutoplayDisabled,
                showHint = showInformativeText.value,
                onItemClicked = {
                    if (it != ValmeFenUiModel.Unknown) {
                        // A tap on an Unknown link is forwarded to onLinkClicked but sends no
                        // tracking hit.
                        feedTracker.trackClickEvent(section, index)
                    }

                    onLinkClicked(it)
                },
                trackSwipe = {
                    showInformativeText.value = false
                    feedTracker.trackClickEvent(section, index)
                },
            )
        }
        is FeedSectionUiModel.FeedLastViewProductUiModel -> {
            // Hidden renders nothing. Loading renders the carousel with an empty list and the
            // loading flag set. Loaded renders its products.
            if (lastViewedProducts !is LastViewedProductsState.Hidden) {
                // Because this remember sits inside the condition, a switch to Hidden and back
                // discards the flag, and the details show again.
                val showInformativeText = remember { mutableStateOf(true) }

                // trackClickEvent has no case for this section type and returns without sending,
                // so item taps and drags here reach only onProductItemClicked and the flag update.
                CarouselS(
                    modifier =
                        Modifier
                            .withSemanticsId("feed_item_$index")
                            .semantics(mergeDescendants = true) { invisibleToUser() },
                    sectionTitle = section.title,
                    itemList =
                        if (lastViewedProducts is LastViewedProductsState.Loaded) {
                            // The smart cast from the is check gives direct access to the loaded
                            // product list.
                            lastViewedProducts.products
                        } else {
                            // Loading falls into this branch, so the carousel shows its loading
                            // state with no items.
                            emptyList()
                        },
                    isLoading = lastViewedProducts is LastViewedProductsState.Loading,
                    scheme = colorScheme,
                    sidePadding = LVAppDalteTiaTheme.spacings.spacing24,
                    itemFraction = 0.5f,
                    showDetails = showInformativeText.value,
                    onItemClicked = {
                        feedTracker.trackClickEvent(section, index)
                        onProductItemClicked(it.skuId)
                    },
                    onDragStart = {
                        showInformativeText.value = false
                        feedTracker.trackClickEvent(section, index)
                    },
                )
            }
        }
        is FeedSectionUiModel.FeedRecommendedForYouUiModel -> {
            // The same remembered details flag as the last-viewed carousel, but this section is
            // always rendered, so it resets only when this branch leaves composition.
            val showInformativeText = remember { mutableStateOf(true) }

            // The products come straight from the section, so isLoading is fixed to false.
            // trackClickEvent returns without a hit for this type as well.
            CarouselS(
                modifier =
                    Modifier
                        .withSemanticsId("feed_item_$index")
                        .semantics(mergeDescendants = true) { invisibleToUser() },
                sectionTitle = section.title,
                itemList = section.productList,
                isLoading = false,
                scheme = colorScheme,
                sidePadding = LVAppDalteTiaTheme.spacings.spacing16,
                itemFraction = 0.5f,
                showDetails = showInformativeText.value,
                onItemClicked = { product ->
                    feedTracker.trackClickEvent(section, index)
                    onProductItemClicked(product.skuId)
                },
                onDragStart = {
                    showInformativeText.value = false
                    feedTracker.trackClickEvent(section, index)
                },
            )
        }
        is FeedSectionUiModel.FeedSlideShowUiModel -> {
            // Slide taps go through trackClickEvent and then onLinkClicked. Page changes skip that
            // helper and send their own hit with the page and the total slide count; for example,
            // moving to page 2 of a 5-slide show sends section id, index, 2 and 5.
            SlideShow(
                modifier =
                    Modifier
                        .withSemanticsId("feed_item_$index")
                        .semantics(mergeDescendants = true) { invisibleToUser() },
                title = section.title,
                slides = section.slides,
                colorScheme = colorScheme,
                showSurtitle = true,
                showLink = true,
                isWide = a11ySettings.isNavigationSimplified,
                onSlideClicked = {
                    feedTracker.trackClickEvent(section, index)
                    onLinkClicked(it)
                },
                onPageChange = { page ->
                    feedTracker.tracker.sendHit(
                        FeedTrackingUiModel.OnSlideShowPageChangeEvent(section.id, index, page, section.slides.size).toTrackingHit()
                    )
                },
            )
        }
    }
}

/**
 * Sends the click hit of a feed section: cards report their type, carousel M and slideshow sections
 * their own item hit; other sections report no click here.
 */
private fun FeedTracker.trackClickEvent(section: FeedSectionUiModel, index: Int) {
    // The when returns early for every other section type, so only these three types reach
    // sendHit.
    val event: FeedTrackingUiModel = when (section) {
        is FeedSectionUiModel.FeedCardUiModel -> FeedTrackingUiModel.CardClickEvent(section.id, section.type, index)
        is FeedSectionUiModel.FeedCarouselMUiModel -> FeedTrackingUiModel.OnHitCarouselMItemEvent(section.id, index)
        is FeedSectionUiModel.FeedSlideShowUiModel -> FeedTrackingUiModel.OnHitSlideShowItemEvent(section.id, index)
        else -> return
    }
    // Each mapped event is converted with toTrackingHit before it is sent through the tracker that
    // FeedTracker exposes.
    tracker.sendHit(event.toTrackingHit())
}

/**
 * One description for the merged card node: surtitle then title, the missing parts dropped.
 */
@Suppress("UnusedParameter")
private fun SemanticsPropertyReceiver.subtree(section: FeedSectionUiModel.FeedCardUiModel, context: Context) {
    // For surtitle "Live" and title "Show" the description is "Live, Show". With only one of them
    // it is that text alone, with no separator.
    contentDescription = listOfNotNull(section.titles?.surtitle, section.titles?.title).joinToString(", ")
}

/**
 * The card id becomes the event key, and a missing title becomes an empty title. The start instant
 * is whatever FeedCard passes to its onCreateAnAlert callback.
 */
private fun FeedSectionUiModel.FeedCardUiModel.toCalendarEventData(start: Instant): CalendarEventData =
    CalendarEventData(key = id, title = titles?.title.orEmpty(), eventStartTimeInUTC = start)
