/*
 * A Function1 that passes its Boolean argument on to the view model's processAuthentication,
 * tagged with a tracking origin that the kind picks.
 */
package com.lanteren.android.presentation.screen.mylv;

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards an authentication result; kinds 0 and 1 track it for My LV, any other kind for the wishlist.
 */
public final class MyLvSocialLoginToggle implements Function1<Boolean, Unit> {
  public final int kind;

  public final SocialLoginViewModelImpl viewModel;

  public MyLvSocialLoginToggle(SocialLoginViewModelImpl viewModel, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
  }

  @Override
  public final Unit invoke(Boolean it) {
    // Unboxing here throws NullPointerException if the caller passes null.
    boolean isSignUp = it;
    // Cases 0 and 1 make the same call. For example, kind 2 with true calls
    // processAuthentication(true, WISHLIST).
    switch (kind) {
      case 0:
        viewModel.processAuthentication(isSignUp, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      case 1:
        viewModel.processAuthentication(isSignUp, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      default:
        viewModel.processAuthentication(isSignUp, TrackingAuthOrigin.WISHLIST); return kotlin.Unit.INSTANCE;
    }
  }
}
