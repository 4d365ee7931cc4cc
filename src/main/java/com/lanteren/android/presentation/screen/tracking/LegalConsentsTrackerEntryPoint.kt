/*
 * Hilt entry point that lets code outside injection, such as a Compose tree, fetch a
 * LegalConsentsTracker from the singleton component.
 */
package com.lanteren.android.presentation.screen.tracking

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LegalConsentsTrackerEntryPoint {
    val legalConsentsTracker: LegalConsentsTracker
}
