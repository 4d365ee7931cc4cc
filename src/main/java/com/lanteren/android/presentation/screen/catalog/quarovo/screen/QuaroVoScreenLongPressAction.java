/*
 * Long-press handler for the QuaroVo screen. It plays long-press haptic feedback and then
 * synchronously calls onSelect with a SelectionBox built with true. Only after that does it pass
 * the scope and a coroutine object holding onDismiss to BuildersKt.c. onDismiss itself is never
 * called directly here, and the method returns Unit.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuaroVoScreenLongPressAction implements Function0 {

    public final HapticFeedback haptic;
    public final Function1 onSelect;
    public final CoroutineScope scope;
    public final Function0 onDismiss;

    public QuaroVoScreenLongPressAction(HapticFeedback haptic, Function1 onSelect, CoroutineScope scope, Function0 onDismiss) {
        this.haptic = haptic;
        this.onSelect = onSelect;
        this.scope = scope;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        haptic.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());

        onSelect.invoke(new ThemeAnimationContext.SelectionBox(true));

        BuildersKt.c(scope, null, null, new QuaroVoScreenKt$QuaroVoScreen$4$5$16$1$1(onDismiss, null), 3);

        return Unit.INSTANCE;
    }
}
