/*
 * Holds two captured arguments and the caller's changed flags for a composable call, and replays
 * that call when the Compose runtime invokes it with a Composer and a boxed Integer. The int kind
 * fixed at construction picks the branch in invoke: values 0 through 28 each have their own case,
 * and every other value falls to the default branch. Some branches pass changedFlags unchanged to
 * a helper and return the helper's result. Others set the lowest bit, run it through
 * RecomposeScopeImplKt.updateChangedFlags, call the composable directly and return Unit.INSTANCE.
 * All fields are final, so one instance always replays the same call with the same arguments.
 */
package app.bottomsheet;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbarKt;
import com.lanteren.android.daltetia.ui.theme.molecules.SnackbarConfiguration;
import com.lanteren.android.presentation.compose.components.ScrollProgressTrackerKt;
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressAutocompleteComposableKt;
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookContentKt;
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.ForgetPasswordViewModel;
import com.lanteren.android.presentation.screen.authentication.forgetpassword.components.ForgetPasswordComposableKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.helper.QuaroVoHelperKt;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel;
import com.lanteren.android.presentation.screen.sylalix.SylaLixActivity;
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixSymbolViewKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixTabViewKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairInitiateComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairProductComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixAssetViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.AssetArticleSectionUiModel;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutPrivacyMenuComposableKt;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.orders.models.ConfirmReturnResponseUiModel;
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel;
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet;
import com.lanteren.android.presentation.screen.orders.models.OrderViewState;
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionStateKt;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixScreenKt;
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.webview.WebViewRouter;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable restart lambda that re-invokes one of several composables, selected by {@code kind}. */
public final class ComposeLambdaDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Only 0 through 28 have their own case, so any other value,
     * including a negative one, runs the default asset-section branch.
     */
    public final int kind;
    /**
     * First argument of the replayed call, cast in invoke to a type that depends on kind. If it
     * does not match kind, the ClassCastException comes at invoke time, not at construction.
     */
    public final Object first;
    /**
     * Second argument, cast like first. It is usually a Function0, Function1, Function2 or
     * Function3 callback, but for some kinds it is a List, String, Collection, view model, router
     * or address model.
     */
    public final Object second;
    /**
     * Changed flags captured from the original call. invoke never writes to it, so every restart
     * begins from the same value.
     */
    public final int changedFlags;

    /**
     * The parameters come in the order first, second, changedFlags, kind, which differs from the
     * field order. Swapping the two int arguments would select the wrong branch or pass a kind
     * number as flags, with no compile error.
     */
    public ComposeLambdaDispatcher(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Overrides the raw Function2 invoke: it copies the fields into locals, casts the two runtime
     * parameters and then dispatches on kind. The result is Unit.INSTANCE or whatever the chosen
     * helper returns. For example, kind 4 with changedFlags 0 calls ForgetPasswordComposable with
     * updateChangedFlags(1) and returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerParam, Object flagsParam) {
        Object first = this.first;
        int changedFlags = this.changedFlags;
        Object second = this.second;
        int kind = this.kind;
        // Both casts run before the switch, so a non-Composer or non-Integer argument fails for
        // every kind.
        Composer composer = (Composer) composerParam;
        Integer flags = (Integer) flagsParam;
        switch (kind) {
            case 0:
                {
                    // getClass dereferences the boxed flags, so a null flags argument throws
                    // NullPointerException here before the helper runs. Other branches get the
                    // same effect from intValue or auto-unboxing.
                    flags.getClass();
                    Function0 function = (Function0) second;
                    return RepairShippingConfirmationComposableKt.recomposeRepairShippingConfirmation(
                            (AssessmentViewState) first, function, composer, changedFlags);
                }
            case 1:
                {
                    // Unlike the other branches, kinds 1 and 2 unbox flags and pass it along with
                    // changedFlags, so the callee receives both the captured flags and the value
                    // supplied by the runtime.
                    int intValue = flags;
                    Collection collection = (Collection) second;
                    // The List from first and the Collection from second are handed over in that
                    // order, followed by changedFlags, the Composer and the unboxed flags.
                    return DialogHostKt.e((List) first, collection, changedFlags, composer, intValue);
                }
            case 2:
                {
                    int intValue = flags;
                    Function2 function = (Function2) second;
                    return NavBackStackEntryProviderKt.b((SaveableStateHolder) first, function, changedFlags, composer,
                            intValue);
                }
            case 3:
                {
                    flags.intValue();
                    // Setting bit 0 before updateChangedFlags is the Compose convention for
                    // marking the call as a forced recomposition; for example, changedFlags 4
                    // becomes 5. Kinds 3, 4, 12, 13, 15 to 18, 21, 23 to 25 and 27 all follow this
                    // pattern.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    QuaroVoHelperKt.ObserveEndOfGrid((ScrollableState) first, (Function1) second, composer,
                            updateChangedFlags);
                    // A direct composable call gives no value to return here, so the Kotlin Unit
                    // singleton is returned to satisfy Function2.
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ForgetPasswordComposableKt.ForgetPasswordComposable((ForgetPasswordViewModel) first,
                            (Function0) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    flags.getClass();
                    // Branches shaped like this one make no bit change themselves. They pass
                    // changedFlags untouched to a recompose helper and return that helper's result
                    // as is.
                    SnackbarConfiguration configuration = (SnackbarConfiguration) second;
                    return LVSnackbarKt.recomposeSnackbar((SnackbarData) first, configuration, composer, changedFlags);
                }
            case 6:
                {
                    flags.getClass();
                    // The receiver instance travels in first and its view model in second.
                    // changedFlags comes before the Composer, the reverse of the order used by
                    // most helpers here.
                    return SylaLixActivity.recomposeContent((SylaLixActivity) first,
                            (SylaLixViewModel) second, changedFlags, composer);
                }
            case 7:
                {
                    flags.getClass();
                    TransactionItemUiModel model = (TransactionItemUiModel) second;
                    return OrderDetailScreenKt.recomposeTransactionItem((OrderViewState) first, model, composer,
                            changedFlags);
                }
            case 8:
                {
                    flags.getClass();
                    Function2 function = (Function2) second;
                    return OrderDetailScreenKt.recomposeTitle((String) first, function, composer, changedFlags);
                }
            case 9:
                {
                    flags.getClass();
                    // As in kind 6, changedFlags comes before the Composer in this helper's
                    // argument list.
                    return CertificateFormField.recomposeField((CertificateFormField) first, (Function1) second,
                            changedFlags, composer);
                }
            case 10:
                {
                    flags.getClass();
                    Function1 function = (Function1) second;
                    // Kind 10 expects the nested InformationSection of the bff
                    // CareServiceDetailUiModel, while kinds 11 and 20 expect the repairs.models
                    // CareServiceDetailUiModel. These are different types, so giving one kind the
                    // other's model fails the cast.
                    return RepairDetailInformationBffKt.recomposeInformationSection(
                            (CareServiceDetailUiModel.InformationSection) first, function, composer, changedFlags);
                }
            case 11:
                {
                    flags.getClass();
                    Function1 function = (Function1) second;
                    return RepairDetailInformationKt.recomposeRepairDetailInformation(
                            (com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel) first,
                            function, composer, changedFlags);
                }
            case 12:
                {
                    flags.intValue();
                    List progressSteps = ScrollProgressTrackerKt.progressSteps;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Kinds 12 and 13 call methods of the same name and differ only in the cast of
                    // first. Overload resolution therefore picks the ScrollState version here and
                    // the LazyListState version in kind 13.
                    ScrollProgressTrackerKt.ScrollProgressTracker((ScrollState) first, (Function1) second, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    flags.intValue();
                    List progressSteps = ScrollProgressTrackerKt.progressSteps;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    ScrollProgressTrackerKt.ScrollProgressTracker((LazyListState) first, (Function1) second, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    flags.getClass();
                    CertificateStatusUiModel model = (CertificateStatusUiModel) second;
                    return CertificateListItemsKt.recomposeStatusItem((String) first, model, composer, changedFlags);
                }
            case 15:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // For kinds 15 and 16, first is the layout Modifier, and second is a callback
                    // here and a List in kind 16.
                    SylaLixSymbolViewKt.SylaLixSymbolView((Modifier) first, (Function1) second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SylaLixTabViewKt.SylaLixTabView((Modifier) first, (List) second, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    OptOutPrivacyMenuComposableKt.OptOutPrivacyMenuComposable((OptOutPrivacyMenuViewModel) first,
                            (WebViewRouter) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    HandleNotificationsPermissionStateKt.HandleNotificationsPermissionState(
                            (PermissionsViewModel) first, (Function0) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    flags.getClass();
                    Function1 function = (Function1) second;
                    return AddressAutocompleteComposableKt.recomposeAddressAutocomplete(
                            (AddressAutocompleteViewState) first, function, composer, changedFlags);
                }
            case 20:
                {
                    flags.getClass();
                    // For this kind, second is a plain String, not a callback. A captured lambda
                    // in that slot would fail with ClassCastException.
                    String s = (String) second;
                    return AssessmentPreliminaryComponentKt.recomposePreliminaryAssessment(
                            (com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel) first,
                            s, composer, changedFlags);
                }
            case 21:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // first is an InAppDispatch and second an AddressUiModel. Both are data, so
                    // this branch replays the call with no callback.
                    AssessmentReceiveComponentKt.ReceiveReadCard((InAppDispatch) first, (AddressUiModel) second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    flags.getClass();
                    Function1 function = (Function1) second;
                    return AddressBookContentKt.recomposeAddressBookItem((String) first, function, composer,
                            changedFlags);
                }
            case 23:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    // Kinds 23 to 25 all take a Function0 as second, each paired with a different
                    // response or request model in first.
                    OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeReturnBottomSheet(
                            (ConfirmReturnResponseUiModel) first, (Function0) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    OrderReturnOrExchangeComponentsKt.OrderExchangeBottomSheet((ExchangeSubmitResponseUiModel) first,
                            (Function0) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeSizeGuideBottomSheet(
                            (OrderReturnOrExchangeBottomSheet.SizeGuide.SizeGuideRequest) first,
                            (Function0) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    flags.getClass();
                    Function1 function = (Function1) second;
                    return WellaNixScreenKt.recomposePersonalSharing((PersonalSharingUiModel) first,
                            function, composer, changedFlags);
                }
            case 27:
                {
                    flags.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    DistantRepairInitiateComponentKt.InitiateReadCard((DistantRepairContactMethod) first,
                            (String) second, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    flags.getClass();
                    // The raw List is passed without an element check, so its element type is
                    // whatever the caller captured.
                    List list = (List) second;
                    return DistantRepairProductComponentKt.recomposeProductList((String) first, list, composer,
                            changedFlags);
                }
            // Every kind outside 0 to 28 lands here, so an unexpected kind still casts first to
            // AssetArticleSectionUiModel and second to Function3 rather than failing at the
            // switch.
            default:
                {
                    flags.getClass();
                    Function3 function = (Function3) second;
                    return TelneTixAssetViewKt.recomposeAssetSection((AssetArticleSectionUiModel) first,
                            function, composer, changedFlags);
                }
        }
    }
}
