package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.renderer.ModelRenderer

/**
 * Suspends for as long as rotationFlow keeps emitting; each rotation reaches the renderer as one
 * update event.
 */
internal suspend fun ProductArActivity.collectModelUpdates(renderer: ModelRenderer) {
    // Rotation values coming from the twist gesture are mapped to
    // ModelRenderer.ModelEvent.Update events and passed on to the renderer.
    UpdateMapFlow(rotationFlow).collect(ModelRendererCollector(renderer))
}
