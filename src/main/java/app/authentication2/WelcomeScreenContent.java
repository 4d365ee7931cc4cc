/*
 * Holds every argument of one WelcomeComposable call and repeats that call when invoked with a
 * Composer, acting as a Compose restart function for the welcome screen. The three stored int
 * values carry the caller's change and default masks, which are adjusted before being passed on.
 * Only the Composer is taken from invoke's arguments, and the result is always Unit.
 */
package app.authentication2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel;
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposableKt;
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class WelcomeScreenContent implements Function2 {

    public final Modifier modifier;
    public final AuthenticationViewModel viewModel;
    public final WelcomeViewState viewState;
    public final SocialLoginViewState socialLoginState;
    public final boolean isLoading;
    public final Function1 onAuthSelection;
    public final Function1 onEmailClick;
    public final Function0 onAppleClick;
    public final Function0 onGoogleClick;
    public final Function0 onFacebookClick;
    public final Function0 onSignUpClick;
    public final Function0 onGuestClick;
    public final boolean isBottomSheetVisible;
    public final Function0 onRetry;
    public final Function0 onDismissBottomSheet;
    public final Function1 onSkip;
    /**
     * onErrorEvent and errorFlow share the Flow type, so the compiler cannot catch a swap; their
     * order in the call below must match the composable's parameter order.
     */
    public final Flow onErrorEvent;
    public final Flow errorFlow;
    public final Function0 navigationFlow;
    /**
     * Change mask for the first group of parameters; it is passed on with its lowest bit set and
     * then run through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Change mask for the later parameters, passed through updateChangedFlags without adding bits.
     */
    public final int changedFlags1;
    /**
     * Defaults mask, one bit per parameter; bit 19 is forced on when passed on, pairing with the
     * null given as the twentieth argument (index 19, counting the modifier as 0), so that
     * argument takes its default instead.
     */
    public final int defaultsFlags;

    public WelcomeScreenContent(Modifier modifier, AuthenticationViewModel authenticationViewModel, WelcomeViewState welcomeViewState, SocialLoginViewState socialLoginViewState, boolean isLoading, Function1 onAuthSelection, Function1 onEmailClick, Function0 onAppleClick, Function0 onGoogleClick, Function0 onFacebookClick, Function0 onSignUpClick, Function0 onGuestClick, boolean isBottomSheetVisible, Function0 onRetry, Function0 onDismissBottomSheet, Function1 onSkip, Flow flow, Flow flow2, Function0 navigationFlow, int changedFlags, int changedFlags1, int defaultsFlags) {
        this.modifier = modifier;
        this.viewModel = authenticationViewModel;
        this.viewState = welcomeViewState;
        this.socialLoginState = socialLoginViewState;
        this.isLoading = isLoading;
        this.onAuthSelection = onAuthSelection;
        this.onEmailClick = onEmailClick;
        this.onAppleClick = onAppleClick;
        this.onGoogleClick = onGoogleClick;
        this.onFacebookClick = onFacebookClick;
        this.onSignUpClick = onSignUpClick;
        this.onGuestClick = onGuestClick;
        this.isBottomSheetVisible = isBottomSheetVisible;
        this.onRetry = onRetry;
        this.onDismissBottomSheet = onDismissBottomSheet;
        this.onSkip = onSkip;
        this.onErrorEvent = flow;
        this.errorFlow = flow2;
        this.navigationFlow = navigationFlow;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // Arguments go out in the same order as the fields were stored, and the call must stay in
        // step with WelcomeComposable's signature, because many neighbouring parameters share
        // types such as Function0 and Function1.
        WelcomeComposableKt.WelcomeComposable(this.modifier,
                this.viewModel,
                this.viewState,
                this.socialLoginState,
                this.isLoading,
                this.onAuthSelection,
                this.onEmailClick,
                this.onAppleClick,
                this.onGoogleClick,
                this.onFacebookClick,
                this.onSignUpClick,
                this.onGuestClick,
                this.isBottomSheetVisible,
                this.onRetry,
                this.onDismissBottomSheet, this.onSkip,
                this.onErrorEvent,
                this.errorFlow,
                this.navigationFlow,
                null,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1),
                this.defaultsFlags | (1 << 19));

        return Unit.INSTANCE;
    }
}
