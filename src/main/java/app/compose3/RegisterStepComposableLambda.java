/*
 * Holds the arguments for rendering register step one or step two and renders it when Compose
 * calls back with a Composer and a changed mask. Both step composables take the same parameter
 * list, so the captured fields are forwarded in the same positions and only the target composable
 * depends on variant.
 */
package app.compose3;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepOneComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepTwoComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RegisterStepComposableLambda implements Function2 {
    // 0 renders register step one, otherwise step two
    public final int variant;
    /**
     * The receiver scope for the step composable, passed as its first argument.
     */
    public final ColumnScope columnScope;
    public final NativeRegisterViewState viewState;
    /**
     * A Function2 forwarded unchanged as the step composable's third argument.
     */
    public final Function2 content;
    public final Function1 firstHandler;
    public final Function0 action;
    public final Function1 secondHandler;
    /**
     * The changed mask captured at construction. invoke sets bit 0 and normalises it with
     * updateChangedFlags on each call without modifying this field.
     */
    public final int changedFlags;

    /**
     * The parameter order does not match the field order: i is the changed mask and i2, the last
     * parameter, is the variant.
     */
    public RegisterStepComposableLambda(ColumnScope columnScope, NativeRegisterViewState nativeRegisterViewState, Function2 function2, Function1 function1, Function0 function0, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.columnScope = columnScope;
        this.viewState = nativeRegisterViewState;
        this.content = function2;
        this.firstHandler = function1;
        this.action = function0;
        this.secondHandler = function12;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Unboxes the Number mask, delegates to the typed invoke and returns Unit.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming mask i is not used; only the stored changedFlags is forwarded.
     */
    public final void invoke(Composer composer, int i) {
        // Any variant other than 0 renders step two.
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = this.columnScope;
                NativeRegisterViewState nativeRegisterViewState = this.viewState;
                Function1 function1 = this.firstHandler;
                Function0 function0 = this.action;
                Function1 function12 = this.secondHandler;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NativeRegisterStepOneComposableKt.NativeRegisterStepOneComposable(columnScope, nativeRegisterViewState, this.content, function1, function0, function12, composer, updateChangedFlags);
                break;
            default:
                ColumnScope columnScope2 = this.columnScope;
                NativeRegisterViewState nativeRegisterViewState2 = this.viewState;
                Function1 function13 = this.firstHandler;
                Function0 function02 = this.action;
                Function1 function14 = this.secondHandler;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NativeRegisterStepTwoComposableKt.NativeRegisterStepTwoComposable(columnScope2, nativeRegisterViewState2, this.content, function13, function02, function14, composer, updateChangedFlags2);
                break;
        }
    }
}
