package com.lanteren.android.presentation.screen.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashScreenActions implements Function0 {
  public final int kind;

  public final SplashScreenActivity activity;

  public SplashScreenActions(SplashScreenActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Kind 0 starts the splash and every other value dismisses the security breach notice. The view model is fetched
    // on each call, not cached here.
    switch (this.kind) {
      case 0:
        SplashScreenActivity.viewModelOf(this.activity).startSplash();
        return Unit.INSTANCE;
      default:
        SplashScreenActivity.viewModelOf(this.activity).dismissSecurityBreachNotice();
        return Unit.INSTANCE;
    }
  }
}
