/*
 * Wraps one Function0 and, depending on the integer kind, calls it and returns either Boolean.TRUE
 * or Unit.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    /**
     * Kind 0 is the only case that returns Boolean.TRUE; every other value, including ones above
     * 10 that fall to default, returns Unit.
     */
    public final int kind;
    public final Function0 action;

    /**
     * The constructor takes the action before the kind, the reverse of the field order.
     */
    public DelegatingAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        switch (this.kind) {
            case 0:
                action.invoke();
                return Boolean.TRUE;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                return unit;
            case 3:
                action.invoke();
                return unit;
            case 4:
                action.invoke();
                return unit;
            case 5:
                action.invoke();
                return unit;
            case 6:
                action.invoke();
                return unit;
            case 7:
                // Kinds 7 and 8 are the only ones that skip the call when action is null; all
                // others invoke it without a check.
                if (action != null) {
                    action.invoke();
                    break;
                }
                break;
            case 8:
                if (action != null) {
                    action.invoke();
                    break;
                }
                break;
            case 9:
                action.invoke();
                return unit;
            case 10:
                action.invoke();
                return unit;
            default:
                action.invoke();
                return unit;
        }
        return unit;
    }
}
