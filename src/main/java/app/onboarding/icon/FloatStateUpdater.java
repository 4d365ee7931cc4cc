/*
 * Writes a pair of floats given to invoke into two MutableFloatState holders, which callers read
 * as shared state. Kind 0 converts pixels to dp with the system display density and writes only
 * while the y holder is still 0; any other kind copies the raw values on every call. The
 * constructor's first state becomes yState and its second xState.
 */
package app.onboarding.icon;

import android.content.res.Resources;
import android.graphics.PathMeasure;

import androidx.compose.runtime.MutableFloatState;

import com.lanteren.android.presentation.screen.onboarding.components.OnboardingIconComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateUpdater implements Function2 {
    public final int kind;
    public final MutableFloatState xState;
    public final MutableFloatState yState;

    public FloatStateUpdater(MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, int i) {
        this.kind = i;
        this.yState = mutableFloatState;
        this.xState = mutableFloatState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        int i = this.kind;
        MutableFloatState mutableFloatState = this.xState;
        MutableFloatState mutableFloatState2 = this.yState;
        Float f = (Float) obj;
        switch (i) {
            case 0:
                // Kind 0 sends the first argument to xState and the second to yState. Example with
                // density 2.0 and arguments 300 and 120: yState becomes 60 and xState 150, and
                // later calls change nothing.
                float floatValue = f.floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                PathMeasure pathMeasure = OnboardingIconComposableKt.pathMeasure;
                // Only the first reported size is stored, converted from pixels to dp
                if (mutableFloatState2.getFloatValue() == 0.0f) {
                    // If the second argument is 0, yState stays 0, so the next call writes both
                    // values again.
                    mutableFloatState2.setFloatValue(floatValue2 / Resources.getSystem().getDisplayMetrics().density);
                    mutableFloatState.setFloatValue(floatValue / Resources.getSystem().getDisplayMetrics().density);
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                float floatValue3 = f.floatValue();
                float floatValue4 = ((Float) obj2).floatValue();
                PathMeasure pathMeasure2 = OnboardingIconComposableKt.pathMeasure;
                // Kind 1 and the default branch reverse the mapping of kind 0: the first argument
                // goes to yState and the second to xState, with no density conversion.
                mutableFloatState2.setFloatValue(floatValue3);
                mutableFloatState.setFloatValue(floatValue4);
                result = Unit.INSTANCE;
                break;
            default:
                float floatValue5 = f.floatValue();
                float floatValue6 = ((Float) obj2).floatValue();
                PathMeasure pathMeasure3 = OnboardingIconComposableKt.pathMeasure;
                mutableFloatState2.setFloatValue(floatValue5);
                mutableFloatState.setFloatValue(floatValue6);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
