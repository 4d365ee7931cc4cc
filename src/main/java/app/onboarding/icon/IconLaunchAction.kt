/*
 * Starts the icon-selection animation. It clears the shown, animating and completed flags and
 * reports the chosen icon id. It then loads the path picked by pathIndex into the shared
 * pathMeasure and runs a 0-to-1 ValueAnimator along it. Each frame goes through
 * IconPathAnimatorListener, which reads that same pathMeasure and feeds the start and end
 * updaters. The end of the run goes to OnEndListener, together with the progress setter and an
 * ActionDispatcher.
 */
package app.onboarding.icon

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.AndroidPath
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.model.onboarding.IconLauncherType
import com.lanteren.android.presentation.screen.onboarding.components.OnEndListener
import com.lanteren.android.presentation.screen.onboarding.components.pathMeasure
import com.lanteren.android.presentation.screen.onboarding.components.paths
import kotlin.jvm.internal.Ref
import app.actions.ActionDispatcher

/**
 * Acts as a no-argument callback, so an instance can be passed anywhere a () -> Unit is expected.
 */
class IconLaunchAction(
    val onIconIdSelected: (String) -> Unit,
    val isIconShown: MutableState<Boolean>,
    val isAnimating: MutableState<Boolean>,
    val isCompleted: MutableState<Boolean>,
    val selectedIcon: MutableState<IconLauncherType>,
    val startX: MutableFloatState,
    val startY: MutableFloatState,
    val pathIndex: MutableIntState,
    val endX: MutableFloatState,
    val endY: MutableFloatState,
    val progressState: MutableFloatState,
    val onAnimationEnd: () -> Unit,
    val sheetState: LVModalBottomSheetState,
    val isSheetVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val measure = pathMeasure
        isIconShown.value = false
        isAnimating.value = false
        isCompleted.value = false
        val iconId = selectedIcon.value.iconId
        onIconIdSelected.invoke(iconId)
        // Start coordinates are read once here, so the listener's offsets stay fixed for the whole
        // run.
        val currentX = startX.floatValue
        val currentY = startY.floatValue
        val currentIndex = pathIndex.intValue
        val updateEnd = FloatStateUpdater(endX, endY, 1)
        val updateStart = FloatStateUpdater(startX, startY, 2)
        val updateProgress = StateSetterFunction(progressState, 0)
        val onEnd = ActionDispatcher(onAnimationEnd, sheetState, selectedIcon, isSheetVisible)
        val iconPath = paths[currentIndex]
        if (iconPath is AndroidPath) {
            // setPath must run before start(), because the listener measures the same shared
            // pathMeasure on every frame.
            measure.setPath(iconPath.internalPath, false)
            val progress = Ref.FloatRef()
            ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                // Duration in milliseconds scales with path length, so a 500-pixel path runs for
                // 400 ms.
                duration = (measure.length * 0.8).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(
                    IconPathAnimatorListener(
                        progress = progress,
                        posTan = floatArrayOf(0.0f, 0.0f),
                        onPosition = updateStart,
                        offsetX = currentX,
                        offsetY = currentY,
                        onDpPosition = updateEnd
                    )
                )
                addListener(
                    OnEndListener(updateProgress, onEnd)
                )
                start()
            }
        } else {
            // Only an AndroidPath exposes the platform Path that PathMeasure needs, so any other
            // Path type aborts before anything animates.
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
