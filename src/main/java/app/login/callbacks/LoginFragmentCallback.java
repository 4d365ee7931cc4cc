/*
 * Implements a one-argument Kotlin function over a login fragment and a selector fixed at
 * construction, returning Unit.INSTANCE on every call. Selector 0, selector 1 and every other
 * value take the same steps, so the selector does not change the outcome.
 */
package app.login.callbacks;

import com.lanteren.android.presentation.screen.authentication.login.legacy.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginFragmentCallback implements Function1<String, Unit> {

    public final int selector;
    public final LoginFragment fragment;

    public LoginFragmentCallback(LoginFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String input) {
        if (selector == 0) {
            LoginFragment.Companion companion = LoginFragment.Companion;
            String uri = input;
            // A null input skips this block; otherwise getClass() dereferences fragment, so a null
            // fragment throws NullPointerException here.
            if (uri != null) {
                fragment.getClass();
            }
            return Unit.INSTANCE;
        }

        if (selector == 1) {
            LoginFragment.Companion companion = LoginFragment.Companion;
            String uri = input;
            if (uri != null) {
                fragment.getClass();
            }
            return Unit.INSTANCE;
        }

        LoginFragment.Companion companion = LoginFragment.Companion;
        String uri = input;
        if (uri != null) {
            fragment.getClass();
        }
        return Unit.INSTANCE;
    }
}
