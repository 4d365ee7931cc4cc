/*
 * Runs one of three navigation actions for the register fragment, chosen by the case index fixed
 * at construction, and returns Unit so it can serve as a Kotlin no-argument callback. Index 0
 * opens native login and index 1 opens the legal text screen. Any other index reports a logged-in
 * state to the host activity and then finishes that activity. Each branch reads the fragment's
 * activity at call time, so the outcome depends on whether the fragment is still attached when the
 * action runs.
 */
package app.authentication;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity;
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivityRouter;
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterFragment;
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity;
import com.lanteren.foundation.model.domain.model.authentication.LoginState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions run from the native register screen
 */

public final class NativeRegisterFragmentAction implements Function0 {
    public final int caseIndex;
    public final NativeRegisterFragment fragment;

    public  NativeRegisterFragmentAction(NativeRegisterFragment fragment, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int index = caseIndex;
        switch(index) {
            case 0: {
                this.fragment.getAuthenticationActivityRouter$presentation_prodRelease();
                FragmentActivity activity = this.fragment.getActivity();
                // Unlike the other two branches, the activity is passed on here without a null
                // check.
                AuthenticationActivityRouter.showNativeLogin(activity);
                return Unit.INSTANCE;
            }
            case 1: {
                this.fragment.getAuthenticationActivityRouter$presentation_prodRelease();
                Activity activity = this.fragment.getActivity();
                // A detached fragment returns null here, and the legal text screen is then not
                // started.
                if (activity != null) {
                    activity.startActivity(LegalTextActivity.Companion.createIntent(activity, false));
                }
                return Unit.INSTANCE;
            }
            default: {
                FragmentActivity activity = this.fragment.getActivity();
                AuthenticationActivity authenticationActivity;
                // A host of any other type gets no login-state call, but the steps below still
                // finish it.
                if (activity instanceof AuthenticationActivity) {
                    authenticationActivity = (AuthenticationActivity) activity;
                } else {
                    authenticationActivity = null;
                }

                if (authenticationActivity != null) {
                    authenticationActivity.handleLoginState(LoginState.LOGGED_IN);
                }

                // The activity is read again here rather than reusing the cast result above, so
                // finish runs for every host type and is skipped only when the fragment has no
                // activity.
                Activity currentActivity = this.fragment.getActivity();
                if (currentActivity != null) {
                    currentActivity.finish();
                }

                return Unit.INSTANCE;
            }

        }
    }
}
