/*
 * Wraps a Float flow, so the mapping happens only while a downstream collector is collecting.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.renderer.ModelRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value to a [ModelRenderer.ModelEvent.Update] through [UpdateMapCollector].
 */
internal class UpdateMapFlow(private val flow: Flow<Float>) :
    Flow<ModelRenderer.ModelEvent.Update> {
    /**
     * Each collection wraps the downstream collector in a new UpdateMapCollector and collects the
     * upstream flow in the caller's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<ModelRenderer.ModelEvent.Update>) =
        flow.collect(UpdateMapCollector(collector))
}
