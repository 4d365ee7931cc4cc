/*
 * Pairs a modal bottom sheet state with a callback. On invoke, it either shows or hides the sheet
 * and runs the callback, in an order chosen by kind. Each kind fixes whether the sheet changes
 * before or after the callback. That order matters when the callback throws or reads the sheet
 * state, because at that point the sheet has either already changed or not yet changed.
 */
package app.ui.actions2;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetDismissAction implements Function0 {
    public final int kind;
    public final LVModalBottomSheetState sheetState;
    public final Function0 callback;

    /**
     * The two constructors differ only in parameter order, so call sites may pass either the state
     * or the callback first; both store the same three fields.
     */
    public BottomSheetDismissAction(LVModalBottomSheetState lVModalBottomSheetState, Function0 callback, int kind) {
        this.kind = kind;
        this.sheetState = lVModalBottomSheetState;
        this.callback = callback;
    }

    public BottomSheetDismissAction(Function0 callback, LVModalBottomSheetState lVModalBottomSheetState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.sheetState = lVModalBottomSheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.callback;
        LVModalBottomSheetState lVModalBottomSheetState = this.sheetState;
        // Show then callback: kinds 0, 1, 4, 9, 10, 13, 14, 17 and 18. Callback then show: 2 and
        // 6. Hide then callback: 7, 11, 15, 19, and any kind above 22 or below 0. Callback then
        // hide: 3, 5, 8, 12, 16, 20, 21 and 22.
        switch (this.kind) {
            // The sheet is shown first, so an exception thrown by the callback leaves it visible.
            case 0:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            // The callback runs first here, so if it throws, the sheet is never shown.
            case 2:
                function0.invoke();
                lVModalBottomSheetState.show();
                return Unit.INSTANCE;
            // If the callback throws, hideSilently is skipped and the sheet keeps its current
            // visibility.
            case 3:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 4:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 6:
                function0.invoke();
                lVModalBottomSheetState.show();
                return Unit.INSTANCE;
            // The sheet is hidden before the callback runs, so the callback already sees it
            // hidden.
            case 7:
                lVModalBottomSheetState.hideSilently();
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 9:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 11:
                lVModalBottomSheetState.hideSilently();
                function0.invoke();
                return Unit.INSTANCE;
            case 12:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 13:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 14:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 15:
                lVModalBottomSheetState.hideSilently();
                function0.invoke();
                return Unit.INSTANCE;
            case 16:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 17:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 18:
                lVModalBottomSheetState.show();
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                lVModalBottomSheetState.hideSilently();
                function0.invoke();
                return Unit.INSTANCE;
            case 20:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            // Kinds 21 and 22 run the callback, then hide the sheet (its shown flag is the state's own).
            case 21:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            case 22:
                function0.invoke();
                lVModalBottomSheetState.hideSilently();
                return Unit.INSTANCE;
            // Any unlisted kind hides the sheet and then runs the callback, the same as kinds 7,
            // 11, 15 and 19.
            default:
                lVModalBottomSheetState.hideSilently();
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
