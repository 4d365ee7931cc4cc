/*
 * Runs one of many unrelated UI and library actions as a no-argument function, with the action
 * chosen by the integer branch given at construction. The three untyped slots carry whatever that
 * action needs, such as view models, Compose state holders, callbacks, bottom sheets, a
 * certificate pinner or a Room connection manager. Each branch casts the slots to the types it
 * expects. Secondary constructors fix the slot order for particular call sites, and two of them
 * also fix the branch. Most branches track an event, update Compose state and call a callback in a
 * set order, then return Unit; the certificate and database branches return a computed value
 * instead.
 */
package app.actions3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.BaseRoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.SQLite
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.ManualConfirmType
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.AddressAutocompleteTrackingUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.TrackingAutocompleteAddressSearch
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewType
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetScreen
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBottomSheetScreen
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuViewState
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFiltersCategoryUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.SearchScreenViewState
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightContainerStateUiModel
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import app.serialization.mock.SerializerProvider
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlinx.coroutines.Job
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

// Shared callback whose behaviour is selected by [branch]; the meaning of
// [target], [callback] and [state] depends on that branch.
class BranchedAction(
    val target: Any?,
    val callback: Any?,
    val state: Any?,
    val branch: Int
) : () -> Any? {

    /**
     * Navigation call site: this maps to branch 10, with the navigator state as target, the
     * navigator as callback and the fragment as state.
     */
    constructor(
        entry: NavBackStackEntry,
        navigatorState: NavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) : this(navigatorState, navigator, fragment, 10)

    /**
     * Cart call site: this maps to branch 28, so target is the cart view state, callback receives
     * the packaging article and state is the no-argument fallback.
     */
    constructor(
        viewState: NativeCartViewState,
        columnScope: ColumnScopeInstance,
        onArticle: Function1<*, *>,
        onFallback: Function0<*>
    ) : this(viewState, onArticle, onFallback, 28)

    /**
     * Takes state before callback and swaps them into the primary constructor's order; the branch
     * is passed through unchanged.
     */
    constructor(
        target: Any?,
        flag: Boolean,
        state: Any?,
        callback: Any?,
        branch: Int
    ) : this(target, callback, state, branch)

    /**
     * Takes the callback first and the target second and reorders both; state is typed as
     * MutableState here but is stored untyped.
     */
    constructor(
        callback: Function1<*, *>,
        target: Any?,
        state: MutableState<*>,
        branch: Int
    ) : this(target, callback, state, branch)

    /**
     * Slots are cast only here, so a slot of the wrong type throws ClassCastException when the
     * action is invoked, not when it is built. Branches 2, 9 and 22 return a value; every other
     * branch returns Unit.
     */
    override fun invoke(): Any? {
        // Any branch value outside 0 to 28, including negatives, reaches the final case, which
        // builds a SkuIdUiModel from the callback string and passes it with the state to the
        // target.
        when (branch) {
            0 -> {
                // The search hit is tracked with the query held in state before the callback
                // receives that query, so tracking always comes first.
                val query = (state as State<*>).value.let { (it as SearchScreenViewState).currentQuery }
                val trackingModel = SearchTrackingUiModel.OnHitOnSearch(query)
                (target as SearchViewModel).trackSearch(trackingModel)

                val q = (state as State<*>).value.let { (it as SearchScreenViewState).currentQuery }
                (callback as (String) -> Unit).invoke(q)
                return Unit
            }
            1 -> {
                // Only the field's text is forwarded, not its selection or composition; the second
                // argument is the fixed string stored in state.
                val newQuery = (callback as TextFieldValue).text
                (target as (String, String) -> Unit)
                    .invoke(newQuery, state as String)
                return Unit
            }
            2 -> {
                // Uses the pinner's chain cleaner when there is one; if the cleaner is null, or
                // its call yields null, the unmodified chain in callback is used.
                val chainCleaner = (target as CertificatePinner).certificateChainCleaner
                val sanitized = chainCleaner?.a((state as String), callback as List<Certificate>)
                    ?: (callback as List<Certificate>)
                // Every certificate in the resulting list must be an X509Certificate, or the cast
                // throws; the mapped list is this branch's return value.
                return sanitized.map {
                    val certificate = it
                    certificate as X509Certificate
                }
            }
            // The email-us event is tracked before the activity lookup, so it is recorded even
            // when no activity is found and no email is sent.
            3 -> {
                (target as OptOutPrivacyMenuViewModel)
                    .trackEvent(OptOutPrivacyMenuTrackingUiModel.OnEmailUsEvent)

                val activity = (callback as Context).findActivity()
                if (activity != null) {
                    val vs = (state as State<*>).value as OptOutPrivacyMenuViewState
                    val email = vs.emailUsAddress
                    // The subject is resolved against the same context, while the address is used
                    // as stored.
                    val subject = vs.emailObject.resolve(callback as Context)
                    activity.sendEmail(email, subject)
                }
                return Unit
            }
            4 -> {
                // When the view state allows skipping confirmation, the decline action in state
                // runs at once; otherwise the callback opens the decline bottom sheet.
                val v = (target as AssessmentBffViewState).skipDeclineConfirmation
                if (v) (state as () -> Unit).invoke()
                else (callback as (AssessmentBottomSheetScreen) -> Unit)
                    .invoke(AssessmentBottomSheetScreen.AssessmentBottomSheetDecline)
                return Unit
            }
            5 -> {
                // Same rule as branch 4, applied to the non-BFF assessment view state.
                val v = (target as AssessmentViewState).skipDeclineConfirmation
                if (v) (state as () -> Unit).invoke()
                else (callback as (AssessmentBottomSheetScreen) -> Unit)
                    .invoke(AssessmentBottomSheetScreen.AssessmentBottomSheetDecline)
                return Unit
            }
            6 -> {
                val type = ((state as State<*>).value as AddressEditorViewState).screenType
                // Both edit types map to EDIT_ADDRESS and both add types map to ADD_ADDRESS, so
                // tracking does not tell main from secondary addresses.
                val searchType = when (type) {
                    AddressEditorViewType.EDIT_MAIN_ADDRESS,
                    AddressEditorViewType.EDIT_SECONDARY_ADDRESS ->
                        TrackingAutocompleteAddressSearch.EDIT_ADDRESS
                    AddressEditorViewType.ADD_MAIN_ADDRESS,
                    AddressEditorViewType.ADD_SECONDARY_ADDRESS ->
                        TrackingAutocompleteAddressSearch.ADD_ADDRESS
                }
                // Only the length of the current search bar text is sent; for example, a bar
                // holding "12 Main" reports 7.
                val length = (callback as State<*>).value
                    .let { (it as AddressAutocompleteViewState).addressSearchBarValue }.length
                val tracking = AddressAutocompleteTrackingUiModel
                    .OpenAddressSearchClickedEvent(searchType, length)
                (target as AddressAutocompleteViewModel)
                    .trackAddressAutocomplete(tracking)
                return Unit
            }
            7 -> {
                // The field text goes to the callback first, then is read again and passed to the
                // target with CONFIRM_BUTTON_CLICKED, so the target sees any change the callback
                // made to the state.
                @Suppress("UNCHECKED_CAST")
                val stateValue = (state as MutableState<TextFieldValue>).value.text
                (callback as (String) -> Unit).invoke(stateValue)
                val v = state.value.text
                val manualType = ManualConfirmType.CONFIRM_BUTTON_CLICKED
                (target as (String, ManualConfirmType) -> Unit).invoke(v, manualType)
                return Unit
            }
            8 -> {
                // The intro takes precedence: callback runs when the intro player should show,
                // state runs only for the outro, and nothing runs when neither flag is set.
                target.let { it as SpotlightContainerStateUiModel }.let {
                    when {
                        it.shouldShowIntroPlayer ->
                            (callback as () -> Unit).invoke()
                        it.shouldShowOutroPlayer ->
                            (state as () -> Unit).invoke()
                    }
                }
                return Unit
            }
            9 -> {
                val connection =
                    (target as CertificatePinner).certificateChainCleaner
                val certificates = (callback as Handshake).a()
                // The not-null assertion makes a pinner without a chain cleaner throw
                // NullPointerException here, whereas branch 2 falls back to the raw chain. The
                // certificates come from the handshake in callback, and the other argument is read
                // from the address in state.
                return connection!!.a(
                    (state as Address).i.d,
                    certificates
                )
            }
            10 -> {
                val navigatorState = target as NavigatorState
                // Each entry currently listed in the navigator state's transitions in progress is
                // handed back to the navigator state, one call per entry.
                for (entry in navigatorState.transitionsInProgress.value) {
                    if (FragmentNavigator.d()) {
                        entry.toString()
                        (state as Fragment).toString()
                    }
                    navigatorState.b(entry)
                }
                return Unit
            }
            // The category id is forwarded first, and only then is the Boolean state cleared.
            11 -> {
                (callback as (String) -> Unit).invoke((target as ProductFiltersCategoryUiModel).id)
                (state as MutableState<Boolean>).value = false
                return Unit
            }
            12 -> {
                // A job already stored in state is cancelled before the long-press haptic and the
                // callback; the job reference itself is left in the state.
                val job = (state as MutableState<Job?>).value
                if (job != null) job.cancel(null)
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (callback as () -> Unit).invoke()
                return Unit
            }
            // The index is stored before the callback runs, so the callback can read it from the
            // int state. For items [unselected, selected with a reason, selected without a
            // reason], the index is 2.
            13 -> {
                // First selected item that still lacks a return reason, or -1.
                val index = ((target as OrderReturnOrExchangeViewState)
                    .returnableItems).indexOfFirst { it.isSelected && it.returnReason == null }
                (state as MutableIntState).intValue = index
                (callback as () -> Unit).invoke()
                return Unit
            }
            14 -> {
                // The same Chat method is tracked and, after the sheet is asked to hide, passed to
                // the callback.
                val method = ContactUsMethod.Chat
                (target as ContactUsTracker).trackContactMethod(method)

                val bottomSheet = state as LVModalBottomSheetState
                bottomSheet.hide(SerializerProvider(17))

                (callback as (ContactUsMethod) -> Unit).invoke(method)
                return Unit
            }
            15 -> {
                val tracker = target as ContactUsTracker
                // The hit is built from the tracker's own page name and sent through its analytics
                // before one sheet is hidden and the other is shown.
                tracker.analytics.track(ContactUsTrackingUiModel.OnViewMoreClickEvent(tracker.pageName).toHit())

                val bottomSheet = callback as LVModalBottomSheetState
                bottomSheet.hide(SerializerProvider(17))

                (state as LVModalBottomSheetState).show()
                return Unit
            }
            16 -> {
                (target as DistantRepairFormBffViewModel)
                    .showTrackingDetails(DistantRepairTrackingUiModel.RepairListInitiateClickedEvent)

                // Branches 16 and 17 differ only in the view model and its tracking method; both
                // hide the sheet with the same argument as branches 14 and 15 and then reset the
                // state to null.
                val bottomSheet = (callback as LVModalBottomSheetState)
                bottomSheet.hide(SerializerProvider(17))
                (state as MutableState<Any?>).value = null
                return Unit
            }
            17 -> {
                (target as DistantRepairFormViewModel)
                    .setTrackingInfo(DistantRepairTrackingUiModel.RepairListInitiateClickedEvent)

                val bottomSheet = (callback as LVModalBottomSheetState)
                bottomSheet.hide(SerializerProvider(17))
                (state as MutableState<Any?>).value = null
                return Unit
            }
            18 -> {
                val vm = target as StoreModeViewModel
                // Nothing is sent unless store mode is active; when it is active, the code may
                // still be null and is passed through as it is.
                if (vm.isStoreModeActive()) {
                    (callback as (String?) -> Unit).invoke(
                        (state as StoreModeViewState).rmsCode
                    )
                }
                return Unit
            }
            19 -> {
                val rmsCode = ((state as State<*>).value as StoreModeViewState).rmsCode
                // The exit callback in target always runs; the confirm-exit event is tracked
                // first, and only when the store code is non-null.
                if (rmsCode != null) {
                    (callback as StoreModeViewModel).trackEvent(
                        StoreModeTrackingUiModel.ConfirmExitClickedEvent(rmsCode)
                    )
                }
                (target as () -> Unit).invoke()
                return Unit
            }
            20 -> {
                // The sheet is hidden through the silent helper before the callback receives the
                // enabled flag of the GoogleSignDebug held in state; a state of any other type
                // throws.
                LVModalBottomSheetState.hideSilently(target as LVModalBottomSheetState)
                (callback as (Boolean?) -> Unit)
                    .invoke((state as WelcomeBottomSheetType.GoogleSignDebug).isEnabled)
                return Unit
            }
            21 -> {
                val placeId = (callback as PlaceAutocomplete).id
                (target as (String, PlaceSearchActivity.PlaceInfoType) -> Unit)
                    .invoke(placeId, state as PlaceSearchActivity.PlaceInfoType)
                return Unit
            }
            22 -> {
                val wrapper = target as BaseRoomConnectionManager
                // Throws if the flag that the try block below sets is already set, which the
                // message ties to using the database during its own initialisation.
                if (wrapper.b) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. " +
                                "Did you try to use the database instance during initialization? " +
                                "Maybe in one of the callbacks?"
                    )
                }
                // The connection is opened from the driver in callback with the string in state,
                // before either setup path runs.
                val connection =
                    (callback as BaseRoomConnectionManager.DriverWrapper).a.a(state as String)
                if (!wrapper.a) {
                    try {
                        // The finally block clears the flag even if the setup call throws, so a
                        // failed attempt does not leave later calls rejected by the check above.
                        wrapper.b = true
                        BaseRoomConnectionManager.a(wrapper, connection)
                    } finally {
                        wrapper.b = false
                    }
                } else {
                    val config = wrapper.configuration
                    val mode = config.g
                    // The SQLite synchronous level follows the configured journal mode: NORMAL
                    // under write-ahead logging and FULL for any other mode.
                    if (mode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        SQLite.a(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SQLite.a(connection, "PRAGMA synchronous = FULL")
                    }
                    BaseRoomConnectionManager.b(connection)
                    wrapper.openDelegate.d(connection)
                }
                // Both paths return the same opened connection as this branch's result.
                return connection
            }
            23 -> {
                val mutableState = state as MutableState<Boolean>
                // The flag is flipped before the check, so target runs on the false-to-true change
                // and callback on the true-to-false change. Starting from false, one call invokes
                // target and leaves the flag true.
                mutableState.value = !mutableState.value
                if (mutableState.value) {
                    (target as () -> Unit).invoke()
                } else {
                    (callback as () -> Unit).invoke()
                }
                return Unit
            }
            24 -> {
                // Validation uses the store-mode view model's page name and false; then the last
                // filter id, or an empty string when none is set, is applied with the sort id.
                val vm = callback as PLPStoreModeViewModel
                val pageName = vm.trackingPageName
                (target as ProductFilterViewModel).onValidate(pageName, false)
                val vs = (state as State<*>).value as ProductFilterViewState
                vm.applyFilter(vs.lastFilterId ?: "", vs.sortId)
                return Unit
            }
            // Branches 25 and 26 validate with no page name and true, then apply the same filter
            // and sort values as branch 24 to their own view model.
            25 -> {
                (target as ProductFilterViewModel).onValidate(null, true)
                val vs = (state as State<*>).value as ProductFilterViewState
                (callback as PSPViewModel).applyFilter(vs.lastFilterId ?: "", vs.sortId)
                return Unit
            }
            26 -> {
                (target as ProductFilterViewModel).onValidate(null, true)
                val vs = (state as State<*>).value as ProductFilterViewState
                (callback as PSPStoreModeViewModel).applyFilter(vs.lastFilterId ?: "", vs.sortId)
                return Unit
            }
            27 -> {
                val screen = (callback as MutableState<NativeCartBottomSheetScreen>).value
                // The close is tracked only while the reinsurance sheet is the current screen, and
                // the tracked model may be null.
                if (screen == NativeCartBottomSheetScreen.BottomSheetReinsurance) {
                    val value = (state as MutableState<ReinsuranceUiModel?>).value
                    (target as ReinsuranceViewModel).trackCloseMenu(value)
                }
                return Unit
            }
            28 -> {
                // The article comes through a chain of nullable fields; if any link is null, the
                // fallback in state runs instead of the article callback.
                val article =
                    (target as NativeCartViewState).cartContribution?.packaging?.article
                if (article != null) {
                    (callback as (String) -> Unit).invoke(article)
                } else {
                    (state as () -> Unit).invoke()
                }
                return Unit
            }
            else -> {
                (target as (SkuIdUiModel, LookSkuTypeUiModel) -> Unit)
                    .invoke(
                        SkuIdUiModel(callback as String),
                        state as LookSkuTypeUiModel
                    )
                return Unit
            }
        }
    }
}
