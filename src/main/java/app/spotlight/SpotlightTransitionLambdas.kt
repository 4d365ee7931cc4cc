/*
 * Picks one callback by index and returns its result as Any?. Cases 0–14, 20, 21, 23 and 27 onward
 * only cast the argument and return Unit. Cases 15 and 26 build AnimatedContent transitions, and
 * 16–18 map a value. Case 19 makes a view model, 22 returns true, and 24 and 25 set a semantics
 * role.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spotlight

import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.FragmentNavigator
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.spotlight.models.HotspotContentUiModel

/**
 * Small callbacks for spotlight and other screens: no-op handlers, AnimatedContent transitions,
 * semantics roles and navigation helpers.
 */
class SpotlightTransitionLambdas(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch ends in a return, so a caller always gets a value. That value is Unit for the
     * no-op cases. A cast to the wrong type throws before anything is returned.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> { arg as Int; return Unit }
            1 -> { arg as Int; return Unit }
            2 -> { arg as HotspotContentUiModel; return Unit }
            3 -> { arg as Int; return Unit }
            4 -> { arg as Int; return Unit }
            5 -> { arg as Int; return Unit }
            6 -> { arg as Int; return Unit }
            7 -> { arg as HotspotContentUiModel; return Unit }
            8 -> { arg as Int; return Unit }
            9 -> { arg as Int; return Unit }
            10 -> { arg as Int; return Unit }
            11 -> { arg as Int; return Unit }
            12 -> { arg as HotspotContentUiModel; return Unit }
            13 -> { arg as Int; return Unit }
            14 -> { arg as HotspotContentUiModel; return Unit }
            15 -> {
                arg as AnimatedContentTransitionScope<Int>
                // New content enters one full height below and slides up, while old content leaves
                // upward; both fade. With a height of 200 that is 200 to 0 in and 0 to -200 out.
                // SizeTransform with clip false lets content draw outside the bounds while the
                // size animates.
                return with(arg) {
                    (slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) + fadeIn()
                    togetherWith
                    slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }) + fadeOut()) using SizeTransform(clip = false)
                }
            }
            16 -> {
                arg as Int
                // Case 16 returns its input and case 17 negates it, so 40 gives 40 and -40.
                return arg
            }
            17 -> {
                arg as Int
                return (-arg)
            }
            18 -> {
                arg as Pair<*, *>
                // Returns the pair's first element. The cast throws if that element is not a
                // String.
                return arg.first as String
            }
            19 -> {
                arg as CreationExtras
                // The extras are only cast, and each call builds a new ClearEntryStateViewModel.
                return FragmentNavigator.ClearEntryStateViewModel()
            }
            20 -> {
                arg as Uri
                return Unit
            }
            21 -> {
                arg as Uri
                return Unit
            }
            // The argument is ignored and the result is always true.
            22 -> return true
            23 -> { arg as SemanticsPropertyReceiver; return Unit }
            24 -> {
                arg as SemanticsPropertyReceiver
                // Cases 24 and 25 do the same thing.
                arg.role = Role.DropdownList
                return Unit
            }
            25 -> {
                arg as SemanticsPropertyReceiver
                arg.role = Role.DropdownList
                return Unit
            }
            26 -> {
                arg as AnimatedContentTransitionScope<Int>
                // This is a plain cross-fade with no slide and no size transform, and the scope is
                // used only for the cast.
                return fadeIn() togetherWith fadeOut()
            }
            27 -> { arg as FiltersButtonState; return Unit }
            // Case 28 and every higher index expect a String.
            28 -> { arg as String; return Unit }
            else -> { arg as String; return Unit }
        }
    }
}
