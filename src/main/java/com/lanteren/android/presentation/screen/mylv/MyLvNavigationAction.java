/*
 * A Function0 that, on each call, records one tracking event through the activity's authentication
 * view model and then starts a screen. The destination object is turned into an Intent with the
 * captured context, and that same context starts it. Tracking always happens before the start
 * call.
 */
package com.lanteren.android.presentation.screen.mylv;

import android.content.Context;

import com.lanteren.android.core.extensions.IntentExtensionKtKt;
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tracks the click and opens a page: kind 0 opens the connectivity page, any other kind the options page.
 */
public final class MyLvNavigationAction implements Function0<Unit> {
  /**
   * Only 0 is special: 1, any larger value or a negative value all take the options branch with
   * ManageSettingsClickedEvent.
   */
  public final int kind;

  public final MyLvActivity activity;

  public final Context context;

  public MyLvNavigationAction(MyLvActivity activity, Context context, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.context = context;
  }

  @Override
  public final Unit invoke() {
    switch (kind) {
      case 0: {
        activity.getAuthenticationViewModel().trackAuthentication(AuthenticationTrackingUiModel.OpenConnectivityFromWelcomePageEvent.INSTANCE);
        MyLvDestinations.ToConnectivityPage destination = MyLvDestinations.ToConnectivityPage.INSTANCE;
        // Both toIntent and startIntentActivity use the captured context, so it must still be able
        // to start activities when the callback runs.
        IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context); return kotlin.Unit.INSTANCE;
      }
      default: {
        activity.getAuthenticationViewModel().trackAuthentication(AuthenticationTrackingUiModel.ManageSettingsClickedEvent.INSTANCE);
        MyLvDestinations.ToOptionsPage destination = MyLvDestinations.ToOptionsPage.INSTANCE;
        IntentExtensionKtKt.startIntentActivity(MyLvDestinationsKt.toIntent(destination, context), context); return kotlin.Unit.INSTANCE;
      }
    }
  }
}
