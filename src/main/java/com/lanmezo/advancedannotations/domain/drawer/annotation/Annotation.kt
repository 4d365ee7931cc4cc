/*
 * Base class for an annotation drawn inside a ViewGroup, giving it a fade-out and a deferred
 * layout update. fadeOut waits, then steps an integer value from initialAnimationValue toward
 * targetAnimationValue on the main looper. It passes each value to applyAnimationValue and runs
 * the completion once the target is reached. needsUpdate only sets a flag; a later invalidate
 * calls updateLayout once, however many needsUpdate calls came before it. Subclasses supply the
 * drawing through the abstract methods.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.DimenRes

abstract class Annotation(val view: ViewGroup) {

    companion object {
        private const val fadeOutAnimationDuration = 500L
        private const val fadeOutAnimationDelay = 500L
        private const val fadeOutAnimationSteps = 20
    }

    var initialAnimationValue = 0
    var targetAnimationValue = 0

    private var needsUpdate = false
    private var currentValue = 0

    /**
     * The default does nothing, so a fade then only delays the completion.
     */
    open fun applyAnimationValue(value: Int) = Unit

    // Moves the animation value one step towards the target, then reschedules itself until it is reached.
    private fun updateAlpha(step: Int, completion: () -> Unit) {
        // Stops once the value has reached or passed the target in the step's direction; a
        // positive step counts down.
        if ((step > 0 && currentValue <= targetAnimationValue) || (step < 0 && currentValue >= targetAnimationValue)) {
            completion.invoke()
            return
        }

        currentValue -= step
        if ((step > 0 && currentValue < targetAnimationValue) || (step < 0 && currentValue > targetAnimationValue)) {
            this.currentValue = targetAnimationValue
        }
        applyAnimationValue(currentValue)

        // Ticks are 500 / 20 = 25 ms apart.
        Handler(Looper.getMainLooper()).postDelayed(
                { updateAlpha(step, completion) }, fadeOutAnimationDuration / fadeOutAnimationSteps
        )
    }

    fun fadeOut(completion: () -> Unit) {
        if (initialAnimationValue == targetAnimationValue) {
            completion.invoke()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                // Example: from alpha 255 to 0 gives a step of 255 / 20 = 12, so about 22 ticks
                // including the clamped last one. A difference under 20 moves one unit per tick.
                val totalSteps = initialAnimationValue - targetAnimationValue
                val step = (totalSteps / fadeOutAnimationSteps).let { if (it == 0) Integer.signum(totalSteps) else it }

                currentValue = initialAnimationValue
                updateAlpha(step) { completion() }
            }, fadeOutAnimationDelay)
        }
    }

    fun getDimension(@DimenRes resource: Int) = view.context.resources.getDimensionPixelSize(resource).toFloat()

    fun invalidate() {
        if (needsUpdate) updateLayout()
        needsUpdate = false
    }

    fun needsUpdate() {
        needsUpdate = true
    }

    abstract fun delete()

    abstract fun moveToFront()

    abstract fun reloadLayout()

    abstract fun updateLayout()
}
