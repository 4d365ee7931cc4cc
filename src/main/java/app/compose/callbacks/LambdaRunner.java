/*
 * Wraps one of three no-argument actions behind a single Function0: kind picks the branch, and
 * target and flag supply its inputs. Kinds 0 and 1 return Unit, and any other kind yields a float.
 */
package app.compose.callbacks;

import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardContentConfigsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.dynatrace.android.compose.ToggleableComposeCallback_1_7;
import com.lanteren.android.daltetia.ui.theme.molecules.LVPushCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LambdaRunner implements Function0 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Fixes kind at 0, so the target passed here must be a ToggleableComposeCallback_1_7.
     */
    public LambdaRunner(ToggleableComposeCallback_1_7 target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public LambdaRunner(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object t = this.target;
        boolean b = this.flag;
        switch (this.kind) {
            case 0:
                ((ToggleableComposeCallback_1_7) t).b.invoke(b);
                return Unit.INSTANCE;
            case 1:
                ProvidableCompositionLocal providableCompositionLocal = LVPushCardContentConfigsKt.getLocalLVPushCard();
                // Kind 1 casts the target to Function0 and runs it only when the flag is true.
                if (b) {
                    ((Function0) t).invoke();
                }
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here. A true flag gives 1.0f; otherwise the Lottie
            // state's current value is returned, so 0.4 becomes 0.4f.
            default:
                return b ? 1.0f : ((Number) ((LottieAnimationState) t).getValue()).floatValue();
        }
    }
}
