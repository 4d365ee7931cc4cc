/*
 * Shows and edits one Wi-Fi speaker that getDevice looks up by the deviceUUID argument on every
 * call, so each action works on the current device object, or does nothing once the device is
 * gone. onViewCreated sets the title, image and name field by trunk type and wires the buttons,
 * and refreshUi then shows the Spotify or disposition controls for that type and hides the
 * progress bar. Name edits are stripped of denied characters and sent to the device when the field
 * loses focus or the editor action fires. The reset and update listeners call back into
 * showProgress, refreshUi, loadingDialog and eventSender.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalia.core.device.LPDevice
import com.zentalia.core.device.LPDeviceSettingsListener
import com.zentalia.ota2.model.LPOTAConfiguration
import com.zentalia.ota2.model.OTAStatus
import com.zentalia.ota2.presenter.LPDeviceOTA
import com.zentalia.ota2.presenter.LPOTAListener
import com.zentalia.core.status.LPPlayChannel
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentMeltaLinDetailPageBinding
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.makeHeading
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivityRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.TrunkUpdateLoadingDialogFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.extensions.containsDeniedCharacters
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements DispositionListBottomSheet.Listener so that the channel sheet shown from this screen
 * reports the chosen channel back through onChannelSelected.
 */
@AndroidEntryPoint
class WifiDeviceDetailFragment : Hilt_WifiDeviceDetailFragment(R.layout.fragment_trunk_speaker_detail_page),
    DispositionListBottomSheet.Listener {

    /**
     * Lazy because arguments can only be read after the fragment has them; requireArguments throws
     * if the fragment was built without the bundle that newInstance supplies.
     */
    private val deviceId: String by lazy {
        WifiDeviceDetailFragmentArgs
            .fromBundle(requireArguments())
            .deviceUUID
    }

    private val binding: FragmentMeltaLinDetailPageBinding by viewBinding(FragmentMeltaLinDetailPageBinding::bind)

    /**
     * Shared with UpdateBottomSheetListener, which creates it on first use and sends it OTA
     * progress; it stays null until then.
     */
    var loadingDialog: TrunkUpdateLoadingDialogFragment? = null

    @Inject
    internal lateinit var connectivitySectionDetailActivityRouter: ConnectivitySectionDetailActivityRouter

    @Inject
    internal lateinit var meltaLinRouter: MeltaLinRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    /**
     * Typed as the interface but backed by WifiDeviceDetailViewModelImpl.
     */
    private val viewModel: WifiDeviceDetailViewModel by viewModels<WifiDeviceDetailViewModelImpl>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        binding.run {
            speakerTrunkToolbar.toolbar.run {
                this@WifiDeviceDetailFragment.setupToolbar(toolbar)
                toolbarTitle.makeHeading()
            }
            // When no device matches the id, the title, image, name field and buttons keep their
            // layout defaults and no listeners are attached.
            getDevice()?.run {
                binding.speakerTrunkToolbar.toolbar.toolbarTitle.text =
                    when (TrunkGeneralHelper.getTrunkType(this)) {
                        TrunkGeneralHelper.SpeakerTrunkType.PM -> getString(CoreR.string.trunk_speaker_pm)
                        TrunkGeneralHelper.SpeakerTrunkType.GM -> getString(CoreR.string.trunk_speaker_gm)
                        else -> getString(CoreR.string.trunk_speaker)
                    }
                when (TrunkGeneralHelper.getTrunkType(this)) {
                    // Other types keep the image from the layout.
                    TrunkGeneralHelper.SpeakerTrunkType.PM -> binding.trunkMainImage.setImageResource(R.drawable.speaker_trunk_pm_main_image)
                    TrunkGeneralHelper.SpeakerTrunkType.GM -> binding.trunkMainImage.setImageResource(R.drawable.speaker_trunk_gm_main_image)
                    else -> Unit
                }
                // The filter's return value replaces each inserted chunk, so denied characters are
                // dropped as they are typed or pasted.
                speakerName.filters = arrayOf(
                    InputFilter { source, _, _, _, _, _ ->
                        TrunkGeneralHelper.deniedCharactersRegex.replace(source, "")
                    },
                )
                speakerName.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) = Unit

                        // If denied characters still reach the text, it is rewritten without them.
                        // The watcher removes itself first so that its own setText does not call
                        // it again, then moves the cursor to the end because setText resets the
                        // cursor.
                        override fun afterTextChanged(s: Editable) {
                            val input = s.toString()
                            if (input.containsDeniedCharacters()) {
                                speakerName.removeTextChangedListener(this)
                                speakerName.setText(TrunkGeneralHelper.deniedCharactersRegex.replace(input, ""))
                                speakerName.setSelection(speakerName.length())
                                speakerName.addTextChangedListener(this)
                            }
                        }
                    },
                )
                // A null status gives an empty field.
                speakerName.setText(deviceStatus?.friendlyName.orEmpty())
                speakerName.onFocusChangeListener = focusChangeListener
                // The name is committed only when the field has text; returning false for empty
                // text lets the default editor action run.
                speakerName.setOnEditorActionListener { v, _, _ ->
                    if (v.text?.isNotEmpty() == true) {
                        onDeviceNameFocusChanged(false)
                        true
                    } else {
                        false
                    }
                }
                trunkMainImage.onClick(::onGMTrunkMainImageClicked)
                btnOpenSpotify.onClick(::onGMTrunkOpenSpotifyClicked)
                buttonResetDevice.onClick(::resetDevice)
                dispositionLayout.onClick(::onDispositionMenuItemClicked)
                btnOpenEqualizer.onClick(::onOpenEqualizerAction)
                // The first button layout is drawn through the helper's availability check.
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    activity = activity,
                    device = this@run,
                    onExecute = {
                        refreshUi()
                    },
                )
            }
        }
        // The result is observed with the view lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.loadMeltaLinFaq()
        viewModel.meltaLinFaq.observe(viewLifecycleOwner, ::handleMeltaLinFaqResult)
    }

    override fun onResume() {
        super.onResume()
        // The name is re-read on every resume and overwrites any unsaved edit in the field; the
        // Spotify label is also recomputed each time.
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity = activity,
            device = getDevice(),
            onExecute = { device ->
                binding.speakerName.setText(device.deviceStatus?.friendlyName.orEmpty())
            },
        )
        binding.btnOpenSpotify.text =
            LVTrunkSpotifyHelper.getSpotifyLabel(
                activity = activity,
            )
    }

    /**
     * Called with false both when focus leaves the field and from the editor action. Empty text is
     * never sent, so the device keeps its old name.
     */
    private fun onDeviceNameFocusChanged(hasFocus: Boolean) {
        if (hasFocus.not()) {
            context?.hideKeyboard(binding.speakerName.windowToken)
            binding.speakerName.text
                ?.toString()
                ?.let {
                    if (it.isNotEmpty()) {
                        setDeviceName(it)
                    }
                }
        }
    }

    /**
     * On success RefreshMeltaLinItemEvent is sent; on failure the field is reset to the device's
     * current name.
     */
    private fun setDeviceName(name: String) {
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity = activity,
            device = getDevice(),
            onExecute = { device ->
                device.deviceSettings.setDeviceName(name, object : LPDeviceSettingsListener {
                    override fun success(result: String) {
                        lifecycleScope.launch {
                            eventSender.sendEvent(AppEvent.RefreshMeltaLinItemEvent)
                        }
                    }

                    // The device kept its old name, so the field is set back to it.
                    override fun failure(e: Exception) {
                        lifecycleScope.launch {
                            // The view check keeps the callback from touching binding after
                            // onDestroyView, because the reply can arrive after the view is gone.
                            if (view != null) {
                                binding.speakerName.setText(device.deviceStatus?.friendlyName.orEmpty())
                            }
                        }
                    }
                })
            },
        )
    }

    private fun onGMTrunkMainImageClicked() {
        getDevice()?.run {
            // Passes the current play channel, which may be null, so the sheet can show it; the
            // choice comes back through onChannelSelected.
            DispositionListBottomSheet
                .newInstance(deviceInfo?.playChannel)
                .show(
                    childFragmentManager,
                    DispositionListBottomSheet.TAG,
                )
        }
    }

    /**
     * The disposition row opens the same sheet as a tap on the main image.
     */
    private fun onDispositionMenuItemClicked() {
        onGMTrunkMainImageClicked()
    }

    private fun onGMTrunkOpenSpotifyClicked() {
        meltaLinRouter.openSpotify(activity)
    }

    private fun onOpenEqualizerAction() {
        meltaLinRouter.goToEqualizer(activity)
    }

    /**
     * Runs only when the host is an AppCompatActivity. The sheet goes on the activity's fragment
     * manager, and the reset itself runs in ResetDeviceListener when the user taps yes.
     */
    private fun resetDevice() {
        (activity as? AppCompatActivity)?.let { activity ->
            GenericBottomSheet.newInstance(
                title = getString(CoreR.string.title_warning),
                message = getString(CoreR.string.message_reset_device),
                positiveButtonText = getString(CoreR.string.button_yes),
                negativeButtonText = getString(CoreR.string.button_no),
            ).apply {
                positiveClickListener = ResetDeviceListener(this@WifiDeviceDetailFragment)
            }.show(activity.supportFragmentManager, GenericBottomSheet.TAG)
        }
    }

    private fun handleMeltaLinFaqResult(faqCategories: List<FaqCategory>) {
        binding.run {
            // Only the first category's title is shown on the button; an empty list hides both the
            // divider and the button.
            if (faqCategories.isNotEmpty()) {
                dividerFaq.show()
                btnFaq.show()
                btnFaq
                    .apply {
                        text = faqCategories.first().title
                    }.onClick {
                        // The router's result is passed to startActivity, and nothing starts when
                        // the fragment has no activity.
                        activity
                            ?.run { connectivitySectionDetailActivityRouter.openMeltaLinFaq(this) }
                            ?.let(::startActivity)
                    }
            } else {
                dividerFaq.hide()
                btnFaq.hide()
            }
        }
    }

    override fun onChannelSelected(channel: LPPlayChannel) {
        // Returns early without a context because getChannelLabel needs one. The label changes as
        // soon as setPlayChannel is called and does not wait for the device.
        val context = context ?: return
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
            activity = activity,
            device = getDevice(),
            onExecute = { lpDevice: LPDevice ->
                lpDevice.deviceInfo?.setPlayChannel(channel)
                binding.textSpeakerPreset.text = TrunkConfigHelper.getChannelLabel(context, channel)
            },
        )
    }

    /**
     * Starts the speaker's firmware update with the SDK's default timings; the progress bar stays
     * until the update ends either way.
     */
    fun startDeviceUpdate(device: LPDevice) {
        // Both outcomes hide the bar on the UI thread.
        showProgress()
        LPDeviceOTA(device).firmwareStartUpdate(
            LPOTAConfiguration.parseConfiguraion(requireContext()),
            object : LPOTAListener {
                // Progress steps are ignored; only the end of the update matters here.
                override fun otaStatusUpdated(status: OTAStatus) = Unit

                override fun otaFailed(status: OTAStatus) {
                    activity?.runOnUiThread { hideProgress() }
                }

                override fun otaSuccess(device: LPDevice) {
                    activity?.runOnUiThread { hideProgress() }
                }
            },
        )
    }

    /**
     * Internal so that ResetDeviceListener can show the bar before it resets.
     */
    internal fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * isAdded is checked before posting and again inside the post, because the fragment can be
     * removed between the two. If the device is no longer found, the post returns before
     * hideProgress.
     */
    fun refreshUi() {
        if (isAdded.not()) {
            return
        }
        activity?.runOnUiThread {
            if (getDevice() == null || isAdded.not()) {
                return@runOnUiThread
            }
            binding.run {
                getDevice()?.run {
                    // GM shows the disposition row, PM shows the Spotify button, and any other
                    // type shows neither.
                    when (TrunkGeneralHelper.getTrunkType(this)) {
                        TrunkGeneralHelper.SpeakerTrunkType.GM -> {
                            btnOpenSpotify.hide()
                            dispositionLayout.show()
                        }
                        TrunkGeneralHelper.SpeakerTrunkType.PM -> {
                            btnOpenSpotify.show()
                            dispositionLayout.hide()
                        }
                        else -> {
                            btnOpenSpotify.hide()
                            dispositionLayout.hide()
                        }
                    }
                    trunkMainImage.show()
                }
                hideProgress()
            }
        }
    }

    /**
     * Not cached, so the result becomes null as soon as the helper no longer knows this id.
     */
    fun getDevice(): LPDevice? {
        val deviceId = deviceId
        return TrunkGeneralHelper.findDeviceById(deviceId)
    }

    override fun onDestroyView() {
        // Clears the listener before the view is torn down, so that a focus change during teardown
        // does not try to save the name through a destroyed binding.
        binding.speakerName.onFocusChangeListener = null
        super.onDestroyView()
    }

    /**
     * A property initialiser, so it exists from construction, before onViewCreated attaches it.
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
            onDeviceNameFocusChanged(hasFocus)
        }

    companion object {
        val TAG: String = WifiDeviceDetailFragment::class.java.simpleName

        /**
         * The id becomes the deviceUUID argument that deviceId reads later.
         */
        fun newInstance(deviceId: String) = WifiDeviceDetailFragment().apply {
            arguments = WifiDeviceDetailFragmentArgs(deviceId).toBundle()
        }
    }
}
