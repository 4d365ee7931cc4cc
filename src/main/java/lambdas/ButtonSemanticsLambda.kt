/*
 * Applies button accessibility semantics to a Compose semantics receiver. Kind 0 sets the role
 * plus separate content and state descriptions. Any other kind merges both strings into one text
 * value and also sets the role.
 */
package lambdas

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

class ButtonSemanticsLambda(
    val contentDescription: String,
    val stateDescription: String,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        when (kind) {
            0 -> {
                receiver.role = Role.Button
                receiver.contentDescription = contentDescription
                receiver.stateDescription = stateDescription
            }
            else -> {
                // Joins the two strings with one space, so "Wi-Fi" and "On" become the text "Wi-Fi
                // On". On this path neither contentDescription nor stateDescription is set.
                receiver.text = AnnotatedString("$contentDescription $stateDescription")
                receiver.role = Role.Button
            }
        }
    }
}
