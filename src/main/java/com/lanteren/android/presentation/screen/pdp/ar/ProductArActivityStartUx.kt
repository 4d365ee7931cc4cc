/*
 * Times the AR hand-motion overlay: one coroutine shows it after a configured delay, and another
 * hides it and stops that timer once plane tracking first reports.
 */
package com.lanteren.android.presentation.screen.pdp.ar

import androidx.lifecycle.asFlow
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.show
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// Shows the hand motion hint after a timeout, and hides it once the first event arrives.
internal fun CoroutineScope.launchHandMotion(activity: ProductArActivity): Job {
    val job = launch(coroutineContext) {
        val resourceHelper = activity.resources
        val timeoutSeconds: Int = resourceHelper.getInteger(R.integer.show_hand_motion_timeout_seconds)
        // A configured value of 5 waits 5000 ms before showing the overlay.
        delay(TimeUnit.SECONDS.toMillis(timeoutSeconds.toLong()))
        activity.binding.overlay.show()
    }
    return launch(coroutineContext) {
        // Suspends until the LiveData emits; a value it already holds ends the wait at once.
        activity.planeTrackedEvent.asFlow().first()
        // Cancelling first stops a pending timer from showing the overlay after it has been
        // hidden.
        job.cancel()
        activity.binding.overlay.hide()
    }
}
