/*
 * Handles each frame of the icon path animation: it turns the animated fraction into a point on
 * the shared pathMeasure path and reports two positions.
 */
package app.onboarding.icon

import android.animation.ValueAnimator
import android.content.res.Resources
import com.lanteren.android.presentation.screen.onboarding.components.iconInset
import com.lanteren.android.presentation.screen.onboarding.components.pathMeasure
import kotlin.jvm.internal.Ref

class IconPathAnimatorListener(
    val progress: Ref.FloatRef,
    val posTan: FloatArray,
    val onPosition: FloatStateUpdater,
    val offsetX: Float,
    val offsetY: Float,
    val onDpPosition: FloatStateUpdater
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val measure = pathMeasure
        val factor = animator.animatedValue as Float
        progress.element = factor
        val distance = measure.length * factor
        measure.getPosTan(distance, posTan, null)
        val posX = posTan[0]
        val posY = posTan[1]
        // Moves from the captured start by iconInset scaled by progress, so a fraction of 0.5 adds
        // half the inset on both axes.
        onPosition.invoke(
            offsetX + (iconInset * progress.element),
            offsetY + (iconInset * progress.element)
        )
        // Converts the path point from pixels to dp, so 300 px at density 2.0 gives 150.
        val density = Resources.getSystem().displayMetrics.density
        onDpPosition.invoke(posX / density, posY / density)
    }
}
