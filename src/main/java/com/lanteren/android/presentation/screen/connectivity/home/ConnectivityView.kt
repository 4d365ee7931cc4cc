/*
 * Declares the calls the connectivity home ViewModel makes on its screen: showing the object list
 * or the empty state, errors and messages, and watch pairing results. The ViewModel reaches it
 * through a nullable reference, so each call is skipped when that reference is null.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.zentalia.core.device.LPDevice
import org.json.JSONObject
import retrofit2.HttpException
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel

interface ConnectivityView {
    fun showMessage(message: String)
    fun showDialog(message: String, title: Int?, action: Int?)
    fun hideLoading()
    fun showError(error: Throwable)
    fun showConnectedObjects(objectHolders: ArrayList<ConnectedObjectUiModel>)
    fun showDeviceList(deviceList: ArrayList<LPDevice>)
    fun showEmptyState()

    fun showToast(message: String)

    /**
     * v1 pairing success reports only the serial number, while v2 success reports the whole
     * pairing model.
     */
    fun watchPairedSuccessfully(serialNumber: String)
    fun watchPairedSuccessfully(model: PairWatchV2Ui)
    /**
     * errorJson is the parsed HTTP error body; a failure without a readable JSON body goes to
     * showPairingError instead.
     */
    fun onWatchPairFailure(errorJson: JSONObject, exception: HttpException)
    fun onWatchV2PairFailure(errorJson: JSONObject, exception: HttpException)
    fun showPairingError()
    fun noNetwork()
    fun openPrivateLoungeCarPickUp(url: String?, title: String?, trackingLabel: String?)
}
