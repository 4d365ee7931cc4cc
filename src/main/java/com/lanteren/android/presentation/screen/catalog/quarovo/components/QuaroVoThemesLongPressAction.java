/*
 * No-argument callback for a long press on the themes overlay. When invoked, it plays long-press
 * haptic feedback, sets the shared Compose state to true, and then hands the scope to BuildersKt.c
 * along with a new coroutine object built from the callback. The state is written before
 * BuildersKt.c is called, so the flag is already true when that coroutine object is handed over.
 * It always returns Unit.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuaroVoThemesLongPressAction implements Function0 {

    public final HapticFeedback haptic;
    public final CoroutineScope scope;
    public final MutableState state;
    public final Function1 callback;

    public QuaroVoThemesLongPressAction(HapticFeedback haptic, CoroutineScope scope, MutableState state, Function1 callback) {
        this.haptic = haptic;
        this.scope = scope;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        haptic.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());

        state.setValue(Boolean.TRUE);

        // The callback is not invoked here; it is only stored in the coroutine object passed along
        // with null, null and 3.
        BuildersKt.c(scope, null, null, new QuaroVoThemesOverlayKt$QuaroVoThemesOverlay$2$2$1$1(callback, null), 3);

        return Unit.INSTANCE;
    }
}
