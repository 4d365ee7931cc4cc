/*
 * Refreshes the inbox; only when the inbox is enabled does it fetch notifications and copy the
 * push flag into chat consent.
 */
package com.lanteren.android.presentation.screen.sydavia

import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.initInboxAndFetchNotifications() {
    notificationsManager.run {
        refreshInbox()
        if (!isInboxEnabled()) return
        fetchNotifications()
        _isChatConsentEnabled.update { isPushEnabled() }
    }
}
