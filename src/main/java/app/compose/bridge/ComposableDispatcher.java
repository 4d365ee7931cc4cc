/*
 * Packs one of many composable calls into a single Function2 object. A constructor records which
 * call to make as an integer tag, three object arguments and two int flag words, and invoke later
 * unpacks them. invoke receives the Composer as its first argument, switches on tag, casts
 * receiver, first and second to the types that branch's callee expects, and forwards the flags.
 * Nothing is checked at construction, so a tag paired with arguments of the wrong types fails with
 * ClassCastException only when invoke runs. All fields are final, so an instance replays the same
 * call with the same captured values each time it is invoked.
 */
package app.compose.bridge;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.LVNavBarKt;
import com.lanteren.android.daltetia.ui.theme.atoms.LVPageNumberIndicatorKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.LVTextFieldInternal;
import com.lanteren.android.presentation.compose.components.LVCalendarKt;
import com.lanteren.android.presentation.compose.components.LVLiveCountdownKt;
import com.lanteren.android.presentation.compose.components.PushCardImageLoaderKt;
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel;
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel;
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel;
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel;
import com.lanteren.android.presentation.screen.feed.components.card.FeedHighLightCardKt;
import com.lanteren.android.presentation.screen.feed.components.card.FeedNotifyIconButtonsKt;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedSectionUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBottomSheetKt;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceComposableKt;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceViewModelImpl;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.orders.models.AutomationTagsOrders;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStorePlaceKt;
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.HowToMeasureKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyColorSliderKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips.ApplicationTipsRecommendedKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.search.components.HistoryComposableKt;
import com.lanteren.android.presentation.screen.search.components.NoResultSearchComposableKt;
import com.lanteren.android.presentation.screen.search.components.SuccessSearchComposableKt;
import com.lanteren.android.presentation.screen.search.components.SuggestionCarouselComposableKt;
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel;
import com.lanteren.android.presentation.screen.search.models.SearchListState;
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel;
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.Instant;
import java.util.List;
import java.util.Locale;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * 包装 Compose 重组回调的调度器。
 * 统一持有 5 个捕获字段（按 {@code tag} 决定 receiver/first/second 用途），
 * 通过单一 invoke 实现转发到对应的 Compose 实现。
 */
public final class ComposableDispatcher implements Function2 {

    /**
     * Selects the branch in invoke. Tags 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int tag;
    /**
     * Second positional argument for most branches. Its required type depends on tag, for example
     * a NavHostController for tag 2 or a LazyListState for tag 15.
     */
    public final Object first;
    /**
     * Third positional argument in most branches, often a Function0 or Function1 callback. For tag
     * 13 it is passed before first.
     */
    public final Object second;
    /**
     * Leading argument of most branches, usually a Modifier. It is a String for tags 11 and 12, a
     * List for 15, a MaintenanceViewModelImpl for 10 and a Lifecycle.Event for 23. For tag 2 it is
     * passed last among the three objects.
     */
    public final Object receiver;
    /**
     * Primary flag word handed to the callee. Restarting branches set bit 0 before passing it on.
     * For tag 15 it carries a list index instead of flags.
     */
    public final int changedFlags;
    /**
     * Second flag word, usually passed through unchanged. For tag 15 it is the only flag word and
     * is the one that gets bit 0 set.
     */
    public final int changedFlagsExtra;

    /**
     * Fixes tag 2 and maps the navigation arguments onto first, second and receiver, so that case
     * 2 can cast them back in the order its callee takes.
     */
    public ComposableDispatcher(NavHostController navController, NavGraph graph, Modifier modifier,
            int changedFlags, int changedFlagsExtra) {
        this.tag = 2;
        this.first = navController;
        this.second = graph;
        this.receiver = modifier;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Fixes tag 13. firstAction lands in first and secondAction in second, and case 13 passes
     * second before first, so the callee receives secondAction then firstAction, the same order as
     * this constructor's parameters.
     */
    public ComposableDispatcher(CalendarEventUiModel event, Function0 secondAction, Function0 firstAction,
            int changedFlags, int changedFlagsExtra) {
        this.tag = 13;
        this.receiver = event;
        this.second = secondAction;
        this.first = firstAction;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * The caller picks the tag, so it must match a branch whose casts fit a Modifier receiver and
     * these first and second values. A mismatch surfaces as ClassCastException in invoke, not
     * here.
     */
    public ComposableDispatcher(Object first, Modifier modifier, Function second,
            int changedFlags, int changedFlagsExtra, int tag) {
        this.tag = tag;
        this.first = first;
        this.receiver = modifier;
        this.second = second;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * General form for branches whose receiver need not be a Modifier, such as tags 10, 11, 12, 20
     * and 23. The same agreement between tag and argument types applies.
     */
    public ComposableDispatcher(Object receiver, Object first, Object second,
            int changedFlags, int changedFlagsExtra, int tag) {
        this.tag = tag;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    // 此构造中 changedFlags 保存的是列表索引，changedFlagsExtra 才是重组标志
    public ComposableDispatcher(List items, int index, LazyListState listState, Function1 callback, int changed) {
        // Fixes tag 15. The index travels in changedFlags because the dispatcher has no other int
        // slot to hold it.
        this.tag = 15;
        this.receiver = items;
        this.changedFlags = index;
        this.first = listState;
        this.second = callback;
        this.changedFlagsExtra = changed;
    }

    /**
     * arg0 is cast to Composer in every branch. arg1 is read only by tags 2 and 9, which cast it
     * to Integer, so all other tags ignore whatever is passed there. Branches calling a restarting
     * composable return Unit.INSTANCE themselves, while the rest return whatever their callee
     * returns.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (tag) {
            case 0:
                // Sets bit 0 of changedFlags before updateChangedFlags, so stored flags 6 become
                // 7, while changedFlagsExtra passes through untouched. Most Unit-returning
                // branches below follow this same pattern.
                FindInStorePlaceKt.FindInStorePlace(
                        (Modifier) receiver, (PlaceAutocompleteUiModel) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            // Helper-style branches like this one pass both flag words unchanged and in order,
            // leaving any flag adjustment to the callee. The callee's result becomes the invoke
            // result.
            case 1: return RepairShippingConfirmationComposableKt.updateRepairHeader(
                    (Modifier) receiver, (InAppDispatch) first, (CareServiceDetailUiModel) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            // Unlike most branches, the flag words come before the Composer and arg1 is forwarded
            // as an Integer. A non-Integer arg1 throws ClassCastException here.
            case 2: return NavHostKt.v(
                    (NavHostController) first, (NavGraph) second, (Modifier) receiver,
                    changedFlags, changedFlagsExtra, (Composer) arg0, (Integer) arg1);
            case 3:
                FeedHighLightCardKt.FeedHighLightCard(
                        (Modifier) receiver, (FeedSectionUiModel.FeedHighLightUiModel) first, (LVColorScheme) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 4:
                FeedNotifyIconButtonsKt.FeedLiveCalendarIconButton(
                        (Modifier) receiver, (LVColorScheme) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 5:
                HowToMeasureKt.HowToMeasure(
                        (Modifier) receiver, (String) first, (List) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 6:
                LVNavBarKt.LVNavBar(
                        (Modifier) receiver, (List) first, (Function5) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 7:
                LVPageNumberIndicatorKt.LVPageNumberIndicator(
                        (Modifier) receiver, (PagerState) first, (LVColorScheme) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 8: return LVSnackbarKt.hostSnackbarWithFlags(
                    (SnackbarHostState) first, (Modifier) receiver, (Function3) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            // Same argument layout as tag 2: the flag words precede the Composer and arg1 must be
            // an Integer. first is cast to LVTextFieldInternal and passed as the leading argument.
            case 9: return LVTextFieldInternal.trailingIcon(
                    (LVTextFieldInternal) first, (Modifier) receiver, (Function0) second,
                    changedFlags, changedFlagsExtra, (Composer) arg0, (Integer) arg1);
            case 10:
                MaintenanceComposableKt.MaintenanceComposable(
                        (MaintenanceViewModelImpl) receiver, (Function1) first, (Function1) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            // Tags 11 and 12 both take two Strings from receiver and first plus a row or header
            // type from second. They differ only in which OrderDetailScreenKt helper runs.
            case 11: return OrderDetailScreenKt.productDetailRow(
                    (String) receiver, (String) first, (AutomationTagsOrders.ProductDetailRowType) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 12: return OrderDetailScreenKt.orderStandardHeader(
                    (String) receiver, (String) first, (AutomationTagsOrders.OrderHeaderType) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 13:
                // Passing second ahead of first keeps the callee's callback order equal to the
                // constructor's parameter order. Swapping them here would exchange the two
                // actions.
                SydaViaBottomSheetKt.SydaViaBottomSheetNotifyMe(
                        (CalendarEventUiModel) receiver,
                        (Function0) second, (Function0) first,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 14:
                BeautyAddToCartBottomSheetContentKt.BeautyProductAddToCart(
                        (Modifier) receiver, (BeautyAddToCartUiModel) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 15:
                // The index comes from changedFlags, and the restart flags come from
                // changedFlagsExtra with bit 0 set; no second flag word is passed. For example,
                // index 3 with changed 4 yields BeautyColorSlider(items, 3, state, callback,
                // composer, updateChangedFlags(5)).
                BeautyColorSliderKt.BeautyColorSlider(
                        (List) receiver, changedFlags, (LazyListState) first,
                        (Function1) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlagsExtra | 1));
                return Unit.INSTANCE;
            case 16:
                BeautyDualColorComparatorKt.BeautyDualComparedItem(
                        (Modifier) receiver, (TryOnProductUiModel) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 17: return LVCalendarKt.calendarTopWithChangedFlags(
                    (Modifier) receiver, (List) first, (Locale) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 18:
                LVLiveCountdownKt.LVLiveCountdown(
                        (Modifier) receiver, (Instant) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 19:
                // second must be an Integer or null for this branch. Any other type fails the
                // cast.
                PushCardImageLoaderKt.PushCardImageLoader(
                        (Modifier) receiver, (String) first, (Integer) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 20: return CertificateComposableKt.CertificateTransferBottomSheetContentWithFlags(
                    (CertificateUiModel) receiver, (Function1) first, (Function1) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 21: return CertificateListItemsKt.invokeCertificateIndividualNumber(
                    (Modifier) receiver, (CertificateStatusUiModel) first, (String) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 22: return ApplicationTipsRecommendedKt.RecommendedItemWithFlags(
                    (Modifier) receiver, (CarouselSItemUiModel) first, (Function1) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 23:
                // Forwards to the lifecycle library's LifecycleEventEffect, with the event taken
                // from receiver and the owner from first. It uses the same bit-0 flag handling as
                // the app composables.
                LifecycleEffectKt.LifecycleEventEffect(
                        (Lifecycle.Event) receiver, (LifecycleOwner) first, (Function0) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 24:
                HistoryComposableKt.HistoryProductComposable(
                        (Modifier) receiver, (HistoryItemUiModel.HistoryProductUiModel) first, (Function1) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 25:
                HistoryComposableKt.HistorySearchComposable(
                        (Modifier) receiver, (HistoryItemUiModel.HistoryResearchUiModel) first, (Function1) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
            case 26: return NoResultSearchComposableKt.invokeNoResultTrendingList(
                    (Modifier) receiver, (SearchListState) first, (Function1) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 27: return NoResultSearchComposableKt.invokeNoResultTrendingItem(
                    (Modifier) receiver, (TrendingItemUiModel) first, (Function1) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            case 28: return SuccessSearchComposableKt.autocompleteMatchComposableRestart(
                    (Modifier) receiver, (List) first, (Function1) second,
                    (Composer) arg0, changedFlags, changedFlagsExtra);
            // Any tag without its own case lands here, including negative values and values above
            // 28. A mistyped tag then either fails on these casts or, if the captured values
            // happen to fit, renders a suggestion item.
            default:
                SuggestionCarouselComposableKt.SuggestionItemComposable(
                        (Modifier) receiver, (SuggestionItemUiModel) first, (Function1) second,
                        (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), changedFlagsExtra);
                return Unit.INSTANCE;
        }
    }
}
