/*
 * Acts as a set of single-argument lambdas told apart by index. Each branch first casts its
 * argument to the type it expects, so a null or wrongly typed argument makes the call throw. Most
 * branches then return Unit with no other effect. A few mark a semantics receiver as disabled or
 * as a heading, four return slide transitions for a transition scope, and the last two narrow a
 * coroutine context element to a dispatcher type.
 */
package welvozo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/* Single-argument callbacks selected by index; most of them ignore their argument. */
class IndexedCallback(val index: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // The index fixes the branch for the life of the instance; unlisted indexes, negative ones
        // included, reach the else branch.
        return when (index) {
            0 -> {
                // The cast is the only effect: a Boolean argument returns Unit, and anything else
                // throws.
                p0 as Boolean
                Unit
            }
            1 -> {
                p0 as AudioPlayerEvent
                Unit
            }
            2 -> {
                p0 as TelneTixTrackingUiModel
                Unit
            }
            3 -> {
                p0 as AudioPlayerEvent
                Unit
            }
            4 -> {
                p0 as TelneTixTrackingUiModel
                Unit
            }
            5 -> {
                val receiver = p0 as SemanticsPropertyReceiver
                // Flags the node as disabled so accessibility services report it as not usable.
                receiver.disabled()
                Unit
            }
            6 -> {
                p0 as LocalDate
                Unit
            }
            7 -> {
                p0 as OsaLocationFormBottomSheetScreen
                Unit
            }
            8 -> {
                p0 as LocalDate
                Unit
            }
            9 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            10 -> {
                p0 as OsaLocationFormBottomSheetScreen
                Unit
            }
            11 -> {
                p0 as LocalDate
                Unit
            }
            12 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            13 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            14 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            15 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            16 -> {
                p0 as OsaReasonUiModel
                Unit
            }
            17 -> {
                val receiver = p0 as SemanticsPropertyReceiver
                // Flags the node as a heading; index 18 does the same.
                receiver.heading()
                Unit
            }
            18 -> {
                val receiver = p0 as SemanticsPropertyReceiver
                receiver.heading()
                Unit
            }
            19 -> {
                p0 as Boolean
                Unit
            }
            20 -> {
                p0 as Boolean
                Unit
            }
            21 -> {
                p0 as Boolean
                Unit
            }
            22 -> {
                p0 as String
                Unit
            }
            23 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                // Returns the transition from the extension instead of Unit; indexes 24 to 26
                // return the exit, pop enter and pop exit variants.
                scope.slideInEnterTransition()
            }
            24 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                scope.slideOutExitTransition()
            }
            25 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                scope.slideInPopEnterTransition()
            }
            26 -> {
                val scope = p0 as AnimatedContentTransitionScope<*>
                scope.slideOutPopExitTransition()
            }
            27 -> {
                p0 as String
                Unit
            }
            28 -> {
                val element = p0 as CoroutineContext.Element
                // Safe cast: a dispatcher element is returned as is, and any other element gives
                // null; for example, a CoroutineName element yields null.
                element as? CoroutineDispatcher
            }
            else -> {
                // Any other index lands here and still requires a CoroutineContext.Element; only
                // an ExecutorCoroutineDispatcher passes through, and every other element becomes
                // null.
                val element = p0 as CoroutineContext.Element
                element as? ExecutorCoroutineDispatcher
            }
        }
    }
}
