/*
 * Maps a kind number to one of many small single-argument lambdas, and each one casts its argument
 * to the type it needs. They cover Compose semantics setters, content transitions, integer
 * transforms, view callbacks and no-ops. A wrong argument type for the chosen kind throws
 * ClassCastException at the cast. Kinds 23 to 28 and any unlisted kind return Unit.
 */
package ui.compose.lambdas

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.hideFromAccessibility
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsView

/**
 * Several single-argument Compose lambdas merged into one class; [kind] selects which one runs.
 */
class ComposeLambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> {
            // Kinds 1 and 2 return the Int unchanged.
            val it = arg as Int
            it
        }
        2 -> {
            val it = arg as Int
            it
        }
        3 -> {
            // Returns the index of the last path segment: '/a/b/c' has three segments and gives 2,
            // while a Uri with no path segments gives -1.
            val it = arg as Uri
            ((it.pathSegments.size - 1))
        }
        4 -> Unit
        5 -> {
            val it = arg as WatchSettingsView
            // Kinds 5 and 6 call back into the view and return Unit whatever the callback does.
            it.onRenameSuccess()
            Unit
        }
        6 -> {
            val it = arg as WatchSettingsView
            it.onUnpairSuccess()
            Unit
        }
        7 -> {
            val it = arg as ValmeFenUiModel
            Unit
        }
        8 -> {
            val it = arg as Int
            Unit
        }
        9 -> {
            val it = arg as SemanticsPropertyReceiver
            it.heading()
        }
        10 -> Unit
        11 -> {
            val it = arg as SemanticsPropertyReceiver
            it.role = Role.Button
            Unit
        }
        12 -> Unit
        13 -> {
            val it = arg as AnimatedContentTransitionScope<*>
            // Crossfade. clip = false lets content draw outside its bounds while the size
            // animates.
            with(it) { (fadeIn() togetherWith fadeOut()).using(SizeTransform(clip = false)) }
        }
        14 -> Unit
        15 -> {
            val it = arg as SemanticsPropertyReceiver
            it.hideFromAccessibility()
        }
        16 -> {
            val it = arg as AnimatedContentTransitionScope<*>
            // All six animations run for 500 ms. The slide lambdas receive the content's full
            // height, so it * 2 starts incoming content twice its height below and moves outgoing
            // content the same distance down. For example, content 200 px tall travels 400 px.
            with(it) {
                (
                    expandVertically(
                        animationSpec = tween(500),
                    ) + slideInVertically(
                        animationSpec = tween(500),
                    ) { it * 2 } + fadeIn(animationSpec = tween(500)) togetherWith shrinkVertically(
                        animationSpec = tween(500),
                    ) + slideOutVertically(
                        animationSpec = tween(500),
                    ) { it * 2 } + fadeOut(animationSpec = tween(500))
                ).using(SizeTransform(clip = false))
            }
        }
        // Doubles the Int, so 7 becomes 14. Kinds 18, 21 and 22 do the same. Int overflow wraps,
        // so values above half of Int.MAX_VALUE turn negative.
        17 -> (arg as Int) * 2
        18 -> (arg as Int) * 2
        19 -> {
            // True for every sheet value except PartiallyExpanded, so Expanded and Hidden both
            // give true.
            val it = arg as SheetValue
            (it != SheetValue.PartiallyExpanded)
        }
        20 -> {
            val it = arg as AnimatedContentTransitionScope<*>
            // Same doubled-height slide as kind 16, but with default timing and with no fade and
            // no expand or shrink.
            with(it) {
                (slideInVertically { it * 2 } togetherWith slideOutVertically { it * 2 })
                    .using(SizeTransform(clip = false))
            }
        }
        21 -> (arg as Int) * 2
        22 -> (arg as Int) * 2
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
