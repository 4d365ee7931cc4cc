/*
 * Holds the arguments of one of two composable calls so that Compose can run that call again
 * later. Mode 0 renders SimpleFilterLine and mode 1 calls RecomposeCartTopAppBar. invoke receives
 * a Composer and an Integer as its Function2 arguments, unboxes the Integer without using its
 * value, and forwards the stored fields. first and second are untyped slots that each branch casts
 * back to the type its constructor stored, so they must stay paired with mode.
 */
package app.compose.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComposableKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.SimpleFilterLineKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterDataTypeUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterLineOrCartComposable implements Function2 {
    public final /* synthetic */ Object first;
    public final /* synthetic */ boolean isSelected;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ Function0 onDismiss;
    /**
     * Change flags captured at construction. Mode 0 passes them through updateChangedFlags with
     * the lowest bit set, while mode 1 forwards them unchanged.
     */
    public final /* synthetic */ int changedFlags;

    public final /* synthetic */ int mode;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object objInvoke;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR with 1 sets the lowest bit before updateChangedFlags; for example, 4 becomes
                // 5 before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SimpleFilterLineKt.SimpleFilterLine((String) this.first, (ProductFilterDataTypeUiModel.Simple) this.second, this.isSelected, this.onSelect, this.isEnabled, this.onDismiss, composer, updateChangedFlags);
                objInvoke = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                Function0 function0 = this.onDismiss;
                int i = this.changedFlags;
                // This branch returns whatever RecomposeCartTopAppBar returns rather than
                // Unit.INSTANCE.
                objInvoke = NativeCartComposableKt.RecomposeCartTopAppBar((ContactUsUiModel) this.first, this.isSelected, this.isEnabled, (LVModalBottomSheetState) this.second, this.onSelect, function0, composer2, i);
                break;
        }
        return objInvoke;
    }

    /**
     * Mode 1 constructor. first holds the ContactUsUiModel and second holds the sheet state, and
     * the two booleans fill isSelected and isEnabled in the order given.
     */
    public /* synthetic */ FilterLineOrCartComposable(ContactUsUiModel contactUsUiModel, boolean z, boolean z2, LVModalBottomSheetState lvModalBottomSheetState, Function1 function1, Function0 function0, int i) {
        this.mode = 1;
        this.first = contactUsUiModel;
        this.isSelected = z;
        this.isEnabled = z2;
        this.second = lvModalBottomSheetState;
        this.onSelect = function1;
        this.onDismiss = function0;
        this.changedFlags = i;
    }

    /**
     * Mode 0 constructor. Its parameter order differs from mode 1: the filter model comes second
     * and the enabled flag follows the Function1. Each value still lands in the field that the
     * mode 0 branch of invoke reads back.
     */
    public /* synthetic */ FilterLineOrCartComposable(String str, ProductFilterDataTypeUiModel.Simple simple, boolean z, Function1 function1, boolean z2, Function0 function0, int i) {
        this.mode = 0;
        this.first = str;
        this.second = simple;
        this.isSelected = z;
        this.onSelect = function1;
        this.isEnabled = z2;
        this.onDismiss = function0;
        this.changedFlags = i;
    }
}
