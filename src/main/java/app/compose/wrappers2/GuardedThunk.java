/*
 * Wraps a no-argument action; invoke runs it and returns a result chosen by variant. Most values
 * return Unit, a few return Boolean true, and one returns the action's own List, with a fallback
 * on one exception. Only variants 5 and 12 tolerate a null action; every other branch throws on
 * it.
 */
package app.compose.wrappers2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class GuardedThunk implements Function0 {
    /**
     * Any int is accepted; values above 28 or below 0 fall to the default branch, which behaves
     * like the Unit cases.
     */
    public final int variant;
    public final Function0 action;

    public GuardedThunk(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 action = this.action;
        switch (this.variant) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                // Variants 3, 6, 23, 24, 26 and 28 return a boxed true, so a caller reading the
                // result as Boolean gets true whenever the action completes without throwing.
                action.invoke();
                return true;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                // The null check lets variants 5 and 12 be built with an absent action and still
                // return Unit.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return true;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                Handshake.Companion companion = Handshake.Companion;
                List list;
                try {
                    // lets the checked exception thrown by the Kotlin callback be caught
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The action must return a List; any other result fails this cast with
                    // ClassCastException, which the catch does not handle.
                    list = (List) action.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                action.invoke();
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            case 23:
                action.invoke();
                return true;
            case 24:
                action.invoke();
                return true;
            case 25:
                action.invoke();
                return Unit.INSTANCE;
            case 26:
                action.invoke();
                return true;
            case 27:
                action.invoke();
                return Unit.INSTANCE;
            case 28:
                action.invoke();
                return true;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
