/*
 * Hides the contact-form bottom sheet and hands the follow-up work to a ContactFormSheetCallback
 * given to the sheet's hide call. The two actions, the view model and both states are passed on
 * unchanged, together with a fixed 6.
 */
package te;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel;

import app.compose2.ContactFormSheetCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenContactFormSheetAction implements Function0 {
    public final LVModalBottomSheetState sheetState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final OsaContactFormViewModel viewModel;
    public final MutableState mutableState;
    public final State state;

    public OpenContactFormSheetAction(LVModalBottomSheetState sheetState, Function0 firstAction, Function0 secondAction, OsaContactFormViewModel viewModel, MutableState mutableState, State state) {
        this.sheetState = sheetState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.viewModel = viewModel;
        this.mutableState = mutableState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        OsaContactFormViewModel osaContactFormViewModel = this.viewModel;
        MutableState mutableState = this.mutableState;
        State state = this.state;
        // The trailing 6 is a constant argument of the callback's constructor, and this class
        // never varies it.
        this.sheetState.hide(new ContactFormSheetCallback(this.firstAction, this.secondAction, osaContactFormViewModel, mutableState, state, 6));
        // Returns Unit right after asking for the hide; whether the callback has already run by
        // then depends on hide, not on this method.
        return Unit.INSTANCE;
    }
}
