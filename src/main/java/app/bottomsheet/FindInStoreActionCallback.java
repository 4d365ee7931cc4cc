/*
 * Runs one of fourteen actions against a modal bottom sheet and a shared MutableState, picked by
 * the index fixed at construction. Indices 0–11 hide the sheet and hand hide() a wrapper built
 * from a fixed integer and the same holder. Index 12 and every other value store a
 * FindInStoreBottomSheet screen object in the holder and then show the sheet.
 */
package app.bottomsheet;

import androidx.compose.runtime.MutableState;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.pdp.FindInStoreBottomSheet;
import com.lanteren.android.presentation.screen.wishlist.components.MutableStateSetter;

import app.immersive.wrappers.StateToggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bottom sheet callback; branchIndex selects which action runs on the sheet and the held state.
 */
public final class FindInStoreActionCallback implements Function0 {
    /**
     * Fixed at construction, so one instance always runs the same branch; any value above 12 or
     * below 0 falls to the default branch.
     */
    public final int branchIndex;
    public final LVModalBottomSheetState sheetState;
    /**
     * The same holder is given to every wrapper passed to hide(), so those wrappers act on the
     * state that branch 12 and the default branch write directly.
     */
    public final MutableState stateHolder;

    public FindInStoreActionCallback(LVModalBottomSheetState state, MutableState holder, int index) {
        this.branchIndex = index;
        this.sheetState = state;
        this.stateHolder = holder;
    }

    /**
     * Returns Unit.INSTANCE in every branch, so the result carries no data; the work is the effect
     * on the sheet and the holder.
     */
    @Override public final Object invoke() {
        switch (this.branchIndex) {
            // Branches 0–11 differ only in the wrapper type (MutableStateToggleAction,
            // MutableStateSetter or StateToggle) and the integer it is built with; for example,
            // branch 5 builds MutableStateToggleAction(17, holder).
            case 0:
                MutableStateToggleAction action = new MutableStateToggleAction(0, this.stateHolder);
                this.sheetState.hide(action);
                return Unit.INSTANCE;
            case 1:
                MutableStateToggleAction action2 = new MutableStateToggleAction(1, this.stateHolder);
                this.sheetState.hide(action2);
                return Unit.INSTANCE;
            case 2:
                MutableStateSetter setter = new MutableStateSetter(0, this.stateHolder);
                this.sheetState.hide(setter);
                return Unit.INSTANCE;
            case 3:
                MutableStateToggleAction action3 = new MutableStateToggleAction(6, this.stateHolder);
                this.sheetState.hide(action3);
                return Unit.INSTANCE;
            case 4:
                MutableStateToggleAction action4 = new MutableStateToggleAction(7, this.stateHolder);
                this.sheetState.hide(action4);
                return Unit.INSTANCE;
            case 5:
                MutableStateToggleAction action5 = new MutableStateToggleAction(17, this.stateHolder);
                this.sheetState.hide(action5);
                return Unit.INSTANCE;
            case 6:
                MutableStateToggleAction action6 = new MutableStateToggleAction(18, this.stateHolder);
                this.sheetState.hide(action6);
                return Unit.INSTANCE;
            case 7:
                MutableStateToggleAction action7 = new MutableStateToggleAction(19, this.stateHolder);
                this.sheetState.hide(action7);
                return Unit.INSTANCE;
            case 8:
                // This uses the same integer 6 as branch 3 but a different wrapper type, so
                // branches 3 and 8 are not interchangeable.
                StateToggle toggle = new StateToggle(6, this.stateHolder);
                this.sheetState.hide(toggle);
                return Unit.INSTANCE;
            case 9:
                StateToggle toggle2 = new StateToggle(10, this.stateHolder);
                this.sheetState.hide(toggle2);
                return Unit.INSTANCE;
            case 10:
                StateToggle toggle3 = new StateToggle(11, this.stateHolder);
                this.sheetState.hide(toggle3);
                return Unit.INSTANCE;
            case 11:
                StateToggle toggle4 = new StateToggle(13, this.stateHolder);
                this.sheetState.hide(toggle4);
                return Unit.INSTANCE;
            // The holder is written before show() is called, so by the time the sheet is shown it
            // already holds SearchPlace.
            case 12:
                FindInStoreBottomSheet.SearchPlace value = FindInStoreBottomSheet.SearchPlace.INSTANCE;
                this.stateHolder.setValue(value);
                this.sheetState.show();
                return Unit.INSTANCE;
            // Catches 13 and any unexpected index, such as -1, and opens the sheet on
            // LocationBottomSheet in the same set-then-show order.
            default:
                FindInStoreBottomSheet.LocationBottomSheet value2 = FindInStoreBottomSheet.LocationBottomSheet.INSTANCE;
                this.stateHolder.setValue(value2);
                this.sheetState.show();
                return Unit.INSTANCE;
        }
    }
}
