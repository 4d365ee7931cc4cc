/*
 * Loads the screen's inbox inside a monitored action, reporting fetch failures rather than
 * throwing, then republishes push-enabled status.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import kotlinx.coroutines.flow.update

internal suspend fun MyLvViewModelImpl.initInbox() {

    val inboxAction = monitorAction?.toDynatraceAction(MyLvMonitoring.Action.LoadMyInbox)
    notificationsManager.refreshInbox()

    notificationsManager.fetchNotifications()
        .exceptionOrNull()
        ?.let { monitorAction?.reportError(MyLvMonitoring.Error.LoadMyInboxError(it)) }

    pendingFlow.update { notificationsManager.isPushEnabled() }
    // Cleared last so the action brackets refresh, fetch and status update.
    inboxAction?.clear()
}
