/*
 * Holds up to four captured arguments, a changed-flags value and an id, and on invoke(composer,
 * Integer) re-runs one of many screen or component composables chosen by id. The constructor sets
 * every field and invoke only reads them, so one instance replays the same call each time it is
 * invoked. Some cases compute updated flags from changed, call the composable directly and return
 * Unit.INSTANCE. Others pass the raw changed value to a restart helper and return that helper's
 * result. Each case casts the four slots to the types its target expects, so the constructor used
 * must put each object in the slot that case reads.
 */
package app.actions;

import android.graphics.Bitmap;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.paging.compose.LazyPagingItems;

import com.lanteren.android.presentation.compose.components.LVNotificationKt;
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel;
import com.lanteren.android.presentation.model.storelocator.StoreUiModel;
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel;
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressEditorComposableKt;
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookViewModel;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookComposableKt;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookContentKt;
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorNavHostKt;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxNotificationListScreenKt;
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavHostKt;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.CertificateTransferScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireContentKt;
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel;
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.model.CertificateTransferUiModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.CalendarEventBottomSheetContentKt;
import com.lanteren.android.presentation.screen.options.components.OptionsComposableKt;
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposableKt;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeNavHostKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreRowKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyPictureComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;
import com.lanteren.android.presentation.screen.wellanix.WellaNixNavHostKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPItemsKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcherKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationBffKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffItemKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListItemKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel;
import com.lanteren.android.presentation.screen.search.components.SuggestionCarouselComposableKt;
import com.lanteren.android.presentation.screen.search.models.SearchListState;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Implements the raw Function2, which is why invoke receives two Objects and casts them: the first
 * to a Composer, the second to an Integer.
 */
public final class ComposeScreenLambda implements Function2 {
    // Selects which composable gets restarted on invoke.
    public final int id;
    /**
     * Always passed as the first argument of the target call; depending on id it holds a model,
     * view model, NavHostController, Modifier, collection, flow or string.
     */
    public final Object first;
    /**
     * Slot names do not follow call position: many cases pass third and fourth before second, so a
     * name only records where the constructor stored a value, not where it lands in the target
     * call.
     */
    public final Object second;
    /**
     * Declared before third, but fields are read by name, so declaration order has no effect on
     * which argument a case receives.
     */
    public final Object fourth;
    public final Object third;
    /**
     * Compose changed-flags bitmask captured at construction; direct-call cases turn it into
     * updateChangedFlags(changed | 1), while restart-helper cases pass it unchanged.
     */
    public final int changed;

    /**
     * Fixed to id 6, which calls WellaNixNavHost with (first, second, fourth, third), so
     * function3 must sit in fourth and function02 in third to reach the right parameters.
     */
    public ComposeScreenLambda(NavHostController navHostController, Function0 function0, Function3 function3, Function0 function02, int i) {
        this.id = 6;
        this.first = navHostController;
        this.second = function0;
        this.fourth = function3;
        this.third = function02;
        this.changed = i;
    }

    /**
     * Stores each argument in its same-named field, matching the straight first, second, third,
     * fourth order used by cases such as 0, 1, 13, 19, 24, 25 and 27.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, Object fourth, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Takes the Function0 last but stores it in second, mirroring the first, third, fourth, second
     * order in which cases 2, 8, 9, 10, 12, 18, 20, 21 and 26 pass the slots to their targets.
     */
    public ComposeScreenLambda(Object first, Object third, Object fourth, Function0 second, int changed, int id) {
        this.id = id;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Parameter order first, third, second, fourth mirrors cases 4 and 17, which pass the
     * Function0 from second between the values from third and fourth.
     */
    public ComposeScreenLambda(Object first, Object third, Function0 second, Object fourth, int changed, int id) {
        this.id = id;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Parameter order first, fourth, second, third mirrors cases 11 and 23, where second and third
     * are both cast to Function0.
     */
    public ComposeScreenLambda(Object first, Object fourth, Function0 second, Function0 third, int changed, int id) {
        this.id = id;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Every case unboxes obj2 and discards the value, so only the captured changed value reaches
     * the targets; a non-Composer obj or a non-Integer obj2 fails with ClassCastException before
     * any composable runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object fourth = this.fourth;
        // Ids 0 to 28 each have their own case; any other value, including a negative one, reaches
        // default.
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit before updating the flags: a captured changed of 6 becomes
                // 7, and 7 stays 7, so the bit is set whatever value was captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Straight slot order: the calendar event model comes from first, and three
                // Function0 callbacks come from second, third and fourth.
                CalendarEventBottomSheetContentKt.CalendarEventBottomSheetContent((CalendarEventUiModel) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Three Function1 callbacks follow the store model; if a slot holds a function of
                // another arity, its cast fails before FindInStoreRow is entered.
                FindInStoreRowKt.FindInStoreRow((StoreUiModel) first, (Function1) second, (Function1) third, (Function1) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both view models come from third and fourth, and the Function0 stored in second
                // becomes the last parameter before the Composer.
                AddressEditorNavHostKt.AddressEditorNavHost((NavHostController) first, (AddressEditorViewModel) third, (AddressAutocompleteViewModel) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes changed without the updateChangedFlags step and returns the helper's
                // value as it is, so here invoke's result is whatever restartInboxNotificationItem
                // returns rather than Unit.INSTANCE.
                return InboxNotificationListScreenKt.restartInboxNotificationItem((InAppDispatch) first, (InboxNotificationUiModel) second, (Function1) third, (Function1) fourth, composer, changed);
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The view model comes from third and the Function0 from second, giving the first,
                // third, second, fourth order; fourth must be a Function1 here, not a Function0.
                MyInformationNavHostKt.MyInformationNavHost((NavHostController) first, (MyInformationViewModel) third, (Function0) second, (Function1) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // first is cast to a raw Set, so the cast does not check element types; a
                // mismatched element would only fail where an element is used as its expected
                // type.
                return OrderDetailScreenKt.restartOrderDetailContent((Set) first, (Function0) second, (Function0) third, (Function1) fourth, composer, changed);
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The Function3 in fourth goes to the third parameter position and the Function0
                // in third goes last, which is exactly the swap the id 6 constructor prepares.
                WellaNixNavHostKt.WellaNixNavHost((NavHostController) first, (Function0) second, (Function3) fourth, (Function0) third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // first must be a kotlin Pair and second and third two-argument functions; like
                // the other restart cases, the raw changed goes to the helper.
                return PLPItemsKt.restartPlpItems((Pair) first, (Function2) second, (Function2) third, (Function1) fourth, composer, changed);
            }
            case 8: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The paging items come from first and the Flow from third, while the Function0 in
                // second is passed last.
                PLPWishlistFeedbackWatcherKt.PLPWishlistFeedbackWatcher((LazyPagingItems) first, (Flow) third, (Function1) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // first is cast to String and third to a raw List; a null in either slot passes
                // its cast, because casting null never throws.
                return ProductCellKt.restartProductCell((String) first, (List) third, (Function1) fourth, (Function0) second, composer, changed);
            }
            case 10: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The detail model comes from first, two Function1 callbacks from third and
                // fourth, and the Function0 from second last.
                RepairDetailInformationBffKt.RepairDetailInformationBff((CareServiceDetailUiModel) first, (Function1) third, (Function1) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The Function1 in fourth becomes the second parameter, and the two Function0
                // callbacks from second and third follow it.
                AddCertificateComposableKt.AddCertificateComposable((AddCertificateViewModel) first, (Function1) fourth, (Function0) second, (Function0) third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Read only to make sure the file class is initialized.
                float f = BeautyDualColorComparatorKt.borderWidth;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Both TryOnProductUiModel values come from third and fourth; because they share a
                // type, swapping them at construction swaps what the comparator receives without
                // any cast failing.
                BeautyDualColorComparatorKt.BeautyDualColorComparator((Modifier) first, (TryOnProductUiModel) third, (TryOnProductUiModel) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Cases 13 and 14 call different functions from the same file: this one passes a
                // BeautyVtoViewState to BeautyPictureScreen, the next a BeautyVtoViewModel to
                // BeautyPictureComposable, each with three Function0 callbacks.
                BeautyPictureComposableKt.BeautyPictureScreen((BeautyVtoViewState) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BeautyPictureComposableKt.BeautyPictureComposable((BeautyVtoViewModel) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 15 and 16 share one shape, a model plus three Function1 callbacks in
                // straight order, and differ only in model type and helper.
                return RepairListBffItemKt.restartRepairListBffItem((CareServiceShortUiModel) first, (Function1) second, (Function1) third, (Function1) fourth, composer, changed);
            }
            case 16: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return RepairListItemKt.restartRepairListItem((CareServiceUiModel) first, (Function1) second, (Function1) third, (Function1) fourth, composer, changed);
            }
            case 17: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Read only to make sure the file class is initialized.
                float f = LVNotificationKt.dismissThreshold;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // first and third are both cast to String, so a mix-up between the two strings
                // goes through the casts unnoticed; the Bitmap in fourth is the last parameter.
                LVNotificationKt.LVShareNotification((String) first, (String) third, (Function0) second, (Bitmap) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // first must be a SharedFlow; the Function1 callbacks come from third and fourth,
                // and the Function0 from second is passed last.
                return OptionsComposableKt.restartOptionsComposable((SharedFlow) first, (Function1) third, (Function1) fourth, (Function0) second, composer, changed);
            }
            case 19: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Straight order: the dispatch-country view model followed by three Function0
                // callbacks.
                DispatchComposableKt.DispatchComposable((DispatchCountryViewModel) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The SnackbarHostState from first comes before the transfer model from third; the
                // Function1 from fourth and the Function0 from second follow.
                CertificateTransferScreenKt.CertificateTransferScreen((SnackbarHostState) first, (CertificateTransferUiModel) third, (Function1) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Same first, third, fourth, second order as case 20, with a String query in first
                // and a SearchListState in third.
                SuggestionCarouselComposableKt.SuggestionCarouselComposable((String) first, (SearchListState) third, (Function1) fourth, (Function0) second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // All four slots are cast to String, so any reordering at construction passes
                // every cast and only changes which text ends up where.
                return CertificateVisionnaireContentKt.restartCertificateVisionnaireContent((String) first, (String) second, (String) third, (String) fourth, composer, changed);
            }
            case 23: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The String in fourth is the second parameter, ahead of the two Function0
                // callbacks from second and third, and the raw changed goes to the helper.
                return AssessmentConfirmationComponentKt.restartAssessmentConfirmation((AssessmentViewState) first, (String) fourth, (Function0) second, (Function0) third, composer, changed);
            }
            case 24: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Straight order with three Function0 callbacks, like case 19 but with an
                // address-editor view model in first.
                AddressEditorComposableKt.AddressEditorComposable((AddressEditorViewModel) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // fourth is cast to Function2 here, unlike the Function0 in the other slots, so a
                // callback stored there must take two arguments.
                AddressBookComposableKt.AddressBookComposable((AddressBookViewModel) first, (Function0) second, (Function0) third, (Function2) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Modifier comes from first, the dispatch and address models from third and
                // fourth, and the Function0 from second is passed last to the helper.
                return AddressBookContentKt.restartAddressBookContent((Modifier) first, (InAppDispatch) third, (AccountAddressUiModel) fourth, (Function0) second, composer, changed);
            }
            case 27: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Straight order: the return-or-exchange view model followed by three Function0
                // callbacks.
                OrderReturnOrExchangeNavHostKt.OrderReturnOrExchangeNavHost((OrderReturnOrExchangeViewModel) first, (Function0) second, (Function0) third, (Function0) fourth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // third and fourth are both Function2 and share a type, so swapping them at
                // construction would pass both casts.
                return OrderReturnOrExchangeReasonScreenKt.restartOrderReturnOrExchangeReason((OrderReturnOrExchangeItemUiModel) first, (OrderReturnOrExchangeViewState) second, (Function2) third, (Function2) fourth, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reached for every id not matched above; it casts first to a
                // DistantRepairFormViewState, so an object built for another screen fails here
                // with ClassCastException.
                return DistantRepairConfirmationComponentKt.restartDistantRepairConfirmation((DistantRepairFormViewState) first, (Function0) second, (Function0) third, (Function0) fourth, composer, changed);
            }
        }
    }
}
