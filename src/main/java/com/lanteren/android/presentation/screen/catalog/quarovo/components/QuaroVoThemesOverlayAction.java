/*
 * Callback like the themes long-press action but without haptics. When invoked, it sets the shared
 * state to true, then passes the scope and a new coroutine object built from the callback to
 * BuildersKt.c, and returns Unit.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuaroVoThemesOverlayAction implements Function0 {

    public final CoroutineScope scope;
    public final MutableState state;
    public final Function1 callback;

    public QuaroVoThemesOverlayAction(CoroutineScope scope, MutableState state, Function1 callback) {
        this.scope = scope;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        state.setValue(Boolean.TRUE);
        BuildersKt.c(scope, null, null, new QuaroVoThemesOverlayKt$QuaroVoThemesOverlay$1$1$1(callback, null), 3);

        return Unit.INSTANCE;
    }
}
