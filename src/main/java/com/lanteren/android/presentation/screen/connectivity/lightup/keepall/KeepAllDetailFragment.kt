/*
 * Shows the KeepAll product detail page on top of the shared LightUpDetailFragment, supplying the
 * device type, titles, image, power modes and tracking events that the base class asks for through
 * its overridden members. When the view is created, it fills the subsection layout with one
 * tappable row per FAQ category from KeepAllDetailViewModel, and each row opens FaqActivity. It
 * also picks an animation banner from flags on KeepAllMonitoringManager. Those flags are shared
 * state: updateManagerAnimationFlag clears them, so later view creations show no banner.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentLightUpProductDetailBinding
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqItemUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.PowerManagementBottomSheet
import com.lanteren.android.presentation.screen.connectivity.lightup.common.manager.KeepAllMonitoringManager
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KeepAllDetailFragment :
    LightUpDetailFragment() {

    companion object {
        val TAG = KeepAllDetailFragment::class.java.simpleName
    }

    /**
     * Copies each FAQ item's question and answer into a FaqItemUiModel and passes them as an
     * ArrayList, with the category id and the KEEP_ALL FAQ type.
     */
    private fun openFaq(faq: FaqCategory) {
        with(requireContext()) {
            startActivity(
                FaqActivity.createIntentWithItems(
                    context = this,
                    items = ArrayList(faq.items.map { item ->
                        FaqItemUiModel(
                            question = item.question,
                            answer = item.answer,
                        )
                    }),
                    categoryId = faq.id,
                    faqType = FaqType.LIGHT_UP_KEEP_ALL,
                ),
            )
        }
    }

    /**
     * Scoped to this fragment and separate from the inherited viewModel, which handles tracking.
     */
    private val keepAllDetailViewModel: KeepAllDetailViewModel by viewModels()
    /**
     * Binds the already inflated view, so binding can only be read once the fragment's view
     * exists.
     */
    private val binding by viewBinding(FragmentLightUpProductDetailBinding::bind)

    /**
     * Tracking the page view here rather than in onViewCreated means that recreating only the
     * view, as on return from the back stack, logs no second page view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackEvent(LVLightUpTrackingUiModel.ProductPageScreen(LVLightUpDeviceType.KEEPALL))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(keepAllDetailViewModel) {
            // Each emission appends one row per category to layoutSubsection without removing
            // earlier rows, and a null title shows as an empty row label.
            getKeepAllFaqCategory().observe(viewLifecycleOwner) { categories ->
                categories.forEach { faq -> addSelectableItem(faq.title.orEmpty()) { openFaq(faq) } }
            }
        }
        // The next line casts the host to LightUpActivity, so this fragment must only be hosted
        // there or the cast throws ClassCastException.
        addPowerManagementSection()
        (requireActivity() as LightUpActivity).checkForPermissions()
        keepAllDetailViewModel.getDocumentationDetails()

        with(KeepAllMonitoringManager) {
            // The required-update check comes first, so when both flags are true only the
            // required-update banner shows. Comparing with == true treats a null flag as false.
            when {
                requiresAnimationsUpdate == true -> showRequiresAnimationUpdateBanner()
                newAnimationsAvailable == true -> {
                    showUpdateAnimationsBanner(getString(CoreR.string.light_up_new_presets_available))
                }
                else -> Unit
            }
        }
    }

    override val deviceType: LightupDeviceType
        get() = LightupDeviceType.KEEPALL

    override val updateLoaderTitle: String
        get() = getString(CoreR.string.light_up_update_your_keepall)

    /**
     * Offers five modes in this order on the activity's fragment manager; the second callback
     * argument is ignored and the chosen mode goes to applyPowerMode.
     */
    override fun openPowerManagementBottomSheet(selectedMode: LVLightUpPowerMode) {
        val fragmentManager = requireActivity().supportFragmentManager
        PowerManagementBottomSheet
            .newInstance(
                arrayListOf(
                    LVLightUpPowerMode.STANDARD,
                    LVLightUpPowerMode.ECO,
                    LVLightUpPowerMode.STANDBY,
                    LVLightUpPowerMode.WALKING,
                    LVLightUpPowerMode.OFF,
                ),
                selectedMode,
                { mode, _ -> applyPowerMode(mode) },
            )
            .show(fragmentManager, PowerManagementBottomSheet.TAG)
    }

    override fun setTitleAndImage() {
        binding.layoutLightUpToolbar.toolbar.title.text = getString(CoreR.string.light_up_keepall_name)
        binding.imageProduct.setImageResource(R.drawable.keep_all_main_visual)
        binding.textProductTitle.text = getString(CoreR.string.light_up_objects_keepall)
    }

    override fun trackSetPresetEvent(presetName: String) {
        viewModel.trackEvent(
            LVLightUpTrackingUiModel.SetPresetEvent(
                presetName = presetName,
                productType = LVLightUpDeviceType.KEEPALL,
            ),
        )
    }

    /**
     * Clearing both flags on the shared manager means the banner branch in onViewCreated falls to
     * else afterwards.
     */
    override fun updateManagerAnimationFlag() {
        with(KeepAllMonitoringManager) {
            newAnimationsAvailable = false
            requiresAnimationsUpdate = false
        }
    }

    /**
     * Inflates with the subsection as parent so layout params apply, but with attachToRoot false.
     * The row is then added explicitly, and the cast requires the layout root to be a TextView.
     */
    private fun addSelectableItem(text: String, onClickListener: View.OnClickListener) {
        val itemView = LayoutInflater.from(requireContext()).inflate(
            R.layout.item_list_selectable_light_up,
            binding.layoutSubsection,
            false,
        )
        (itemView as TextView).run {
            this.text = text
            setOnClickListener(onClickListener)
        }

        binding.layoutSubsection.addView(itemView)
    }
}
