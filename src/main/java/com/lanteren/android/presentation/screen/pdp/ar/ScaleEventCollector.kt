/*
 * Maps each source value to Update(value, 1f) and offers it to modelEvents with trySend, ignoring
 * any failed send.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.renderer.ModelRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

suspend fun collectScaleEvents(source: Flow<Float>, renderer: ModelRenderer) {
    source
        .map { ModelRenderer.ModelEvent.Update(it, 1f) }
        .collect { renderer.modelEvents.trySend(it) }
}
