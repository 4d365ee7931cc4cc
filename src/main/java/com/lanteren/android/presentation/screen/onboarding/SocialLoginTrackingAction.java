/*
 * A one-argument callback that forwards a sign-up flag to the social login view model's
 * authentication call. It tags the call with an origin fixed by kind when the callback is built.
 */
package com.lanteren.android.presentation.screen.onboarding;

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SocialLoginTrackingAction implements Function1 {
    // 0 reports the onboarding origin, any other value the OSA origin
    public final int kind;
    public final SocialLoginViewModel viewModel;

    public SocialLoginTrackingAction(SocialLoginViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing, before the view model is touched.
        boolean isSignUp = ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
                this.viewModel.processAuthentication(isSignUp, TrackingAuthOrigin.ONBOARDING);
                return Unit.INSTANCE;
            default:
                this.viewModel.processAuthentication(isSignUp, TrackingAuthOrigin.OSA);
                return Unit.INSTANCE;
        }
    }
}
