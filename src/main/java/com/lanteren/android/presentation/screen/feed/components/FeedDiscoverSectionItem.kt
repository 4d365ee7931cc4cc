/*
 * Wraps one feed section and everything needed to render it into a lazy list item that forwards
 * all of it to FeedGenericSection. The constructor captures the section model, its index, the
 * last-viewed products state, the context, the colour scheme, the accessibility flags, the tracker
 * and the user-action callbacks. invoke then passes each one on unchanged when the list composes
 * the item. The values are fixed at construction, so the item shows new data or uses new callbacks
 * only through a new instance.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedGenericSection
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * The callbacks are typed by what they carry: a String for countdown-finished and notify-me, a
 * CalendarEventData for alerts, a ValmeFenUiModel for links, a live video id with its format for
 * live clicks, and a SKU id for product clicks.
 */
private class FeedDiscoverSectionItem(
    private val sectionData: FeedSectionUiModel,
    private val lastViewedProducts: LastViewedProductsState,
    private val index: Int,
    private val context: Context,
    private val scheme: LVColorScheme,
    private val a11yEnabled: Boolean,
    private val a11ySettings: A11ySettings,
    private val feedTracker: FeedTracker,
    private val onCountdownFinished: (String) -> Unit,
    private val onNotifyMeClicked: (String) -> Unit,
    private val onCreateAnAlert: (CalendarEventData) -> Unit,
    private val onLinkClicked: (ValmeFenUiModel) -> Unit,
    private val onLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    private val onProductItemClicked: (SkuIdUiModel) -> Unit,
) : @Composable
LazyItemScope.() -> Unit {

    // The lazy list calls this with the item scope as its argument; the scope is not passed to
    // FeedGenericSection, only the values captured at construction are.
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        FeedGenericSection(
            section = sectionData,
            lastViewedProducts = lastViewedProducts,
            index = index,
            context = context,
            scheme = scheme,
            a11yEnabled = a11yEnabled,
            a11ySettings = a11ySettings,
            feedTracker = feedTracker,
            onCountdownFinished = onCountdownFinished,
            onNotifyMeClicked = onNotifyMeClicked,
            onCreateAnAlert = onCreateAnAlert,
            onLinkClicked = onLinkClicked,
            onLiveClicked = onLiveClicked,
            onProductItemClicked = onProductItemClicked,
        )
    }
}
