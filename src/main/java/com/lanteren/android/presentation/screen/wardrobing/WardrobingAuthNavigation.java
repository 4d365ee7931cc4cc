/*
 * Opens the login or register page for the wardrobing activity. invoke turns the chosen
 * destination into an intent for the activity, launches it through the activity result launcher
 * and returns Unit.
 */
package com.lanteren.android.presentation.screen.wardrobing;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.lanteren.android.core.extensions.IntentExtensionKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WardrobingAuthNavigation implements Function0 {

    /* 0 opens the login page, anything else the register page. */
    public final int variant;

    public final WardrobingActivity activity;

    public final ManagedActivityResultLauncher launcher;

    public WardrobingAuthNavigation(WardrobingActivity wardrobingActivity, ManagedActivityResultLauncher managedActivityResultLauncher, int variant) {
        this.variant = variant;
        this.activity = wardrobingActivity;
        this.launcher = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        WardrobingActivity wardrobingActivity = this.activity;
        switch (this.variant) {
            case 0:
                WardrobingActivity.Companion companion = WardrobingActivity.Companion;
                // getClass on the activity throws NullPointerException before the intent is built
                // if the activity is null.
                wardrobingActivity.getClass();
                IntentExtensionKtKt.launchIntent(WardrobingDestinationsKt.toIntent(WardrobingDestinations.ToLoginPage.INSTANCE, wardrobingActivity), managedActivityResultLauncher);
                return Unit.INSTANCE;
            // Any nonzero variant, such as 1 or -1, falls to this branch and opens the register
            // page.
            default:
                WardrobingActivity.Companion companion2 = WardrobingActivity.Companion;
                wardrobingActivity.getClass();
                IntentExtensionKtKt.launchIntent(WardrobingDestinationsKt.toIntent(WardrobingDestinations.ToRegisterPage.INSTANCE, wardrobingActivity), managedActivityResultLauncher);
                return Unit.INSTANCE;
        }
    }
}
