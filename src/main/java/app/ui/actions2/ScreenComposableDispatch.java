/*
 * Dispatches a composable lambda call to one of four composables, each of which takes a model or
 * callback plus a boolean. kind picks the callee, payload is cast to the type that callee needs,
 * and value and changed are forwarded. The incoming Integer is only type-checked.
 */
package app.ui.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cart.components.NativeCartComponentsKt;
import com.lanteren.android.presentation.screen.cart.models.CartPriceInformationUiModel;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.mylv.models.UserConsentsUiModel;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableDispatch implements Function2 {
    public final int kind;
    public final boolean value;
    public final int changed;
    public final Object payload;

    /**
     * Argument order is changed, value, kind, payload. payload must match kind: a Function1 for 0,
     * a UserConsentsUiModel for 1, a PurchasedOrderUiModel for 2, and a
     * CartPriceInformationUiModel otherwise, or invoke throws ClassCastException.
     */
    public ScreenComposableDispatch(int i, boolean z, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
        this.value = z;
        this.changed = i;
    }

    /**
     * Fixes kind at 0, where payload is the Function1 given to AddCertificateComposable.
     */
    public ScreenComposableDispatch(int i, boolean z, Function1 function1) {
        this.kind = 0;
        this.value = z;
        this.payload = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            // Kinds 0 to 2 pass changed unmodified and return the callee's result.
            case 0:
                ((Integer) obj2).getClass();
                return AddCertificateComposableKt.AddCertificateComposable(this.value, (Function1) this.payload, composer, this.changed);
            case 1:
                ((Integer) obj2).getClass();
                boolean z = this.value;
                return SettingsComposableKt.SettingsScreenCard((UserConsentsUiModel) this.payload, z, composer, this.changed);
            case 2:
                ((Integer) obj2).getClass();
                boolean z2 = this.value;
                return OrderListScreenKt.OrderPreviewCard((PurchasedOrderUiModel) this.payload, z2, composer, this.changed);
            default:
                ((Integer) obj2).intValue();
                // Only this branch sets the lowest bit and applies updateChangedFlags, so a stored
                // changed of 0 reaches NativeCartPrice as updateChangedFlags(1). It then returns
                // Unit itself.
                NativeCartComponentsKt.NativeCartPrice((CartPriceInformationUiModel) this.payload, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
