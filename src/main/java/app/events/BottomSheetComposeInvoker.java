/*
 * Restart callback for three Compose screens: a password reset-code step, a repair detail bottom
 * sheet and a wardrobing product item. Each constructor captures one screen's arguments and its
 * changed mask, and fixes variant. invoke receives a Composer and an Integer, switches on variant,
 * and calls that composable again with the captured values. The fields are shared slots whose real
 * types differ by variant, so the casts in invoke must match what the matching constructor stored.
 * The saved mask gets its lowest bit set and passes through
 * RecomposeScopeImplKt.updateChangedFlags, and every branch returns Unit.
 */
package app.events;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordResetCodeKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.BottomSheetScreen;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBottomSheetLayoutKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetComposeInvoker implements Function2 {
    /**
     * Selects the branch in invoke. Only the constructors set it, to 0, 1 or 2, and it is final.
     */
    public final int variant;
    /**
     * Untyped slot holding a ColumnScope, a BottomSheetScreen or a WardrobingProductUiModel
     * depending on variant. thirdValue likewise holds a String in variants 0 and 1 but a Function2
     * in variant 2.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final boolean flag;
    public final Object thirdValue;
    /**
     * Declared as Function so it can hold a Function0 in variants 0 and 1 and a Function1 in
     * variant 2; secondCallback follows the same rule.
     */
    public final Function firstCallback;
    public final Function1 firstListener;
    public final Function secondCallback;
    public final Function1 secondListener;
    /**
     * Compose changed mask saved from the original call. Every restart reuses it instead of the
     * Integer passed to invoke.
     */
    public final int changed;

    /**
     * Variant 0: arguments for ForgetPasswordResetCode, stored so that invoke can pass them back
     * in the same order.
     */
    public BottomSheetComposeInvoker(ColumnScope columnScope, String code, boolean flag, String email, Function0 firstCallback, Function1 firstListener, Function0 secondCallback, Function1 secondListener, int changed) {
        this.variant = 0;
        this.firstValue = columnScope;
        this.secondValue = code;
        this.flag = flag;
        this.thirdValue = email;
        this.firstCallback = firstCallback;
        this.firstListener = firstListener;
        this.secondCallback = secondCallback;
        this.secondListener = secondListener;
        this.changed = changed;
    }

    /**
     * Variant 1: arguments for the repair detail bottom sheet. Here the flag is the eighth
     * argument, and invoke passes it in that position again.
     */
    public BottomSheetComposeInvoker(BottomSheetScreen bottomSheetScreen, String title, String description, Function0 firstCallback, Function0 secondCallback, Function1 firstListener, Function1 secondListener, boolean flag, int changed) {
        this.variant = 1;
        this.firstValue = bottomSheetScreen;
        this.secondValue = title;
        this.thirdValue = description;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Variant 2: arguments for a wardrobing product item. valueListener goes into thirdValue, and
     * the two trailing Function1 callbacks go into the Function-typed slots.
     */
    public BottomSheetComposeInvoker(WardrobingProductUiModel wardrobingProductUiModel, WardrobingDetailViewState wardrobingDetailViewState, boolean flag, Function1 firstListener, Function1 secondListener, Function2 valueListener, Function1 firstCallback, Function1 secondCallback, int changed) {
        this.variant = 2;
        this.firstValue = wardrobingProductUiModel;
        this.secondValue = wardrobingDetailViewState;
        this.flag = flag;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdValue = valueListener;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Only variant 2 reaches the default branch, since no constructor sets any other value.
        switch (this.variant) {
            case 0: {
                // Unboxing the second argument throws on null or a non-Integer, and its value is
                // then discarded because the captured mask is used.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // OR-ing 1 sets the lowest bit of the saved mask before updateChangedFlags
                // normalises it; for example, a saved mask of 6 becomes 7.
                ForgetPasswordResetCodeKt.ForgetPasswordResetCode((ColumnScope) this.firstValue, (String) this.secondValue, this.flag, (String) this.thirdValue, (Function0) this.firstCallback, this.firstListener, (Function0) this.secondCallback, this.secondListener, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The casts here mirror the variant 1 constructor: the String description from
                // thirdValue, then the two Function0 and two Function1 callbacks.
                RepairDetailBottomSheetLayoutKt.RepairDetailBottomSheetLayout_NGMcQDY((BottomSheetScreen) this.firstValue, (String) this.secondValue, (String) this.thirdValue, (Function0) this.firstCallback, (Function0) this.secondCallback, this.firstListener, this.secondListener, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // thirdValue is cast back to Function2 and the two Function slots to Function1, as
                // the variant 2 constructor stored them.
                WardrobingProductScreenKt.WardrobingProductItem((WardrobingProductUiModel) this.firstValue, (WardrobingDetailViewState) this.secondValue, this.flag, this.firstListener, this.secondListener, (Function2) this.thirdValue, (Function1) this.firstCallback, (Function1) this.secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
