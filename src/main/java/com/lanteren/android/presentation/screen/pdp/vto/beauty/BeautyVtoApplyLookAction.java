/*
 * Applies a chosen look on the beauty try-on screen when invoked. It captures the activity, a
 * coroutine scope, the look, a context and Compose state. From these it builds an
 * ActionDispatcher, then passes an applyLook block to BuildersKt.c together with the same scope.
 * The block carries a look setting made from the look's GUID.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import android.content.Context;

import androidx.compose.runtime.State;

import app.actions.ActionDispatcher;

import com.renvivel.perfectlib.LookInfo;
import com.renvivel.perfectlib.LookSetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class BeautyVtoApplyLookAction implements Function0 {
    public final BeautyVtoActivity activity;
    public final Context context;
    public final LookInfo lookInfo;
    public final CoroutineScope scope;
    public final State state;

    public BeautyVtoApplyLookAction(BeautyVtoActivity beautyVtoActivity, CoroutineScope coroutineScope, LookInfo lookInfo, Context context, State state) {
        this.activity = beautyVtoActivity;
        this.scope = coroutineScope;
        this.lookInfo = lookInfo;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        BeautyVtoActivity beautyVtoActivity = this.activity;
        State state = this.state;
        Context context = this.context;
        CoroutineScope coroutineScope = this.scope;
        ActionDispatcher actionDispatcher = new ActionDispatcher(beautyVtoActivity, context, state, coroutineScope, 5);
        LookInfo lookInfo = this.lookInfo;
        BeautyVtoActivity.Companion companion = BeautyVtoActivity.companion;
        // The look setting is built from the GUID alone, so only the look's identity, not the rest
        // of its LookInfo, reaches the apply step.
        BuildersKt.c(coroutineScope, null, null, new BeautyVtoActivity$applyLook$2(beautyVtoActivity, LookSetting.create(lookInfo.getGuid()), actionDispatcher, null), 3);
        return Unit.INSTANCE;
    }
}
