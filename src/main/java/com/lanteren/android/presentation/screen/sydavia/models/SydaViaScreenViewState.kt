/*
 * Holds the whole state of the SydaVia screen as one read-only value: feed and contact content,
 * user name, open bottom sheet, inbox bell, loading and error flags, and accessibility settings.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaBottomSheet

/**
 * Only calendarEvent lacks a default, so every construction must pass it.
 */
data class SydaViaScreenViewState(
    val feed: SydaViaUiModel = SydaViaUiModel(),
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel(),
    val userName: String? = null,
    val isEmbedded: Boolean = false,
    val calendarEvent: CalendarEventUiModel,
    val currentBottomSheet: SydaViaBottomSheet? = null,
    val showInboxBell: Boolean = false,
    val hasUnreadNotifications: Boolean = false,
    val isLoading: Boolean = false,
    val isSwipeToRefreshLoading: Boolean = false,
    val isError: Boolean = false,
    val isNavigationSimplified: Boolean = false,
    val isAutoPlayDisabled: Boolean = false,
    val isContrastEnhanced: Boolean = false
)
