/*
 * Backs an address search screen: typed text is debounced, sent with the current region and a
 * per-instance session token to the autocomplete use case, and the results become suggestion rows.
 * Choosing a suggestion fetches that place's details with the same token, logs a success hit and
 * hands the address to the screen through a one-shot flow. Five private state flows are merged
 * into one view state, so each setter below only touches its own flow. Errors reach monitoring
 * only after monitor has been called, and the region is read when a debounced query fires, so it
 * should be set before typing settles.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.address.AddressBookMonitoring
import com.lanteren.android.domain.usecase.account.address.GetAddressAutocompleteUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressDetailsUseCase
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AutocompleteAddressResultUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.AddressAutocompleteTrackingUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.tracking.TrackingAutocompleteAddressSearch
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.address.AddressDetails
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.place.PlaceAutocomplete
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Implements the screen contract on a Hilt-injected ViewModel, so every coroutine below is tied to
 * viewModelScope and stops when the ViewModel is cleared.
 */
@HiltViewModel
@OptIn(FlowPreview::class, ExperimentalComposeUiApi::class)
class AddressAutocompleteViewModelImpl @Inject constructor(
    private val logger: Logger,
    private val tracker: AnalyticsTracker,
    private val autocompleteUseCase: GetAddressAutocompleteUseCase,
    private val addressDetailsUseCase: GetAddressDetailsUseCase,
) : AddressAutocompleteViewModel, ViewModel() {
    /**
     * Null until monitor is called; every reportError and clear call goes through a safe call, so
     * they do nothing before then.
     */
    private var monitorAction: MonitorAction? = null
    private val loadingState = MutableStateFlow(false)
    /**
     * Set once in init; nothing shown here changes it again.
     */
    private val sessionToken = MutableStateFlow<String?>(null)
    private val searchQuery = MutableStateFlow("")
    private val placeSuggestions = MutableStateFlow(emptyList<PlaceAutocompleteUiModel>())
    private val autofillNode = MutableStateFlow<AutofillNode?>(null)
    /**
     * Plain var, not a flow, so changing it does not start a new search; the next debounced query
     * picks it up.
     */
    private var regionCode = ""

    /**
     * Unbuffered channel: send suspends until a collector of addressDetails takes the value, so
     * each result is handed over once and not replayed to later collectors.
     */
    private val addressDetailsChannel = Channel<AutocompleteAddressResultUiModel>()

    private val _addressDetailsFlow = addressDetailsChannel.receiveAsFlow()

    /**
     * Lazily starts combining on the first subscriber and keeps running for the life of
     * viewModelScope; until then subscribers see the default AddressAutocompleteViewState.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override val viewState: StateFlow<AddressAutocompleteViewState> = combine(
        loadingState,
        sessionToken,
        searchQuery,
        placeSuggestions,
        autofillNode,
    ) { loading, token, search, suggestions, autofill ->
        AddressAutocompleteViewState(
            loading = loading,
            autocompleteUUID = token,
            addressSearchBarValue = search,
            addressList = suggestions,
            addressAutofillNode = autofill,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = AddressAutocompleteViewState(),
    )

    /**
     * receiveAsFlow splits values among collectors, so with two collectors each result reaches
     * only one of them.
     */
    override val addressDetails: Flow<AutocompleteAddressResultUiModel> get() = _addressDetailsFlow

    init {
        // One session token is shared by the autocomplete and details requests
        sessionToken.value = UUID.randomUUID().toString()
        viewModelScope.launch {
            // Only text that stays unchanged for 300 ms is searched: typing "ab" at 0 ms and "abc"
            // at 200 ms sends just "abc", at about 500 ms.
            searchQuery.debounce(300)
                .filter { it.isNotBlank() }
                .collectLatest { query ->
                    val region = regionCode
                    // The request runs inside collectLatest, so a newer query cancels it and only
                    // the latest query sets the suggestions.
                    run {
                        // Skips the request if no token is present instead of calling the use case
                        // without one.
                        val token = sessionToken.value ?: return@collectLatest
                        // Passes the region captured just above, so a region change during the
                        // request does not affect it.
                        autocompleteUseCase.getAddressAutocomplete(query, token, region)
                            .let { result ->
                                result.onSuccess { predictions ->
                                    // The place repository hands the autocomplete list back untyped.
                                    placeSuggestions.value = (predictions as List<*>).filterIsInstance<PlaceAutocomplete>().map {
                                        // Keeps only id, title and description for the list; items
                                        // that are not PlaceAutocomplete were already dropped, so
                                        // the list may be shorter than the response.
                                        PlaceAutocompleteUiModel(
                                            id = it.id,
                                            title = it.title,
                                            description = it.description,
                                        )
                                    }
                                }
                                // On failure the previous suggestions stay visible; the error is
                                // only reported and logged.
                                result.onFailure { exception ->
                                    monitorAction?.reportError(
                                        AddressBookMonitoring.Error.AddressAutocompleteError(exception)
                                    )
                                    logger.logSafeE(
                                        "AddressAutocompleteViewModelImpl",
                                        exception.message,
                                    )
                                }
                            }
                    }
                }
        }
    }

    /**
     * Wraps the given action for the address-autocomplete action of address-book monitoring;
     * calling it again replaces the earlier one.
     */
    override fun monitor(action: MonitorAction) {
        monitorAction = action.toDynatraceAction(
            AddressBookMonitoring.Action.AddressAutocomplete
        )
    }

    override fun registerCallback(callback: (Any?) -> Unit) {
        // Publishing the node through the view state lets the UI attach it; a new call replaces
        // the node and so the previous callback.
        autofillNode.value = AutofillNode(
            autofillTypes = autofillTypes,
            onFill = { callback(it) },
        )
    }

    override fun onBackClicked() {
        // Only clears the monitoring action; searches and state are left as they are.
        monitorAction?.clear()
    }

    override fun onAddressSearchChanged(regionCodeIso31661Alpha2: String) {
        // Stores the region code the next search sends; the name of the parameter suggests a
        // two-letter ISO 3166-1 code.
        regionCode = regionCodeIso31661Alpha2
    }

    override fun onAutocompleteUuidChanged(query: String) {
        // Feeds the debounced search in init.
        searchQuery.value = query
        // Only an empty query clears the list; a blank one such as "  " is filtered out of the
        // search and leaves the old suggestions shown.
        if (query.isNullOrEmpty()) placeSuggestions.value = emptyList()
    }

    override fun onPlaceSelected(placeId: String?) {
        // A null id ends the call before loading is shown.
        if (placeId == null) return
        viewModelScope.launch {
            // Loading is raised before the token check so the spinner shows while the request
            // runs; every exit path below lowers it again.
            loadingState.value = true
            val token = sessionToken.value
            if (token == null) {
                loadingState.value = false
                return@launch
            }
            // Reuses the autocomplete session token so both requests belong to one session.
            addressDetailsUseCase.run(
                placeId,
                token,
            ).map { it as AddressDetails }.let { result ->
                result.onSuccess { details ->
                    trackAddressAutocomplete(
                        trackingUiModel = AddressAutocompleteTrackingUiModel.AutocompleteSucceededEvent(
                            nbTypedCharacters = searchQuery.value.toString().length
                        )
                    )
                    // Suspends until the screen collects the result, so loading stays true until
                    // then.
                    addressDetailsChannel.send(
                        AutocompleteAddressResultUiModel(
                            addressLine = details.addressLine,
                            stateName = details.stateName,
                            stateCode = details.stateCode,
                            cityName = details.cityName,
                            postalCode = details.postalCode,
                        )
                    )
                }
                // On failure nothing is sent, so the screen stays on the search list with loading
                // lowered afterwards.
                result.onFailure { exception ->
                    monitorAction?.reportError(
                        AddressBookMonitoring.Error.AddressAutocompleteError(exception)
                    )
                    logger.logSafeE(
                        "AddressAutocompleteViewModelImpl",
                        exception.message,
                    )
                }
            }
            // Runs after both the success and failure branches, since onSuccess and onFailure do
            // not end the coroutine.
            loadingState.value = false
        }
    }

    /**
     * Maps each tracking model to one analytics hit and sends it; the when is exhaustive over the
     * sealed model, so a new subtype fails to compile until it gets a branch here.
     */
    override fun trackAddressAutocomplete(trackingUiModel: AddressAutocompleteTrackingUiModel) {
        tracker.sendHit(
            when (trackingUiModel) {
                AddressAutocompleteTrackingUiModel.AddressAutocompletePage -> {
                    // The page view is the only screen hit; every other branch builds an event hit
                    // on the same screen name.
                    Hit.ScreenHit.DefaultScreenHit(
                        screenName = "LVPass/MyLV/Dashboard/MyAddressBook/autocomplete",
                        pageName = "LVPass/my_address_book/autocomplete",
                        pageType = "mylv"
                    )
                }

                is AddressAutocompleteTrackingUiModel.OpenAddressSearchClickedEvent -> {
                    // The label depends only on whether the search was opened to add or to edit an
                    // address; any value other than ADD_ADDRESS counts as edit.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/MyLV/Dashboard/MyAddressBook/autocomplete",
                        eventLabel = if (trackingUiModel.trackingAutocompleteAddressSearch == TrackingAutocompleteAddressSearch.ADD_ADDRESS) {
                            "add_address"
                        } else {
                            "edit_address"
                        },
                        eventCategory = "mylv",
                        eventAction = "address_search_opened",
                        additionalProperties = listOf(
                            AdditionalProperty.NumberOfTypedCharacters(trackingUiModel.nbTypedCharacters)
                        )
                    )
                }

                is AddressAutocompleteTrackingUiModel.AutocompleteSucceededEvent -> {
                    // Sent from onPlaceSelected with the current query length, so a query "12
                    // Main" yields seven typed characters.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/MyLV/Dashboard/MyAddressBook/autocomplete",
                        eventLabel = "success",
                        eventCategory = "mylv",
                        eventAction = "address_search_opened",
                        additionalProperties = listOf(
                            AdditionalProperty.NumberOfTypedCharacters(trackingUiModel.nbTypedCharacters)
                        )
                    )
                }

                is AddressAutocompleteTrackingUiModel.AutocompleteManualAddressClickedEvent -> {
                    // Shares the category and action of the other events; only the label and
                    // typed-character count tell them apart.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/MyLV/Dashboard/MyAddressBook/autocomplete",
                        eventLabel = "click_adress_manual",
                        eventCategory = "mylv",
                        eventAction = "address_search_opened",
                        additionalProperties = listOf(
                            AdditionalProperty.NumberOfTypedCharacters(trackingUiModel.nbTypedCharacters)
                        )
                    )
                }

                is AddressAutocompleteTrackingUiModel.AutocompleteManualConfirmClickedEvent -> {
                    // Like the manual-address event, but with its own label for confirming a
                    // manually entered address.
                    Hit.EventHit.DefaultEventHit(
                        eventScreen = "LVPass/MyLV/Dashboard/MyAddressBook/autocomplete",
                        eventLabel = "click_confirm_manual",
                        eventCategory = "mylv",
                        eventAction = "address_search_opened",
                        additionalProperties = listOf(
                            AdditionalProperty.NumberOfTypedCharacters(trackingUiModel.nbTypedCharacters)
                        )
                    )
                }
            }
        )
    }

    companion object {
        /**
         * Every autofill node built by registerCallback asks for postal-address data only.
         */
        private val autofillTypes = listOf(AutofillType.PostalAddress)
    }
}
