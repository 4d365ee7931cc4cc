/*
 * Wraps a zero-argument callback so that calling invoke runs it and returns a result chosen by the
 * integer kind fixed at construction. Kinds 9, 10, 12, 14 and 15 return Boolean.TRUE. Every other
 * kind returns Unit.INSTANCE, including any value outside 0 to 28, which falls to the default
 * branch. Kinds 4, 5, 13 and 22 skip the call when the action is null; all remaining kinds call it
 * unconditionally and so require a non-null action. The instance holds no mutable state, so it can
 * be invoked any number of times with the same behaviour.
 */
package app.callbacks;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.lanteren.android.daltetia.ui.theme.atoms.LVDragHandleKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped action; some kinds tolerate a null action or report the event as handled.
public final class ActionInvoker implements Function0 {
    /**
     * Selects the branch in invoke; it is set once in the constructor and never changed, so one
     * instance always behaves the same way.
     */
    public final int kind;
    /**
     * Callback run by invoke; it may be null only when kind is 4, 5, 13 or 22, otherwise invoking
     * throws NullPointerException.
     */
    public final Function0 action;

    /**
     * Takes the action first and the kind second, the reverse of the field order; nothing is
     * validated here, so a null action or an out-of-range kind shows up only when invoke runs.
     */
    public ActionInvoker(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.action;
        // Each branch runs the action before returning, so a value is produced only after the
        // callback completes; an exception from the callback propagates and no value is returned.
        switch (this.kind) {
            case 0:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                // Null-tolerant branch: kind 4 with a null action does nothing and still returns
                // Unit.INSTANCE without throwing.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    function0.invoke();
                    // Returns Boolean.TRUE instead of Unit, so a caller reading a boolean result
                    // gets true once the action has run.
                    return Boolean.TRUE;
                }
            case 10:
                {
                    function0.invoke();
                    return Boolean.TRUE;
                }
            case 11:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    float dragHandleSize = LVDragHandleKt.dragHandleSize;
                    function0.invoke();
                    return Boolean.TRUE;
                }
            case 13:
                {
                    ProvidableCompositionLocal localLinkStyle = LVLinkKt.localLinkStyle;
                    if (function0 != null) {
                        function0.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    ProvidableCompositionLocal localPushCardStyle = LVPushCardKt.localPushCardStyle;
                    function0.invoke();
                    return Boolean.TRUE;
                }
            case 15:
                {
                    function0.invoke();
                    return Boolean.TRUE;
                }
            case 16:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 22:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 23:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
            // Reached for any kind not listed, such as 29 or -1; it behaves like the plain
            // branches, calling the action without a null check and returning Unit.INSTANCE.
            default:
                {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
