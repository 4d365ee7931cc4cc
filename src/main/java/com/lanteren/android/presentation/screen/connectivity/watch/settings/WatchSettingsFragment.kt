/*
 * Shows the settings of one watch passed in the fragment arguments: its name, SKU, serial number
 * and a flight or travel address, plus buttons to rename it, open the tutorial or FAQ, and unpair
 * it. The fragment registers itself with the view model as its WatchSettingsView in onViewCreated
 * and unregisters in onDestroyView; the rename and unpair callbacks below hide the progress
 * overlay again. Renaming starts from the keyboard's Done action. The address labels are rebound
 * each time the observed profile changes, after getProfile is requested.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWatchSettingsBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.setAccessibilityHeading
import com.lanteren.android.presentation.extensions.setClickListener
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivityRouter
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toDomain
import com.lanteren.android.presentation.utils.buildTravelEmail
import com.lanteren.android.presentation.utils.buildWatchEmail
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.actions3.ErrorSnackbarRunnable
import app.ui.actions3.WatchSettingsActionHandler
import app.ui.actions3.WatchSettingsClickHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class WatchSettingsFragment : Hilt_WatchSettingsFragment(R.layout.fragment_watch_settings), WatchSettingsView {

    private val binding: FragmentWatchSettingsBinding by viewBinding(FragmentWatchSettingsBinding::bind)

    @Inject
    internal lateinit var watchActivityRouter: WatchActivityRouter

    internal val viewModel: WatchSettingsViewModel by viewModels()

    /**
     * Read once, on first access, from the arguments under EXTRA_WATCH. requireArguments throws if
     * no arguments bundle was set, while a missing entry gives null, which every use below guards
     * with ?.
     */
    internal val watch: WatchUiModel? by lazy {
        requireArguments().getParcelable(EXTRA_WATCH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, so once per fragment instance, not again when only the view is
        // recreated.
        viewModel.sendHit(WatchTrackingUiModel.WatchSettingsPageScreen)
    }

    override fun onDestroyView() {
        // Pairs with the addView call in onViewCreated, using the same view lifecycle owner.
        viewModel.removeView(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.addView(viewLifecycleOwner, this)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        with(binding) {
            val title = getString(CoreR.string.p12_settings_title)
            val toolbar = watchSettingsToolbarLayout.toolbarTitle
            setupToolbar(toolbar.toolbar)
            toolbar.title.text = title
            toolbar.title.setAccessibilityHeading()

            flightAddressLabel.setAccessibilityHeading()
            watchTitle.setAccessibilityHeading()
            servicesTitle.setAccessibilityHeading()
            watchName.text = watch?.name

            editWatchNameBtn.setClickListener(
                WatchSettingsActionHandler(
                    this@with,
                    this@WatchSettingsFragment,
                )
            )

            // Returning true consumes the Done action; any other action returns false so the
            // default editor handling still runs.
            watchNameEditText.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    progressOverlay.content.show()
                    watch?.id?.let { watchId ->
                        lifecycleScope.launch { viewModel.renameWatch(watchId, textView.text.toString()) }
                    }
                    true
                } else {
                    false
                }
            }

            // The profile is observed and fetched only when a watch was passed; the observer is
            // attached before getProfile is called.
            watch?.let { model ->
                viewModel.profile.observe(viewLifecycleOwner) { profile ->
                    bindAddressLabels(model, profile)
                }
                viewModel.getProfile()
            }

            sku.text = watch?.sku?.id
            serialNumber.text = watch?.serialNumber

            // Both buttons use the same handler class and differ only in the integer passed.
            watchTutorialBtn.setClickListener(WatchSettingsClickHandler(this@WatchSettingsFragment, 0))
            watchFaqBtn.setClickListener(WatchSettingsClickHandler(this@WatchSettingsFragment, 1))

            unpairBtn.setClickListener(
                WatchSettingsActionHandler(
                    this@WatchSettingsFragment,
                    this@with,
                )
            )
        }
    }

    internal fun bindAddressLabels(model: WatchUiModel, profile: Profile?) {
        // Builds a domain Watch from the UI model; of its fields, only version and serialNumber
        // are read below.
        val watch = Watch(
            id = model.id,
            iotKey = model.iotKey,
            serialNumber = model.serialNumber,
            desc = model.desc,
            name = model.name,
            sku = model.sku?.toDomain(),
            imageUrl = model.imageUrl,
            version = model.version,
            skuToFetch = null,
        )

        // While profile is null nothing is bound, so both labels keep whatever text they already
        // had.
        profile?.let {
            // Watches from version 2 on show the travel address built from the user id
            if (watch.version < 2) {
                binding.flightAddress.text =
                    buildWatchEmail(requireContext(), watch.serialNumber, profile)
                binding.flightAddressLabel.text = getString(CoreR.string.my_flight_address)
            } else {
                // A version 2 or higher watch needs viewModel.userId to hold a value by the time
                // the profile arrives; the !! throws otherwise. A version 1 watch takes the other
                // branch and uses the serial number instead.
                val userId = viewModel.userId.value!!
                binding.flightAddressLabel.text = getString(CoreR.string.my_travel_address)
                binding.flightAddress.text = buildTravelEmail(requireContext(), userId, profile)
            }
        }
    }

    override fun onRenameSuccess() {
        with(binding) {
            progressOverlay.content.hide()
            // Copies the text just entered into the visible name label.
            watchName.text = watchNameEditText.text
        }
        showKeyboardForRename()
    }

    /**
     * Leaves edit mode: shows the name label, hides the edit field and then the soft keyboard.
     * When the fragment has no context, the keyboard call is skipped.
     */
    fun showKeyboardForRename() {
        binding.watchName.show()
        binding.watchNameEditText.hide()
        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.watchNameEditText.windowToken, 0)
        }
    }

    override fun onRenameFailed(error: Throwable) {
        with(binding) {
            progressOverlay.content.hide()
            // Reverts the edit field to the last shown name, so the next edit starts from the
            // unchanged name.
            watchNameEditText.setText(watchName.text)
        }
        showKeyboardForRename()
        // Posted through the activity, so nothing is shown once the fragment is detached.
        activity?.runOnUiThread(ErrorSnackbarRunnable(this, 1))
    }

    override fun onUnpairSuccess() {
        viewModel.sendHit(WatchTrackingUiModel.UnpairSuccessEvent)
        with(binding) {
            progressOverlay.content.hide()
            // Pops the back stack, then reports RESULT_OK with the stored target request code to
            // the target fragment, if one was set.
            activity?.supportFragmentManager?.popBackStack()
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        }
    }

    override fun onUnpairFailed(error: Throwable) {
        with(binding) {
            progressOverlay.content.hide()
            activity?.runOnUiThread(ErrorSnackbarRunnable(this@WatchSettingsFragment, 0))
        }
    }

    companion object {
        const val TAG = "WatchSettingsFragment"
        const val EXTRA_WATCH = "EXTRA_WATCH"
    }
}
