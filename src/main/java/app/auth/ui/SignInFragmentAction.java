/*
 * Wraps one of two no-argument actions for a GoogleSignInRegisterFragment, chosen by label when
 * invoke runs. Label 0 opens the legal text screen from the fragment's activity. Any other label
 * reports LoginState.LOGGED_IN to the host, but only when that host is an AuthenticationActivity.
 * Both paths return Unit and skip their work when the fragment has no activity attached.
 */
package app.auth.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity;
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter;
import com.lanteren.android.presentation.screen.authentication.google.GoogleSignInRegisterFragment;
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity;
import com.lanteren.foundation.model.domain.model.authentication.LoginState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignInFragmentAction implements Function0 {
    /**
     * Chooses the branch in invoke: 0 opens the legal text, and every other value, for example 1,
     * takes the login path.
     */
    public final int label;
    /**
     * Fragment read at call time in both branches, so each action uses the activity attached when
     * it runs, not when it was built.
     */
    public final GoogleSignInRegisterFragment this$0;

    public SignInFragmentAction(GoogleSignInRegisterFragment googleSignInRegisterFragment, int i) {
        this.label = i;
        this.this$0 = googleSignInRegisterFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthenticationActivity authenticationActivity;
        switch (this.label) {
            case 0:
                GoogleSignInRegisterFragment googleSignInRegisterFragment = this.this$0;
                AuthenticationActivityRouter authenticationActivityRouter$presentation_prodRelease = googleSignInRegisterFragment.getAuthenticationActivityRouter$presentation_prodRelease();
                Activity activity = googleSignInRegisterFragment.getActivity();
                // Dereferences the router, so a null router throws NullPointerException here,
                // before the activity check.
                authenticationActivityRouter$presentation_prodRelease.getClass();
                if (activity != null) {
                    LegalTextActivity.Companion.getClass();
                    activity.startActivity(LegalTextActivity.Companion.createIntent(activity, false));
                }
                return Unit.INSTANCE;
            default:
                FragmentActivity activity2 = this.this$0.getActivity();
                // A host of any other type, or no host at all, yields null, so the login state is
                // skipped instead of a cast failing.
                if (activity2 instanceof AuthenticationActivity) {
                    authenticationActivity = (AuthenticationActivity) activity2;
                } else {
                    authenticationActivity = null;
                }
                if (authenticationActivity != null) {
                    authenticationActivity.handleLoginState(LoginState.LOGGED_IN);
                }
                return Unit.INSTANCE;
        }
    }
}
