/*
 * Base screen for one paired light-up product. It reads the product from its arguments and
 * connects to the device through LVLightUpHelper and the KEEPALL or X408PAIR monitoring manager.
 * It then shows the presets and a power management entry that subclasses add. User actions are
 * gated on Bluetooth being on, the device being connected and, for presets and modes, the power
 * management entry being visible and enabled; these actions are preset taps, power mode choices,
 * firmware and animation updates, and unpairing. Device callbacks may arrive off the main thread,
 * so UI changes are posted with runOnUiThread. lightUpProduct is the working copy; each change is
 * also pushed to LightUpDetailViewModel, which persists it and reports unpairing back through
 * LightUpDetailView.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentLightUpProductDetailBinding
import com.lanteren.android.presentation.extensions.enableHomeButton
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setLayoutSize
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.LightUpLoadingDialogFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces.LightUpDetailFragmentInterface
import com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners.LVLightUpOpenDeviceListener
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.KeepAllMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.LVLightUpMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.SneakerMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.views.bottomsheets.BaseListBottomSheet
import com.lanteren.android.presentation.screen.connectivity.views.showToast
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import com.telberia.cloud.CreatorProject
import com.telberia.device.ble.scanner.listeners.DataUploadListener
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.DataUploadError
import com.telberia.device.enums.DeviceMode
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.enums.UpdateError
import com.telberia.device.features.process.errors.DeviceConnectionError
import com.telberia.device.features.process.errors.DeviceError
import com.telberia.device.features.process.listener.ActionListener
import com.telberia.device.model.listeners.UpdateDeviceListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Maps each power mode to its localized label. The when is exhaustive over the enum, so a new mode
 * will not compile until it gets a label here.
 */
fun powerModeLabel(mode: LVLightUpPowerMode, context: Context): String {
    return when (mode) {
        LVLightUpPowerMode.ECO -> context.getString(CoreR.string.power_mode_low)
        LVLightUpPowerMode.STANDARD -> context.getString(CoreR.string.power_mode_normal)
        LVLightUpPowerMode.STANDBY -> context.getString(CoreR.string.power_mode_standby)
        LVLightUpPowerMode.OFF -> context.getString(CoreR.string.power_mode_off)
        LVLightUpPowerMode.ALWAYS_ON -> context.getString(CoreR.string.power_mode_always_on)
        LVLightUpPowerMode.WALKING -> context.getString(CoreR.string.power_mode_walking)
        LVLightUpPowerMode.DISCREET -> context.getString(CoreR.string.power_mode_discreet)
    }
}

/**
 * Top margins of the presets and power management sections: with no presets the presets section
 * takes no room and power management sits right under the product.
 */
private fun List<CreatorProject>?.resolveMainToBottomMargin(): Int =
    if (isNullOrEmpty()) 0 else (16 * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Both values are 0 for a null or empty list; otherwise the dp value is scaled by the system
 * density. At density 2.0 this function gives 24 × 2 = 48 px and the one above gives 16 × 2 = 32
 * px.
 */
private fun List<CreatorProject>?.resolvePowerManagementTopMargin(): Int =
    if (isNullOrEmpty()) 0 else (24 * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Subclasses supply the device type, title and image, the update loader title, the power
 * management sheet, preset tracking and updateManagerAnimationFlag. The fragment expects its
 * product under KEY_LIGHT_UP_PRODUCT.
 */
@AndroidEntryPoint
abstract class LightUpDetailFragment :
    Hilt_LightUpDetailFragment(R.layout.fragment_light_up_product_detail),
    LightUpDetailView,
    LightUpDetailFragmentInterface {

    private val binding by viewBinding(FragmentLightUpProductDetailBinding::bind)

    val viewModel: LightUpDetailViewModel by viewModels()

    // Working copy of the product read from the arguments. Preset selection replaces it with
    // updated copies, and onProductUnpaired sets it to null.
    internal var lightUpProduct: LightUpProductUiModel? = null
    // Set when the device needs new animations. While true, preset taps show the update banner
    // instead of starting an animation; it is cleared once updateAnimations completes.
    internal var isAnimationsUpdateRequired: Boolean = false
    // Created by addPowerManagementSection. While it is null, hidden or disabled, power modes are
    // not applied and preset selection is cleared.
    var powerManagementLayout: View? = null

    // One loader reused for firmware and animation updates; see showUpdateLoader.
    private var progressDialog: LightUpLoadingDialogFragment? = null

    // Recomputed on every read, so the version sheet always shows the values LVLightUpHelper
    // returns at that moment.
    private val versionList: List<String>
        get() = listOf(
            "Firmware: ${LVLightUpHelper.getFirmwareVersion(context)}",
            "Hardware: ${LVLightUpHelper.getBoardVersion(context)}",
            "SDK Version: ${LVLightUpHelper.getSDKVersion()}",
            "Identifier: ${LVLightUpMonitoringManager.getDebugIdentifier()}"
        )

    // Called after an animation upload completes, right after isAnimationsUpdateRequired is
    // cleared.
    abstract fun updateManagerAnimationFlag()

    abstract fun setTitleAndImage()

    abstract fun trackSetPresetEvent(presetName: String)

    abstract fun openPowerManagementBottomSheet(selectedMode: LVLightUpPowerMode)

    // Title for the update loader, read when the loader is first created.
    abstract val updateLoaderTitle: String

    abstract val deviceType: LightupDeviceType

    // Syncs the highlighted preset with the animation the device is playing. It reads the current
    // animation on the UI thread and does nothing unless the device is both connected and ready.
    open fun onAnimationPlaying() {
        if (LVLightUpHelper.isConnected() && LVLightUpHelper.isReady()) {
            requireActivity().runOnUiThread {
                LVLightUpHelper.getCurrentAnimation()?.let { animation ->
                    presetAdapter?.let { adapter ->
                        onAnimationStarted(animation, adapter.indexOfPreset(animation.id))
                    }
                }
            }
        }
    }

    // Firmware update: swaps the connecting loader for the progress dialog and feeds progress into
    // it. Success reloads the screen through onUpdateDone. Any error closes the dialog, and an
    // update error also shows a toast. Nothing happens while disconnected.
    open fun updateDevice() {
        if (LVLightUpHelper.isConnected()) {
            hideConnectingLoader()
            showUpdateLoader()

            LVLightUpHelper.updateDevice(object : UpdateDeviceListener {
                override fun onDone() {
                    onUpdateDone()
                }

                override fun onDeviceError(deviceUpdateError: DeviceConnectionError) {
                    hideUpdateDeviceLoader()
                }

                override fun onProgress(currentSegment: Int, maxSegment: Int, percentage: Double) {
                    // The value is scaled by 100 and truncated, so 0.425 yields 42 and the dialog
                    // shows "42%".
                    onUpdateProgress((percentage * PERCENT_CONVERSION_FACTOR).toInt())
                }

                override fun onUpdateError(updateError: UpdateError) {
                    hideUpdateDeviceLoader()
                    requireActivity().runOnUiThread {
                        updateAnimationsError()
                    }
                }
            })
        }
    }

    // Populates the screen once the helper is ready. It pushes the product to the view model and
    // sizes both sections from the device's animation list. Only when that list has entries does
    // it re-apply the stored power mode, refill the adapter and restart the stored preset if that
    // preset is still in the list.
    open fun handleConnectedDevice() {
        if (LVLightUpHelper.isReady()) {
            hideConnectingLoader()

            lightUpProduct?.let {
                viewModel.updateLightUpProduct(it)

                val animationList = LVLightUpHelper.getAnimationList()

                hideConnectingLoader()

                // Margins are set before the emptiness check, so an empty list also collapses both
                // gaps to 0.
                binding.layoutPresets.setLayoutSize { lp -> lp.topMargin = animationList.resolveMainToBottomMargin() }
                powerManagementLayout.setLayoutSize { lp -> lp.topMargin = animationList.resolvePowerManagementTopMargin() }
                if (animationList.isNotNullOrEmpty()) {
                    // Re-sends the saved power mode to the device. applyPowerMode ignores it while
                    // power management is not visible and enabled.
                    applyPowerMode(it.powerMode)
                    presetAdapter?.apply {
                        animationList?.let { list ->
                            presets.clear()
                            presets.addAll(list)
                            notifyDataSetChanged()
                        }
                        // A blank stored id counts as no preset, so nothing is restarted.
                        val presetId = it.presetId?.takeIf(String::isNotBlank)

                        presetId?.let { id ->
                            val selectedAnimation = presets.find { animation -> animation.id == id }

                            selectedAnimation?.let { animation ->
                                startAnimationForPreset(animation, indexOfPreset(animation.id))
                            }
                        }
                    }
                }
            }
        }
    }

    // ECO is the preselected mode when the product has no mode stored.
    private fun onPowerManagementClick(v: View) {
        if (!LVLightUpHelper.isConnected()) {
            showSwitchedOffDialog()
        } else {
            val selectedMode = lightUpProduct?.powerMode ?: LVLightUpPowerMode.ECO
            openPowerManagementBottomSheet(selectedMode)
        }
    }

    // Handles a mode picked in the power management sheet. With Bluetooth off only a toast is
    // shown, and when disconnected only the switched-off dialog. Otherwise the mode is applied.
    // When leaving STANDBY while an animation is still current, that animation is restarted,
    // because STANDBY cleared the preset selection.
    fun onPowerModeClick(mode: LVLightUpPowerMode, previousMode: LVLightUpPowerMode?) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A device with no Bluetooth adapter counts as Bluetooth off.
        val isBleEnabled = bluetoothAdapter?.isEnabled == true

        if (isBleEnabled) {
            if (!LVLightUpHelper.isConnected()) {
                showSwitchedOffDialog()
            } else {
                applyPowerMode(mode)
                val currentAnimation = LVLightUpHelper.getCurrentAnimation()
                if (LVLightUpPowerMode.STANDBY == previousMode && currentAnimation != null) {
                    presetAdapter?.apply {
                        val selectedPresetIndex = indexOfPreset(currentAnimation.id)
                        startAnimationForPreset(currentAnimation, selectedPresetIndex)
                    }
                }
            }
        } else {
            (activity as? LightUpActivity)?.showToast(CoreR.string.bluetooth_deactivated_message)
        }
    }

    // A preset tap passes three gates in order: Bluetooth on, device connected, power management
    // visible and enabled. When animations need updating, the banner is shown and the highlight is
    // removed instead of starting the preset.
    private fun onPresetClick(preset: CreatorProject, position: Int) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val isBleEnabled = bluetoothAdapter?.isEnabled == true

        if (isBleEnabled) {
            if (!LVLightUpHelper.isConnected()) {
                showSwitchedOffDialog()
            } else {
                if (isPowerManagementVisible()) {
                    if (isAnimationsUpdateRequired) {
                        showUpdateAnimationsBanner(getString(CoreR.string.light_up_update_animations_required))
                        requireActivity().runOnUiThread {
                            removeSelectedPreset()
                        }
                    } else {
                        trackSetPresetEvent(preset.name)
                        startAnimationForPreset(preset, position)
                    }
                } else {
                    // Presets cannot be applied while power management is unavailable
                    requireActivity().runOnUiThread {
                        removeSelectedPreset()
                    }
                }
            }
        } else {
            (activity as? LightUpActivity)?.showToast(CoreR.string.bluetooth_deactivated_message)
        }
    }

    // The highlight only moves after the device confirms with onDone. On a device error the
    // selection is left as it is and a playback error event is tracked.
    private fun startAnimationForPreset(preset: CreatorProject, position: Int) {
        LVLightUpHelper.startAnimationForPreset(
            preset = preset,
            listener = object : ActionListener {
                override fun onDone() {
                    onAnimationStarted(preset, position)
                }

                override fun onDeviceError(deviceError: DeviceError) {
                    requireActivity().runOnUiThread {
                        playbackError()
                    }
                }
            }
        )
    }

    // Uses the nullable activity, so a confirmation that arrives after the fragment is detached is
    // dropped.
    private fun onAnimationStarted(preset: CreatorProject, position: Int) {
        activity?.runOnUiThread {
            selectPresetAndScroll(preset, position)
        }
    }

    // updatePresetSelection stores and persists the preset; a position of -1 skips the scroll.
    private fun selectPresetAndScroll(preset: CreatorProject, position: Int) {
        updatePresetSelection(preset)
        if (position != -1) {
            binding.recyclerPresets.smoothScrollToPosition(position)
        }
    }

    // Runs once permissions are in place. It may already be connected to this same product,
    // matched by string form against the KEEPALL or X408PAIR manager's device; in that case the
    // screen is populated directly. Otherwise any current connection is dropped and a new one is
    // started.
    override fun continueFlowAfterCheckingPermissions() {
        // The device handle is rebuilt from the product's stored string form.
        val lightUpDevice = lightUpProduct?.let { LightupDevice(it.deviceToString) }
        // && binds tighter than ||, so each manager is checked as its own non-null-and-equal pair.
        if (LVLightUpHelper.isConnected() &&
            lightUpDevice != null &&
            (
                KeepAllMonitoringManager.device != null &&
                    KeepAllMonitoringManager.device.toString() == lightUpDevice.toString() ||
                    SneakerMonitoringManager.device != null &&
                    SneakerMonitoringManager.device.toString() == lightUpDevice.toString()
                )
        ) {
            handleConnectedDevice()
            return
        }

        // Reaching here while connected means a different device is connected, so it is dropped
        // first.
        if (LVLightUpHelper.isConnected()) {
            LVLightUpHelper.disconnect()
        }

        // Nothing connects when there is no product or the activity is not a LightUpActivity.
        lightUpDevice?.let {
            (activity as? LightUpActivity)?.apply {
                runOnUiThread {
                    displayConnectingLoader()
                }
                // The activity is stored on the manager singleton before connecting. Only KEEPALL
                // and X408PAIR devices are connected here.
                when (it.type) {
                    LightupDeviceType.KEEPALL -> {
                        KeepAllMonitoringManager.lightUpActivity = this
                        LVLightUpHelper.connect(it, this, KeepAllMonitoringManager)
                    }

                    LightupDeviceType.X408PAIR -> {
                        SneakerMonitoringManager.lightUpActivity = this
                        LVLightUpHelper.connect(it, this, SneakerMonitoringManager)
                    }

                    else -> { }
                }
            }
        }
    }

    // Posted to the UI thread; closes any update loader and tracks an unpair error event.
    override fun onErrorUnPairingProduct(error: Throwable) {
        requireActivity().runOnUiThread {
            dismissProgressDialog()
            unpairProductError()
        }
    }

    // Called by the view model after the delete succeeds. It clears the shared state on the
    // matching manager singleton so a later product of that type starts fresh. It then drops the
    // product and closes the screen.
    override fun onProductUnpaired() {
        lightUpProduct?.type?.let {
            when (it) {
                LVLightUpDeviceType.KEEPALL -> {
                    KeepAllMonitoringManager.device = null
                    KeepAllMonitoringManager.lightUpActivity = null
                    KeepAllMonitoringManager.newAnimationsAvailable = null
                    KeepAllMonitoringManager.requiresAnimationsUpdate = null
                }

                LVLightUpDeviceType.X408PAIR -> {
                    SneakerMonitoringManager.device = null
                    SneakerMonitoringManager.lightUpActivity = null
                    SneakerMonitoringManager.newAnimationsAvailable = null
                    SneakerMonitoringManager.requiresAnimationsUpdate = null
                    SneakerMonitoringManager.leftPlugged = null
                    SneakerMonitoringManager.rightPlugged = null
                    SneakerMonitoringManager.anyPluggedIn = null
                }
            }
        }

        lightUpProduct = null
        activity?.finish()
    }

    // The positive button re-runs the activity's permission check. The negative button tracks the
    // cancel event and closes the screen.
    override fun showNoDeviceFoundBottomSheet() {
        GenericBottomSheet
            .newInstance(
                getString(CoreR.string.light_up_pairing_long_message),
                getString(CoreR.string.light_up_detection_failed_negative_label),
                getString(CoreR.string.retrysynchro_btn_firstTime),
                false,
                getString(CoreR.string.light_up_detection_failed_title)
            )
            .apply {
                positiveClickListener = object : GenericBottomSheet.OnPositiveClickListener {
                    override fun onPositiveClick() {
                        (this@LightUpDetailFragment.activity as? LightUpActivity)?.checkForPermissions()
                    }
                }
                negativeClickListener = object : GenericBottomSheet.OnNegativeClickListener {
                    override fun onNegativeClick() {
                        this@LightUpDetailFragment.lightUpProduct?.type?.let { type ->
                            this@LightUpDetailFragment.viewModel.trackEvent(
                                LVLightUpTrackingUiModel.PairNoDeviceFoundCancelButtonClickEvent(type)
                            )
                        }
                        this@LightUpDetailFragment.requireActivity().finish()
                    }
                }
            }.show(requireActivity().supportFragmentManager, GenericBottomSheet.TAG)
    }

    // The flag is set before the banner is shown, so later preset taps stay blocked until
    // updateAnimations completes.
    open fun showRequiresAnimationUpdateBanner() {
        isAnimationsUpdateRequired = true
        val feedbackDescription = getString(CoreR.string.light_up_update_animations_required)
        showUpdateAnimationsBanner(feedbackDescription)
    }

    open fun showUpdateAnimationsBanner(notificationTitle: String) {
        with(binding) {
            layoutUpdateSection.root.show()
            layoutUpdateSection.notificationText.text = notificationTitle
            // Scrolls to the top so the banner is in view.
            scrollViewWrapper.fullScroll(View.FOCUS_UP)
        }
    }

    // False when the section was never added; the section must be both visible and enabled.
    fun isPowerManagementVisible() =
        powerManagementLayout?.isVisible == true && powerManagementLayout?.isEnabled == true

    // Inflated without attaching, then inserted as the first child of the subsection. The layout
    // root must be a TextView, because the cast throws for any other non-null view.
    fun addPowerManagementSection() {
        powerManagementLayout = LayoutInflater.from(context)
            .inflate(R.layout.item_list_selectable_light_up, binding.layoutSubsection, false)
        (powerManagementLayout as TextView?)?.let { view ->
            view.text = getString(CoreR.string.light_up_power_management_title)
            view.setOnClickListener { onPowerManagementClick(it) }
            binding.layoutSubsection.addView(view, 0)
        }
    }

    // customText wins over the mode's label, and "None" is used when both are null. The result is
    // "<power management title>: <label>". Nothing changes while the fragment has no context.
    fun setPowerModeLayoutTitle(powerMode: LVLightUpPowerMode?, customText: String? = null) {
        context?.let { activityContext ->
            val powerModeTitle = customText ?: powerMode?.let { powerModeLabel(it, activityContext) } ?: "None"
            (powerManagementLayout as TextView?)?.apply {
                text = String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    getString(CoreR.string.light_up_power_management_title),
                    powerModeTitle
                )
            }
        }
    }

    // Re-applies the stored mode, or ECO when none is stored.
    fun selectDevicePowerModeAfterPluggedStateChanged() {
        applyPowerMode(lightUpProduct?.powerMode ?: LVLightUpPowerMode.ECO)
    }

    // Sends the mode to the device and persists a copy of the product with that mode. Everything,
    // the title included, is skipped unless power management is visible and enabled.
    fun applyPowerMode(powerMode: LVLightUpPowerMode) {
        if (!isPowerManagementVisible()) return
        setPowerModeLayoutTitle(powerMode)
        when (powerMode) {
            LVLightUpPowerMode.ECO -> {
                LVLightUpHelper.setMode(DeviceMode.ECO)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(it.copy(powerMode = LVLightUpPowerMode.ECO))
                }
            }

            LVLightUpPowerMode.STANDARD -> {
                LVLightUpHelper.setMode(DeviceMode.STANDARD)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(it.copy(powerMode = LVLightUpPowerMode.STANDARD))
                }
            }

            // STANDBY sends no mode command here. It clears the selection through
            // updatePresetSelection(null), which also stops the current animation, then persists
            // the product with every preset field removed.
            LVLightUpPowerMode.STANDBY -> {
                updatePresetSelection(null)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(
                        it.copy(
                            powerMode = LVLightUpPowerMode.STANDBY,
                            presetName = null,
                            presetImageUrl = null,
                            presetId = null
                        )
                    )
                }
            }

            // OFF removes the highlight and switches the device off; no product update is sent to
            // the view model in this branch.
            LVLightUpPowerMode.OFF -> {
                removeSelectedPreset()
                LVLightUpHelper.setModeOff()
            }

            LVLightUpPowerMode.ALWAYS_ON -> {
                LVLightUpHelper.setMode(DeviceMode.ALWAYS_ON)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(it.copy(powerMode = LVLightUpPowerMode.ALWAYS_ON))
                }
            }

            LVLightUpPowerMode.WALKING -> {
                LVLightUpHelper.setMode(DeviceMode.WALKING)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(it.copy(powerMode = LVLightUpPowerMode.WALKING))
                }
            }

            LVLightUpPowerMode.DISCREET -> {
                LVLightUpHelper.setMode(DeviceMode.DISCREET)
                lightUpProduct?.let {
                    viewModel.updateLightUpProduct(it.copy(powerMode = LVLightUpPowerMode.DISCREET))
                }
            }
        }
    }

    // Unregisters the view that onViewCreated registered, before the view goes away.
    override fun onDestroyView() {
        viewModel.removeView(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this@LightUpDetailFragment, SystemBarsHandling.SystemBarsConfig())
        // Registers this fragment so the view model can report unpair results to it.
        viewModel.addView(viewLifecycleOwner, this)

        val extras = arguments
        lightUpProduct = when {
            extras == null -> null
            // API 33 and later use the typed getParcelable; older versions use the deprecated
            // overload with a safe cast, so a wrong type also yields null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                extras.getParcelable(KEY_LIGHT_UP_PRODUCT, LightUpProductUiModel::class.java)
            }

            else -> {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>(KEY_LIGHT_UP_PRODUCT) as? LightUpProductUiModel
            }
        }

        // A missing or wrongly typed product argument stops the screen at once.
        lightUpProduct ?: throw Exception("Light up product should not be null")
        val toolbar = binding.layoutLightUpToolbar.toolbar.toolbar
        setupToolbar(toolbar)
        toolbar.enableHomeButton()

        setTitleAndImage()

        with(binding) {
            buttonUnpair.setOnSafeClickListener(LightUpDetailClickListener(this@LightUpDetailFragment, 0))
            layoutUpdateSection.root.setOnSafeClickListener(LightUpDetailClickListener(this@LightUpDetailFragment, 1))
            textProductTitle.setOnSafeClickListener(LightUpDetailClickListener(this@LightUpDetailFragment, 2))
            // Stable ids and no item animator let the frequent notifyDataSetChanged refreshes
            // redraw without change animations.
            recyclerPresets.adapter = LightUpPresetAdapter(
                deviceType = deviceType,
                onPresetClick = this@LightUpDetailFragment::onPresetClick
            ).apply { setHasStableIds(true) }
            recyclerPresets.itemAnimator = null
        }
    }

    // Only shown while connected.
    internal fun showVersionSheet() {
        if (LVLightUpHelper.isConnected()) {
            BaseListBottomSheet
                .newInstance(
                    getString(CoreR.string.version),
                    getString(CoreR.string.version),
                    versionList
                )
                .show(requireActivity().supportFragmentManager, BaseListBottomSheet.TAG)
        }
    }

    private fun showUnPairDialog() {
        GenericBottomSheet
            .newInstance(
                getString(CoreR.string.light_up_unpair_message),
                getString(CoreR.string.btn_close),
                getString(CoreR.string.light_up_unpair_button),
                false
            )
            .apply {
                positiveClickListener = object : GenericBottomSheet.OnPositiveClickListener {
                    override fun onPositiveClick() = unPairProduct()
                }
            }.show(requireActivity().supportFragmentManager, GenericBottomSheet.TAG)
    }

    // Unpairing needs a connection and location services turned on. When both hold, the device is
    // opened first, and only then is the event tracked and the product deleted through the view
    // model. With location off, the activity re-runs its permission check. When disconnected, the
    // activity is asked to reconnect for this product type.
    internal fun unPairProduct() {
        val activity = requireActivity()
        if (LVLightUpHelper.isConnected()) {
            if (PermissionUtils.isLocationEnabled(activity)) {
                LVLightUpHelper.openDevice(object : LVLightUpOpenDeviceListener {
                    override fun onDeviceOpened() {
                        lightUpProduct?.let {
                            viewModel.trackEvent(
                                LVLightUpTrackingUiModel.UnPairObjectEvent(productType = it.type)
                            )
                            viewModel.unPair(it.deviceId)
                        }
                    }
                })
            } else {
                (activity as LightUpActivity).checkForPermissions()
            }
        } else {
            requireActivity().runOnUiThread {
                // The product type tells the activity which kind of device to reconnect.
                lightUpProduct?.type?.let { (this.activity as? LightUpActivity)?.askForConnection(it) }
            }
        }
    }

    // isAdded keeps a late callback from posting work for a fragment that is no longer attached.
    private fun hideUpdateDeviceLoader() {
        if (isAdded) {
            activity?.runOnUiThread {
                dismissProgressDialog()
            }
        }
    }

    // After a firmware or animation update, reloads presets and power mode from the device and
    // scrolls back to the top.
    private fun onUpdateDone() {
        hideUpdateDeviceLoader()
        activity?.runOnUiThread {
            handleConnectedDevice()
            binding.scrollViewWrapper.fullScroll(View.FOCUS_UP)
        }
    }

    private fun onUpdateProgress(percentage: Int) {
        activity?.runOnUiThread {
            setUpdateProgressText(percentage)
        }
    }

    // Does nothing while the loader has not been created.
    private fun setUpdateProgressText(percentage: Int) {
        progressDialog?.showProgress("$percentage%")
    }

    private fun playbackError() {
        lightUpProduct?.apply {
            viewModel.trackEvent(
                LVLightUpTrackingUiModel.PairPlaybackErrorEvent(
                    deviceId = deviceId,
                    productType = type,
                )
            )
        }
    }

    private fun unpairProductError() {
        lightUpProduct?.type?.let { viewModel.trackEvent(LVLightUpTrackingUiModel.UnpairObjectControllerRegisterErrorEvent(it)) }
    }

    // Shared toast for failed firmware and animation updates.
    private fun updateAnimationsError() {
        (activity as? LightUpActivity)?.showToast(CoreR.string.lvcart_itemadded_fail_text)
    }

    // Shown only when a product is loaded. Retry shows the connecting loader and has the activity
    // check permissions again.
    fun showSwitchedOffDialog() {
        lightUpProduct?.let {
            GenericBottomSheet
                .newInstance(
                    getString(CoreR.string.lightup_device_shut_down),
                    getString(CoreR.string.btn_close),
                    getString(CoreR.string.button_try_again),
                    false
                )
                .apply {
                    positiveClickListener = object : GenericBottomSheet.OnPositiveClickListener {
                        override fun onPositiveClick() {
                            displayConnectingLoader()
                            (this@LightUpDetailFragment.activity as? LightUpActivity)?.checkForPermissions()
                        }
                    }
                }.show(requireActivity().supportFragmentManager, GenericBottomSheet.TAG)
        }
    }

    // Uploads animations to the device, hiding the update banner first. When disconnected it shows
    // the switched-off dialog instead.
    internal fun updateAnimations() {
        if (LVLightUpHelper.isConnected()) {
            binding.layoutUpdateSection.root.hide()
            hideConnectingLoader()
            showUpdateLoader()

            LVLightUpHelper.updateAnimations(object : DataUploadListener {
                // This percentage is truncated but not scaled, so 37.9 shows as "37%".
                override fun onProgress(percentage: Double) {
                    onUpdateProgress(percentage.toInt())
                }

                override fun onCompleted() {
                    // Both the local flag and the subclass's stored flag are cleared before the
                    // screen reloads.
                    isAnimationsUpdateRequired = false
                    updateManagerAnimationFlag()
                    onUpdateDone()
                }

                override fun onError(error: DataUploadError) {
                    hideUpdateDeviceLoader()
                    activity?.runOnUiThread {
                        updateAnimationsError()
                    }
                }
            })
        } else {
            showSwitchedOffDialog()
        }
    }

    // INVISIBLE keeps the content's space, so the layout does not jump when it reappears.
    open fun displayConnectingLoader() {
        with(binding) {
            scrollViewWrapper.visibility = View.INVISIBLE
            layoutConnectionInProgress.show()
        }
    }

    open fun hideConnectingLoader() {
        with(binding) {
            layoutConnectionInProgress.hide()
            scrollViewWrapper.show()
        }
    }

    // Reuses one dialog instance and calls show only while isVisible is false, so repeated calls
    // do not stack dialogs.
    fun showUpdateLoader() {
        val fragmentManager = requireActivity().supportFragmentManager

        if (progressDialog == null) {
            progressDialog = LightUpLoadingDialogFragment.newInstance(updateLoaderTitle)
        }
        if (progressDialog?.isVisible == false) {
            progressDialog?.show(fragmentManager, LightUpLoadingDialogFragment.TAG)
        }
    }

    // Lets the user pick any app that handles ACTION_VIEW for the url.
    fun displayPdf(url: String) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
    }

    // A null preset stops the playing animation and keeps the product's stored preset fields. A
    // preset copies its name, image and id into the product. Either way the adapter highlights the
    // new id (none for null) and the product is persisted. Without power management, only the
    // highlight is cleared.
    fun updatePresetSelection(preset: CreatorProject?) {
        if (!isPowerManagementVisible()) {
            removeSelectedPreset()
            return
        }

        lightUpProduct = if (preset == null) {
            LVLightUpHelper.stopCurrentAnimation()
            lightUpProduct
        } else {
            lightUpProduct?.copy(
                presetName = preset.name,
                presetImageUrl = preset.imageUrl,
                presetId = preset.id,
            )
        }

        presetAdapter?.apply {
            selectedPresetId = preset?.id
            notifyDataSetChanged()
        }

        lightUpProduct?.let {
            viewModel.updateLightUpProduct(it)
        }
    }

    // Clears only the highlight; the stored preset and the device stay as they are.
    fun removeSelectedPreset() {
        presetAdapter?.apply {
            selectedPresetId = null
            notifyDataSetChanged()
        }
    }

    // Allows dismissal after the activity has saved its state, when device callbacks may still
    // arrive.
    private fun dismissProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }

    // Null when the recycler holds no LightUpPresetAdapter, in which case callers skip their
    // adapter work.
    private val presetAdapter: LightUpPresetAdapter?
        get() = binding.recyclerPresets.adapter as? LightUpPresetAdapter

    companion object {
        const val KEY_LIGHT_UP_PRODUCT = "LIGHT_UP_PRODUCT"
        private const val PERCENT_CONVERSION_FACTOR = 100
    }

}
