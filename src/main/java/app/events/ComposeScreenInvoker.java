/*
 * Restart callback shared by four Compose screens: the email and reset steps of password recovery,
 * the order return-or-exchange selection content, and the privacy screen. Each constructor fixes
 * variant 0 to 3 and stores its arguments into shared untyped slots. invoke casts them back in
 * that screen's parameter order and calls it with the Composer it receives. Three branches set the
 * lowest bit of the saved mask, normalise it with updateChangedFlags and return Unit. The exchange
 * branch instead hands the raw mask to invokeContent and returns that call's result.
 */
package app.events;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordEmailKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordResetKt;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel;
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenInvoker implements Function2 {
    /**
     * Fixed by the constructor (0 email, 1 reset, 2 exchange selection, 3 privacy) and read once
     * at the start of invoke.
     */
    public final int variant;
    /**
     * Holds a ColumnScope in variants 0 and 1, the first Function0 callback in variant 2 and the
     * PrivacyViewModel in variant 3.
     */
    public final Object firstValue;
    /**
     * Holds the email String, the ForgetPasswordViewState, the second Function0 callback or the
     * LVModalBottomSheetState, by variant.
     */
    public final Object secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Typed as Object because it holds a Function1, a Function2, a VariationsResponseUiModel or a
     * Function0 depending on variant; fourthValue varies the same way.
     */
    public final Object thirdValue;
    /**
     * The only callback slot with one type across all four variants.
     */
    public final Function0 action;
    public final Object fourthValue;
    /**
     * Saved changed mask. It is reused on every restart, and the Integer passed to invoke is
     * ignored.
     */
    public final int changed;

    /**
     * Variant 0: email entry step. The two Function1 handlers go into thirdValue and fourthValue,
     * around the Function0 action.
     */
    public ComposeScreenInvoker(ColumnScope columnScope, String email, boolean firstFlag, boolean secondFlag, Function1 firstHandler, Function0 action, Function1 secondHandler, int changed) {
        this.variant = 0;
        this.firstValue = columnScope;
        this.secondValue = email;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdValue = firstHandler;
        this.action = action;
        this.fourthValue = secondHandler;
        this.changed = changed;
    }

    /**
     * Variant 1: reset step. It differs from variant 0 by a ForgetPasswordViewState in place of
     * the email and a Function2 handler in thirdValue.
     */
    public ComposeScreenInvoker(ColumnScope columnScope, ForgetPasswordViewState forgetPasswordViewState, boolean firstFlag, boolean secondFlag, Function2 valueHandler, Function0 action, Function1 handler, int changed) {
        this.variant = 1;
        this.firstValue = columnScope;
        this.secondValue = forgetPasswordViewState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdValue = valueHandler;
        this.action = action;
        this.fourthValue = handler;
        this.changed = changed;
    }

    /**
     * Variant 2: the first parameter is the action, and the two following callbacks go into
     * firstValue and secondValue. The two UI models take thirdValue and fourthValue.
     */
    public ComposeScreenInvoker(Function0 action, Function0 firstCallback, Function0 secondCallback, boolean firstFlag, VariationsResponseUiModel variationsResponseUiModel, ExchangeSetupResponseUiModel exchangeSetupResponseUiModel, boolean secondFlag, int changed) {
        this.variant = 2;
        this.action = action;
        this.firstValue = firstCallback;
        this.secondValue = secondCallback;
        this.firstFlag = firstFlag;
        this.thirdValue = variationsResponseUiModel;
        this.fourthValue = exchangeSetupResponseUiModel;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    /**
     * Variant 3: the bottom-sheet state goes into secondValue, while the two flags keep their
     * usual slots.
     */
    public ComposeScreenInvoker(PrivacyViewModel privacyViewModel, boolean firstFlag, boolean secondFlag, LVModalBottomSheetState lVModalBottomSheetState, Function0 action, Function0 firstCallback, Function0 secondCallback, int changed) {
        this.variant = 3;
        this.firstValue = privacyViewModel;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondValue = lVModalBottomSheetState;
        this.action = action;
        this.thirdValue = firstCallback;
        this.fourthValue = secondCallback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Object fourthValue = this.fourthValue;
        int changed = this.changed;
        Object action = this.action;
        Object thirdValue = this.thirdValue;
        boolean secondFlag = this.secondFlag;
        boolean firstFlag = this.firstFlag;
        Object secondValue = this.secondValue;
        Object firstValue = this.firstValue;
        switch (variant) {
            case 0: {
                // Casts the Composer; the Integer argument below is unboxed, which throws on null,
                // and its value is discarded.
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets the lowest bit before normalisation; for example, a saved mask of 0 becomes
                // 1.
                int flags = changed | 1;
                ForgetPasswordEmailKt.ForgetPasswordEmail((ColumnScope) firstValue, (String) secondValue, firstFlag, secondFlag, (Function1) thirdValue, (Function0) action, (Function1) fourthValue, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = changed | 1;
                // Same shape as the email branch, except that secondValue is cast to
                // ForgetPasswordViewState and thirdValue to Function2.
                ForgetPasswordResetKt.ForgetPasswordReset((ColumnScope) firstValue, (ForgetPasswordViewState) secondValue, firstFlag, secondFlag, (Function2) thirdValue, (Function0) action, (Function1) fourthValue, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Unlike the other branches, this one passes the saved mask to invokeContent
                // unchanged and returns whatever invokeContent returns, not Unit.
                return OrderReturnOrExchangeSelectionScreenKt.invokeContent((Function0) action, (Function0) firstValue, (Function0) secondValue, firstFlag, (VariationsResponseUiModel) thirdValue, (ExchangeSetupResponseUiModel) fourthValue, secondFlag, composer, changed);
            }
            // Reached by variant 3, the last value any constructor sets.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = changed | 1;
                // The bottom-sheet state comes from secondValue and the two extra callbacks from
                // thirdValue and fourthValue, mirroring the variant 3 constructor.
                PrivacyComposableKt.PrivacyComposable((PrivacyViewModel) firstValue, firstFlag, secondFlag, (LVModalBottomSheetState) secondValue, (Function0) action, (Function0) thirdValue, (Function0) fourthValue, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                return Unit.INSTANCE;
            }
        }
    }
}
