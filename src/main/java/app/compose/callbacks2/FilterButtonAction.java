/*
 * Wraps three stored callbacks in one no-argument action that runs one of two fixed call
 * sequences. The sequence depends on which constructor built the instance.
 */
package app.compose.callbacks2;

import com.lanteren.android.presentation.contact.compose.ContactUsMethod;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilterButtonAction implements Function0 {
    public final Function1 onStateChange;
    public final Function0 onDismiss;
    public final Function1 onMethodSelected;

    /**
     * Set by the constructor to 0 or 1 and never changed afterwards. invoke runs the mode 0 branch
     * only for 0; any other value takes the second branch.
     */
    public final /* synthetic */ int mode;

    /**
     * The two constructors differ only in the order of their Function0 and Function1 parameters,
     * so the argument order alone decides the mode. This one sets mode 1.
     */
    public /* synthetic */ FilterButtonAction(Function1 onStateChange, Function0 onDismiss, Function1 onMethodSelected) {
        this.mode = 1;
        this.onStateChange = onStateChange;
        this.onDismiss = onDismiss;
        this.onMethodSelected = onMethodSelected;
    }

    public /* synthetic */ FilterButtonAction(Function1 onStateChange, Function1 onMethodSelected, Function0 onDismiss) {
        this.mode = 0;
        this.onStateChange = onStateChange;
        this.onMethodSelected = onMethodSelected;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 order: publish Visible, pass false to onMethodSelected, then dismiss
                // last.
                this.onStateChange.invoke(FiltersButtonState.Visible);
                this.onMethodSelected.invoke(Boolean.FALSE);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                // Mode 1 passes the same Chat instance to both Function1 fields and dismisses
                // between the two calls.
                this.onStateChange.invoke(ContactUsMethod.Chat.INSTANCE);
                this.onDismiss.invoke();
                this.onMethodSelected.invoke(ContactUsMethod.Chat.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
