/*
 * Exposes the singleton ContactUsTracker, through this Hilt entry point, to classes that Hilt
 * cannot inject.
 */
package com.lanteren.android.presentation.contact

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ContactUsTrackerEntryPoint {
    fun getContactUsTracker(): ContactUsTracker
}
