/*
 * Restart lambda for actionRow: the constructor captures that call's arguments and masks, and
 * invoke replays them with the Composer supplied by Compose. The boxed int second argument is only
 * null-checked. changed is passed without the force bit or updateChangedFlags, and actionRow's
 * result is returned as is.
 */
package com.lanteren.android.presentation.screen.cart.components.sections;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NativeCartItemLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The float argument, forwarded to actionRow in second position.
     */
    public final float value;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    public final int defaults;

    public NativeCartItemLambda(Modifier modifier, float f, boolean z, Function0 function0, Function0 function02, int i, int i2) {
        this.modifier = modifier;
        this.value = f;
        this.flag = z;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return NativeCartItemKt.actionRow(this.modifier, this.value, this.flag, this.firstAction, this.secondAction, composer, this.changed, this.defaults);
    }
}
