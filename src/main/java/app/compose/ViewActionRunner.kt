/*
 * Packs many small UI actions into one callable: an integer `kind` selects the branch, and
 * `target` and `payload` carry the objects that branch needs. Each branch casts those objects when
 * the action is invoked, not when it is constructed. Most branches pass a field of the payload to
 * a callback held in `target`, or call a view model and then run a callback. A few branches build
 * and return values used by JSON decoding, or return the result of a call on a Regex or a
 * navigator state. If `kind`, `target` and `payload` do not match, the error appears only on
 * invocation, as a ClassCastException.
 */
package app.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.presentation.compose.components.CollapsingState
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.ManualConfirmType
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterViewState
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.sydavia.models.FeedCurationItemUiModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.FiltersButtonState
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.options.dispatch.models.DispatchViewState
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextViewModel
import com.lanteren.android.presentation.screen.options.models.OptionsTrackingUiModel
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutOthers
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBooleanFilterUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductFilterValueUiModel
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.presentation.screen.search.SearchViewModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.SearchMatchUiModel
import com.lanteren.android.presentation.screen.search.models.SuggestionItemUiModel
import com.lanteren.android.presentation.screen.search.models.TrendingItemUiModel
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.ServicesViewModel
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.toIntent

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * The three constructor values must be chosen together. Nothing checks them when the object is
 * built.
 */
class ViewActionRunner(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : () -> Any? {
    // Stores the callback as the payload.
    constructor(function: Function0<*>, target: Any?, kind: Int) : this(kind, target, function)

    /**
     * Branches without a `return` fall through to the final Unit. Kinds 3, 4, 20 and 21 return
     * their computed value instead.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The view model is released before the callback runs, so the callback sees the
            // released state.
            0 -> run {
                (target as CertificateNfcScanViewModel).release()
                (payload as () -> Unit).invoke()
            }

            1 -> {
                // The link may be null and is passed to the callback unchanged.
                val link = (payload as FeedCurationItemUiModel).valmeFen
                (target as (ValmeFenUiModel?) -> Unit).invoke(link)
            }

            2 -> {
                // Nothing happens when no country is selected; otherwise the country is applied
                // with the second argument set to true.
                val country = ((target as State<*>).value as DispatchViewState).selectedCountry
                if (country != null) (payload as DispatchCountryViewModel).setDispatchSelected(country, true)
            }

            3 -> {
                // The LinkedHashMap keeps names in insertion order, with each name paired with the
                // index of its element.
                val alternativeNames = LinkedHashMap<String, Int>()
                val json = payload as Json
                val descriptor = target as SerialDescriptor
                // Names are lowercased only when case-insensitive enum decoding is enabled and the
                // descriptor really is an enum. A class descriptor keeps its exact case even with
                // the flag on.
                val caseInsensitive = json.configuration.decodeEnumsCaseInsensitive &&
                    descriptor.kind == SerialKind.ENUM
                val strategy = JsonNamesMapKt.f(descriptor, json)
                for (i2 in 0 until descriptor.elementsCount) {
                    // Only the first JsonNames annotation on an element is used; an element
                    // without one contributes no annotation names.
                    val annotationNames = descriptor.getElementAnnotations(i2).filterIsInstance<JsonNames>().firstOrNull()?.names
                    annotationNames?.forEach { name ->
                        JsonNamesMapKt.a(
                            alternativeNames,
                            descriptor,
                            if (caseInsensitive) name.lowercase() else name,
                            i2
                        )
                    }
                    // Case-insensitive matching takes precedence over the naming strategy. For
                    // example, enum element "Red" yields "red" even when a strategy exists, and
                    // with neither option the element's own name is not added here.
                    val name = if (caseInsensitive) {
                        descriptor.getElementName(i2).lowercase()
                    } else if (strategy != null) {
                        strategy.serialNameForJson(descriptor, i2, descriptor.getElementName(i2))
                    } else {
                        null
                    }
                    name?.let { name1 ->
                        JsonNamesMapKt.a(
                            alternativeNames,
                            descriptor,
                            name1,
                            i2
                        )
                    }
                }
                // An empty result returns a shared empty map instead of the mutable one that was
                // built.
                return if (alternativeNames.isEmpty()) emptyMap<String, Int>() else alternativeNames
            }

            4 -> run {
                val descriptor = target as SerialDescriptor
                val count = descriptor.elementsCount
                // The array has exactly elementsCount slots, and the loop fills each one; an
                // element-less descriptor gives an empty array.
                val names = arrayOfNulls<String?>(count)
                for (i in 0 until count) {
                    names[i] = (payload as JsonNamingStrategy).serialNameForJson(descriptor, i, descriptor.getElementName(i))
                }
                return names
            }

            5 -> {
                // Only the email from the first registration step is passed on; the rest of the
                // view state is ignored.
                val email = (payload as NativeRegisterViewState).nativeRegisterStepOneUiModel.email
                (target as (String) -> Unit).invoke(email)
            }

            6 -> {
                val formData = (payload as CertificateFormState).formData
                (target as (Map<String, String>) -> Unit).invoke(formData)
            }

            7 -> {
                val viewModel = target as LegalTextViewModel
                viewModel.trackOptionsEvent(OptionsTrackingUiModel.ClosePopInClickEvent)
                (payload as () -> Unit).invoke()
            }

            // The history product is passed through unchanged, unlike the research and trending
            // cases, which pass only a string.
            8 -> (target as (HistoryItemUiModel.HistoryProductUiModel) -> Unit)
                .invoke(payload as HistoryItemUiModel.HistoryProductUiModel)

            9 -> {
                val label = (payload as HistoryItemUiModel.HistoryResearchUiModel).label
                (target as (String) -> Unit).invoke(label)
            }

            10 -> {
                val query = (payload as TrendingItemUiModel).query
                (target as (String) -> Unit).invoke(query)
            }

            11 -> {
                (target as SearchViewModel).onPanelExit(SearchPanelExitContext.DISMISS)
                (payload as () -> Unit).invoke()
            }

            12 -> run {
                val viewModel = target as QuickAccessFiltersViewModel
                // The button state and overlay are updated before the controller call.
                viewModel.onButtonStateChanged(FiltersButtonState.Hidden)
                viewModel.setOverlayVisible(false)
                (payload as NavHostController).g()
            }

            13 -> {
                val query = (payload as SearchMatchUiModel).query
                (target as (String) -> Unit).invoke(query)
            }

            14 -> (target as (SuggestionItemUiModel) -> Unit)
                .invoke(payload as SuggestionItemUiModel)

            15 -> {
                // The two states swap: COLLAPSED becomes EXPANDED and the reverse. The exhaustive
                // `when` fails to compile if a new state is added.
                val nextState = when (payload as CollapsingState) {
                    CollapsingState.COLLAPSED -> CollapsingState.EXPANDED
                    CollapsingState.EXPANDED -> CollapsingState.COLLAPSED
                }
                (target as (CollapsingState) -> Unit).invoke(nextState)
            }

            16 -> run {
                val state = payload as State<*>
                val isOptedIn =
                    (state.value as NotificationsPreferencesViewState).isUserOptInToCustomization
                val viewModel = target as NotificationsPreferencesViewModel
                // Checks run in a fixed order: missing opt-in is reported first, then disabled
                // system notifications. Preferences are refreshed only when both checks pass.
                if (!isOptedIn) {
                    viewModel.showBottomSheet(NotificationsPreferencesBottomSheet.NoOptInCustomization)
                } else if (!(state.value as NotificationsPreferencesViewState).isNotificationsEnabled) {
                    viewModel.showBottomSheet(NotificationsPreferencesBottomSheet.SystemNotificationDisabled)
                } else {
                    viewModel.refreshPreferences()
                }
            }

            17 -> {
                // The title fills both of the first two arguments. The fourth and fifth are always
                // null and false.
                val option = payload as ProductBooleanFilterUiModel
                (target as (String, String, String?, Any?, Boolean) -> Unit)
                    .invoke(
                        option.title,
                        option.title,
                        option.toggleFiltersId,
                        null,
                        false
                    )
            }

            18 -> run {
                (target as OptOutPrivacyMenuViewModel).trackEvent(
                    OptOutPrivacyMenuTrackingUiModel.OnCcpaChoiceEvent
                )
                val context = payload as Context
                // The event is tracked even when no activity can be found from the context, in
                // which case the privacy screen is not started.
                context.findActivity()?.startActivity(
                    PrivacyActivity.createIntent(
                        context,
                        null,
                        false,
                    ),
                )
            }

            19 -> run {
                (target as OptOutPrivacyMenuViewModel).trackEvent(
                    OptOutPrivacyMenuTrackingUiModel.OnOptOutOthersChoiceEvent
                )
                // The tracking event is sent before the controller call with OptOutOthers.
                val controller = payload as NavHostController
                NavController.e(controller, OptOutOthers, null, 6)
            }

            20 -> return (target as Regex).b(payload as String)

            21 -> return NavController.NavControllerNavigatorState.i(
                target as NavController.NavControllerNavigatorState,
                payload as NavBackStackEntry,
            )

            // Here the callback runs before the address selection is cleared, the reverse of the
            // view-model-first order in kinds 0, 11 and 26.
            22 -> {
                (payload as () -> Unit).invoke()
                (target as DistantRepairAssessmentBffViewModel).selectAddress(null)
            }

            23 -> {
                (payload as () -> Unit).invoke()
                (target as DistantRepairAssessmentViewModel).selectAddress(null)
            }

            24 -> {
                val filter = target as ProductFilterValueUiModel
                // A filter without toggleFiltersId does nothing, and the callback never runs.
                filter.toggleFiltersId?.let { id ->
                    (payload as (String, String) -> Unit).invoke(filter.title, id)
                }
            }

            25 -> run {
                val viewModel = target as ServicesViewModel
                viewModel.trackScreen(ServicesTrackingUiModel.OpenWardrobingListEvent)
                val context = payload as Context
                // The screen event is tracked first. If no intent can be built from the context,
                // nothing is started.
                ServicesDestinations.ToWardrobingPage.toIntent(context)?.let {
                    context.startIntentActivity(it)
                }
            }

            26 -> {
                (target as ServicesViewModel).refresh()
                (payload as () -> Unit).invoke()
            }

            27 -> {
                val searchId = (payload as PlaceAutocompleteUiModel).id
                (target as (String) -> Unit).invoke(searchId)
            }

            28 -> {
                // The current text of the field is sent, tagged as a row click.
                val text = (payload as MutableState<TextFieldValue>).value.text
                (target as (String, ManualConfirmType) -> Unit)
                    .invoke(text, ManualConfirmType.ROW_CLICKED)
            }

            else -> {
                // This branch handles every unmatched kind, including negative ones. Back
                // navigation happens only when the address form is valid; otherwise the action
                // does nothing.
                val editorState = (payload as State<*>).value as AddressEditorViewState
                if (editorState.form.isValid()) {
                    (target as AddressEditorViewModel).onBackPressed()
                }
            }
        }
        // Callers of action branches always receive Unit, so they cannot tell whether the action
        // did anything.
        return Unit
    }
}
