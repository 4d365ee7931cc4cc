/*
 * Wraps one bottom-sheet action as a no-argument Kotlin function: actionIndex picks which listener
 * of the held sheet to run, and each branch then dismisses the sheet and returns Unit.
 */
package app.ui.screenhost;

import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetCallback implements Function0 {
    public final int actionIndex;
    public final GenericBottomSheet sheet;

    public BottomSheetCallback(GenericBottomSheet sheet, int actionIndex) {
        this.actionIndex = actionIndex;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GenericBottomSheet sheet = this.sheet;
        // Index 0 runs the positive listener, 1 the negative listener, and any other value,
        // negatives included, the dismiss action. A null listener is skipped, but the sheet is
        // still dismissed, always after the listener has run.
        switch (this.actionIndex) {
            case 0:
                GenericBottomSheet.OnPositiveClickListener onPositiveClickListener = sheet.getPositiveClickListener();
                if (onPositiveClickListener != null) {
                    onPositiveClickListener.onPositiveClick();
                }
                sheet.dismiss();
                return unit;
            case 1:
                GenericBottomSheet.OnNegativeClickListener onNegativeClickListener = sheet.getNegativeClickListener();
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onNegativeClick();
                }
                sheet.dismiss();
                return unit;
            default:
                Function0 function0 = sheet.getDismissAction();
                if (function0 != null) {
                    function0.invoke();
                }
                sheet.dismiss();
                return unit;
        }
    }
}
