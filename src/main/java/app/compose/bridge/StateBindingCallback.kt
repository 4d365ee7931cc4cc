/*
 * Links a MutableState to a callback, so that one call both updates the state and reports the new
 * value. A branch number fixed at construction picks how the value is cast and what is stored.
 * Most branches write the state first and then call the callback, so the callback sees the updated
 * state. Branch 8 reverses that order, and branch 3 sets up semantics instead of storing a value.
 */
package app.compose.bridge

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import app.onboarding.icon.StateActionRunner

import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel

import java.util.Locale

/** Shared callback body; [branch] selects which bound-state callback this instance stands for. */
class StateBindingCallback(
    val state: MutableState<Any>,
    val callback: (Any) -> Unit,
    val branch: Int,
) : (Any) -> Any {
    /**
     * Takes the same arguments with the callback first and passes them to the primary constructor
     * in its order.
     */
    constructor(callback: (Any) -> Unit, state: MutableState<Any>, branch: Int) : this(state, callback, branch)

    override operator fun invoke(value: Any) = when (branch) {
        0 -> { state.value = value as Boolean; callback(value) }
        1 -> { state.value = value as Boolean; callback(value) }
        2 -> {
            val model = value as TryOnProductUiModel
            // The state is cleared only when looks is null or empty. Otherwise it keeps its
            // earlier value, but the model is forwarded in both cases.
            if (model.looks.isNullOrEmpty()) {
                state.value = false
            }
            callback(model)
        }
        3 -> {
            val receiver = value as SemanticsPropertyReceiver
            // The toggle reflects the stored state, not the received receiver: it is on only when
            // the state holds ACCEPTED.
            receiver.toggleableState = ToggleableState((state.value as LVSwitchLegalState) == LVSwitchLegalState.ACCEPTED)
            receiver.role = Role.Switch
            receiver.onClick(action = StateActionRunner(state, callback, 3))
        }
        4 -> {
            val text = value as String
            // A collapsed range at the text length puts the cursor after the last character, for
            // example at 3 for "abc".
            state.value = TextFieldValue(text, TextRange(text.length))
            callback(text)
        }
        5 -> {
            val filtersState = value as FiltersButtonState
            state.value = true
            callback(filtersState)
        }
        // Locale.ROOT makes the uppercase result the same on every device locale, and the state
        // and the callback get equal strings.
        6 -> { state.value = (value as String).uppercase(Locale.ROOT); callback(value.uppercase(Locale.ROOT)) }
        7 -> { state.value = value as String; callback(state.value) }
        8 -> {
            val checked = value as Boolean
            // The callback receives the negated flag before the state is written, while the state
            // keeps the flag as received.
            callback(!checked)
            state.value = checked
            Unit
        }
        9 -> {
            state.value = value as Boolean
            callback(state.value)
        }
        10 -> {
            // ACCEPTED flips to DENIED and every other state flips to ACCEPTED. The callback then
            // gets true only when the new state is ACCEPTED.
            state.value = if ((value as LVSwitchLegalState) == LVSwitchLegalState.ACCEPTED) LVSwitchLegalState.DENIED else LVSwitchLegalState.ACCEPTED
            callback(state.value == LVSwitchLegalState.ACCEPTED)
        }
        else -> {
            // Line breaks are dropped before the 50-character cut, and the callback gets the same
            // trimmed value.
            state.value = (value as String).replace("\n", "").take(50)
            // For example, 60 characters that include two line breaks become 58 characters and are
            // then cut to the first 50.
            callback(state.value)
        }
    }
}
