/*
 * Loads the connectivity home data and drives ConnectivityView. Each loader fetches domain
 * connected objects, maps them to UI models and appends one grouped trunk speaker item when paired
 * speakers exist, then shows either the list or the empty state. It also pairs watches in v1 and
 * v2 forms, parsing HTTP error bodies into JSON for the view. It removes light-up products and
 * then reloads the list, and it forwards tracking models to the analytics tracker. Profile and
 * user id are published through LiveData, matching the Profile and user id the list adapter is
 * built with.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.DeleteLightUpProductUseCase
import com.lanteren.android.domain.usecase.connectivity.lightup.GetLightUpObjectsUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchUseCase
import com.lanteren.android.domain.usecase.connectivity.watch.pairing.PairWatchV2UseCase
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.MeltaLinConnectivityItem
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.toTrackingHit
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkRoomHelper
import com.lanteren.android.presentation.screen.connectivity.models.ConnectivityTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.models.toHit
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.connectivity.ConnectedObject
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import com.lanteren.foundation.model.domain.model.profile.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Maps a domain object to its UI model by concrete type; the when has no else, so a new
 * ConnectedObject subtype needs a branch here.
 */
fun ConnectedObject.toUiModel(): ConnectedObjectUiModel =
    when (this) {
        is LightUpProduct -> toUiModel()
        is Watch -> toUiModel()
    }

@HiltViewModel
class ConnectivityViewModel @Inject constructor(
    private val getLightUpObjectsUseCase: GetLightUpObjectsUseCase,
    private val deleteLightUpProductUseCase: DeleteLightUpProductUseCase,
    private val userSessionService: UserSessionService,
    private val getConnectedObjectListUseCase: GetConnectedObjectListUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCachedUserIdUseCase: GetCachedUserIdUseCase,
    private val pairWatchUseCase: PairWatchUseCase,
    private val pairWatchV2UseCase: PairWatchV2UseCase,
    private val tracker: AnalyticsTracker
) : LVViewModel<ConnectivityView>() {

    /**
     * Written with postValue because getProfile runs on the IO dispatcher; read through profile.
     */
    private val _profileLiveData = MutableLiveData<Profile>()
    val profile: LiveData<Profile> get() = _profileLiveData

    private val _userIdLiveData = MutableLiveData<String>()
    val userId: LiveData<String> get() = _userIdLiveData

    private fun getUserId() {
        _userIdLiveData.postValue(getCachedUserIdUseCase())
    }

    /**
     * Posts the cached user id first, then the profile when the strategy's fastest result
     * succeeds; a failed profile load posts nothing and reports no error to the view.
     */
    fun getProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            getUserId()
            val strategy = getProfileUseCase.run()
            strategy.fastest().onSuccess { profile ->
                _profileLiveData.postValue(profile)
            }
        }
    }

    /**
     * Logged-in users get the full list, with isFromPairFlow passed as the second parameter, while
     * logged-out users get only the light-up objects; each LoginState needs a branch, since the
     * when has no else. Its only caller is removeLightUpProduct, which passes true.
     */
    private fun getConnectedObjects(isFromPairFlow: Boolean) {
        execute(request = {
            val connectedObject =
                when (userSessionService.loginStateFlow.value) {
                    LoginState.LOGGED_IN ->
                        getConnectedObjectListUseCase.run(GetConnectedObjectListUseCase.Params(true, isFromPairFlow))
                    LoginState.LOGGED_OUT -> getLightUpObjectsUseCase.run()
                }

            val connectivityList = ArrayList(connectedObject.map { it.toUiModel() })

            manageConnectedObject(connectivityList)
        })
    }

    /**
     * Loads the full list with the second parameter true and does not check the login state.
     */
    fun refreshDeviceListAfterPairingADevice() {
        execute(request = {
            val connectedObject = getConnectedObjectListUseCase.run(GetConnectedObjectListUseCase.Params(true, true))
            val connectivityList = ArrayList(connectedObject.map { it.toUiModel() })
            manageConnectedObject(connectivityList)
        })
    }

    /**
     * Same load as the one above, with the second parameter false.
     */
    fun onScreenResumed() {
        execute(request = {
            val connectedObject = getConnectedObjectListUseCase.run(GetConnectedObjectListUseCase.Params(true, false))
            val connectivityList = ArrayList(connectedObject.map { it.toUiModel() })
            manageConnectedObject(connectivityList)
        })
    }

    /**
     * Adds the trunk item to the list it is given, so the caller's list is changed and is the one
     * handed to the view. For example, no connected objects and two paired speakers give a
     * one-item list that is shown, while no objects and no speakers give the empty state. Errors
     * here, including any from TrunkRoomHelper, go to showError.
     */
    private fun manageConnectedObject(connectedObjects: ArrayList<ConnectedObjectUiModel>) {
        execute(
            onError = { e -> callView { it?.showError(e) } },
            request = {
                // Paired trunk speakers are appended as a single item
                val trunkDeviceList = ArrayList(TrunkRoomHelper.getDevices())
                if (trunkDeviceList.isNotEmpty()) {
                    connectedObjects.add(MeltaLinConnectivityItem(trunkDeviceList))
                }
                if (connectedObjects.isEmpty()) {
                    callView { it?.showEmptyState() }
                } else {
                    callView { it?.showConnectedObjects(connectedObjects) }
                }
            }
        )
    }

    /**
     * v1 pairing still sends a PairWatchV2 request, built from the serial number and IoT key only;
     * success reports only the serial number.
     */
    fun pairWatch(serialNumber: String, iotKey: String) {
        execute(
            onError = { handlePairWatchError(it) },
            request = {
                pairWatchUseCase.run(PairWatchV2(serialNumber, iotKey))
                callView { it?.watchPairedSuccessfully(serialNumber) }
            }
        )
    }

    /**
     * A non-HTTP exception failing the cast, or an error body that is not valid JSON, also ends in
     * showPairingError.
     */
    private suspend fun handlePairWatchError(e: Exception) {
        runCatching {
            val httpException = e as HttpException
            val responseBody = httpException.response()?.errorBody()!!.string()
            // A missing error body throws here, and runCatching routes it to the generic pairing
            // error.
            responseBody.let {
                val errorJson = JSONObject(it)
                callView {
                    it?.onWatchPairFailure(errorJson, httpException)
                }
            }
        }.onFailure {
            callView { it?.showPairingError() }
        }
    }

    /**
     * Also sends the watch public key; success hands the whole model back to the view.
     */
    fun pairWatchV2(model: PairWatchV2Ui) {
        execute(
            onError = { handlePairWatchV2Error(it) },
            request = {
                pairWatchV2UseCase.run(
                    PairWatchV2(model.serialNumber, model.iotKey, watchPublicKey = model.watchPublicKey)
                )
                callView { it?.watchPairedSuccessfully(model) }
            }
        )
    }

    private suspend fun handlePairWatchV2Error(e: Exception) {
        runCatching {
            val httpException = e as HttpException
            // A missing error body throws here; runCatching turns that, a non-HTTP exception or
            // malformed JSON into the generic pairing error, as in the v1 handler.
            val responseBody = httpException.response()?.errorBody()!!
            val errorJson = JSONObject(responseBody.string())
            callView {
                it?.onWatchV2PairFailure(errorJson, httpException)
            }
        }.onFailure {
            callView { it?.showPairingError() }
        }
    }

    /**
     * Deletes by device id, then reloads the list the way a post-pairing load does; a failed
     * delete shows the error and skips the reload.
     */
    fun removeLightUpProduct(lightUpProductUiModel: LightUpProductUiModel) {
        execute(
            onError = { e -> callView { it?.showError(e) } },
            request = {
                deleteLightUpProductUseCase.deleteProduct(
                    deviceId = lightUpProductUiModel.deviceId
                )
                getConnectedObjects(true)
            }
        )
    }

    /**
     * Both tracking methods map the UI model to a hit and send it straight away.
     */
    fun trackConnectivityHit(hit: ConnectivityTrackingUiModel) {
        tracker.sendHit(hit.toHit())
    }

    fun trackLightUpHit(hit: LVLightUpTrackingUiModel) {
        tracker.sendHit(hit.toTrackingHit())
    }
}
