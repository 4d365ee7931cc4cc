/*
 * Turns a call from Compose into a call to one of thirty preview or screen composables, chosen by
 * a fixed integer set at construction. Each instance has the Kotlin Function2 shape that Compose
 * uses for a restart callback: it receives the Composer and a changed-flags Integer. The Integer
 * passed at call time is unboxed but never used, and the stored changedFlags decides which flag
 * word the target gets. The two direct screen calls adjust the flags and return Unit, while every
 * other branch passes the raw flags to a helper and returns whatever that helper returns.
 */
package app.callbacks4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.contact.compose.ContactUsModalBottomSheetKt;
import com.lanteren.android.presentation.contact.compose.TermsAndConditionsBottomSheetKt;
import com.lanteren.android.presentation.screen.account.addresseditor.components.AddressEditorErrorScreenKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairAddressCardComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairCardHeaderComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairPhotoItemKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeSelectionScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderItemKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderShippingGroupStatusKt;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailErrorScreenKt;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailLoadingScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixErrorScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixLoadingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The only state is two final ints, so one instance can be invoked any number of times and always
 * routes to the same target with the same flags.
 */
public final class ComposableScreenDispatcher implements Function2 {
    /**
     * Branch index for invoke. The values 0 to 28 pick an explicit case, and any other value,
     * negative ones included, falls to the default WellaNixLoadingScreen call.
     */
    public final int selector;
    /**
     * Flag word forwarded to the chosen target on every invocation. It is fixed at construction
     * and never reassigned.
     */
    public final int changedFlags;

    /**
     * The arguments come flags first and selector second, the reverse of the field order. new
     * ComposableScreenDispatcher(0, 25) routes to previewDelivered with flags 0, while swapping
     * the arguments would select case 25's neighbour logic for selector 0 with flags 25.
     */
    public ComposableScreenDispatcher(int i, int i2) {
        this.selector = i2;
        this.changedFlags = i;
    }

    /**
     * Every branch performs the same two casts before it dispatches, so a bad argument fails
     * before any composable is reached.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The selector is read on each call but never written, so the branch taken stays the same
        // for the life of the instance.
        switch (this.selector) {
            case 0:
                // Both arguments are cast without checks. A non-Composer first argument or a
                // non-Integer second argument throws ClassCastException, and a null second
                // argument throws NullPointerException when it is unboxed.
                Composer composer = (Composer) obj;
                Integer number = (Integer) obj2;
                // The unboxed value is discarded, so the recomposition flags for this call come
                // only from changedFlags.
                number.intValue();
                // The helper's result is returned as is, so this dispatcher's return value is
                // whatever the helper produces rather than always Unit.
                return OrderReturnOrExchangeComponentsKt.RestartPreviewReturnPartiallyValidatedBottomSheetContent(composer, this.changedFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderReturnOrExchangeReasonScreenKt.previewMultipleItemsWithCustomDisclaimer(composer2, this.changedFlags);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderReturnOrExchangeReasonScreenKt.previewOneItem(composer3, this.changedFlags);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderReturnOrExchangeReasonScreenKt.previewOneItemWithCustomDisclaimer(composer4, this.changedFlags);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderReturnOrExchangeReasonScreenKt.previewMultipleItemsSelected(composer5, this.changedFlags);
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderReturnOrExchangeSelectionScreenKt.invokePreview(composer6, this.changedFlags);
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WellaNixDetailErrorScreenKt.updatePreviewErrorScreen(composer7, this.changedFlags);
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the helper branches, this branch sets the lowest bit of changedFlags and
                // passes the result through updateChangedFlags before it calls the screen
                // directly. With changedFlags 0 the screen gets updateChangedFlags(1), and with 6
                // it gets updateChangedFlags(7).
                WellaNixDetailLoadingScreenKt.WellaNixDetailLoadingScreen(composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                // The screen call's result is not returned, so Unit is supplied explicitly to
                // satisfy Function2.
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                Integer number2 = (Integer) obj2;
                number2.intValue();
                // Cases 8 to 28 follow the same pattern as cases 0 to 6: the raw changedFlags go
                // in and the helper's result comes out.
                return ContactUsModalBottomSheetKt.updatePreview(composer9, this.changedFlags);
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                return TermsAndConditionsBottomSheetKt.previewTermsAndConditionsBottomSheet(composer10, this.changedFlags);
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AddressEditorErrorScreenKt.EditAddressErrorScreenPreviewScope(composer11, this.changedFlags);
            case 11:
                Composer composer12 = (Composer) obj;
                Integer number3 = (Integer) obj2;
                number3.intValue();
                return DistantRepairAddressCardComponentKt.invokePreviewDistantRepairAddressCard(composer12, this.changedFlags);
            case 12:
                Composer composer13 = (Composer) obj;
                Integer number4 = (Integer) obj2;
                number4.intValue();
                return DistantRepairCardHeaderComponentKt.invokePreviewCardHeader(composer13, this.changedFlags);
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                return DistantRepairConfirmationComponentKt.recomposePreviewDistantRepairFormComponent(composer14, this.changedFlags);
            case 14:
                Composer composer15 = (Composer) obj;
                Integer number5 = (Integer) obj2;
                number5.intValue();
                // Selectors 14 to 19 all target DistantRepairFormBottomSheetScreenKt, each through
                // a different entry point, so renumbering one of them changes which variant is
                // rendered.
                return DistantRepairFormBottomSheetScreenKt.restartDeletionPreview(composer15, this.changedFlags);
            case 15:
                Composer composer16 = (Composer) obj;
                Integer number6 = (Integer) obj2;
                number6.intValue();
                return DistantRepairFormBottomSheetScreenKt.restartTutorial(composer16, this.changedFlags);
            case 16:
                Composer composer17 = (Composer) obj;
                Integer number7 = (Integer) obj2;
                number7.intValue();
                return DistantRepairFormBottomSheetScreenKt.restartTutorialPreview(composer17, this.changedFlags);
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                return DistantRepairFormBottomSheetScreenKt.restartExcludedRegionPreview(composer18, this.changedFlags);
            case 18:
                Composer composer19 = (Composer) obj;
                Integer number8 = (Integer) obj2;
                number8.intValue();
                return DistantRepairFormBottomSheetScreenKt.restartLegalPreview(composer19, this.changedFlags);
            case 19:
                Composer composer20 = (Composer) obj;
                Integer number9 = (Integer) obj2;
                number9.intValue();
                return DistantRepairFormBottomSheetScreenKt.restartPreparePreview(composer20, this.changedFlags);
            case 20:
                Composer composer21 = (Composer) obj;
                Integer number10 = (Integer) obj2;
                number10.intValue();
                return DistantRepairFormComponentKt.previewDistantRepairFormComponentWithFlags(composer21, this.changedFlags);
            case 21:
                Composer composer22 = (Composer) obj;
                Integer number11 = (Integer) obj2;
                number11.intValue();
                return DistantRepairPhotoItemKt.PhotoItemPreviewEntry(composer22, this.changedFlags);
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderItemKt.orderItemCardPreviewEntry(composer23, this.changedFlags);
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderListScreenKt.rerunOrderListPreview(composer24, this.changedFlags);
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Selectors 24, 25 and 26 share OrderShippingGroupStatusKt and differ only in the
                // entry point: previewWithSteps, previewDelivered and previewSimple.
                return OrderShippingGroupStatusKt.previewWithSteps(composer25, this.changedFlags);
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderShippingGroupStatusKt.previewDelivered(composer26, this.changedFlags);
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OrderShippingGroupStatusKt.previewSimple(composer27, this.changedFlags);
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WellaNixErrorScreenKt.invokePreviewWellaNixErrorScreen(composer28, this.changedFlags);
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WellaNixLoadingScreenKt.invokePreviewWellaNixLoadingScreen(composer29, this.changedFlags);
            // This branch catches selector 29 and every value outside 0 to 28, so an out-of-range
            // selector still renders WellaNixLoadingScreen instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flag handling matches case 7: changedFlags with its lowest bit set, passed
                // through updateChangedFlags.
                WellaNixLoadingScreenKt.WellaNixLoadingScreen(composer30, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
