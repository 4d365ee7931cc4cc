package com.telberia.device.feature.update

import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.enums.DataUploadError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs two uploads at once and reports a single result once both have ended. The uploads start
 * from the constructor, so listeners are attached before execute().
 */
class DualUploadTracker(
    upload1: DataUploadFeature,
    upload2: DataUploadFeature,
    private val listener: DataUploadListener
) {

    /** Indicates that one of the upload is finished, either successfully or with an error
     * (the result is dispatched when the other one finishes) **/
    private val finished = AtomicBoolean(false)

    /** If one of the upload produced an error, it is stored here and used for dispatching at the
     * end (last one wins)*/
    private var error: DataUploadError? = null

    /** last notified progress of the first upload */
    private var firstProgress = 0.0

    /** last notified progress of the second upload */
    private var secondProgress = 0.0

    init {
        upload1.listener = FirstUploadListener(this)
        upload2.listener = SecondUploadListener(this)
        upload1.execute()
        upload2.execute()
    }

    /**
     * Called once per upload end. The first call only flips the flag; the second sees true from
     * getAndSet and dispatches, so the listener hears one result. A third call would dispatch
     * again.
     */
    private fun finish() {
        if (finished.getAndSet(true)) {
            error.also {
                if (it != null) {
                    listener.onError(it)
                } else {
                    listener.onCompleted()
                }
            }
        }
    }


    /**
     * Example: first at 0.6 and second at 0.2 reports 0.4. A value stays at its last report, so an
     * upload that never reports progress holds the total at most at half.
     */
    private fun updateProgress(first: Boolean, progress: Double) {
        // each upload counts for half of the overall progress

        if (first) {
            firstProgress = progress
        } else {
            secondProgress = progress
        }

        val totalProgress = (firstProgress + secondProgress) / 2

        listener.onProgress(
            totalProgress
        )
    }

    private class FirstUploadListener(val tracker: DualUploadTracker) : DataUploadListener {
        override fun onError(dataUploadError: DataUploadError) {
            // Set before finish() so the final dispatch sees it even when this upload ends last.
            tracker.error = dataUploadError
            tracker.finish()
        }

        override fun onCompleted() {
            tracker.finish()
        }

        override fun onProgress(progress: Double) {
            tracker.updateProgress(true, progress)
        }
    }

    private class SecondUploadListener(val tracker: DualUploadTracker) : DataUploadListener {
        override fun onError(dataUploadError: DataUploadError) {
            tracker.error = dataUploadError
            tracker.finish()
        }

        override fun onCompleted() {
            tracker.finish()
        }

        override fun onProgress(progress: Double) {
            tracker.updateProgress(false, progress)
        }
    }

}
