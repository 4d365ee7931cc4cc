/*
 * Wraps one of three composable calls as a (Composer, Integer) function; what payload, flag and
 * the two ints mean depends on the variant. Variant 0 casts payload to String, calls
 * SylaLixTextViewKt.invokeSupportText and returns its result. Variant 1 casts payload to Function2
 * and calls NavComposeUtils_androidKt.a. Any other variant casts payload to Modifier, calls
 * ActiveFiltersBackGradient and returns Unit. The Modifier constructor always selects this last
 * branch.
 */
package app.sylalix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTextViewKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.ActiveFiltersBackGradientKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int variant;
    public final Object payload;
    public final boolean flag;
    public final int firstNumber;
    public final int secondNumber;

    public ComposableAdapter(Modifier modifier, boolean z, int i, int i2) {
        this.variant = 2;
        this.payload = modifier;
        this.flag = z;
        this.firstNumber = i;
        this.secondNumber = i2;
    }

    /**
     * The last int is the variant, and payload's type must match it (String for 0, Function2 for
     * 1, Modifier otherwise), or invoke throws ClassCastException.
     */
    public ComposableAdapter(boolean z, Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.flag = z;
        this.payload = obj;
        this.firstNumber = i;
        this.secondNumber = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean flagValue;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return SylaLixTextViewKt.invokeSupportText(this.flag, (String) this.payload, this.firstNumber, composer, this.secondNumber);
            case 1:
                Composer composer2 = (Composer) obj;
                // Only this branch forwards the incoming Integer to its callee; the other two read
                // it and discard it.
                int intValue = ((Integer) obj2).intValue();
                return NavComposeUtils_androidKt.a(this.flag, (Function2) this.payload, this.firstNumber, this.secondNumber, composer2, intValue);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reading the constant makes sure the gradient file's statics are initialised.
                float gradientSize = ActiveFiltersBackGradientKt.gradientSize;
                Modifier modifier = (Modifier) this.payload;
                flagValue = this.flag;
                // Here firstNumber acts as the changed mask and is ORed with 1 before
                // updateChangedFlags, while secondNumber goes unchanged as the last argument.
                ActiveFiltersBackGradientKt.ActiveFiltersBackGradient(modifier, flagValue, composer3, RecomposeScopeImplKt.updateChangedFlags(this.firstNumber | 1), this.secondNumber);
                return Unit.INSTANCE;
        }
    }
}
