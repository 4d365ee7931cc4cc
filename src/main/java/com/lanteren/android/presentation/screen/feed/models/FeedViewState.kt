/*
 * Holds the immutable state of the feed screen: loading state for the discover and for-you tabs,
 * recently viewed products, ongoing orders, flags, accessibility settings, the open bottom sheet
 * and user details. Only the theme and calendar event lack defaults, and the color scheme is
 * derived from the theme rather than stored.
 */
package com.lanteren.android.presentation.screen.feed.models

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.FeedBottomSheet
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel

/**
 * Equality compares only constructor fields, so colorScheme never affects it.
 */
data class FeedViewState(
    val theme: FeedThemeUiModel,
    val defaultSelectedTab: FeedTab? = null,
    val feedDiscover: FeedTabState = FeedTabState.Loading,
    val feedForYou: FeedTabState = FeedTabState.Loading,
    val lastViewedProducts: LastViewedProductsState = LastViewedProductsState.Loading,
    val ongoingOrderList: List<TransactionUiModel>? = null,
    val shouldAnimateOrderWidget: Boolean = false,
    val featureFlags: FeedFeatureFlags = FeedFeatureFlags(),
    val a11ySettings: A11ySettings = A11ySettings(),
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val isEligibleForPass: Boolean = false,
    val currentBottomSheet: FeedBottomSheet? = null,
    val calendarEvent: CalendarEventUiModel,
    val isUserConnected: Boolean = false,
    val userName: String? = null,
    val formattedDate: String = ""
) {
    /**
     * Recomputed on each read, so it follows the current theme. The when has no else branch, so a
     * new theme value needs a branch here.
     */
    val colorScheme: LVColorScheme
        get() = when (theme) {
            // A light theme keeps the default scheme, while a dark theme uses the inverted one.
            FeedThemeUiModel.LIGHT -> LVColorScheme.DEFAULT
            FeedThemeUiModel.DARK -> LVColorScheme.INVERT
        }
}
