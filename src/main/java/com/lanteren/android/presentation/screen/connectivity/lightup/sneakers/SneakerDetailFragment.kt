/*
 * Shows the detail screen for the paired light-up sneakers (X408PAIR) on top of
 * LightUpDetailFragment. Once the view exists, it puts a battery row at the top of
 * layoutSubsection and appends FAQ rows as categories arrive from SneakerDetailViewModel. It then
 * picks an animation banner and the power-mode row state from fields on the
 * SneakerMonitoringManager object. updateBatteryIcons and onPluggedStateChanged are public and
 * need onViewCreated to have run first; tracking goes through the inherited viewModel.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.enums.PairOrientation
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemLightUpBatteryBinding
import com.lanteren.android.presentation.extensions.visible
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqItemUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.SneakerMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.databinding.FragmentLightUpProductDetailBinding
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SneakerDetailFragment : LightUpDetailFragment() {

    private val binding by viewBinding(FragmentLightUpProductDetailBinding::bind)

    /**
     * Set in onViewCreated; reading it earlier, for example by calling updateBatteryIcons before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var batteryLayoutBinding: ItemLightUpBatteryBinding

    private val sneakerDetailViewModel: SneakerDetailViewModel by viewModels()

    companion object {
        val TAG: String = SneakerDetailFragment::class.java.simpleName
    }

    override val updateLoaderTitle: String
        get() = getString(CoreR.string.light_up_update_your_trainers)

    override val deviceType: LightupDeviceType
        get() = LightupDeviceType.X408PAIR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than onViewCreated, so it fires once per fragment instance,
        // not each time the view is recreated.
        viewModel.trackEvent(
            LVLightUpTrackingUiModel.ProductPageScreen(
                productType = LVLightUpDeviceType.X408PAIR
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* -----------------------------------------------------------------------------------------------------------------
         * Subheader descriptions
         */

        sneakerDetailViewModel.getSneakerFaqCategory().observe(viewLifecycleOwner) { categories ->
            categories.forEach { sneakerCategory ->
                val subsectionTitle = sneakerCategory.title ?: return@forEach

                // The FAQ row is added only after the category arrives, so it lands after rows
                // already present; a category without a title adds nothing.
                addSelectableItem(subsectionTitle) {
                    // The FAQ screen receives a copied list of question and answer pairs plus the
                    // category id, typed LIGHT_UP_SNEAKERS.
                    startActivity(
                        FaqActivity.createIntentWithItems(
                            requireContext(),
                            ArrayList(sneakerCategory.items.map { FaqItemUiModel(it.question, it.answer) }),
                            sneakerCategory.id,
                            FaqType.LIGHT_UP_SNEAKERS,
                        ),
                    )
                }
            }
        }

        addPowerManagementSection()

        /* -----------------------------------------------------------------------------------------------------------------
         * Add sneaker battery status UI
         */

        batteryLayoutBinding = ItemLightUpBatteryBinding.inflate(
            layoutInflater,
        )

        // Index 0 puts the battery row above every row already in layoutSubsection, while FAQ rows
        // added later by addSelectableItem go to the end.
        binding.layoutSubsection.addView(batteryLayoutBinding.root, 0)

        (requireActivity() as LightUpActivity).checkForPermissions()

        sneakerDetailViewModel.getDocumentationDetails()

        val monitoringManager = SneakerMonitoringManager
        // At most one banner is shown, and requiresAnimationsUpdate wins over
        // newAnimationsAvailable; since both are compared with == true, a false or null flag shows
        // nothing.
        when {
            monitoringManager.requiresAnimationsUpdate == true -> {
                showRequiresAnimationUpdateBanner()
            }
            monitoringManager.newAnimationsAvailable == true -> {
                showUpdateAnimationsBanner(getString(CoreR.string.light_up_new_presets_available))
            }
        }

        // Both feet are refreshed from the manager's current percentages: the left value sets icon
        // and the right sets indicator.
        updateBatteryIcons(PairOrientation.LEFT)
        updateBatteryIcons(PairOrientation.RIGHT)

        // Also check whether the sneaker is currently plugged in
        val isPluggedIn = SneakerMonitoringManager.anyPluggedIn ?: return
        onPluggedStateChanged(isPluggedIn)
    }

    // Adds a selectable text row to the subsection list
    fun addSelectableItem(title: String, listener: View.OnClickListener) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_list_selectable_light_up, binding.layoutSubsection, false) as TextView
        view.text = title
        view.setOnClickListener(listener)
        binding.layoutSubsection.addView(view)
    }

    /**
     * Clears both manager flags so the banner check in onViewCreated finds nothing to show until
     * the manager sets them again.
     */
    override fun updateManagerAnimationFlag() {
        SneakerMonitoringManager.newAnimationsAvailable = false
        SneakerMonitoringManager.requiresAnimationsUpdate = false
    }

    override fun setTitleAndImage() {
        binding.layoutLightUpToolbar.toolbar.title.text =
            getString(CoreR.string.light_up_trainers_name)
        binding.imageProduct.setImageResource(R.drawable.sneakers_main_visual)
        binding.textProductTitle.text = getString(CoreR.string.light_up_objects_trainers)
    }

   /**
    * Only the exact percentages 25, 50 and 75 pick their own drawable; any other value, for
    * example 40 or 0, falls through to the full-battery icon.
    */
   fun updateBatteryIcons(pairOrientation: PairOrientation) {
       batteryLayoutBinding.root.visible()

       when (pairOrientation) {
           PairOrientation.LEFT -> {
               val icon = when (SneakerMonitoringManager.percentageLeft) {
                   25 -> R.drawable.ic_battery_20_new
                   50 -> R.drawable.ic_battery_50_new
                   75 -> R.drawable.ic_battery_70_new
                   else -> R.drawable.ic_battery_100_new
               }
               batteryLayoutBinding.icon.setImageResource(icon)
           }
           PairOrientation.RIGHT -> {
               val icon = when (SneakerMonitoringManager.percentageRight) {
                   25 -> R.drawable.ic_battery_20_new
                   50 -> R.drawable.ic_battery_50_new
                   75 -> R.drawable.ic_battery_70_new
                   else -> R.drawable.ic_battery_100_new
               }
               batteryLayoutBinding.indicator.setImageResource(icon)
           }
           // The battery row has already been made visible above, so UNKNOWN shows it without
           // changing either icon.
           PairOrientation.UNKNOWN -> {}
       }
    }

    /**
     * When plugged in, the power-mode row shows the plugged-in label, ignores taps and loses its
     * arrow, and the selected preset is removed. When unplugged, the row is re-enabled with its
     * arrow, and the power mode is reselected only when LVLightUpHelper reports the device both
     * connected and ready.
     */
    fun onPluggedStateChanged(pluggedIn: Boolean) {
        if (pluggedIn) {
            setPowerModeLayoutTitle(null, getString(CoreR.string.light_up_object_plugged_in_label))
            // The ?. calls skip every row update while powerManagementLayout is null.
            powerManagementLayout?.isEnabled = false
            powerManagementLayout?.isClickable = false
            // Hide right drawable
            (powerManagementLayout as TextView?)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            removeSelectedPreset()
        } else {

            LVLightUpHelper.run {
                if (isConnected() && isReady()) {
                    selectDevicePowerModeAfterPluggedStateChanged()
                }
            }

            powerManagementLayout?.isEnabled = true
            powerManagementLayout?.isClickable = true
            // Display drawable right
            (powerManagementLayout as TextView?)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_12dp,
                0
            )
        }
    }

    override fun openPowerManagementBottomSheet(
        selectedMode: LVLightUpPowerMode,
    ) {
        // Offers five modes in this fixed order; the callback's second argument is ignored, and
        // the chosen mode goes straight to applyPowerMode.
        PowerManagementBottomSheet.newInstance(
            modeList = arrayListOf(
                LVLightUpPowerMode.STANDARD,
                LVLightUpPowerMode.ALWAYS_ON,
                LVLightUpPowerMode.ECO,
                LVLightUpPowerMode.WALKING,
                LVLightUpPowerMode.DISCREET
            ),
            selectedMode = selectedMode,
            onPowerModeClick = { mode, _ ->
                applyPowerMode(mode)
            }
        ).show(requireActivity().supportFragmentManager, PowerManagementBottomSheet.TAG)
    }

    /**
     * Tags each preset event with the X408PAIR product type.
     */
    override fun trackSetPresetEvent(presetName: String) {
        viewModel.trackEvent(
            LVLightUpTrackingUiModel.SetPresetEvent(
                presetName = presetName,
                productType = LVLightUpDeviceType.X408PAIR
            )
        )
    }
}
