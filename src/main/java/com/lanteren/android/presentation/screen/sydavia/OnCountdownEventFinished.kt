/*
 * Turns the refreshing state off and touches no other feed state.
 */
package com.lanteren.android.presentation.screen.sydavia

internal suspend fun SydaViaViewModelImpl.onCountdownEventFinished() {
    setRefreshing(false)
}
