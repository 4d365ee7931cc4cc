package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets code Hilt cannot inject into, such as composables, fetch the singleton-scoped
 * SelraTiaTracker.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SelraTiaTrackerEntryPoint {
    fun getSelraTiaTracker(): SelraTiaTracker
}
