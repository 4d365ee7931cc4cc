/*
 * Republishes push-enabled status into pendingFlow without refreshing or fetching the inbox.
 */
package com.lanteren.android.presentation.screen.mylv

import kotlinx.coroutines.flow.update

internal fun MyLvViewModelImpl.refreshInboxNotification() {
    pendingFlow.update { notificationsManager.isPushEnabled() }
}
