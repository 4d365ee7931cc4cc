/*
 * Sets accessibility semantics using a description and a click callback, with kind choosing how.
 * Kind 0 writes the semantics directly, and any other kind hands the same three values to
 * LVTextFieldInternal.clearButtonSemantics.
 */
package app.bottomsheet.scope

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal

// Shared semantics lambda; kind selects which body runs.
class ClearAndSetButtonLambda(
    val description: String,
    val onClick: () -> Unit,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = description
                receiver.role = Role.Button
                // The action runs onClick and then reports the click as handled by returning true.
                // A null label means the action gets no custom label.
                receiver.onClick(label = null) { onClick(); true }
            }

            else -> LVTextFieldInternal.clearButtonSemantics(
                description,
                onClick,
                p1 as SemanticsPropertyReceiver
            )
        }
    }
}
