/*
 * Turns the array from combining sixteen flows into one feed view state by casting each slot to
 * its expected type. Callers must pass the flows in exactly this slot order, because each value is
 * found only by its index.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.models.FeedFeatureFlags
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.FeedTabState
import com.lanteren.android.presentation.screen.feed.models.FeedViewState
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState

/**
 * Builds the feed view state from the latest values of the combined flows,
 * read by position in the order the flows were passed to the combine.
 */
@Suppress("UNCHECKED_CAST")
internal fun feedViewStateOf(values: Array<Any?>): FeedViewState {
    // A slot holding another type throws ClassCastException, and null in a non-null slot also
    // fails, so any change to the flow order must be mirrored in these indices.
    val theme = values[0] as FeedThemeUiModel
    val tab = values[1] as FeedTab?
    val feedDiscover = values[2] as FeedTabState
    val feedForYou = values[3] as FeedTabState
    val lastViewedProducts = values[4] as LastViewedProductsState
    // This generic cast is unchecked because of type erasure, so the list's elements are not
    // verified here.
    val ongoingOrderList = values[5] as List<Nothing>?
    val shouldAnimateOrderWidget = values[6] as Boolean
    val flags = values[7] as FeedFeatureFlags
    val settings = values[8] as A11ySettings
    val contactUsUiModel = values[9] as ContactUsUiModel
    val sheet = values[10] as FeedBottomSheet?
    val calendarEvent = values[11] as CalendarEventUiModel
    val isEligibleForPass = values[12] as Boolean
    val isUserConnected = values[13] as Boolean
    val userName = values[14] as String?
    val formattedDate = values[15] as String
    // Arguments are positional and follow FeedViewState's parameter order rather than the slot
    // order, which is why isEligibleForPass comes before sheet here.
    return FeedViewState(
        theme, tab, feedDiscover, feedForYou, lastViewedProducts, ongoingOrderList, shouldAnimateOrderWidget, flags,
        settings, contactUsUiModel, isEligibleForPass, sheet, calendarEvent, isUserConnected, userName, formattedDate
    )
}
