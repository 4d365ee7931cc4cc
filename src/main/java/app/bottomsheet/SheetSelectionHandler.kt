/*
 * Records which bottom sheet content was picked in a shared MutableState and then opens the modal
 * sheet, acting as a one-argument callback. The index passed at construction fixes the single type
 * the incoming item is cast to. A mismatched item throws ClassCastException before anything
 * changes. The state is always written before show() is called, so anything observing
 * selectedScreen already holds the new screen when the sheet opens.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreen
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreen
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffBottomSheetScreen
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBottomSheetScreen
import com.lanteren.android.presentation.screen.repairs.detail.components.BottomSheetScreen

/**
 * Stores the chosen bottom sheet screen and shows the sheet; [index] selects the expected screen type.
 */
class SheetSelectionHandler(
    val sheetState: LVModalBottomSheetState,
    val selectedScreen: MutableState<Any?>,
    val index: Int
) : (Any?) -> Unit {

    /**
     * In each case the cast is evaluated before the assignment, so a wrong type leaves both the
     * state and the sheet untouched. The casts are non-nullable, so a null item also throws in
     * every case except 9.
     */
    override fun invoke(item: Any?) {
        when (index) {
            0 -> {
                // Index 0 accepts only RepairConfirmAddressBffBottomSheetScreen, and a plain
                // RepairConfirmAddressBottomSheetScreen would fail here.
                selectedScreen.value = item as RepairConfirmAddressBffBottomSheetScreen
                sheetState.show()
            }
            1 -> {
                selectedScreen.value = item as RepairConfirmAddressBottomSheetScreen
                sheetState.show()
            }
            2 -> {
                selectedScreen.value = item as BottomSheetScreen
                sheetState.show()
            }
            3 -> {
                // Indexes 2 and 3 behave identically, as do 5 and 6 and also 7 and 8.
                selectedScreen.value = item as BottomSheetScreen
                sheetState.show()
            }
            4 -> {
                selectedScreen.value = item as NativeRegisterBottomSheetScreen
                sheetState.show()
            }
            5 -> {
                selectedScreen.value = item as AssessmentBottomSheetScreen
                sheetState.show()
            }
            6 -> {
                selectedScreen.value = item as AssessmentBottomSheetScreen
                sheetState.show()
            }
            7 -> {
                selectedScreen.value = item as DistantRepairFormBottomSheetScreen
                sheetState.show()
            }
            8 -> {
                selectedScreen.value = item as DistantRepairFormBottomSheetScreen
                sheetState.show()
            }
            // Case 9 alone uses a nullable cast, so a null item is ignored: the state is not
            // written and the sheet is not shown.
            9 -> {
                (item as WelcomeBottomSheetType?)?.let {
                    selectedScreen.value = it
                    sheetState.show()
                }
            }
            10 -> {
                // This BottomSheetScreen comes from the wardrobing package and is a different type
                // from the one imported for cases 2 and 3, which is why it is written with its
                // full name.
                selectedScreen.value =
                    item as com.lanteren.android.presentation.screen.wardrobing.detail.components.BottomSheetScreen
                sheetState.show()
            }
            11 -> {
                selectedScreen.value = item as MyInformationBottomSheetScreen
                sheetState.show()
            }
            12 -> {
                selectedScreen.value = item as OsaListBottomSheetScreen
                sheetState.show()
            }
            else -> {
                // Any index outside 0–12, negatives included, falls through to this
                // PdpBottomSheetType case.
                selectedScreen.value = item as PdpBottomSheetType
                sheetState.show()
            }
        }
    }
}
