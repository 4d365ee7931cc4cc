/*
 * Packs the arguments of twenty-five Composer-taking functions into one shape, four Object slots
 * plus a flag int, and lets selector decide which one invoke calls. Each constructor copies its
 * four objects into the slots in its own order, and each case casts the slots to the types its
 * target expects. An argument reaches the right parameter only when the constructor Java picks,
 * the slot it fills and the case's casts all agree. Direct cases set bit 0, normalize the flags
 * and return Unit; the seven helper cases pass the flags unchanged and return the helper's result.
 */
package app.orders.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.SpanStyle;

import com.lanteren.android.presentation.inappbanner.InAppBannerComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel;
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditPasswordComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComponentsKt;
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;
import com.lanteren.android.presentation.screen.catalog.components.CatalogL2BottomSheetContentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesComposableKt;
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesViewState;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListComposableKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListScreenKt;
import com.lanteren.android.presentation.screen.orders.components.returns.OrderReturnSummaryScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaGuestAccountCheckingCardKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaGuestContactFormCardKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VtoConsentBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixScreenKt;
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceFooterKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewModel;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewModel;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff.CancellationReasonsBffViewState;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsComposableKt;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixNavHostKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.foundation.model.domain.model.inappbanner.InAppBanner;
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda implements Function2 {
    /**
     * The slot name does not fix its type. Depending on the case, this holds a Function0,
     * Function1, Function2, Function3, String, SpanStyle, SnackbarHostState,
     * OsaReasonsFormViewState or OsaListBottomSheetScreen.
     */
    public final Object contentBuilder;
    /**
     * Most cases read a Function0 here. The exceptions are case 1 (a SnackbarHostState), cases 2,
     * 12 and 17 (a List), case 8 (a Function2) and case 10 (a SpanStyle).
     */
    public final Object primaryCallback;
    /**
     * Every constructor stores its first argument here, and every case passes this slot as its
     * target's first argument.
     */
    public final Object primaryState;
    /**
     * Its type also varies by case: a function in some cases, and a String, List, CoroutineScope,
     * SnackbarHostState or a view model or item type in others.
     */
    public final Object secondaryState;
    /**
     * Set once by each constructor. Values 0 to 23 pick a specific case; 24, negatives and any
     * other value reach the default CancellationReasonsComposable call.
     */
    public final int selector;
    /**
     * invoke either normalizes this value with bit 0 set or passes it on unchanged, depending on
     * the case.
     */
    public final int recomposeFlags;

    /**
     * Arguments go, in call order, to primaryState, primaryCallback, secondaryState and
     * contentBuilder, then to the flags and the selector. Java uses this form only when none of
     * the other six-argument forms applies to the static argument types, since each of them is
     * more specific.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.selector = i2;
        this.primaryState = obj;
        this.primaryCallback = obj2;
        this.secondaryState = obj3;
        this.contentBuilder = obj4;
        this.recomposeFlags = i;
    }

    /**
     * Picked when the fourth argument is statically a Function0 and the third is not; the fourth
     * argument goes to primaryCallback and the third to contentBuilder. Example for case 7: new
     * ScreenContentLambda(m, item, g, f, flags, 7), with g a Function1 and f a Function0, stores
     * m, item, g and f as primaryState, secondaryState, contentBuilder and primaryCallback.
     * NativeCartItemHeaderRow therefore receives m, item, f, g.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Function0 function0, int i, int i2) {
        this.selector = i2;
        this.primaryState = obj;
        this.secondaryState = obj2;
        this.contentBuilder = obj3;
        this.primaryCallback = function0;
        this.recomposeFlags = i;
    }

    /**
     * Picked when the third argument is statically a Function0 and the fourth is a function type
     * other than Function0. Example for case 5: with f a Function0 and g a Function1, new
     * ScreenContentLambda(s, m, f, g, flags, 5) stores s, m, f and g as primaryState,
     * secondaryState, primaryCallback and contentBuilder. InitiateEditCardContent therefore
     * receives them in the same order.
     */
    public ScreenContentLambda(Object obj, Object obj2, Function0 function0, Function function, int i, int i2) {
        this.selector = i2;
        this.primaryState = obj;
        this.secondaryState = obj2;
        this.primaryCallback = function0;
        this.contentBuilder = function;
        this.recomposeFlags = i;
    }

    /**
     * The most specific of the four six-argument forms, so Java picks it whenever both the third
     * and fourth arguments are statically Function0. Here the second argument lands in
     * contentBuilder. Example for case 20: new ScreenContentLambda(p, a, b, c, flags, 20), with a,
     * b and c all Function0, stores a in contentBuilder, b in primaryCallback and c in
     * secondaryState. PrivacyPreComplianceFooter therefore receives p, b, c, a.
     */
    public ScreenContentLambda(Object obj, Object obj2, Function0 function0, Function0 function02, int i, int i2) {
        this.selector = i2;
        this.primaryState = obj;
        this.contentBuilder = obj2;
        this.primaryCallback = function0;
        this.secondaryState = function02;
        this.recomposeFlags = i;
    }

    /**
     * The only constructor that fixes the selector, always to 0. Its parameter order matches the
     * order in which case 0 passes the slots to OrderListComposable.
     */
    public ScreenContentLambda(OrderViewModel orderViewModel, Function0 function0, Function3 function3, Function0 function02, int i) {
        this.selector = 0;
        this.primaryState = orderViewModel;
        this.primaryCallback = function0;
        this.contentBuilder = function3;
        this.secondaryState = function02;
        this.recomposeFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before normalizing; for example, stored flags 2 are passed as
                // updateChangedFlags(3). Every case that unboxes the Integer with intValue does
                // the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OrderListComposableKt.OrderListComposable((OrderViewModel) this.primaryState, (Function0) this.primaryCallback, (Function3) this.contentBuilder, (Function0) this.secondaryState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Here primaryCallback holds a SnackbarHostState. OrderListScreen takes
            // secondaryState, a Function2, before contentBuilder, a Function3.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OrderListScreenKt.OrderListScreen((OrderViewState) this.primaryState, (SnackbarHostState) this.primaryCallback, (Function2) this.secondaryState, (Function3) this.contentBuilder, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // First of the seven helper cases (2, 3, 10, 12, 13, 14 and 21). The Integer is only
            // checked through getClass, the stored flags go through unchanged, and the helper's
            // return value becomes the result of invoke.
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function1 function1 = (Function1) this.contentBuilder;
                int i = this.recomposeFlags;
                return WellaNixScreenKt.updateWellaNixWithTabs((PaddingValues) this.primaryState, (List) this.primaryCallback, (List) this.secondaryState, function1, composer3, i);
            // secondaryState and contentBuilder are both read as String, in that order. Storing
            // them swapped still compiles and runs, but exchanges renderPLPScreen's second and
            // third arguments.
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function0 function0 = (Function0) this.primaryCallback;
                int i2 = this.recomposeFlags;
                return CatalogStoreModeKt.renderPLPScreen((StoreModeViewModel) this.primaryState, (String) this.secondaryState, (String) this.contentBuilder, function0, composer4, i2);
            // contentBuilder carries the SnackbarHostState and is passed second. The two Function0
            // values follow, primaryCallback first and then secondaryState.
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OrderReturnSummaryScreenKt.OrderReturnSummaryScreen((OrderReturnOrExchangeViewState) this.primaryState, (SnackbarHostState) this.contentBuilder, (Function0) this.primaryCallback, (Function0) this.secondaryState, composer5, updateChangedFlags3);
                return Unit.INSTANCE;
            // Cases 5 to 7 end the same way: primaryCallback as a Function0, then contentBuilder
            // as a Function1. They differ only in what the first two slots hold.
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                DistantRepairInitiateComponentKt.InitiateEditCardContent((DistantRepairFormViewState) this.primaryState, (DistantRepairContactMethod) this.secondaryState, (Function0) this.primaryCallback, (Function1) this.contentBuilder, composer6, updateChangedFlags4);
                return Unit.INSTANCE;
            // Here primaryState holds the DistantRepairContactMethod that case 5 reads from
            // secondaryState, and secondaryState holds a String.
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                DistantRepairInitiateComponentKt.InitiateEditCardBottom((DistantRepairContactMethod) this.primaryState, (String) this.secondaryState, (Function0) this.primaryCallback, (Function1) this.contentBuilder, composer7, updateChangedFlags5);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                NativeCartComponentsKt.NativeCartItemHeaderRow((Modifier) this.primaryState, (CartItemUiModel) this.secondaryState, (Function0) this.primaryCallback, (Function1) this.contentBuilder, composer8, updateChangedFlags6);
                return Unit.INSTANCE;
            // primaryCallback and secondaryState are both Function2, so storing them swapped still
            // compiles and runs but exchanges the two callbacks.
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                TheLookTelneTixNavHostKt.TheLookTelneTixNavHost((TheLookTelneTixViewModel) this.primaryState, (Function2) this.primaryCallback, (Function2) this.secondaryState, (Function3) this.contentBuilder, composer9, updateChangedFlags7);
                return Unit.INSTANCE;
            // The order here is primaryState, secondaryState, contentBuilder, primaryCallback, so
            // the Function0 slot comes last.
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OsaGuestAccountCheckingCardKt.OsaGuestAccountCheckingCard((OsaContactFormViewState) this.primaryState, (Function2) this.secondaryState, (Function1) this.contentBuilder, (Function0) this.primaryCallback, composer10, updateChangedFlags8);
                return Unit.INSTANCE;
            // String and SpanStyle alternate across the four slots. Swapping primaryState with
            // secondaryState, or primaryCallback with contentBuilder, passes the casts unnoticed.
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                SpanStyle spanStyle = (SpanStyle) this.contentBuilder;
                int i3 = this.recomposeFlags;
                return OsaGuestAccountCheckingCardKt.updateTwoLinesWithSpanText((String) this.primaryState, (SpanStyle) this.primaryCallback, (String) this.secondaryState, spanStyle, composer11, i3);
            // contentBuilder, a Function2, is passed second, ahead of the two Function0 slots.
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OsaGuestContactFormCardKt.OsaGuestContactFormCard((OsaContactFormViewState) this.primaryState, (Function2) this.contentBuilder, (Function0) this.primaryCallback, (Function0) this.secondaryState, composer12, updateChangedFlags9);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function1 function12 = (Function1) this.contentBuilder;
                int i4 = this.recomposeFlags;
                return WardrobingDetailScreenKt.restartWardrobingTabs((PagerState) this.primaryState, (List) this.primaryCallback, (CoroutineScope) this.secondaryState, function12, composer13, i4);
            // contentBuilder holds an OsaReasonsFormViewState and is passed second. The Function0
            // from secondaryState is passed last.
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function0 function02 = (Function0) this.secondaryState;
                int i5 = this.recomposeFlags;
                return OsaLocationFormScreenKt.OsaLocationFormFooterFlags((OsaLocationFormViewState) this.primaryState, (OsaReasonsFormViewState) this.contentBuilder, (Function0) this.primaryCallback, function02, composer14, i5);
            // secondaryState holds the SnackbarHostState and contentBuilder the Function2, while
            // primaryCallback supplies the Function0 passed third.
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function2 function2 = (Function2) this.contentBuilder;
                int i6 = this.recomposeFlags;
                return EditPasswordComposableKt.EditPasswordScreenEntry((MyInformationViewState) this.primaryState, (SnackbarHostState) this.secondaryState, (Function0) this.primaryCallback, function2, composer15, i6);
            // Takes a view model first and normalizes its flags with bit 0 set, unlike the helper
            // call in case 14 from the same source.
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                EditPasswordComposableKt.EditPasswordComposable((MyInformationViewModel) this.primaryState, (Function0) this.primaryCallback, (Function2) this.secondaryState, (Function1) this.contentBuilder, composer16, updateChangedFlags10);
                return Unit.INSTANCE;
            // contentBuilder holds the OsaListBottomSheetScreen, passed second. The two Function0
            // slots follow, primaryCallback first and then secondaryState.
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                OsaListBottomSheetScreenKt.OsaBottomSheetLayout((Modifier) this.primaryState, (OsaListBottomSheetScreen) this.contentBuilder, (Function0) this.primaryCallback, (Function0) this.secondaryState, composer17, updateChangedFlags11);
                return Unit.INSTANCE;
            // Both Function1 slots are used, secondaryState before contentBuilder, so the casts
            // cannot catch a swap between them.
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                CatalogL2BottomSheetContentKt.CatalogL2BottomSheetContent((LazyListState) this.primaryState, (List) this.primaryCallback, (Function1) this.secondaryState, (Function1) this.contentBuilder, composer18, updateChangedFlags12);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                ExclusiveSalesComposableKt.ExclusiveSalesScreen((ExclusiveSalesViewState) this.primaryState, (SnackbarHostState) this.secondaryState, (Function0) this.primaryCallback, (Function1) this.contentBuilder, composer19, updateChangedFlags13);
                return Unit.INSTANCE;
            // Like case 17 it uses two Function1 slots, but here the Function0 from
            // primaryCallback sits between them.
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                VtoConsentBottomSheetKt.VtoConsentBottomSheet((BeautyLegalConsentUiModel) this.primaryState, (Function1) this.secondaryState, (Function0) this.primaryCallback, (Function1) this.contentBuilder, composer20, updateChangedFlags14);
                return Unit.INSTANCE;
            // All three trailing slots are Function0, so any mix-up among them still runs and only
            // changes which callback lands where.
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                PrivacyPreComplianceFooterKt.PrivacyPreComplianceFooter((PrivacyType) this.primaryState, (Function0) this.primaryCallback, (Function0) this.secondaryState, (Function0) this.contentBuilder, composer21, updateChangedFlags15);
                return Unit.INSTANCE;
            // Last helper case: three Function0 values follow the InAppBanner, taken from
            // primaryCallback, secondaryState and contentBuilder in that order.
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).getClass();
                Function0 function03 = (Function0) this.contentBuilder;
                int i7 = this.recomposeFlags;
                return InAppBannerComposableKt.runInAppBannerContent((InAppBanner) this.primaryState, (Function0) this.primaryCallback, (Function0) this.secondaryState, function03, composer22, i7);
            // Case 22 and the default share one slot layout: contentBuilder as the Function1
            // passed second, then primaryCallback and secondaryState as Function0.
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                CancellationReasonsBffComposableKt.CancellationReasonsBffComposable((CancellationReasonsBffViewModel) this.primaryState, (Function1) this.contentBuilder, (Function0) this.primaryCallback, (Function0) this.secondaryState, composer23, updateChangedFlags16);
                return Unit.INSTANCE;
            // The only case whose first slot, primaryState, holds a function, here a Function2.
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                CancellationReasonsBffScreenKt.CancellationReasonsBffScreen((Function2) this.primaryState, (CancellationReasonsBffViewState) this.secondaryState, (Function1) this.contentBuilder, (Function0) this.primaryCallback, composer24, updateChangedFlags17);
                return Unit.INSTANCE;
            // Covers 24 and every other unlisted selector value. It differs from case 22 only in
            // the target and in the view model type that primaryState must hold; any other type
            // there fails with ClassCastException.
            default:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1);
                CancellationReasonsComposableKt.CancellationReasonsComposable((CancellationReasonsViewModel) this.primaryState, (Function1) this.contentBuilder, (Function0) this.primaryCallback, (Function0) this.secondaryState, composer25, updateChangedFlags18);
                return Unit.INSTANCE;
        }
    }
}
