/*
 * Runs one of three bottom-sheet actions that pair a change to the sheet state with a Function1
 * callback fed from a MutableState holding the current selection. Kind 0 hides the sheet and then
 * reports the selected IconLauncherType. Kind 1 reports that type's icon id and then shows the
 * sheet, and any other kind hides it with hideSilently before reporting the type.
 */
package app.onboarding.icon;

import android.graphics.PathMeasure;

import androidx.compose.runtime.MutableState;

import app.serialization.mock.SerializerProvider;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.model.onboarding.IconLauncherType;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIconComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetActionRunner implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final LVModalBottomSheetState sheetState;
    public final MutableState selectedState;

    public SheetActionRunner(LVModalBottomSheetState lVModalBottomSheetState, Function1 function1, MutableState mutableState, int i) {
        this.kind = i;
        this.sheetState = lVModalBottomSheetState;
        this.onSelect = function1;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LVModalBottomSheetState.Companion companion = LVModalBottomSheetState.Companion;
                // hide receives a new SerializerProvider(17) on every call; the selection is read
                // only after hide is requested, so onSelect sees the value current at that moment.
                this.sheetState.hide(new SerializerProvider(17));
                PathMeasure pathMeasure = OnboardingIconComposableKt.pathMeasure;
                this.onSelect.invoke((IconLauncherType) this.selectedState.getValue());
                return Unit.INSTANCE;
            case 1:
                // getIconId is called on the state value, so this branch needs a non-null
                // selection; show runs only after onSelect returns.
                this.onSelect.invoke(((IconLauncherType) this.selectedState.getValue()).getIconId());
                this.sheetState.show();
                return Unit.INSTANCE;
            default:
                LVModalBottomSheetState.hideSilently(this.sheetState);
                this.onSelect.invoke((IconLauncherType) this.selectedState.getValue());
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds kind 1 and takes the state first, unlike the four-argument constructor.
     */
    public SheetActionRunner(MutableState mutableState, LVModalBottomSheetState lVModalBottomSheetState, Function1 function1) {
        this.kind = 1;
        this.onSelect = function1;
        this.sheetState = lVModalBottomSheetState;
        this.selectedState = mutableState;
    }
}
