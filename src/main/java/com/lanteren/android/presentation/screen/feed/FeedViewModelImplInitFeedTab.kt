package com.lanteren.android.presentation.screen.feed

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.foundation.model.domain.model.sync.Feature
import kotlinx.coroutines.launch

/**
 * Opens the For You tab when its default-tab feature is enabled, the Discover tab otherwise.
 */
private fun FeedViewModelImpl.initFeedTab() {
    viewModelScope.launch {
        // The flag reads false when it has no value, so the feed starts on Discover until the flag
        // is known to be enabled.
        selectedTabState.value = if (featureAvailabilityUseCase.isFeatureEnabled(
                Feature.FEED_FOR_YOU_DEFAULT_TAB,
                defaultValue = false,
            )
        ) {
            FeedTab.FOR_YOU
        } else {
            FeedTab.DISCOVER
        }
    }
}
