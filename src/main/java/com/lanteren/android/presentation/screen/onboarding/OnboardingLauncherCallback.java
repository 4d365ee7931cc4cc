/*
 * A Function1 that hands the given string, the captured activity and the result launcher to a
 * static navigation helper on OnboardingActivity. It returns that helper's result unchanged.
 */
package com.lanteren.android.presentation.screen.onboarding;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function1;

/**
 * Hands the given string and the result launcher to the activity; the kind selects the target.
 */
public final class OnboardingLauncherCallback implements Function1<String, Object> {
  /**
   * 0 goes to navigateToLogin. Every other value, including negatives, goes to navigateToRegister
   * with the same arguments.
   */
  public final int kind;

  public final OnboardingActivity activity;

  public final ManagedActivityResultLauncher launcher;

  public OnboardingLauncherCallback(OnboardingActivity activity,
      ManagedActivityResultLauncher launcher, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.launcher = launcher;
  }

  @Override
  public final Object invoke(String recoverPassword) {
    switch (kind) {
      case 0:
        return OnboardingActivity.navigateToLogin(activity, launcher, recoverPassword);
      default:
        return OnboardingActivity.navigateToRegister(activity, launcher, recoverPassword);
    }
  }
}
