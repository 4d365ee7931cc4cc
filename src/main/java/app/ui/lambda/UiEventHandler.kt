/*
 * Applies accessibility semantics to a receiver according to caseId. Cases 13, 17, 18 and 20 mark
 * it as a heading, and cases 14 and 19 give it the Button role.
 */
package app.ui.lambda

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Several small callbacks merged into one class; most of them are no-ops.
class UiEventHandler(private val caseId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseId) {
            // The argument must be a SemanticsPropertyReceiver, otherwise the cast throws
            // ClassCastException.
            13 -> (p1 as SemanticsPropertyReceiver).heading()
            14 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
            }
            17 -> (p1 as SemanticsPropertyReceiver).heading()
            18 -> (p1 as SemanticsPropertyReceiver).heading()
            19 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Button
            }
            20 -> (p1 as SemanticsPropertyReceiver).heading()
            else -> Unit
        }
    }
}
