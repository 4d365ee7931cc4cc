/*
 * Calls a stored boolean callback with either the captured value or its negation, depending on
 * $kind. It returns Unit in every case except the default, which returns Boolean.TRUE.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleValueLambda implements Function0 {
    // Selects whether the value is passed as is or inverted, and what is returned
    public final int $kind;
    public final Function1 $content;
    public final boolean $value;

    public ToggleValueLambda(int kind, boolean value, Function1 content) {
        this.$kind = kind;
        this.$content = content;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        // Example: with value true, kinds 0, 3 and 4 and any other kind send false to $content,
        // while kinds 1 and 2 send true.
        switch (this.$kind) {
            case 0: {
                ProvidableCompositionLocal providableCompositionLocal = LVCheckboxKt.getLocalLVCheckboxes();
                this.$content.invoke(Boolean.valueOf(!this.$value));
                return Unit.INSTANCE;
            }
            case 1:
                this.$content.invoke(Boolean.valueOf(this.$value));
                return Unit.INSTANCE;
            case 2:
                this.$content.invoke(Boolean.valueOf(this.$value));
                return Unit.INSTANCE;
            case 3:
                this.$content.invoke(Boolean.valueOf(!this.$value));
                return Unit.INSTANCE;
            case 4:
                this.$content.invoke(Boolean.valueOf(!this.$value));
                return Unit.INSTANCE;
            // Only this branch returns Boolean.TRUE, so a caller that needs a Boolean back from
            // invoke must use a kind outside 0 to 4.
            default:
                this.$content.invoke(Boolean.valueOf(!this.$value));
                return Boolean.TRUE;
        }
    }
}
