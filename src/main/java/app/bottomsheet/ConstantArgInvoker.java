/*
 * Turns a one-argument callback into a no-argument action by binding a constant argument chosen by
 * classId. invoke passes that constant to callback, discards the callback's return value and
 * returns Unit. The constants span contact methods, grid modes, booleans, form steps, bottom-sheet
 * destinations and null, so one class serves many click handlers.
 */
package app.bottomsheet;

import com.lanteren.android.presentation.contact.compose.ContactUsMethod;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.GridModes;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.form.models.Step;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffBottomSheetScreen;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBottomSheetScreen;
import com.lanteren.android.presentation.screen.repairs.detail.components.BottomSheetScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantArgInvoker implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * This callback receives values of unrelated types across the cases, so it is held as a raw
     * Function1, and each caller must supply one that accepts the value for its id.
     */
    public final Function1 callback;

    /**
     * classId is not range-checked, and ids outside 0 to 28 reach the default branch.
     */
    public ConstantArgInvoker(Function1 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // ContactUsMethod.Chat is the argument for twelve ids (0, 2, 4, 10, 12, 15, 16,
                // 17, 19, 20, 21 and 28), so these ids behave the same.
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Ids 1 and 3 send different types: this id sends the Bff screen's
                // BottomSheetContactExpert, and id 3 sends the one from
                // RepairConfirmAddressBottomSheetScreen.
                this.callback.invoke(RepairConfirmAddressBffBottomSheetScreen.BottomSheetContactExpert.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(RepairConfirmAddressBottomSheetScreen.BottomSheetContactExpert.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // Ids 5 and 6 select the two grid modes; for example, classId 6 calls
                // callback.invoke(GridModes.Staggered.INSTANCE).
                this.callback.invoke(GridModes.Regular.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(GridModes.Staggered.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Boolean constants are autoboxed: ids 7 and 8 pass Boolean.FALSE, and ids 9 and
                // 14 pass Boolean.TRUE.
                this.callback.invoke(false);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(false);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(true);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Ids 11 and 13 send the same BottomSheetInfo value.
                this.callback.invoke(BottomSheetScreen.BottomSheetInfo.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(BottomSheetScreen.BottomSheetInfo.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(true);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(NativeRegisterBottomSheetScreen.BottomSheetPartners.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // For form steps, ids 22, 23 and 27 pass Step.TWO, id 26 passes THREE and id 25
                // passes FOUR.
                this.callback.invoke(Step.TWO);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(Step.TWO);
                return Unit.INSTANCE;
            case 24:
                // Id 24 passes null, so the callback for this id must accept a null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(Step.FOUR);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(Step.THREE);
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(Step.TWO);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Covers classId 29 and every other value not listed, including negative ones.
                this.callback.invoke(DistantRepairFormBottomSheetScreen.BottomSheetPrepare.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
