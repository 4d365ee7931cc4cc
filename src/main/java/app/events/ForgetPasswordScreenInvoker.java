/*
 * Restart callback for the whole password recovery screen. The constructor captures every argument
 * of ForgetPasswordScreen along with two Compose masks, and invoke calls the screen again with
 * them, using the Composer it is given. The view state, pager and snackbar state, the two booleans
 * and the event lambdas are stored and passed in the order ForgetPasswordScreen takes them. A
 * change to one parameter list therefore has to be matched in both the constructor and invoke.
 */
package app.events;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordScreenKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForgetPasswordScreenInvoker implements Function2 {
    public final ForgetPasswordViewState viewState;
    public final PagerState pagerState;
    public final SnackbarHostState snackbarHostState;
    public final boolean isLoading;
    public final Function1 onEmailChange;
    public final Function0 onSendCode;
    public final Function0 onBack;
    public final Function1 onCodeChange;
    public final Function2 onPasswordChange;
    public final boolean isResetEnabled;
    public final Function0 onResendCode;
    public final Function0 onConfirm;
    public final Function0 onClose;
    public final Function1 onTrackingEvent;
    /**
     * First saved mask; its lowest bit is set on each restart.
     */
    public final int changed;
    /**
     * Second saved mask; it is normalised on each restart but never OR-ed with 1.
     */
    public final int defaultChanged;

    public ForgetPasswordScreenInvoker(ForgetPasswordViewState forgetPasswordViewState, PagerState pagerState, SnackbarHostState snackbarHostState, boolean isLoading, Function1 onEmailChange, Function0 onSendCode, Function0 onBack, Function1 onCodeChange, Function2 onPasswordChange, boolean isResetEnabled, Function0 onResendCode, Function0 onConfirm, Function0 onClose, Function1 onTrackingEvent, int changed, int defaultChanged) {
        this.viewState = forgetPasswordViewState;
        this.pagerState = pagerState;
        this.snackbarHostState = snackbarHostState;
        this.isLoading = isLoading;
        this.onEmailChange = onEmailChange;
        this.onSendCode = onSendCode;
        this.onBack = onBack;
        this.onCodeChange = onCodeChange;
        this.onPasswordChange = onPasswordChange;
        this.isResetEnabled = isResetEnabled;
        this.onResendCode = onResendCode;
        this.onConfirm = onConfirm;
        this.onClose = onClose;
        this.onTrackingEvent = onTrackingEvent;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The Integer argument below is only unboxed; the two captured masks are used instead of
        // its value.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The forcing bit applies to changed only; for example, 4 becomes 5 before normalisation.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaultChanged passes through updateChangedFlags without OR-ing 1, so its bits stay as
        // they were recorded.
        int updateDefaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultChanged);
        ForgetPasswordScreenKt.ForgetPasswordScreen(this.viewState, this.pagerState, this.snackbarHostState, this.isLoading, this.onEmailChange, this.onSendCode, this.onBack, this.onCodeChange, this.onPasswordChange, this.isResetEnabled, this.onResendCode, this.onConfirm, this.onClose, this.onTrackingEvent, composer, updateChangedFlags, updateDefaultChangedFlags);
        return Unit.INSTANCE;
    }
}
