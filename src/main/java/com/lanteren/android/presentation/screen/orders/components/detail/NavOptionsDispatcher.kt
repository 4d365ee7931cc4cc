/*
 * Picks one of many small actions by a case index fixed at construction and applies it to an
 * untyped input. Each branch first casts the input to the type it expects, then works on it.
 * Depending on the branch, it pops the navigation back stack to a route, sets the inclusive flag
 * on a PopUpToBuilder, builds a slide transition, or returns a product's sku. A mismatch between
 * index and input type ends in a ClassCastException.
 */
package com.lanteren.android.presentation.screen.orders.components.detail

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.osa.OsaRoutes
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel

/**
 * invoke returns whatever its branch gives: Unit, the result of popUpTo, a transition, or a sku.
 * Any index outside 0..28 takes the else branch.
 */
class NavOptionsDispatcher(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 only cast the input to List, and case 2 only casts it to Boolean. They
            // return Unit, so their only effect is failing on the wrong type.
            0 -> {
                input as List<*>
                Unit
            }

            1 -> {
                input as List<*>
                Unit
            }

            2 -> {
                input as Boolean
                Unit
            }

            // Cases 3 to 7 pop up to a route with inclusive set, so that route is removed as well.
            // Cases 3, 5 and 7 target Login, and cases 4 and 6 target ContactForm.
            3 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.Login) {
                    inclusive = true
                }
            }

            4 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.ContactForm) {
                    inclusive = true
                }
            }

            5 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.Login) {
                    inclusive = true
                }
            }

            6 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.ContactForm) {
                    inclusive = true
                }
            }

            7 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.Login) {
                    inclusive = true
                }
            }

            8 -> {
                // Cases 8 to 12 and 18 set inclusive on a PopUpToBuilder the caller already holds,
                // which is the same setting the popUpTo blocks above apply.
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            9 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            10 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            11 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            12 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            // Cases 13 to 16 give the enter, exit, pop-enter and pop-exit slide transitions in
            // that order. Cases 21 to 26 reuse the same helpers.
            13 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInEnterTransition()
            }

            14 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideOutExitTransition()
            }

            15 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInPopEnterTransition()
            }

            16 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideOutPopExitTransition()
            }

            17 -> {
                input as NavOptionsBuilder
                // Case 17 removes LocationForm itself. Case 19 keeps it on the stack because
                // inclusive is false, and case 20 is the builder-only form of that setting.
                input.popUpTo(OsaRoutes.LocationForm) {
                    inclusive = true
                }
            }

            18 -> {
                input as PopUpToBuilder
                input.inclusive = true
                Unit
            }

            19 -> {
                input as NavOptionsBuilder
                input.popUpTo(OsaRoutes.LocationForm) {
                    inclusive = false
                }
            }

            20 -> {
                input as PopUpToBuilder
                input.inclusive = false
                Unit
            }

            21 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInEnterTransition()
            }

            22 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideOutPopExitTransition()
            }

            23 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInEnterTransition()
            }

            24 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideOutExitTransition()
            }

            25 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInPopEnterTransition()
            }

            26 -> {
                input as AnimatedContentTransitionScope<*>
                input.slideOutPopExitTransition()
            }

            27 -> {
                input as NavOptionsBuilder
                // This overload pops by destination id rather than by route.
                input.popUpTo(0) {
                    inclusive = true
                }
            }

            28 -> {
                input as TryOnProductUiModel
                // Case 28 is the only branch that returns data from a model, the product's sku.
                input.sku
            }

            else -> {
                input as AnimatedContentTransitionScope<*>
                input.slideInEnterTransition()
            }
        }
    }
}
