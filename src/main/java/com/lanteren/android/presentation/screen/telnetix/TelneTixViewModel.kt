/*
 * The screen renders from a StateFlow, which always holds a current state, and receives one-off
 * notifications from a plain Flow. Every user action goes back as a call that returns nothing, so
 * any outcome reaches the screen only through these two flows.
 */
package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Error3dType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract between the immersive article / SEO landing page screen and its state holder.
 */
interface TelneTixViewModel {
    val viewState: StateFlow<TelneTixViewState>
    val notification: Flow<NotificationUiModel>

    fun trackArticle(hit: TelneTixTrackingUiModel)
    fun showError3d(error3dType: Error3dType)
    fun onWishlistClicked()
    fun onBackPressed()
    fun hideScreenshotNotification()
    fun addAudioItemToPlayer()
}
