/*
 * Fills in accessibility semantics for a checkbox from values captured at construction, so
 * assistive tools get the role, the on or off state, and either a click action or a disabled flag.
 */
package welvozo

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import com.lanteren.android.daltetia.ui.theme.atoms.ToggleValueLambda

/* Checkbox semantics: role, toggle state and a click action while enabled. */
class CheckboxSemantics(
    val checked: Boolean,
    val enabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val semanticsPropertyReceiver = semantics
        semanticsPropertyReceiver.role = Role.Checkbox
        val checked = this.checked
        // true maps to On and false to Off, so no indeterminate state is reported.
        semanticsPropertyReceiver.toggleableState = ToggleableState(checked)
        // When disabled, no click action is registered at all, only the disabled flag.
        if (this.enabled) {
            @Suppress("UNCHECKED_CAST")
            semanticsPropertyReceiver.onClick(action = ToggleValueLambda(5, checked, this.onCheckedChange) as () -> Boolean)
        } else {
            semanticsPropertyReceiver.disabled()
        }
    }
}
