/*
 * Declares what the wardrobing detail screen needs from its view model: a state stream to render,
 * a separate stream of one-off notifications, and the actions that user input is sent to.
 * WardrobingDetailComposable reads both streams and binds these methods to its callbacks.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WardrobingDetailViewModel {
    val viewState: StateFlow<WardrobingDetailViewState>
    val notification: Flow<NotificationUiModel>
    val passAppLinkToShare: String

    fun reload()
    /**
     * Consulted only for connected users, because the composable shows the footer to any
     * disconnected user without calling this.
     */
    fun canShowActions(): Boolean

    fun deleteInteraction(
        idWardrobing: SkuIdUiModel,
        idInteraction: String,
    )

    fun postInteraction(idWardrobing: SkuIdUiModel)
    fun sendTrackingHit(wardrobingTrackingUiModel: WardrobingTrackingUiModel)
    fun loadVariance(idWardrobing: SkuIdUiModel)
    fun selectSku(skuId: String)
}
