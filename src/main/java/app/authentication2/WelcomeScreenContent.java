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

/**
 * Restartable Compose lambda that calls WelcomeComposable again with the same captured arguments.
 */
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
    public final Flow onErrorEvent;
    public final Flow errorFlow;
    public final Function0 navigationFlow;
    /**
     * changedFlags, changedFlags1 and defaultsFlags are the Compose change and default bitmasks of
     * the first call and must be passed in the same order.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultsFlags;

    public WelcomeScreenContent(Modifier modifier, AuthenticationViewModel authenticationViewModel, WelcomeViewState welcomeViewState, SocialLoginViewState socialLoginViewState, boolean z, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z2, Function0 function06, Function0 function07, Function1 function13, Flow flow, Flow flow2, Function0 function08, int i, int i2, int i3) {
        this.modifier = modifier;
        this.viewModel = authenticationViewModel;
        this.viewState = welcomeViewState;
        this.socialLoginState = socialLoginViewState;
        this.isLoading = z;
        this.onAuthSelection = function1;
        this.onEmailClick = function12;
        this.onAppleClick = function0;
        this.onGoogleClick = function02;
        this.onFacebookClick = function03;
        this.onSignUpClick = function04;
        this.onGuestClick = function05;
        this.isBottomSheetVisible = z2;
        this.onRetry = function06;
        this.onDismissBottomSheet = function07;
        this.onSkip = function13;
        this.onErrorEvent = flow;
        this.errorFlow = flow2;
        this.navigationFlow = function08;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultsFlags = i3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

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
