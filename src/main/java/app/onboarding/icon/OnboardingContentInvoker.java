/*
 * Replays one of three onboarding composables with the same view state, two Function0 callbacks,
 * one Function1 callback and saved change flags each time Compose calls invoke with a Composer and
 * an Integer. Kind 0 selects OnboardingNotifications, 1 OnboardingGeolocation and any other value
 * OnboardingStartNowComposable; all three receive the arguments in the same order.
 */
package app.onboarding.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.onboarding.components.OnboardingPreferencesComposableKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingStartNowComposableKt;
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentInvoker implements Function2 {
    public final int kind;
    public final OnboardingViewState viewState;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function1 onValueChange;
    /**
     * The change mask captured when the invoker was built; invoke sets its lowest bit and passes
     * it through updateChangedFlags before each call.
     */
    public final int changedFlags;

    /**
     * Unlike the other invokers in this package, this class has a single constructor, and kind is
     * its last parameter.
     */
    public OnboardingContentInvoker(OnboardingViewState onboardingViewState, Function0 onFirstAction, Function0 onSecondAction, Function1 onValueChange, int changedFlags, int kind) {
        this.kind = kind;
        this.viewState = onboardingViewState;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is unboxed but its value is discarded; every branch returns
        // Unit.INSTANCE whatever the callee does.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                OnboardingPreferencesComposableKt.OnboardingNotifications(this.viewState, this.onFirstAction, this.onSecondAction, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                OnboardingPreferencesComposableKt.OnboardingGeolocation(this.viewState, this.onFirstAction, this.onSecondAction, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                OnboardingStartNowComposableKt.OnboardingStartNowComposable(this.viewState, this.onFirstAction, this.onSecondAction, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
