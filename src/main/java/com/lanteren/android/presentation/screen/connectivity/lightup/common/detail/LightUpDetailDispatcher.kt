/*
 * Packs many small single-argument behaviours into one function object, and a fixed id picks the
 * branch. The behaviours are calling a view callback, reading fields from domain objects, a type
 * test, starting a string through Universal, setting the save-state flag of a navigation pop-up
 * builder, and building Compose navigation transitions. An instance holds only its id, so every
 * call on it takes the same branch. Each branch casts the argument to the type it expects, so the
 * caller must pass a matching, non-null value or the cast throws.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.content.Intent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.PopUpToBuilder
import com.zentalia.core.device.LPDevice
import com.lanmezo.universal.Universal
import com.lanteren.android.presentation.compose.animation.slideInEnterTransition
import com.lanteren.android.presentation.compose.animation.slideInPopEnterTransition
import com.lanteren.android.presentation.compose.animation.slideOutExitTransition
import com.lanteren.android.presentation.compose.animation.slideOutPopExitTransition
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport

/**
 * Shared single-argument lambda; [id] selects which of the bundled behaviours runs.
 */
class LightUpDetailDispatcher(private val id: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (id) {
            // The explicit Unit gives every side-effect branch the same Unit result, whatever the
            // callback returns.
            0 -> {
                (it as LightUpDetailView).onProductUnpaired()
                Unit
            }
            // Returns the airport's iata property unchanged.
            1 -> (it as Airport).iata
            // Reads the friendly name through the device's status, not from the device itself.
            2 -> (it as LPDevice).deviceStatus.friendlyName
            // True only for a ProductsArticleSectionUiModel section; the cast runs first, so a
            // null or unrelated argument throws instead of yielding false.
            3 -> (it as TelneTixSectionUiModel) is ProductsArticleSectionUiModel
            4 -> {
                it as Intent
                Unit
            }
            5 -> {
                // The String cast makes a null argument throw before Universal.start is reached.
                Universal.start(it as String)
                Unit
            }
            // The pop-up-to block of the top-level navigation: the popped destinations' state is saved.
            6 -> {
                (it as PopUpToBuilder).saveState = true
                Unit
            }
            // Ids 7 to 10 give enter, exit, pop-enter and pop-exit in that order; 13–16, 17–20,
            // 21–24 and 25–28 repeat the same cycle, so for example ids 9 and 19 produce identical
            // transitions.
            7 -> (it as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            8 -> (it as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            9 -> (it as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            10 -> (it as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            11 -> {
                it as AnimatedContentTransitionScope<*>
                // Dims the outgoing content to 0.4 alpha rather than hiding it, linearly over 500
                // ms, so at 250 ms its alpha is 0.7.
                fadeOut(
                    animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                    targetAlpha = 0.4f,
                )
            }
            12 -> {
                it as AnimatedContentTransitionScope<*>
                // Mirrors case 11: the incoming content rises linearly from 0.4 to full alpha over
                // 500 ms, so at the midpoint both sides sit at 0.7.
                fadeIn(
                    animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                    initialAlpha = 0.4f,
                )
            }
            13 -> (it as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            14 -> (it as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            15 -> (it as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            16 -> (it as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            17 -> (it as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            18 -> (it as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            19 -> (it as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            20 -> (it as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            21 -> (it as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            22 -> (it as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            23 -> (it as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            24 -> (it as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            25 -> (it as AnimatedContentTransitionScope<*>).slideInEnterTransition()
            26 -> (it as AnimatedContentTransitionScope<*>).slideOutExitTransition()
            27 -> (it as AnimatedContentTransitionScope<*>).slideInPopEnterTransition()
            28 -> (it as AnimatedContentTransitionScope<*>).slideOutPopExitTransition()
            else -> {
                // Every id not listed above, including negative ones, reaches this branch.
                it as List<*>
                Unit
            }
        }
    }
}
