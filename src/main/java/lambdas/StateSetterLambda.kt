/*
 * One setter-style callback type whose kind chooses how the incoming value is cast and stored in,
 * or derived from, a single MutableState<Any?>. Most kinds assign the cast value and return Unit.
 * A few ignore the value and instead change or read the current state. The caller must pair each
 * kind with a state whose value has the type that branch casts to, or a ClassCastException is
 * thrown.
 */
package lambdas

import android.os.Build
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.lanteren.android.presentation.compose.components.CollapsingState
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod

class StateSetterLambda(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                state.value = (value as LayoutCoordinates).size
            }
            1 -> {
                state.value = value as String
            }
            2 -> {
                state.value = value as CollapsingState
            }
            3 -> {
                // true clears the state to null; false stores the string "sort-by".
                state.value =
                    if (value as Boolean) {
                        null
                    } else {
                        "sort-by"
                    }
            }
            4,
            5,
            17,
            21,
            22,
            24,
            -> {
                state.value = value as Boolean
            }
            6,
            7,
            8,
            9,
            -> {
                value as Int
                // Decrements a counter that stops at zero: 3 becomes 2, while 0 stays 0. The Int
                // argument is only cast, not used.
                if ((state.value as Number).toInt() > 0) {
                    state.value = (state.value as Number).toInt() - 1
                }
                Unit
            }
            10 -> {
                value as Dp?
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    state.value =
                        if ((state.value as Number).toFloat() == (1.5f)) {
                            0.5f
                        } else {
                            1.5f
                        }
                }
                Unit
            }
            // Returns the stored number as an Int without changing the state; kind 12 returns its
            // negation, so a stored 40 gives 40 here and -40 there.
            11 -> {
                value as Int
                (state.value as Number).toInt()
            }
            12 -> {
                value as Int
                -(state.value as Number).toInt()
            }
            13,
            14,
            -> {
                // Returns true unless the state holds either of the two listed sheet screens; the
                // SheetValue argument is only cast.
                value as SheetValue
                state.value != DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion &&
                    state.value != DistantRepairFormBottomSheetScreen.BottomSheetLegal
            }
            15 -> {
                state.value = !(value as Boolean)
            }
            16 -> {
                state.value = value as SheetValue
            }
            18,
            19,
            -> {
                state.value = value as String
            }
            20 -> {
                state.value = value as DistantRepairContactMethod
            }
            23 -> {
                state.value = (value as LayoutCoordinates).size.toSize()
            }
            25,
            26,
            27,
            -> {
                // Flips the stored Boolean on every call, whatever Boolean is passed in.
                value as Boolean
                state.value = !(state.value as Boolean)
            }
            28 -> {
                state.value = value as TextLayoutResult
            }
            else -> {
                // Kinds not listed above, such as 29, store the value as an IntSize.
                state.value = value as IntSize
            }
        }
}
