/*
 * Runs the address book screen: it loads the user's addresses, keeps the main one apart from the
 * rest, deletes an address on request and sends analytics hits. Four state flows for loading,
 * emptiness, the main address and the other addresses are combined into a single view state.
 * Loading starts at creation. A delete, or a return from the editor, fetches the profile first and
 * reloads the addresses only if that fetch succeeds. Each load and delete runs under a monitoring
 * root action that is cleared once the call has finished, whatever its outcome.
 */
package com.lanteren.android.presentation.screen.account.addressbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.monitoring.Monitor
import com.lanteren.android.domain.monitoring.address.AddressBookMonitoring
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.account.address.DeleteAddressUseCase
import com.lanteren.android.domain.usecase.account.address.GetAddressesUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.presentation.screen.account.addressbook.mappers.toAccountAddressUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookTrackingUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AddressBookViewState
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AddressBookViewModelImpl @Inject constructor(
    private val monitor: Monitor,
    private val logger: Logger,
    private val analyticsTracker: AnalyticsTracker,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : ViewModel(), AddressBookViewModel {

    /**
     * Computed once, when the view model is built; the same value goes into every view state and
     * into each monitoring root action.
     */
    private val inAppDispatch = requireUserInAppDispatchUseCase()
    private val loading = MutableStateFlow(false)
    private val noAddresses = MutableStateFlow(false)
    private val mainAddress = MutableStateFlow<AccountAddressUiModel?>(null)
    private val addresses = MutableStateFlow<List<AccountAddressUiModel>>(emptyList())
    /**
     * A plain field rather than a flow, so storing an id never emits a new view state.
     */
    private var selectedAddressId: String? = null

    /**
     * The four flows all start with a value, so a state is combined as soon as the first collector
     * subscribes. With Lazily, the upstream starts on that subscription and then stays active
     * while viewModelScope lives.
     */
    override val viewState: StateFlow<AddressBookViewState> =
        combine(
            loading,
            noAddresses,
            mainAddress,
            addresses
        ) { loading, noAddresses, mainAddress, addresses ->
            AddressBookViewState(
                inAppDispatch = inAppDispatch,
                isLoading = loading,
                isEmpty = noAddresses,
                billingAddress = mainAddress,
                secondaryAddressList = addresses
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, AddressBookViewState(inAppDispatch))

    /**
     * Loading is cleared here only on failure, because on success load() sets it and later clears
     * it itself.
     */
    private fun getAccountDetails() {
        viewModelScope.launch {
            getProfileUseCase.run().newest()
                .onSuccess {
                    load()
                }
                .onFailure {
                    loading.update { false }
                    logger.logSafeE("AddressBookViewModelImpl", "Unable to get account details", it)
                }
        }
    }

    override fun load() {
        val action = monitor.startRootAction(inAppDispatch, AddressBookMonitoring.Action.OpenAddressBook)
        viewModelScope.launch {
            loading.update { true }
            // The main address is the first entry marked isMain. A main entry with an empty
            // identifier is still kept in the list. Example: a main entry with id "a", one entry
            // with an empty region and one normal entry give a main address plus a list of one.
            getAddressesUseCase.run().onSuccess { newAddresses ->
                mainAddress.value = newAddresses.find { it.isMain }?.toAccountAddressUiModel()
                // Records the string "true" or "false" under the key hasEnteredMainAddress.
                action.process((mainAddress.value != null).toString(), "hasEnteredMainAddress")
                // The main address is shown separately; addresses without a region are skipped
                addresses.value = newAddresses
                    .map { it.toAccountAddressUiModel() }
                    .filterNot { it.isMain && it.identifier.isNotEmpty() }
                    .filter { it.regionCodeIso31661Alpha2.isNotEmpty() }

                // Entries dropped for an empty region don't count. Example: no main address and
                // two entries that both lack a region leave an empty list, so the screen is marked
                // empty.
                noAddresses.update { mainAddress.value == null && addresses.value.isEmpty() }
            }.onFailure {
                logger.logSafeE("AddressBookViewModelImpl", "Unable To retrieve account addresses", it)
                action.reportError(AddressBookMonitoring.Error.OpenAddressBookError(it))
            }
            // Runs after either outcome, so the action is cleared and the spinner stops even on
            // failure.
            action.clear()
            loading.update { false }
        }
    }

    override fun deleteAddress() {
        // Does nothing until setAddressIdToDelete has stored an id; the id is kept after deletion and is
        // not cleared here.
        selectedAddressId?.let {
            val action = monitor.startRootAction(inAppDispatch, AddressBookMonitoring.Action.DeleteAddress)
            viewModelScope.launch {
                loading.update { true }
                // On success, loading stays true until the reload that getAccountDetails starts
                // has finished. That reload runs in its own coroutine, so the delete action is
                // cleared before it completes.
                deleteAddressUseCase.deleteAddress(it).onSuccess {
                    getAccountDetails()
                }.onFailure {
                    logger.logSafeE("AddressBookViewModelImpl", "Unable to delete address", it)
                    action.reportError(AddressBookMonitoring.Error.DeleteAddressError(it))
                    // No reload follows a failed delete, so loading must be reset here.
                    loading.update { false }
                }
                action.clear()
            }
        }
    }

    override fun setAddressIdToDelete(addressId: String) {
        selectedAddressId = addressId
    }

    /**
     * The id stays stored afterwards, so a later call to deleteAddress() with no argument targets
     * the same address again.
     */
    override fun deleteAddress(addressId: String) {
        setAddressIdToDelete(addressId)
        deleteAddress()
    }

    /**
     * Back from the address editor with a change: the profile and the addresses are fetched again.
     */
    override fun goBack() = getAccountDetails()

    override fun trackEvent(hit: AddressBookTrackingUiModel) {
        // Each tracking model maps to one fixed hit. All of its values are literals, so only these
        // strings are ever sent.
        val track = when (hit) {
            AddressBookTrackingUiModel.AddAddressEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "BrandPass/MyBrand/Dashboard/MyAddressBook",
                eventAction = "add_address",
                eventCategory = "MyBrand",
                eventLabel = "my_address_book"
            )
            // The screen hit uses lowercase page type and screen name with a "mybrand/" prefix, unlike the two
            // event hits; each value is sent exactly as written.
            AddressBookTrackingUiModel.AddressBookScreen -> Hit.ScreenHit.DefaultScreenHit(
                pageName = "BrandPass/MyBrand/Dashboard/MyAddressBook",
                pageType = "mybrand",
                screenName = "mybrand/my_address_book"
            )
            AddressBookTrackingUiModel.EditAddressEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "BrandPass/MyBrand/Dashboard/MyAddressBook",
                eventAction = "edit_address",
                eventCategory = "MyBrand",
                eventLabel = "my_address_book"
            )
        }
        analyticsTracker.sendHit(track)
    }

    /**
     * Placed after all property initializers, so the flows and viewState already exist when the
     * first load runs.
     */
    init {
        load()
    }
}
