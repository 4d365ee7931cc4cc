/*
 * Recounts ongoing orders with shouldClearCache set, unlike retrieveCounters, which passes false.
 */
package com.lanteren.android.presentation.screen.mylv

internal suspend fun MyLvViewModelImpl.refreshOrders() {
    updateOngoingOrdersCount(shouldClearCache = true)
}
