package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.renderer.ModelRenderer
import kotlinx.coroutines.flow.map

/**
 * Sends each pinch scale as the second Update value, the first fixed at 0f; trySend results are
 * ignored.
 */
suspend fun collectUpdateEvents(activity: ProductArActivity, renderer: ModelRenderer) {
    activity.scaleFlow
        .map { ModelRenderer.ModelEvent.Update(0f, it) }
        .collect { renderer.modelEvents.trySend(it) }
}
