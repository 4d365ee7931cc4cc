/*
 * Wraps one of two authentication-screen callbacks as a no-argument Kotlin function. Kind 0
 * reports a login error to the view model, and any other kind forwards a back press. When the view
 * model is null, both paths instead pass a newly created String to onError, and invoke always
 * returns Unit.
 */
package app.authentication2;

import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthenticationAction implements Function0 {

    /**
     * 0 picks the login-error path; every other value, negatives included, picks the back-press
     * path.
     */
    public final int kind;
    public final AuthenticationViewModel viewModel;
    public final Function1 onError;

    public AuthenticationAction(AuthenticationViewModel authenticationViewModel, Function1 onError, int kind) {
        this.kind = kind;
        this.viewModel = authenticationViewModel;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AuthenticationViewModel authenticationViewModel = this.viewModel;
                // The view model may be null, and this check chooses between it and onError;
                // onError must then be non-null, or invoking it throws.
                if (authenticationViewModel != null) {
                    authenticationViewModel.onLoginError();
                } else {
                    String errorMessage = new String();
                    this.onError.invoke(errorMessage);
                }
                return Unit.INSTANCE;
            default:
                AuthenticationViewModel authenticationViewModel2 = this.viewModel;
                if (authenticationViewModel2 != null) {
                    authenticationViewModel2.onBackPressed();
                } else {
                    String errorMessage2 = new String();
                    this.onError.invoke(errorMessage2);
                }
                return Unit.INSTANCE;
        }
    }
}
