/*
 * Shows the user's connected objects and starts watch pairing. The view model drives the screen
 * through the ConnectivityView callbacks. The list adapter is only built once the profile arrives,
 * so a list that comes earlier is held in connectedObjects and copied in then. Pairing can start
 * from the fragment arguments (a deeplink, a version-two pairing payload, or IoT and serial codes)
 * or from a code scan result, and each successful pairing reloads the list through the view model.
 * An app-wide refresh event reloads it too, while the view exists.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.predicates.DispatchingLambda
import com.lanteren.android.R
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentConnectivityBinding
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.MeltaLinConnectivityItem
import com.lanteren.android.presentation.screen.connectivity.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.section.QRCodeUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.telberia.device.enums.LightupDeviceType
import com.zentalia.core.device.LPDevice
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Home of the connected objects. The section flags are read once, on first use, through
 * ConnectivityFragmentValueSupplier (a blocking feature-availability check each).
 */
@AndroidEntryPoint
class ConnectivityFragment : Hilt_ConnectivityFragment(R.layout.fragment_connectivity), ConnectivityView,
    ConnectivityAdapter.Listener {

    companion object {
        val TAG: String = ConnectivityFragment::class.java.simpleName
    }

    /**
     * Created through the Hilt factory that Hilt_ConnectivityFragment supplies, and scoped to this
     * fragment.
     */
    val viewModel: ConnectivityViewModel by viewModels()

    @Inject
    internal lateinit var connectivityRouter: ConnectivityRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var isFeatureAvailableUseCase: IsFeatureAvailableUseCase

    /**
     * lazy without a thread-safety mode is synchronized, so even two first reads from different
     * threads run the supplier once.
     */
    val keepAllEnabled = lazy(ConnectivityFragmentValueSupplier(this, 6))
    val sneakersEnabled = lazy(ConnectivityFragmentValueSupplier(this, 7))
    val trunkEnabled = lazy(ConnectivityFragmentValueSupplier(this, 8))
    val horizonEnabled = lazy(ConnectivityFragmentValueSupplier(this, 9))

    private val binding: FragmentConnectivityBinding by viewBinding(FragmentConnectivityBinding::bind)

    /**
     * Built once the profile is known, since the watch rows need it for their flight address.
     */
    private var adapter: ConnectivityAdapter? = null

    /**
     * The last list shown, kept until the adapter exists.
     */
    private var connectedObjects = arrayListOf<ConnectedObjectUiModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the view model's view for the life of this view; removeView
        // in onDestroyView undoes it.
        viewModel.addView(viewLifecycleOwner, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Bound to the view lifecycle, so a recreated view receives the current profile again and
        // builds its own adapter.
        viewModel.profile.observe(viewLifecycleOwner) { profile -> setUpAdapter(profile) }
        viewModel.getProfile()
        // A screen opened from here that changed the objects on the server (an unpaired watch)
        // asks for the list again from the server.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope: collection stops when the view is destroyed and
            // starts again with the next view.
            eventSender.events.filterIsInstance<AppEvent.ConnectivityRefreshFromServerEvent>()
                .collect { viewModel.refreshDeviceListAfterPairingADevice() }
        }

        binding.buttonPairing.setOnClick(ConnectivityFragmentClickHandler(this, 3))
        binding.layoutPairWatch.setOnClick(ConnectivityFragmentClickHandler(this, 11))
        binding.layoutPairLightUpKeepAll.setOnClick(ConnectivityFragmentClickHandler(this, 7))
        binding.layoutPairLightUpSneakers.setOnClick(ConnectivityFragmentClickHandler(this, 6))
        binding.layoutPairMeltaLin.setOnClick(ConnectivityFragmentClickHandler(this, 8))

        // The arguments are acted on once; a recreated view does not pair or navigate again.
        if (savedInstanceState == null) {
            handleArguments(arguments)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    /**
     * The watch section's scan (request 2154) answers with the watch's code: its IoT key, then its
     * serial number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is null when the scan screen returns no result; scanned is then null and nothing is
        // paired.
        val scanned = data?.getParcelableExtra<QRCodeUiModel>("RESULT_QR_CODE")
        if (requestCode == 2154 && resultCode == Activity.RESULT_OK && scanned != null) {
            val qrCode = QRCode(scanned.type, scanned.code)
            // The first eight characters of the scanned code are dropped and the rest is passed as
            // the serial, so the code ABCDEFGH12345 gives 12345. A missing IoT part is passed as
            // an empty string.
            viewModel.pairWatch(qrCode.code.drop(8), qrCode.iot.orEmpty())
        }
    }

    override fun onDestroyView() {
        viewModel.removeView(viewLifecycleOwner)
        adapter = null
        super.onDestroyView()
    }

    private fun handleArguments(arguments: Bundle?) {
        arguments ?: return
        // Only the first matching key is acted on: a deeplink wins over a version-two payload,
        // which wins over raw codes.
        when {
            arguments.containsKey("DEEPLINK") -> openDeeplink(arguments.getString("DEEPLINK"))
            arguments.containsKey("PAIRING_V2") -> {
                // Android 13 added the typed getParcelable. Older versions use the untyped call
                // and a safe cast, so a value of another type gives null and no pairing.
                val pairWatchV2Ui = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("PAIRING_V2", PairWatchV2Ui::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable("PAIRING_V2") as? PairWatchV2Ui
                }
                pairWatchV2Ui?.let { viewModel.pairWatchV2(it) }
            }
            else -> {
                val iot = arguments.getString("IOT_CODE")
                val serial = arguments.getString("SERIAL_CODE")
                // Both codes are needed; with only one of them present, nothing is paired.
                if (iot != null && serial != null) {
                    viewModel.pairWatch(serial, iot)
                }
            }
        }
    }

    /**
     * The deeplink is the first path segment of a connected link; sections without one stay on
     * this screen.
     */
    private fun openDeeplink(deeplink: String?) {
        // A null or unmatched deeplink does nothing, since the when has no else branch.
        when (deeplink) {
            DeepLink.WATCH_V3.host -> ConnectivityFragmentValueSupplier(this, 11).invoke()
            DeepLink.EARPHONES.host -> ConnectivityFragmentValueSupplier(this, 5).invoke()
            DeepLink.TRUNK.host -> ConnectivityFragmentValueSupplier(this, 4).invoke()
        }
    }

    private fun setUpAdapter(profile: Profile) {
        // Later profile emissions keep the existing adapter. onDestroyView clears it, so the next
        // view builds a fresh one.
        if (adapter != null) return
        adapter = ConnectivityAdapter(
            this,
            profile,
            viewModel.userId.value.orEmpty(),
            onLightUpTrackingHit = { viewModel.trackLightUpHit(it) },
        ).also {
            binding.recyclerView.adapter = it
        }
        // Copies in any list that arrived before the adapter existed.
        fillAdapter()
    }

    @Suppress("NotifyDataSetChanged")
    private fun fillAdapter() {
        adapter?.apply {
            // The adapter's list is cleared and refilled from connectedObjects, then fully
            // redrawn, so the rows match the last list kept.
            objectList.clear()
            objectList.addAll(connectedObjects)
            notifyDataSetChanged()
        }
    }

    override fun onItemClicked(item: ConnectedObjectUiModel) {
        when (item) {
            is WatchUiModel -> connectivityRouter.openWatch(activity, item.id)
            is LightUpProductUiModel -> connectivityRouter.openLightUp(
                activity,
                when (item.type) {
                    // This when is an expression with no else, so each LVLightUpDeviceType value
                    // needs a branch here. It maps the app's type to LightupDeviceType.
                    LVLightUpDeviceType.KEEPALL -> LightupDeviceType.KEEPALL
                    LVLightUpDeviceType.X408PAIR -> LightupDeviceType.X408PAIR
                },
                item.run {
                    // The light-up screens take their own LightUpProductUiModel; the row's fields
                    // are passed across in the same order.
                    com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel(
                        deviceId, type, name, powerMode, deviceToString, presetName, presetImageUrl, presetId,
                    )
                },
            )
            is MeltaLinConnectivityItem -> connectivityRouter.openTrunkSpeakers(activity)
        }
    }

    /**
     * Light-up products are forgotten through the view model, which then reloads the list; it has
     * no removal for the other objects.
     */
    override fun onItemRemoved(item: ConnectedObjectUiModel) {
        if (item is LightUpProductUiModel) viewModel.removeLightUpProduct(item)
    }

    override fun showConnectedObjects(objectHolders: ArrayList<ConnectedObjectUiModel>) {
        hideLoading()
        // Kept so that an adapter built later, including one for a new view, can be filled with
        // it.
        connectedObjects = objectHolders
        // The list and the empty-state container take turns: here the list shows, and in
        // showEmptyState the container does.
        binding.contentContainer.gone()
        binding.recyclerView.show()
        fillAdapter()
    }

    override fun showDeviceList(deviceList: ArrayList<LPDevice>) {
        // Before the adapter exists this device list is dropped; unlike connectedObjects, it is
        // not kept.
        adapter?.updateTrunkDeviceList(deviceList)
    }

    override fun showEmptyState() {
        hideLoading()
        // The kept list is emptied as well, so an adapter built later starts empty.
        connectedObjects = arrayListOf()
        fillAdapter()
        binding.recyclerView.gone()
        // Each pair entry is visible only when its supplier returns true.
        binding.layoutPairMeltaLin.isVisible = ConnectivityFragmentValueSupplier(this, 0).invoke() as Boolean
        binding.layoutPairLightUpSneakers.isVisible = ConnectivityFragmentValueSupplier(this, 1).invoke() as Boolean
        binding.layoutPairLightUpKeepAll.isVisible = ConnectivityFragmentValueSupplier(this, 2).invoke() as Boolean
        binding.contentContainer.show()
    }

    override fun hideLoading() {
        binding.progressBar.gone()
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(message: String, title: Int?, action: Int?) {
        hideLoading()
        // A null title leaves the dialog untitled, and a null action gives the system OK label.
        // The button only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .apply { title?.let { setTitle(it) } }
            .setPositiveButton(action ?: android.R.string.ok, null)
            .show()
    }

    override fun showError(error: Throwable) {
        hideLoading()
        // The error itself is not shown: any error passed in ends as the same generic message in a
        // long toast.
        showMessage(getString(R.string.generic_error))
    }

    override fun showPairingError() {
        // Goes through showError, which hides loading and shows the generic message; the exception
        // text is not shown. noNetwork does the same.
        showError(IllegalStateException("Pairing failed"))
    }

    override fun noNetwork() {
        showError(IllegalStateException("No network"))
    }

    /**
     * The paired watch joins the list, which is reloaded as after any pairing.
     */
    override fun watchPairedSuccessfully(serialNumber: String) {
        // The toast shows the serial number itself.
        showToast(serialNumber)
        hideLoading()
        viewModel.refreshDeviceListAfterPairingADevice()
    }

    override fun watchPairedSuccessfully(model: PairWatchV2Ui) {
        DispatchingLambda(model, 16).invoke(this)
        viewModel.refreshDeviceListAfterPairingADevice()
    }

    override fun onWatchPairFailure(errorJson: JSONObject, exception: HttpException) {
        ConnectivityErrorLambda(errorJson, exception, 0).invoke(this)
    }

    override fun onWatchV2PairFailure(errorJson: JSONObject, exception: HttpException) {
        ConnectivityErrorLambda(errorJson, exception, 1).invoke(this)
    }

    override fun openPrivateLoungeCarPickUp(url: String?, title: String?, trackingLabel: String?) {
        // A null url opens nothing; otherwise the page opens in the app's web view.
        url?.let { startActivity(WebViewActivity.createIntent(requireContext(), it)) }
    }
}
