/*
 * Bundles single-argument MainActivity callbacks into one Function1 chosen by the constructor int.
 * Types 0 and 1 pass an Intent to the activity's intent handlers and return their result. Type 2
 * updates the system bars from a SystemIcons value. Any other type forwards a Function0 to the
 * view model in a ShowAlreadySignedBottomSheet event.
 */
package com.lanteren.android.presentation.screen.main;

import android.content.Intent;

import com.lanteren.android.core.type.SystemIcons;
import com.lanteren.android.presentation.compose.components.EdgeToEdgeKt;
import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainActivityUnaryLambda implements Function1 {
    public final int type;
    public final MainActivity activity;

    public MainActivityUnaryLambda(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        MainActivity mainActivity = this.activity;
        if (i == 0) {
            return MainActivity.handleIntent(mainActivity, (Intent) obj);
        }
        if (i == 1) {
            return MainActivity.applyFilterIdFromIntent(mainActivity, (Intent) obj);
        }
        if (i == 2) {
            SystemIcons systemIcons = (SystemIcons) obj;
            EdgeToEdgeKt.updateSystemBars(mainActivity, systemIcons.light, false, 2);
            return Unit.INSTANCE;
        }
        // This is the fallback branch: type 3, for example, expects a Function0 here, and any
        // other argument makes the cast throw.
        Function0 function0 = (Function0) obj;
        MainActivity.requireViewModel(mainActivity).onUiEvent(new MainActivityUiEvent.ShowAlreadySignedBottomSheet(function0));
        return Unit.INSTANCE;
    }
}
