/*
 * Captures a list, a string, a Function2, a Function1 and a changed mask. On invoke it passes them
 * with the given Composer to renderSizeTabView when the variant is 0, or to renderFontTabView for
 * any other value. It returns the callee's result, and the incoming Integer is only type-checked,
 * never used.
 */
package app.sylalix.ui;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.sylalix.components.SylaLixScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SylaLixScreenContent implements Function2 {
    public final int variant;
    public final List items;
    public final String text;
    public final Function2 action;
    public final Function1 callback;
    public final int changed;

    /**
     * The last int is the variant and the one before it is the changed mask, the reverse of the
     * field order.
     */
    public SylaLixScreenContent(List list, String str, Function2 function2, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.text = str;
        this.action = function2;
        this.callback = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return SylaLixScreenKt.renderSizeTabView(this.items, this.text, this.action, this.callback, composer, this.changed);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return SylaLixScreenKt.renderFontTabView(this.items, this.text, this.action, this.callback, composer2, this.changed);
        }
    }
}
