/*
 * A Function0 that forwards a Google sign-in click to the social login view model, passing the
 * captured context. Each call makes exactly one onContinueWithGoogleClicked call and returns Unit.
 * The branch changes only the boolean flag and the tracking origin.
 */
package com.lanteren.android.presentation.screen.mylv;

import android.content.Context;

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts a social sign-in; the kind selects the flag and the tracking origin.
 */
public final class MyLvSocialLoginAction implements Function0<Unit> {
  /**
   * Kinds 0 to 3 pass MY_LV, with true for even kinds and false for odd ones. Kind 4 passes true
   * with WISHLIST. 5, any larger value or any negative value passes false with WISHLIST.
   */
  public final int kind;

  public final SocialLoginViewModelImpl viewModel;

  public final Context context;

  public MyLvSocialLoginAction(SocialLoginViewModelImpl viewModel, Context context, int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.context = context;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0:
        // Cases 0 and 2 make the same call, as do cases 1 and 3, so each of those pairs behaves
        // the same.
        viewModel.onContinueWithGoogleClicked(context, true, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      case 1:
        viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      case 2:
        viewModel.onContinueWithGoogleClicked(context, true, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      case 3:
        viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.MY_LV); return kotlin.Unit.INSTANCE;
      case 4:
        viewModel.onContinueWithGoogleClicked(context, true, TrackingAuthOrigin.WISHLIST); return kotlin.Unit.INSTANCE;
      default:
        viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.WISHLIST); return kotlin.Unit.INSTANCE;
    }
  }
}
