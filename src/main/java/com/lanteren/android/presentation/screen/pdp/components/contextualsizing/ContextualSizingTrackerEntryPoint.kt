/*
 * Hilt singleton-component entry point that lets code without constructor injection fetch a
 * ContextualSizingTracker from the graph.
 */
package com.lanteren.android.presentation.screen.pdp.components.contextualsizing

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ContextualSizingTrackerEntryPoint {
    fun getContextualSizingTracker(): ContextualSizingTracker
}
