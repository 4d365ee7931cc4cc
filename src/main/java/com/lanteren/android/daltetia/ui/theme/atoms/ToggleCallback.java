/*
 * Turns a stored checked flag into a single onCheckedChange call that reports the flipped value.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final boolean checked;

    public ToggleCallback(boolean enabled, boolean checked, Function1 onCheckedChange) {
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only when enabled is the inverse of the captured value sent, so checked true sends
        // false; a disabled callback returns Unit with no effect.
        if (this.enabled) {
            this.onCheckedChange.invoke(Boolean.valueOf(!this.checked));
        }
        return Unit.INSTANCE;
    }
}
