/*
 * Rebuilds a composable call from stored arguments so that Compose can run it again when its scope
 * has to be redrawn. A constructor captures up to five values, one callback and the caller's
 * changed flags. It either sets dispatchId itself or takes it as its last argument. When Compose
 * later calls invoke with a Composer and an int, the switch on dispatchId picks one of twenty-nine
 * numbered screens, or the place search content for any other number. It casts each slot back to
 * the type that screen expects and passes the Composer along. Every field is final, so an instance
 * replays the same call with the same arguments each time.
 */
package app.bottomsheet;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.compose.NestedScroll;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookScreenKt;
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookViewState;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxEmptyNotificationListScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel;
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel;
import com.lanteren.android.presentation.screen.authentication.login.components.NativeLoginScreenKt;
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState;
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModel;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterStepFourComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairConfirmationComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposableKt;
import com.lanteren.android.presentation.screen.options.settings.SettingsNavHostKt;
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeReviewScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderExchangeVariantSelectionComposableKt;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderReturnOrExchangeViewModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailComposableKt;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity;
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchPageComposableKt;
import com.lanteren.android.presentation.screen.placesearch.models.PlacesUiModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel;
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairDetailAddressBookComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairPaymentFailedComposableKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffItemKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListItemKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel;
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;
import com.lanteren.android.presentation.screen.search.components.NoResultSearchComposableKt;
import com.lanteren.android.presentation.screen.search.models.SearchListState;
import com.lanteren.android.presentation.screen.services.components.ServicesScreenKt;
import com.lanteren.android.presentation.screen.services.models.ServicesViewState;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeComposableKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;
import com.lanteren.foundation.model.domain.model.wellanix.WellaNix;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable restart lambda: dispatchId picks the screen, the captured fields are its arguments.
public final class ScreenInvoker implements Function2 {

    /**
     * Selects the branch of invoke. Each value from 0 through 28 has its own case, and any other
     * value, negative or above 28, falls to the default branch.
     */
    public final int dispatchId;
    /**
     * What each of primary through quinary holds depends on dispatchId, and invoke casts each slot
     * to whatever type its screen takes. A value of the wrong type therefore fails only later, as
     * a ClassCastException during recomposition. Slot names say nothing about argument position:
     * case 7, for instance, passes secondary before primary.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;
    /**
     * Declared as the general kotlin Function so that the same slot can carry a Function0 for most
     * screens or the Function1 that cases 19 and 9 cast it to.
     */
    public final Function callback;
    /**
     * The changed bitmask the composable received on its first call. invoke hands it back on every
     * restart, either through updateChangedFlags or unchanged, depending on the case.
     */
    public final int changedFlags;

    /**
     * Sets dispatchId to 11. That branch reads the view model from primary and the one Function1
     * from secondary. It passes the remaining Function0 callbacks from callback, quaternary,
     * quinary and tertiary in that order.
     */
    public ScreenInvoker(NativeRegisterViewModel primary, Function0 callback, Function1 secondary, Function0 quaternary, Function0 quinary, Function0 tertiary, int changedFlags) {
        this.dispatchId = 11;
        this.primary = primary;
        this.callback = callback;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets dispatchId to 7. The view state goes in secondary and the care service model in
     * primary, and case 7 casts them from those same slots. Swapping them here without swapping
     * them there would break the casts.
     */
    public ScreenInvoker(RepairsBffViewState secondary, CareServiceShortUiModel primary, Function0 callback, Function1 tertiary, Function1 quaternary, Function1 quinary, int changedFlags) {
        this.dispatchId = 7;
        this.secondary = secondary;
        this.primary = primary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets dispatchId to 25. The catalog store mode branch reads two view models and a view state
     * from the first three slots, then Function1, Function0 and Function1 from quaternary,
     * callback and quinary.
     */
    public ScreenInvoker(StoreModeViewModel primary, PSPStoreModeViewModel secondary, StoreModeViewState tertiary, Function1 quaternary, Function0 callback, Function1 quinary, int changedFlags) {
        this.dispatchId = 25;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.callback = callback;
        this.quinary = quinary;
        this.changedFlags = changedFlags;
    }

    /**
     * The overloads from here through the one that leaves only primary untyped take dispatchId as
     * their last argument. They differ only in which slot each positional argument lands in and
     * how narrowly it is typed. The caller must pass a dispatchId whose case casts every slot to
     * the type actually stored there. In this overload only callback is narrowed, to Function0.
     */
    public ScreenInvoker(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, Function0 callback, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Same slots as the overload above, but quinary comes before callback and quaternary after it,
     * with callback and quaternary both typed as Function0.
     */
    public ScreenInvoker(Object primary, Object secondary, Object tertiary, Object quinary, Function0 callback, Function0 quaternary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quinary = quinary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
    }

    /**
     * The only constructor whose callback parameter accepts any Function rather than a Function0.
     * Cases 19 and 9 depend on this, because they cast callback to Function1.
     */
    public ScreenInvoker(Object primary, Object secondary, Object tertiary, Function callback, Function quaternary, Function quinary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.changedFlags = changedFlags;
    }

    /**
     * Types tertiary as a general Function, quinary as Function1, and callback and quaternary as
     * Function0. This is the shape case 6 reads, where tertiary is cast to Function2 and quinary
     * to Function1.
     */
    public ScreenInvoker(Object primary, Object secondary, Function tertiary, Function0 callback, Function1 quinary, Function0 quaternary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.quinary = quinary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
    }

    /**
     * Leaves tertiary and quinary untyped and places callback third. This fits branches where a
     * plain value follows callback, such as case 3, which reads a contact model from tertiary and
     * a sheet state from quinary.
     */
    public ScreenInvoker(Object primary, Object secondary, Function0 callback, Object tertiary, Function quaternary, Object quinary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes three Function0 parameters, for callback, quaternary and quinary, plus a general
     * Function for tertiary. This fits case 16, which casts all four of those slots to Function0.
     */
    public ScreenInvoker(Object primary, Object secondary, Function0 callback, Function0 quaternary, Function0 quinary, Function tertiary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * Only primary is a plain value, and every other slot takes a function. This fits case 24,
     * which reads the form state from primary and callbacks from all the remaining slots.
     */
    public ScreenInvoker(Object primary, Function0 callback, Function0 quaternary, Function0 quinary, Function secondary, Function tertiary, int changedFlags, int dispatchId) {
        this.dispatchId = dispatchId;
        this.primary = primary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets dispatchId to 23. primary must hold a String, since case 23 casts it before handing it
     * to the top bar helper.
     */
    public ScreenInvoker(String primary, ContactUsUiModel secondary, Function0 callback, Function0 quaternary, Function1 tertiary, Function0 quinary, int changedFlags) {
        this.dispatchId = 23;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.quaternary = quaternary;
        this.tertiary = tertiary;
        this.quinary = quinary;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets dispatchId to 20. The address book branch reads two-argument functions from both
     * primary and tertiary.
     */
    public ScreenInvoker(Function2 primary, AddressBookViewState secondary, Function0 callback, Function2 tertiary, Function1 quinary, Function0 quaternary, int changedFlags) {
        this.dispatchId = 20;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.quinary = quinary;
        this.quaternary = quaternary;
        this.changedFlags = changedFlags;
    }

    /**
     * Compose calls this with the Composer in p1 and an int in p2. The int is unboxed and ignored,
     * so only the stored changedFlags reach the screen. p2 must still be a non-null Integer,
     * because a null would fail the unboxing and any other type would fail the cast.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch follows the same steps. It takes the Composer from p1, unboxes p2, and
        // calls one screen with the stored slots cast to its parameter types. The Composer and the
        // flags always go last.
        switch(this.dispatchId) {
            // The default branch draws the place search main content. It needs primary to be a
            // PlacesUiModel, quaternary a PlaceSearchActivity.PlaceInfoType and quinary a String.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // ORing in 1 sets bit 0 before updateChangedFlags adjusts the mask for the
                // restart. Compose uses bit 0 to force the call to recompose. A stored value of 6
                // enters updateChangedFlags as 7, while a stored 7 is left as 7 by the OR.
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PlaceSearchPageComposableKt.PlaceSearchMainContent((PlacesUiModel) primary, (Function2) secondary, (Function1) tertiary, (PlaceSearchActivity.PlaceInfoType) quaternary, (String) quinary, (Function0) callback, composer, param);
                // The screens return nothing, but Function2 must return an Object, so this branch
                // and the others like it return Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 28 takes two view models, then three Function0 callbacks from callback,
                // quaternary and quinary, and finally a Function1 from tertiary.
                StoreModeHomeComposableKt.StoreModeHomeComposable((StoreModeViewModel) primary, (PSPStoreModeViewModel) secondary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function1) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 27 reads only primary as state. secondary is cast to Function2 and tertiary
                // to Function0, so every argument after the view state is a callback.
                StoreModeHomeComposableKt.StoreModeExploreScreen((StoreModeViewState) primary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function2) secondary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 26 passes changedFlags as stored, without the OR or updateChangedFlags. It
                // returns whatever renderLevel2Screen returns instead of Unit.INSTANCE.
                return CatalogStoreModeKt.renderLevel2Screen((StoreModeViewModel) primary, (StoreModeViewState) secondary, (String) tertiary, (Function1) quinary, (Function0) callback, (Function0) quaternary, composer, changedFlags);
            }
            case 25: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                float item = CatalogStoreModeKt.expandedSheetOffset;
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 25 reads the slots in the same order as the constructor that sets this id,
                // so the two must change together.
                CatalogStoreModeKt.CatalogStoreMode((StoreModeViewModel) primary, (PSPStoreModeViewModel) secondary, (StoreModeViewState) tertiary, (Function1) quaternary, (Function0) callback, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // In case 24 the secondary slot carries a Function0 and tertiary a Function1,
                // where other cases put state objects in those slots.
                DistantRepairConfirmationComponentKt.DistantRepairConfirmationComponent((DistantRepairFormViewState) primary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) secondary, (Function1) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Like case 26, this passes the raw flags and returns the helper's result. It
                // reads callbacks as Function0 from callback, quaternary and quinary, and as
                // Function1 from tertiary.
                return WellaNixDetailComposableKt.topBarWithChangedFlags((String) primary, (ContactUsUiModel) secondary, (Function0) callback, (Function0) quaternary, (Function1) tertiary, (Function0) quinary, composer, changedFlags);
            }
            case 22: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 22 casts tertiary to Function3, the only three-argument callback in this
                // switch. The view model in primary is followed by Function1, Function0, Function1
                // and Function0 values.
                OrderExchangeVariantSelectionComposableKt.OrderExchangeVariantSelectionComposable((OrderReturnOrExchangeViewModel) primary, (Function1) secondary, (Function3) tertiary, (Function0) callback, (Function1) quinary, (Function0) quaternary, composer, param);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 21 takes a SnackbarHostState from secondary, as cases 10 and 6 also do,
                // followed by four Function0 callbacks.
                OrderExchangeReviewScreenKt.OrderExchangeReviewScreen((OrderReturnOrExchangeViewState) primary, (SnackbarHostState) secondary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 20 reads quinary as a Function1 and quaternary as a Function0, passing
                // quinary before quaternary.
                AddressBookScreenKt.AddressBookScreen((Function2) primary, (AddressBookViewState) secondary, (Function0) callback, (Function2) tertiary, (Function1) quinary, (Function0) quaternary, composer, param);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // In case 19 all three trailing callbacks are Function1, including callback.
                // secondary is cast to a raw List, so the types of its elements are not checked
                // here.
                AssessmentReceiveComponentKt.ReceiveEditCard((InAppDispatch) primary, (List) secondary, (AddressUiModel) tertiary, (Function1) callback, (Function1) quaternary, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 18 passes two Strings and a WellaNix, then three Function0 callbacks. It
                // hands over the raw flags and returns the helper's result.
                return ServicesScreenKt.updateServicesSection((String) primary, (String) secondary, (WellaNix) tertiary, (Function0) callback, (Function0) quaternary, (Function0) quinary, composer, changedFlags);
            }
            case 17: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 17 reads the services view state from primary and puts secondary before
                // tertiary as the last two callbacks. It passes raw flags and returns the helper's
                // value.
                return ServicesScreenKt.updateFeaturesSection((ServicesViewState) primary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) secondary, (Function1) tertiary, composer, changedFlags);
            }
            case 16: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 16 passes the settings and privacy view models, followed by four Function0
                // callbacks read from callback, quaternary, quinary and tertiary.
                SettingsComposableKt.SettingsComposable((SettingsViewModel) primary, (PrivacyViewModel) secondary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 15 places tertiary, a Function1, between callback and quaternary. The
                // remaining callbacks are Function0.
                AssessmentConfirmationComponentKt.AssessmentConfirmationComponent((AssessmentViewState) primary, (String) secondary, (Function0) callback, (Function1) tertiary, (Function0) quaternary, (Function0) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 14 hands the bottom sheet screen object from primary and a String from
                // secondary to the layout, then four Function0 callbacks.
                AssessmentBottomSheetScreenKt.AssessmentBottomSheetLayout((AssessmentBottomSheetScreen) primary, (String) secondary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 13 reads SearchListState from both primary and secondary and a NestedScroll
                // from tertiary. It takes two Function1 callbacks from quaternary and quinary, and
                // passes callback last.
                NoResultSearchComposableKt.NoResultSearchComposable((SearchListState) primary, (SearchListState) secondary, (NestedScroll) tertiary, (Function1) quaternary, (Function1) quinary, (Function0) callback, composer, param);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 12 passes the ColumnScope held in primary as the screen's first argument,
                // ahead of the view state.
                NativeRegisterStepFourComposableKt.NativeRegisterStepFourComposable((ColumnScope) primary, (NativeRegisterViewState) secondary, (Function1) tertiary, (Function0) callback, (Function0) quaternary, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 11 uses exactly the slot layout of the constructor that sets this id.
                NativeRegisterComposableKt.NativeRegisterComposable((NativeRegisterViewModel) primary, (Function0) callback, (Function1) secondary, (Function0) quaternary, (Function0) quinary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 10 casts quaternary to Function2, between two Function1 callbacks in
                // tertiary and quinary.
                SelraTiaResultScreenKt.SelraTiaResultScreen((SelraTiaViewState) primary, (SnackbarHostState) secondary, (Function0) callback, (Function1) tertiary, (Function2) quaternary, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 9 casts four slots to Function1, including callback. It passes raw flags
                // and returns the helper's value.
                return DispatchComposableKt.DispatchContinentListViewWithFlags((List) primary, (InAppDispatch) secondary, (Function1) tertiary, (Function1) callback, (Function1) quaternary, (Function1) quinary, composer, changedFlags);
            }
            case 8: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 8 passes primary before secondary, in the usual order, unlike case 7. The
                // callbacks are one Function0 followed by three Function1.
                RepairListItemKt.RepairListItem((RepairsViewState) primary, (CareServiceUiModel) secondary, (Function0) callback, (Function1) tertiary, (Function1) quaternary, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 7 uses the same callback layout as case 8, differing only in the bff state
                // types and the swapped order of the first two slots.
                RepairListBffItemKt.RepairListBffItem((RepairsBffViewState) secondary, (CareServiceShortUiModel) primary, (Function0) callback, (Function1) tertiary, (Function1) quaternary, (Function1) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 6 casts tertiary to Function2 and quinary to Function1. The remaining two
                // callbacks are Function0.
                NativeLoginScreenKt.NativeLoginScreen((NativeLoginViewState) primary, (SnackbarHostState) secondary, (Function2) tertiary, (Function0) callback, (Function1) quinary, (Function0) quaternary, composer, param);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 5 takes a MyInformationViewModel from quinary. It is passed fourth, after
                // the nav controller and the settings and privacy view models, and before the two
                // Function0 callbacks.
                SettingsNavHostKt.SettingsNavHost((NavHostController) primary, (SettingsViewModel) secondary, (PrivacyViewModel) tertiary, (MyInformationViewModel) quinary, (Function0) callback, (Function0) quaternary, composer, param);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 4 casts secondary to Function2 and reads four Function0 callbacks from
                // callback, quaternary, quinary and tertiary.
                InboxEmptyNotificationListScreenKt.InboxEmptyNotificationListScreen((PermissionsUiModel) primary, (Function2) secondary, (Function0) callback, (Function0) quaternary, (Function0) quinary, (Function0) tertiary, composer, param);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // In case 3 quinary holds a bottom sheet state rather than a callback and is
                // passed last, after the Function1 in quaternary.
                RepairPaymentFailedComposableKt.RepairsPaymentFailedScreen((String) primary, (String) secondary, (Function0) callback, (ContactUsUiModel) tertiary, (Function1) quaternary, (LVModalBottomSheetState) quinary, composer, param);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int param = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Case 2 reads three Function1 callbacks from tertiary, quaternary and quinary,
                // then passes callback as the final Function0.
                RepairDetailAddressBookComposableKt.RepairDetailAddressBookScreen_sIePeig((AssessmentViewState) primary, (String) secondary, (Function1) tertiary, (Function1) quaternary, (Function1) quinary, (Function0) callback, composer, param);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 1 takes a Modifier from primary and two state objects from secondary and
                // tertiary. It passes raw flags and returns the helper's value.
                return RepairConfirmAddressComposableKt.RepairsConfirmAddressMainContentRestart((Modifier) primary, (RepairsViewState) secondary, (AssessmentViewState) tertiary, (Function0) callback, (Function0) quaternary, (Function0) quinary, composer, changedFlags);
            }
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Case 0 uses the same slot layout as case 1 with the bff state types, and also
                // passes raw flags and returns the helper's result.
                return RepairConfirmAddressBffComposableKt.updateMainContent((Modifier) primary, (RepairsBffViewState) secondary, (AssessmentBffViewState) tertiary, (Function0) callback, (Function0) quaternary, (Function0) quinary, composer, changedFlags);
            }
        }
    }
}
