/*
 * Screen contract: the view exposes state through viewState and one-off notifications through
 * notification, and receives reload, notification dismissal and tracking calls.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MyLvViewModel {

    fun reload()

    val notification: Flow<NotificationUiModel>

    /**
     * As a StateFlow, it always holds a current value for new collectors.
     */
    val viewState: StateFlow<MyLvViewState>

    fun dismissNotifications()

    fun trackEvent(event: MyLvTrackingUiModel)
}
