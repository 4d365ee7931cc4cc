/*
 * Supplies one-argument lambdas whose body is picked by caseIndex. Some cases set semantics on a
 * SemanticsPropertyReceiver, one picks an AnimatedContent transition, one returns empty DataStore
 * preferences and two set layer alpha; the rest return Unit without touching the argument. The
 * argument is cast to the type each case needs, so passing another type for that case throws
 * ClassCastException.
 */
package app.feed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.datastore.preferences.core.emptyPreferences
import com.lanteren.android.daltetia.ui.theme.atoms.LocalLVCheckboxes

class SemanticsLambda(private val caseIndex: Int) : (Any?) -> Any? {


    override operator fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Cases 0 to 15 ignore the argument and return Unit.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            // Case 16 has the same body as the else branch, so any caseIndex outside 0 to 28 also
            // marks the node as a dropdown list.
            16 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.DropdownList
                Unit
            }
            17 -> Unit
            18 -> (p1 as SemanticsPropertyReceiver).heading()
            19 -> (p1 as SemanticsPropertyReceiver).heading()
            // Chooses the transition from the Boolean target state: true gives no enter and fades
            // the old content out, while false fades the new content in with no exit.
            20 ->
                (p1 as AnimatedContentTransitionScope<Boolean>).targetState.let { subscribed ->
                    if (subscribed) {
                        EnterTransition.None togetherWith fadeOut()
                    } else {
                        fadeIn() togetherWith ExitTransition.None
                    }
                }
            // Ignores the argument and returns an empty Preferences instance.
            21 -> emptyPreferences()
            22 -> {
                (p1 as GraphicsLayerScope).alpha = 0.99f
                Unit
            }
            // Same alpha write as case 22, applied to the given graphics layer.
            23 -> {
                (p1 as GraphicsLayerScope).alpha = 0.99f
                Unit
            }
            24 -> Unit
            25 -> LocalLVCheckboxes.let { Unit }
            26 -> LocalLVCheckboxes.let { Unit }
            27 -> {
                (p1 as SemanticsPropertyReceiver)
                    .also { LocalLVCheckboxes }
                    .role = Role.Checkbox
                Unit
            }
            28 -> Unit
            else -> {
                (p1 as SemanticsPropertyReceiver).role = Role.DropdownList
                Unit
            }
        }
}
