/*
 * Runs a loop tied to display frames: each vsync it asks the ARCore session for a frame, passes
 * frames with a new nonzero timestamp to the ARCore update and the callback, then draws the
 * Filament view. Any exception is logged and the loop goes on.
 */
package com.lanteren.android.presentation.ar.renderer

import android.view.Choreographer
import com.google.ar.core.Frame
import com.lanteren.android.presentation.ar.arcore.ArCore
import com.lanteren.foundation.logger.LegacyLogger

internal class FrameCallback(
    private val arCore: ArCore,
    private val doFrame: (frame: Frame) -> Unit,
) : Choreographer.FrameCallback {
    private val choreographer = Choreographer.getInstance()

    override fun doFrame(frameTimeNanos: Long) {
        // Posting the next callback before any work keeps the loop alive even when the body below
        // throws.
        choreographer.postFrameCallback(this)
        runCatching {
            // ARCore
            val frame = arCore.session.update()
            // A zero timestamp or a repeat of the stored one is skipped.
            if (frame.timestamp != 0L && frame.timestamp != arCore.timestamp) {
                arCore.timestamp = frame.timestamp
                arCore.update(frame, arCore.filament)
                this.doFrame.invoke(frame)
            }

            // Nothing is drawn until a frame has been accepted.
            if (arCore.timestamp != 0L) {
                // Filament
                if (arCore.filament.uiHelper.isReadyToRender) {
                    if (arCore.filament.renderer.beginFrame(arCore.filament.swapChain!!, frameTimeNanos)) {
                        arCore.filament.timestamp = arCore.timestamp
                        arCore.filament.renderer.render(arCore.filament.view)
                        arCore.filament.renderer.endFrame()
                    }
                }
            }
        }.onFailure { LegacyLogger.logSafeE(TAG, "FrameCallbackException $it") }
    }

    companion object {
        const val TAG = "FrameCallback"
    }
}
