/*
 * Declares what the main activity's model offers: state and event streams for the screen to
 * collect, and entry points the activity calls for UI events, lifecycle callbacks and deeplinks.
 * Contact-us handling comes from ContactUsDelegate.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.main.models.MainActivitySideEffect
import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent
import com.lanteren.android.presentation.screen.main.models.MainActivityViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MainActivityViewModel :
    ContactUsDelegate {
    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once.
     */
    val viewState: StateFlow<MainActivityViewState>
    /**
     * A plain Flow, unlike viewState, promises no current value when collection starts.
     */
    val sideEffect: Flow<MainActivitySideEffect>
    val cartCount: Flow<Int>
    val feedTabOverride: StateFlow<FeedTab?>
    val appsFlyerDeeplink: Flow<String?>

    fun onUiEvent(event: MainActivityUiEvent)
    fun setBottomBarVisible(isVisible: Boolean)
    fun setLoading(isLoading: Boolean)
    fun getCartSize()
    fun selectTab(index: Int)
    fun handleDeeplink(deeplink: String)

    fun onCreateSession()

    fun selectFeedTab(tab: FeedTab)

    fun isFeedTabVisible(): Boolean
    fun onStart()
    fun onResume()
    fun onStop()

    /**
     * Emits Unit, so each emission carries no data beyond the signal itself.
     */
    val restartApp: SharedFlow<Unit>
    fun trackAppLink(event: AppLinkTrackingUiModel)

    /**
     * Fetches the consent (GDPR) state on the calling thread.
     */
    fun fetchGdprStateBlocking()
}
