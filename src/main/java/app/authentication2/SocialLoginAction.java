/*
 * Turns a click into either an auth selection or a dismissal. When isGoogleSignInEnabled() is
 * true, onSelect receives a new AuthSelection, built with false for kind 0 and true for any other
 * kind. Otherwise onDismiss runs, and invoke returns Unit either way.
 */
package app.authentication2;

import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SocialLoginAction implements Function0 {

    /**
     * 0 builds AuthSelection(false); every other value, negatives included, builds
     * AuthSelection(true).
     */
    public final int kind;
    public final SocialLoginViewState state;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public SocialLoginAction(SocialLoginViewState state, Function1 onSelect, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The flag is read when invoke runs, and only one of onSelect or onDismiss is
                // called per invocation.
                if (this.state.isGoogleSignInEnabled()) {
                    WelcomeBottomSheetType.AuthSelection selection = new WelcomeBottomSheetType.AuthSelection(false);
                    this.onSelect.invoke(selection);
                } else {
                    this.onDismiss.invoke();
                }
                break;
            }

            default: {
                if (this.state.isGoogleSignInEnabled()) {
                    WelcomeBottomSheetType.AuthSelection selection = new WelcomeBottomSheetType.AuthSelection(true);
                    this.onSelect.invoke(selection);
                } else {
                    this.onDismiss.invoke();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
