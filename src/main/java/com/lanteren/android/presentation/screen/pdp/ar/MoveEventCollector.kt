/*
 * Turns each touch from touchEventFlow into a Move event, with its coordinates scaled by the view
 * rect's size, and hands it to the renderer's modelEvents channel.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.arcore.ScreenPosition
import com.lanteren.android.presentation.ar.arcore.TouchEvent
import com.lanteren.android.presentation.ar.arcore.ViewRect
import com.lanteren.android.presentation.ar.renderer.ModelRenderer
import kotlinx.coroutines.flow.map

suspend fun collectMoveEvents(activity: ProductArActivity, renderer: ModelRenderer) {
    // Example: a touch at x=540 in a 1080-wide rect gives x=0.5. The result of trySend is ignored,
    // so a failed send is not retried.
    activity.touchEventFlow
        .map { (rect, touch) ->
            // Touch position relative to the view size
            ModelRenderer.ModelEvent.Move(
                screenPos = ScreenPosition(
                    x = touch.x / rect.width,
                    y = touch.y / rect.height,
                )
            )
        }
        .collect { renderer.modelEvents.trySend(it) }
}
