/*
 * Routes a single-argument callback to one of several state updates, chosen by the kind number
 * fixed at construction. Each instance pairs one kind with one MutableState. invoke casts its
 * argument to the type that kind expects and writes it, or a value derived from it, into that
 * state. Kind 22 instead reads the state and returns a Boolean, and any unlisted kind reads the
 * state to build an accessibility description.
 */
package app.ui.state

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.toSize

import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LocalLVTextFields
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.defaultUiModel

// One shared callback for many composables; kind selects which state update runs.
// The bare property reads only touch the owning file's top-level state.
class StateUpdater(val kind: Int, val state: androidx.compose.runtime.MutableState<Any?>) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Every branch casts p1 with as, so an argument of the wrong type, or a null, throws rather
     * than being skipped. Branches ending in an assignment evaluate to Unit, so only kind 22
     * returns a meaningful value.
     */
    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                // Kind 0 replaces any earlier TextLayoutResult with the latest one.
                val s = p1 as androidx.compose.ui.text.TextLayoutResult
                state.value = s
            }
            1 -> {
                val b = p1 as kotlin.Boolean
                state.value = true
            }
            2 -> {
                val b = p1 as kotlin.Boolean
                state.value = true
            }
            3 -> {
                val b = p1 as kotlin.Boolean
                b
                defaultUiModel
                // Kinds 3 to 6 store the received Boolean as-is, so false is written too.
                state.value = b
            }
            4 -> {
                val b = p1 as kotlin.Boolean
                b
                defaultUiModel
                state.value = b
            }
            5 -> {
                val b = p1 as kotlin.Boolean
                b
                defaultUiModel
                state.value = b
            }
            6 -> {
                val b = p1 as kotlin.Boolean
                b
                defaultUiModel
                state.value = b
            }
            7 -> {
                // Kinds 7 through 20 each store the string unchanged; they differ only in which
                // state their caller supplied.
                val s = p1 as kotlin.String
                state.value = s
            }
            8 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            9 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            10 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            11 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            12 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            13 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            14 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            15 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            16 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            17 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            18 -> {
                val s = p1 as kotlin.String
                LocalLVTextFields
                state.value = s
            }
            19 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            20 -> {
                val s = p1 as kotlin.String
                state.value = s
            }
            21 -> {
                // Kinds 21, 23, 24 and 26 likewise store the Boolean they receive.
                val b = p1 as kotlin.Boolean
                b
                state.value = b
            }
            22 -> {
                // Sheet may change state unless the pre-book error sheet is shown or it would partially expand.
                val s = p1 as androidx.compose.material3.SheetValue
                val current = state.value
                // Nothing is written here. For example, a target of Expanded with any other
                // current value gives true, while a target of PartiallyExpanded always gives
                // false.
                current !is com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen.OsaPreBookErrorBottomSheet && s != androidx.compose.material3.SheetValue.PartiallyExpanded
            }
            23 -> {
                val b = p1 as kotlin.Boolean
                b
                state.value = b
            }
            24 -> {
                val b = p1 as kotlin.Boolean
                b
                state.value = b
            }
            25 -> {
                val s = p1 as androidx.compose.ui.unit.IntSize
                // toSize turns integer pixels into a float Size, e.g. IntSize(320, 48) becomes
                // Size(320f, 48f).
                state.value = s.toSize()
            }
            26 -> {
                val b = p1 as kotlin.Boolean
                b
                state.value = b
            }
            else -> {
                val semanticsPropertyReceiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // The state must already hold a ModelSizeVariationUiModel, and wearingList must be
                // non-empty, since first() throws on an empty list.
                val current = state.value as com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
                // Joins name, the first entry's humanModelHeight and its tag with comma-space. A
                // null tag becomes an empty string, so the description then ends in a trailing
                // comma and space.
                semanticsPropertyReceiver.contentDescription = current.name + ", " + current.wearingList.first().humanModelHeight + ", " + (current.wearingList.first().tag ?: "")
            }
        }
    }
}
