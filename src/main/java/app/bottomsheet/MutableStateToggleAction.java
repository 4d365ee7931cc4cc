/*
 * Turns one write to a shared MutableState into a no-argument callback, with the write chosen at
 * construction by an index. Each invoke performs a single setValue on the held state and returns
 * Unit; nothing else is kept between calls. Indices 0, 1, 6, 7 and 17 to 19 store null. Indices 8,
 * 15, 22 to 24, 27, 28 and every unlisted value store TRUE. Indices 9 to 12, 14, 16 and 25 store
 * FALSE. Indices 2 to 5, 13, 20, 21 and 26 read the current value and store its negation.
 */
package app.bottomsheet;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler that writes one shared MutableState; caseIndex decides between clear to null, set
 * true, set false or invert.
 */
public final class MutableStateToggleAction implements Function0 {
    /**
     * Not validated; for example -1 and 29 both skip every case and reach the TRUE-writing
     * default.
     */
    public final int caseIndex;
    /**
     * Anything else that holds this same state sees each write, and a non-Boolean value stored
     * there makes the invert branches throw ClassCastException on their cast.
     */
    public final MutableState toggleState;

    /**
     * Index comes first and state second here, the reverse of BottomSheetStateAction's
     * constructor.
     */
    public MutableStateToggleAction(int caseIndex, MutableState toggleState) {
        this.caseIndex = caseIndex;
        this.toggleState = toggleState;
    }

    /**
     * Every branch returns Unit, so the single setValue is the only effect of a call.
     */
    @Override
    public final Object invoke() {
        MutableState toggleState = this.toggleState;
        switch (this.caseIndex) {
            case 0: {
                // Storing null clears the state; after this, any invert index on the same state
                // throws until a TRUE or FALSE index writes a value again.
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                // Invert needs a non-null Boolean, because the unboxing below throws
                // NullPointerException on null. Example: a state holding TRUE becomes FALSE, and a
                // second invert brings it back to TRUE.
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 5: {
                ProvidableCompositionLocal local = LVCheckboxKt.getLocalLVCheckboxes();
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 6: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 7: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                // This write is unconditional, so unlike invert it works even when the state
                // currently holds null.
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 9: {
                // FALSE writes ignore the old value too; running one twice leaves the state FALSE
                // with no further effect from this class.
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 10: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 13: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 14: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 15: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 18: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 19: {
                toggleState.setValue(null);
                return Unit.INSTANCE;
            }
            case 20: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 21: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 22: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 23: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 25: {
                toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26: {
                Boolean status = (Boolean) toggleState.getValue();
                toggleState.setValue(Boolean.valueOf(!status.booleanValue()));
                return Unit.INSTANCE;
            }
            case 27: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 28: {
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                // Example: index 40 matches no case and lands here, storing TRUE exactly as index
                // 8 does.
                toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
