/*
 * A Function0 that forwards a Google sign-in click, with the captured context, to the social login
 * view model. Each call makes exactly one onContinueWithGoogleClicked call and returns Unit.
 */
package com.lanteren.android.presentation.screen.onboarding;

import android.content.Context;

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts a social sign-in; the kind selects the flag and the tracking origin.
 */
public final class OnboardingSocialLoginAction implements Function0<Unit> {
  /**
   * Kinds 0 and 1 use origin ONBOARDING, and any other kind uses OSA. Within each pair the even
   * kind passes true and the odd kind false. Values above 3 or below 0 behave like 3, passing
   * false with OSA.
   */
  public final int kind;

  public final SocialLoginViewModel viewModel;

  public final Context context;

  public OnboardingSocialLoginAction(SocialLoginViewModel viewModel, Context context, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.context = context;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        viewModel.onContinueWithGoogleClicked(context, true, TrackingAuthOrigin.ONBOARDING); return kotlin.Unit.INSTANCE;
      case 1:
        viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.ONBOARDING); return kotlin.Unit.INSTANCE;
      case 2:
        viewModel.onContinueWithGoogleClicked(context, true, TrackingAuthOrigin.OSA); return kotlin.Unit.INSTANCE;
      default:
        viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.OSA); return kotlin.Unit.INSTANCE;
    }
  }
}
