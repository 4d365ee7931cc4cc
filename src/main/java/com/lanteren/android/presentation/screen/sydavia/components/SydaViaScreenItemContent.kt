/*
 * Renders one section of the feed list by choosing a card, product carousel, banner carousel,
 * curation carousel, slide show or archive carousel from the concrete type of the section model.
 * An instance is built with the model, its position, the screen view state and a set of callbacks,
 * and is then invoked as lazy item content with a Composer, so every input arrives through the
 * constructor rather than the call. Each branch gives its composable a semantics id of the form
 * feed_item_<index>, and the carousel-type sections also add top spacing when they sit at index 0.
 * User clicks flow back out through the callbacks, and some are routed through cardAction, which
 * receives the model, the index and a continuation that performs the actual click handling.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.compose.components.editorial.models.SlideShowItemUiModel
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveCarousel
import com.lanteren.android.presentation.screen.sydavia.components.cards.BaseSydaViaCard
import com.lanteren.android.presentation.screen.sydavia.components.cards.CountdownSydaViaCard
import com.lanteren.android.presentation.screen.sydavia.components.cards.PlayFeedCard
import com.lanteren.android.presentation.screen.sydavia.components.curation.SydaViaCurationCarousel
import com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy.SlideShowLegacy
import com.lanteren.android.presentation.screen.sydavia.models.FeedArchiveItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedBannerItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaSectionUiModel
import com.lanteren.android.presentation.screen.sydavia.models.buildLiveCardDescription
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoStatusUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils

/**
 * Content of a single section item in the legacy feed list.
 */
internal class SydaViaScreenItemContent(
    private val model: SydaViaSectionUiModel,
    private val index: Int,
    private val context: Context,
    private val state: SydaViaScreenViewState,
    private val onLiveItemClick: ((SydaViaSectionUiModel.SydaViaCardLiveUiModel) -> Unit)?,
    private val onLiveCountdownClick: (SydaViaSectionUiModel.SydaViaCardLiveUiModel) -> Unit,
    private val onPlayCardClick: ((SydaViaSectionUiModel.SydaViaCardLiveUiModel) -> Unit)?,
    private val cardAction: ((SydaViaSectionUiModel, Int, () -> Unit) -> Unit)?,
    private val onSimpleItemClick: ((SydaViaSectionUiModel) -> Unit)?,
    private val isCountdownActive: Boolean,
    private val onEventCountdownClick: (SydaViaSectionUiModel.SydaViaCardEventUiModel) -> Unit,
    private val onCountdownDismiss: () -> Unit,
    private val isLastViewEnabled: Boolean,
    private val onLastViewSlideAction: (SydaViaSectionUiModel, Int, CarouselSItemUiModel, Int) -> Unit,
    private val onLastViewProductClick: (SydaViaSectionUiModel, Int) -> Unit,
    private val onRecommendedClick: (SydaViaSectionUiModel, Int) -> Unit,
    private val onBannerClick: (FeedBannerItemUiModel, Int) -> Unit,
    private val onBannerAction: (SydaViaSectionUiModel, Int, FeedBannerItemUiModel, Int) -> Unit,
    private val onCurationClick: (FeedCurationItemUiModel, Int) -> Unit,
    private val onCurationAction: (SydaViaSectionUiModel, Int) -> Unit,
    private val onSlideShowClick: (SlideShowItemUiModel, Int) -> Unit,
    private val onSlideShowAction: (SydaViaSectionUiModel, Int, SlideShowItemUiModel, Int) -> Unit,
    private val onArchiveClick: (FeedArchiveItemUiModel, Int) -> Unit,
    private val onArchiveAction: (SydaViaSectionUiModel, Int, FeedArchiveItemUiModel, Int) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    // Each branch below opens a replace group with its own integer key and closes it before
    // leaving, so the composer keeps the content of different branches and of nested if/else arms
    // in separate groups; a new branch needs a start and an end that stay balanced on every path,
    // including paths that draw nothing.
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        when (model) {
            is SydaViaSectionUiModel.SydaViaCardLiveUiModel -> {
                composer.startReplaceGroup(609222107)
                // A live item that is still counting down shows a countdown card, and any other
                // live item is shown as a playable feed card.
                if (model.isOnCountdown) {
                    composer.startReplaceGroup(609314425)
                    // The start time must be present in countdown mode, because a null
                    // eventStartTimeInUTC throws IllegalArgumentException during composition
                    // instead of drawing a card without a date. Tapping the card calls
                    // onLiveItemClick only when it is non-null, and dismissing the countdown
                    // passes the model to onLiveCountdownClick.
                    CountdownSydaViaCard(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        ratio = model.ratio,
                        asset = model.asset,
                        date = model.liveVideo.eventStartTimeInUTC ?: throw IllegalArgumentException("Required value was null."),
                        isHighContrast = state.isContrastEnhanced,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        onClick = { onLiveItemClick?.invoke(model) },
                        onCountdownDismiss = { onLiveCountdownClick(model) },
                        onCountdownEndClick = null,
                        composedDescription = model.buildLiveCardDescription(context),
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(611236394)
                    // isOnLive is true only when the live video status is LIVE. The tap does not
                    // reach onPlayCardClick directly, because cardAction receives the model, the
                    // index and a lambda that calls onPlayCardClick, so when cardAction is null
                    // the tap has no effect.
                    PlayFeedCard(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        ratio = model.ratio,
                        asset = model.asset,
                        isHighContrast = state.isContrastEnhanced,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        isOnLive = model.liveVideo.liveVideoStatus == LiveVideoStatusUiModel.LIVE,
                        surtitle = model.surtitleAfter,
                        composedDescription = model.buildLiveCardDescription(context),
                        onClick = { cardAction?.invoke(model, index) { onPlayCardClick?.invoke(model) } },
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaCardSimpleUiModel -> {
                composer.startReplaceGroup(612690728)
                // Simple cards use the same cardAction routing as the playable card, with
                // onSimpleItemClick inside the continuation, and they carry no countdown or live
                // state.
                BaseSydaViaCard(
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                        .withSemanticsId("feed_item_$index"),
                    title = model.title,
                    ratio = model.ratio,
                    asset = model.asset,
                    isHighContrast = state.isContrastEnhanced,
                    isAutoPlayDisabled = state.isAutoPlayDisabled,
                    surtitle = model.surtitle,
                    onClick = { cardAction?.invoke(model, index) { onSimpleItemClick?.invoke(model) } },
                )
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaCardEventUiModel -> {
                composer.startReplaceGroup(613865380)
                // An event that is counting down uses the countdown card flagged as an event, and
                // any other event falls back to the plain base card.
                if (model.isOnCountdown) {
                    composer.startReplaceGroup(613888692)
                    // As in the live branch, a null start time throws here. The accessibility
                    // description joins surtitle, title and the formatted start time with ", " and
                    // drops null or blank parts, so a surtitle of "Live", a title of "Finale" and
                    // a blank formatted time give "Live, Finale". isLoading mirrors
                    // isCountdownActive from the constructor. A tap during the countdown goes
                    // straight to onEventCountdownClick, while the countdown-end click goes
                    // through cardAction to onSimpleItemClick.
                    CountdownSydaViaCard(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .withSemanticsId("feed_item_$index"),
                        isEvent = true,
                        title = model.title,
                        ratio = model.ratio,
                        asset = model.asset,
                        date = model.eventStartTimeInUTC ?: throw IllegalArgumentException("Required value was null."),
                        isHighContrast = state.isContrastEnhanced,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        surtitle = model.surtitle,
                        composedDescription = listOf(
                            model.surtitle,
                            model.title,
                            model.eventStartTimeInUTC?.let { AccessibilityUtils.formatEventTime(context, it) },
                        ).filter { !it.isNullOrBlank() }.joinToString(", "),
                        isLoading = isCountdownActive,
                        onClick = { onEventCountdownClick(model) },
                        onCountdownDismiss = onCountdownDismiss,
                        onCountdownEndClick = {
                            cardAction?.invoke(model, index) { onSimpleItemClick?.invoke(model) }
                        },
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(615530824)
                    // Uses the same card and click routing as a simple section, so an event that
                    // is not counting down opens like any simple item.
                    BaseSydaViaCard(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        ratio = model.ratio,
                        asset = model.asset,
                        isHighContrast = state.isContrastEnhanced,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        surtitle = model.surtitle,
                        onClick = { cardAction?.invoke(model, index) { onSimpleItemClick?.invoke(model) } },
                    )
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaLastViewProductUiModel -> {
                composer.startReplaceGroup(616786293)
                // The carousel appears only when isLastViewEnabled is true and there is something
                // to show. A loading section counts, so a loading section with an empty list is
                // still drawn, while a loaded empty list renders nothing.
                if (isLastViewEnabled && (model.isLoading || model.productList.isNotEmpty())) {
                    // This visibility flag is remembered inside the if, so when the condition
                    // turns false the remembered value leaves composition, and it starts again as
                    // true the next time the carousel is shown.
                    val lastItemShowTrays = remember { mutableStateOf(true) }
                    // Only the section at index 0 gets top spacing. A product click reports the
                    // section and index and then hides the trays for this item. The slide position
                    // comes from indexOf, which returns the first equal product, or -1 if the
                    // product is no longer in the current list.
                    CarouselS(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        cardList = model.productList,
                        isLoading = model.isLoading,
                        colorScheme = when (state.feed.configuration.theme) {
                            // Light feeds use the default scheme and dark feeds the inverted one.
                            // The when must stay exhaustive over SydaViaThemeUiModel.
                            SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
                            SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
                        },
                        cardWidth = LVAppDalteTiaTheme.spacings.spacing24,
                        isVisible = lastItemShowTrays.value,
                        onSlideAction = { product ->
                            onLastViewSlideAction(model, index, product, model.productList.indexOf(product))
                        },
                        onItemClick = {
                            onLastViewProductClick(model, index)
                            lastItemShowTrays.value = false
                        },
                    )
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaRecommendedForYouUiModel -> {
                composer.startReplaceGroup(619201286)
                // Unlike the last-viewed branch, this flag is remembered before the emptiness
                // check, so a hidden state survives while the list empties and fills again, as
                // long as this item stays composed.
                val showTrays = remember { mutableStateOf(true) }
                // Only a non-empty list is drawn, and isLoading alone does not make this carousel
                // appear.
                if (model.productList.isNotEmpty()) {
                    // isRecommended marks the carousel variant. Slide actions are reported through
                    // onLastViewSlideAction, the same callback the last-viewed carousel uses, with
                    // the product's first index in the list. Item clicks go to onRecommendedClick
                    // and then hide the trays.
                    CarouselS(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        cardList = model.productList,
                        isRecommended = true,
                        isLoading = model.isLoading,
                        colorScheme = when (state.feed.configuration.theme) {
                            SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
                            SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
                        },
                        cardWidth = LVAppDalteTiaTheme.spacings.spacing24,
                        isVisible = showTrays.value,
                        onSlideAction = { product ->
                            onLastViewSlideAction(model, index, product, model.productList.indexOf(product))
                        },
                        onItemClick = {
                            onRecommendedClick(model, index)
                            showTrays.value = false
                        },
                    )
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaBannerCarouselUiModel -> {
                composer.startReplaceGroup(621602019)
                // Banners are drawn without an emptiness check. A slide tap first reports the
                // section to onSimpleItemClick when that callback exists and then passes the slide
                // and the section index to onBannerClick. Slide actions carry both the section
                // index and the slide's own position from indexOf. Opening a slide full screen is
                // turned off when the view state asks for simplified navigation.
                SydaViaBannerCarousel(
                    modifier = Modifier
                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                        .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                        .withSemanticsId("feed_item_$index"),
                    slides = model.slides,
                    feedTheme = state.feed.configuration.theme,
                    isFullScreenOnSlideDisabled = state.isNavigationSimplified,
                    onSlideClick = { slide ->
                        onSimpleItemClick?.invoke(model)
                        onBannerClick(slide, index)
                    },
                    onSlideAction = { slide ->
                        onBannerAction(model, index, slide, model.slides.indexOf(slide))
                    },
                )
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaCuration -> {
                composer.startReplaceGroup(623201557)
                // This flag is remembered outside the size check, as in the recommended branch, so
                // a slide action that hides the trays stays in effect while the item is composed.
                val showTrays = remember { mutableStateOf(true) }
                // At least two slides are needed. With zero or one slide the curation section
                // renders nothing, but it still opens and closes its group.
                if (model.slides.size >= 2) {
                    // A slide tap reports the section and then the slide. A slide action reports
                    // only the section and its index, without the slide or its position, and then
                    // hides the trays.
                    SydaViaCurationCarousel(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        slides = model.slides,
                        feedTheme = state.feed.configuration.theme,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        showTrays = showTrays.value,
                        onSlideClick = { slide ->
                            onSimpleItemClick?.invoke(model)
                            onCurationClick(slide, index)
                        },
                        onSlideAction = {
                            onCurationAction(model, index)
                            showTrays.value = false
                        },
                    )
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaSlideShowUiModel -> {
                composer.startReplaceGroup(625113203)
                // An empty slide list renders nothing, which leaves this index without spacing or
                // a semantics node.
                if (model.slides.isNotEmpty()) {
                    // The color scheme follows the feed theme in the same way as the product
                    // carousels. Clicks and actions follow the banner pattern: a tap reports the
                    // section first and then the slide with the section index, and an action
                    // carries the slide's indexOf position.
                    SlideShowLegacy(
                        modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing40)
                            .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        slides = model.slides,
                        colorScheme = when (state.feed.configuration.theme) {
                            SydaViaThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
                            SydaViaThemeUiModel.DARK -> LVColorScheme.INVERT
                        },
                        isHighContrast = state.isContrastEnhanced,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        isFullScreenOnSlideDisabled = state.isNavigationSimplified,
                        onSlideClick = { slide ->
                            onSimpleItemClick?.invoke(model)
                            onSlideShowClick(slide, index)
                        },
                        onSlideAction = { slide ->
                            onSlideShowAction(model, index, slide, model.slides.indexOf(slide))
                        },
                    )
                }
                composer.endReplaceGroup()
            }

            is SydaViaSectionUiModel.SydaViaArchiveCarouselUiModel -> {
                composer.startReplaceGroup(628382215)
                // An empty archive list renders nothing, the same as the slide show.
                if (model.slides.isNotEmpty()) {
                    // Unlike the other sections, the archive carousel drops its bottom spacing
                    // when it is the last section of the feed: with five sections, index 4 gets
                    // none and indices 0 to 3 keep it. The carousel also receives the section's
                    // signature asset. Its click and action callbacks follow the same order as the
                    // slide show: the section first, then the slide.
                    FeedArchiveCarousel(
                        modifier = Modifier
                            .conditional(condition = index != state.feed.sections.size - 1) { padding(bottom = LVAppDalteTiaTheme.spacings.spacing40) }
                            .conditional(condition = index == 0) { padding(top = LVAppDalteTiaTheme.spacings.spacing16) }
                            .withSemanticsId("feed_item_$index"),
                        title = model.title,
                        slides = model.slides,
                        signature = model.signatureAsset,
                        isHighContrast = state.isContrastEnhanced,
                        isFullScreenOnSlideDisabled = state.isNavigationSimplified,
                        isAutoPlayDisabled = state.isAutoPlayDisabled,
                        onSlideClick = { slide ->
                            onSimpleItemClick?.invoke(model)
                            onArchiveClick(slide, index)
                        },
                        onSlideAction = { slide ->
                            onArchiveAction(model, index, slide, model.slides.indexOf(slide))
                        },
                    )
                }
                // Closes the archive group whether or not the carousel was drawn, which keeps the
                // group balanced for empty lists.
                composer.endReplaceGroup()
            }
        }
    }
}
