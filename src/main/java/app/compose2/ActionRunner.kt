/*
 * Runs one captured UI action when invoked as a no-argument function. The actionId fixed at
 * construction picks a branch of invoke, and that branch casts the five untyped slots to the types
 * it needs. The secondary constructors fix the id and map their typed parameters into slots,
 * sometimes in a different order from the primary constructor, so a slot's role is set only by the
 * branch that reads it. Two branches build and return a CalendarState; the rest act by side effect
 * (navigation, tracking, validation, bottom sheets) and return Unit, reading and writing shared
 * state only through the State and MutableState objects passed in.
 */
package app.compose2

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bottomsheet.FindInStoreActionCallback
import app.composables2.FindInStoreCallback
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.OutDateStyle
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixBannerUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LegalConsentContextUiModel
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.wardrobing.detail.components.BottomSheetScreen
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.DayOfWeek
import java.time.Month
import java.time.Year
import java.time.YearMonth

// Runs one of several captured UI actions, chosen by actionId; the meaning of each slot depends on the action.
class ActionRunner(
    val target: Any?,
    val value: Any?,
    val callback: Any?,
    val handler: Any?,
    val state: Any?,
    val actionId: Int
) : () -> Any {

    /**
     * Builds action 0: the previously selected dispatch goes in target, the new one in value,
     * plain navigation in callback, the main-navigation predicate in handler and the
     * main-navigation dispatcher in state.
     */
    constructor(
        target: InAppDispatch?,
        callback: (InAppDispatch) -> Unit,
        value: InAppDispatch,
        handler: (InAppDispatch) -> Boolean,
        state: (InAppDispatch) -> Unit
    ) : this(target, value, callback, handler, state, 0)

    /**
     * Builds action 3. The parameters are named after slots, not roles: the share function goes in
     * callback, the article key in value and the article type in handler.
     */
    constructor(
        callback: (Bitmap?) -> Unit,
        target: TelneTixViewModel,
        value: String,
        handler: TelneTixType,
        state: State<TelneTixViewState>
    ) : this(target, value, callback, handler, state, 3)

    /**
     * Builds action 4; here the article type sits in state and the navigation handler in handler,
     * the reverse of action 3.
     */
    constructor(
        target: TelneTixBannerUiModel,
        callback: (TelneTixTrackingUiModel) -> Unit,
        value: String,
        state: TelneTixType,
        handler: (TelneTixNavigationType) -> Unit
    ) : this(target, value, callback, handler, state, 4)

    /**
     * Builds action 7; the liked-item function goes in state, the not-liked function in callback
     * and the login-sheet opener in handler.
     */
    constructor(
        target: WardrobingDetailViewState,
        value: WardrobingProductUiModel,
        state: (SkuIdUiModel, String?) -> Unit,
        callback: (SkuIdUiModel) -> Unit,
        handler: (BottomSheetScreen.BottomSheetLogin) -> Unit
    ) : this(target, value, callback, handler, state, 7)

    /**
     * Only the calendar branches return a value; any id without its own branch, including
     * negatives, falls to the consent branch.
     */
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                // Generic types are erased, so these function casts check only that the slot holds
                // a Function1; a wrong parameter type surfaces later as a ClassCastException
                // inside the lambda.
                val previousAnyState = target as InAppDispatch?
                val navigate = callback as (InAppDispatch?) -> Unit
                val selectedAnyState = value as InAppDispatch?

                if (previousAnyState == null) {
                    // With no previous selection the new dispatch is always navigated to directly,
                    // without asking the main-navigation predicate.
                    navigate(selectedAnyState)
                } else if (selectedAnyState != previousAnyState) {
                    // Reselecting the same dispatch does nothing; a different one goes to the
                    // main-navigation dispatcher when the predicate accepts it, otherwise to plain
                    // navigation.
                    val dispatchToMainNav = handler as (InAppDispatch?) -> Boolean
                    if (dispatchToMainNav(selectedAnyState)) {
                        (state as (InAppDispatch?) -> Unit)(selectedAnyState)
                    } else {
                        navigate(selectedAnyState)
                    }
                }
            }
            1 -> {
                // The month range is passed as given: target is the first month, value the last,
                // callback the first day of week, handler the first visible month, state the
                // out-date style.
                return CalendarState(
                    target as YearMonth,
                    value as YearMonth,
                    callback as DayOfWeek,
                    handler as YearMonth,
                    state as OutDateStyle,
                    null
                )
            }
            2 -> {
                // The served calendar (2.5.0) has no year calendar: the year range is held by a
                // month calendar from January of the first year to December of the last.
                return CalendarState(
                    (target as Year).atMonth(Month.JANUARY),
                    (value as Year).atMonth(Month.DECEMBER),
                    callback as DayOfWeek,
                    (handler as Year).atMonth(Month.JANUARY),
                    state as OutDateStyle,
                    null
                )
            }
            3 -> {
                val share = callback as (Bitmap?) -> Unit
                // The screenshot is read from the view state at click time and shared even if it
                // is null; tracking runs after the share call either way.
                val screenshot = (state as State<TelneTixViewState>).value.screenshotNotification.screenshot
                share(screenshot)
                val articleUid = value as String
                val articleType = handler as TelneTixType

                val event = TelneTixTrackingUiModel.ShareOnScreenshotEvent(
                    articleKey = articleUid,
                    articleType = articleType
                )
                (target as TelneTixViewModel).trackArticle(event)
            }
            4 -> {
                val model = target as TelneTixBannerUiModel
                val cta = model.cta

                // With no cta, or a cta without valmeFen, the click does nothing: neither tracking
                // nor navigation runs.
                if (cta != null) {
                    val valmeFen = cta.valmeFen
                    if (valmeFen != null) {

                        val articleId = value as String
                        val articleType = state as TelneTixType

                        // The tracking event is sent before navigation, so it is recorded even if
                        // navigating leaves the screen.
                        val event = TelneTixTrackingUiModel.StickyBannerCtaClickEvent(articleId, articleType)
                        (callback as (TelneTixTrackingUiModel) -> Unit).invoke(event)

                        val action = TelneTixNavigationType.OnValmeFenClick(valmeFen)
                        (handler as (TelneTixNavigationType) -> Unit).invoke(action)
                    }
                }
            }
            5 -> {
                val viewModel = target as PSPStoreModeViewModel
                val rmsId = viewModel.rmsCode

                // The store code is sent as rmsParam only while the store-mode content is STORE;
                // in any other mode filters load without it.
                val selectedRms = if ((callback as State<PLPStoreModeViewState>).value.content == StoreModeContentUIModel.STORE) rmsId else null
                // The filter click is tracked on the store-mode view model and the opened event on
                // the filter view model, both before the filter list starts loading.
                viewModel.trackPsp(PSPTrackingUIModel.FilterClick)
                val trackEvent = ProductFilterTrackingUIModel.OnFiltersOpenedEvent(pageName = null)
                (value as ProductFilterViewModel).trackEvent(trackEvent)
                (value as ProductFilterViewModel).loadFilterList(
                    categoryId = (state as State<PLPFiltersViewState>).value.currentFilterKey,
                    sortId = (state as State<PLPFiltersViewState>).value.sortId,
                    searchQuery = (handler as State<PSPViewState>).value.currentQuery.orEmpty(),
                    isSearch = true,
                    rmsParam = selectedRms
                )
            }
            6 -> {
                val sheetScreenState = handler as MutableState<OsaContactFormBottomSheetScreen?>
                // Only the appointment confirmation sheet runs a follow-up: guests get target, and
                // users whose guest flag is false or null get value.
                if (sheetScreenState.value is OsaContactFormBottomSheetScreen.AppointmentConfirmBottomSheet) {
                    if ((state as State<OsaContactFormViewState>).value.isGuestUser == true) {
                        (target as () -> Unit)()
                    } else {
                        (value as () -> Unit)()
                    }
                }
                // The sheet state is read again after the follow-up, so any change the lambdas
                // made to it is seen here; reload runs only while some sheet is still set.
                if (sheetScreenState.value != null) {
                    (callback as OsaContactFormViewModel).apply {
                        retryLoad()
                        reloadViewState()
                    }
                    // Clearing the sheet last keeps the reload from repeating on the next invoke
                    // unless a sheet is shown again.
                    sheetScreenState.value = null
                }
            }
            7 -> {
                val wardrobingDetailViewState = target as WardrobingDetailViewState
                val item = value as WardrobingProductUiModel
                // Only connected users may change the like state; others get the login sheet and
                // no like call is made.
                if (wardrobingDetailViewState.isUserConnected) {
                    // A liked item goes to state together with its interaction id, which may be
                    // null; an unliked item sends only its sku to callback.
                    if (item.isLiked) {
                        (state as (SkuIdUiModel, String?) -> Unit)(item.sku, item.interactionId)
                    } else {
                        (callback as (SkuIdUiModel) -> Unit)(item.sku)
                    }
                } else {
                    (handler as (BottomSheetScreen.BottomSheetLogin) -> Unit)(BottomSheetScreen.BottomSheetLogin)
                }
            }
            8 -> {
                val passwordState = target as MutableState<String?>
                // The error slots hold string resource ids, and null means no error; for example
                // password "abc" clears the password error.
                val passwordMissingErrorMessageId = if (passwordState.value.isNullOrBlank()) {
                    CoreR.string.required_field
                } else {
                    null
                }
                (value as MutableState<Int?>).value = passwordMissingErrorMessageId

                // The confirmation is checked on its own: with password "abc" and an empty
                // confirmation the confirmation error becomes required_field.
                val confirmPasswordState = callback as MutableState<String?>
                val confirmPasswordErrorMessageId = when {
                    // A blank confirmation is reported with required_field, as the password is.
                    confirmPasswordState.value.isNullOrBlank() -> CoreR.string.required_field
                    passwordState.value == confirmPasswordState.value -> CoreR.string.mylv_myprofile_myinfos_logininformation_editpassword_identical_error
                    else -> null
                }
                (handler as MutableState<Int?>).value = confirmPasswordErrorMessageId

                // Blank values become null, so the submit function in state runs only when both
                // fields are non-blank, whatever error ids were written above.
                val password = passwordState.value.takeUnless { it.isNullOrBlank() }
                val confirmPassword = confirmPasswordState.value.takeUnless { it.isNullOrBlank() }
                val passwords = password to confirmPassword

                val (pair1, pair2) = passwords
                if (pair1 != null && pair2 != null) {
                    (state as (String, String) -> Unit).invoke(pair1, pair2)
                }

            }
            9 -> {
                val viewModel = value as FindInStoreViewModel
                // Both callbacks are built fresh on each invoke and handed to target together: one
                // wraps the view model, the other the sheet state and the shared state holder.
                val handleFindInStoreCallback = FindInStoreCallback(viewModel, 0)
                val displayBottomSheetCallback =
                    FindInStoreActionCallback(handler as LVModalBottomSheetState, state as MutableState<Any?>, 13)
                (target as (FindInStoreCallback, FindInStoreActionCallback) -> Unit).invoke(
                    handleFindInStoreCallback,
                    displayBottomSheetCallback
                )
                // Tracking runs after target returns; a null sku in callback is sent as an empty
                // string.
                viewModel.trackFindInStoreEvent(
                    FindInStoreTrackingUiModel.ClickOnUseCurrentLocationEvent(
                        SkuIdUiModel((callback as String?).orEmpty())
                    )
                )
            }
            10 -> {
                val bottomSheetValue = (state as MutableState<PdpBottomSheetType?>)
                // The sheet type is read before the value is cleared at the end; clearing first
                // would lose the type and skip all close handling.
                val shouldTrack = bottomSheetValue.value is PdpBottomSheetType.AddToCart
                (target as PdpViewModel).also {
                    if (shouldTrack) {
                        // Each sheet type has its own close action; Permissions calls the
                        // permissions view model rather than tracking, and other types only close.
                        it.trackPdpEvent(PdpTrackingUiModel.OnCloseAddCartEvent)
                    } else if (bottomSheetValue.value is PdpBottomSheetType.Permissions) {
                        (value as PermissionsViewModel).onSettingsOpened()
                    } else if (bottomSheetValue.value is PdpBottomSheetType.SizeGuide) {
                        it.trackPdpEvent(PdpTrackingUiModel.OnSizeGuideClosedEvent)
                    } else if (bottomSheetValue.value is PdpBottomSheetType.Reinsurance) {
                        (callback as ReinsuranceViewModel).trackCloseMenu(
                            reinsuranceUiModel = (bottomSheetValue.value as PdpBottomSheetType.Reinsurance).reinsurance
                        )
                    } else if (bottomSheetValue.value is PdpBottomSheetType.CancelProductCustomization) {
                        it.trackPdpEvent(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetCancelEvent)
                    } else if (bottomSheetValue.value is PdpBottomSheetType.ServerOverload) {
                        it.trackPdpEvent(PdpTrackingUiModel.OnDismissServerOverloadSheet)
                    }
                }
                (handler as LVModalBottomSheetState).hideSilently()
                bottomSheetValue.value = null
            }
            else -> {
                // The flag in state is reset to null before consent is accepted, so it is already
                // cleared when the follow-up lambdas run.
                val selectedContext = value as BeautyLegalConsentUiModel
                (state as MutableState<Boolean?>).value = null
                (target as PdpViewModel).acceptBeautyConsent(selectedContext)
                // Both consent contexts run their follow-up; consent is accepted and the flag reset
                // first.
                when (selectedContext.context) {
                    // A TRY_ON consent runs callback and a SHADE_FINDER consent runs handler; any
                    // other context stops after accepting.
                    LegalConsentContextUiModel.TRY_ON -> {
                        (callback as () -> Unit)()
                    }

                    LegalConsentContextUiModel.SHADE_FINDER -> {
                        (handler as () -> Unit)()
                    }

                    else -> {}
                }
            }
        }
        // Every branch apart from the two calendar ones ends here, so callers that read the result
        // get Unit.
        return Unit
    }
}
