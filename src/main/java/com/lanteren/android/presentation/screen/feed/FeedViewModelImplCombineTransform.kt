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
    // Each cast throws ClassCastException if a flow at that position emits another type, so the
    // flows must be passed in exactly this order.
    val model = values[0] as FeedThemeUiModel
    // Only positions cast to a nullable type may emit null; a null at any other index fails its
    // cast.
    val tab = values[1] as FeedTab?
    val state = values[2] as FeedTabState
    val state1 = values[3] as FeedTabState
    val state2 = values[4] as LastViewedProductsState
    // The element type is unchecked, so a wrong list element type is not caught here.
    val list = values[5] as List<Nothing>?
    val booleanValue = values[6] as Boolean
    val flags = values[7] as FeedFeatureFlags
    val settings = values[8] as A11ySettings
    val model1 = values[9] as ContactUsUiModel
    val sheet = values[10] as FeedBottomSheet?
    val model2 = values[11] as CalendarEventUiModel
    val booleanValue1 = values[12] as Boolean
    val booleanValue2 = values[13] as Boolean
    val s = values[14] as String?
    val s1 = values[15] as String
    // The constructor order differs from the array order: index 12 is passed before the sheet at
    // index 10, so reordering either side silently swaps arguments.
    return FeedViewState(
        model, tab, state, state1, state2, list, booleanValue, flags,
        settings, model1, booleanValue1, sheet, model2, booleanValue2, s, s1
    )
}
