/*
 * Hides a modal bottom sheet and then runs one of two callbacks, chosen by the stored selection:
 * onPrimary when isSignUp() is true, onSecondary otherwise. The two constructors differ only in
 * the kind they set. Both kinds run the same steps and return Unit.
 */
package app.authentication2;

import android.content.Context;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetDismissAction implements Function0 {

    /**
     * Set by the constructor rather than passed in: 1 for the four-argument form, 0 for the form
     * that also takes a Context.
     */
    public final int kind;
    public final LVModalBottomSheetState sheetState;
    public final WelcomeBottomSheetType.AuthSelection selection;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public BottomSheetDismissAction(LVModalBottomSheetState lVModalBottomSheetState, WelcomeBottomSheetType.AuthSelection authSelection, Function0 onPrimary, Function0 onSecondary) {
        this.kind = 1;
        this.sheetState = lVModalBottomSheetState;
        this.selection = authSelection;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    public BottomSheetDismissAction(LVModalBottomSheetState lVModalBottomSheetState, Context context, WelcomeBottomSheetType.AuthSelection authSelection, Function0 onPrimary, Function0 onSecondary) {
        this.kind = 0;
        this.sheetState = lVModalBottomSheetState;
        this.selection = authSelection;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // hideSilently is called before the chosen callback, so the callback starts only
                // after the sheet-hiding call has returned.
                this.sheetState.hideSilently();
                // Example: a selection whose isSignUp() returns true runs onPrimary; false runs
                // onSecondary. Exactly one callback runs per invoke.
                Function0 function0 = this.selection.isSignUp() ? this.onPrimary : this.onSecondary;
                function0.invoke();
                return Unit.INSTANCE;
            default:
                this.sheetState.hideSilently();
                Function0 function02 = this.selection.isSignUp() ? this.onPrimary : this.onSecondary;
                function02.invoke();
                return Unit.INSTANCE;
        }
    }
}
