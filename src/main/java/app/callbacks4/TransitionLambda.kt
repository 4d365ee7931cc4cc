/*
 * Wraps many small callbacks in one function object whose integer kind, fixed at construction,
 * picks the behaviour on each call. Every branch casts its single argument to the type it expects,
 * so a caller must pass that type or the cast throws ClassCastException. The kinds produce
 * navigation enter and exit transitions, sheet visibility checks, horizontal slide specs, negated
 * offsets, destination ids, routes and parent graphs, or set a navigation option flag. Other kinds
 * ignore the argument and return Unit.
 */
package app.callbacks4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.material3.SheetValue
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel

class TransitionLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind not listed, like the explicit Unit kinds, ignores p1 and returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> (p1 as CategoryOptionUiModel).sku
        // True whenever the sheet is in any state other than Hidden.
        2 -> p1 as SheetValue != SheetValue.Hidden
        3 -> p1 as SheetValue != SheetValue.Hidden
        4 -> (p1 as AnimatedContentTransitionScope<*>).slideInEnterTransition()
        5 -> (p1 as AnimatedContentTransitionScope<*>).slideOutExitTransition()
        6 -> (p1 as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
        7 -> (p1 as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
        8 -> Unit
        9 -> {
            // The offset lambda receives the full width, so with a width of 1080 the content
            // starts at x = 1080 and slides in from the right.
            slideInHorizontally(
                initialOffsetX = { offset ->
                    offset
                },
            )
        }
        10 -> {
            // Negating the width starts the content at x = -1080 for a width of 1080, so it enters
            // from the left.
            slideInHorizontally(
                initialOffsetX = { offset ->
                    -offset
                },
            )
        }
        11 -> {
            // Exits toward the left edge by moving to minus the full width.
            slideOutHorizontally(targetOffsetX = { offset ->
                -offset
            })
        }
        12 -> {
            slideOutHorizontally(targetOffsetX = { offset ->
                offset
            })
        }
        // Negates the given int, for example 300 becomes -300.
        13 -> -(p1 as Int)
        14 -> -(p1 as Int)
        15 -> (p1 as AnimatedContentTransitionScope<*>).slideInEnterTransition()
        16 -> (p1 as AnimatedContentTransitionScope<*>).slideOutExitTransition()
        17 -> (p1 as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
        18 -> (p1 as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
        // Returns the destination's numeric id.
        19 -> (p1 as NavDestination).id
        20 -> {
            (p1 as NavOptionsBuilder).c = true
            Unit
        }
        // Yields the parent graph only when this destination is that graph's start destination,
        // otherwise null.
        21 ->
            (p1 as NavDestination).takeIf {
                val parent = it.parent
                parent != null && parent.startDestinationId == it.id
            }?.parent
        22 ->
            (p1 as NavDestination).takeIf {
                val parent = it.parent
                parent != null && parent.startDestinationId == it.id
            }?.parent
        // Throws NullPointerException when the destination has no route.
        23 -> (p1 as NavDestination).route!!
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
