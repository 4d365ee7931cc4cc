/*
 * Shows one step of a tutorial inside a hosting sheet and reports the step's button presses back
 * to that sheet. newInstance writes the step number, title, subtitle and image into the arguments
 * bundle. The lazy properties read those values back under the same keys once the view exists, and
 * onViewCreated fills the views with them. Clicks go out as fragment results on the parent
 * fragment manager, so the sheet must be listening there under the "TUTORIAL" key.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentBravoTorTutorialStepBinding
import com.lanteren.android.presentation.extensions.makeFocusable
import com.lanteren.android.presentation.extensions.setDebouncedClickListener
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.extensions.visibleIf
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BravoTorTutorialScreenFragment :
    Hilt_BravoTorTutorialScreenFragment(R.layout.fragment_sneaker_scan_tutorial_step) {

    private val binding by viewBinding(FragmentBravoTorTutorialStepBinding::bind)

    /**
     * Each key read here must match the one written in newInstance, and requireArguments throws if
     * the fragment was created without an arguments bundle.
     */
    private val currentStep by lazy { requireArguments().getInt("CURRENT_STEP") }
    private val maxSteps by lazy { requireArguments().getInt("MAX_STEPS") }
    private val title by lazy { requireArguments().getString("TITLE") }
    private val subtitle by lazy { requireArguments().getString("SUBTITLE") }
    /**
     * getInt returns 0 when the key is absent, so this is null only when there is no arguments
     * bundle at all.
     */
    private val imageRes: Int? by lazy { arguments?.getInt("IMAGE_RES") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(
            this,
            systemBarsConfig = SystemBarsHandling.SystemBarsConfig()
        )
        binding.textSteps.makeFocusable()
        // With step 1 and the fixed maximum of 2, this reads "1/2", while the spoken description
        // gets only the current step.
        binding.textSteps.text = "%s/%s".format(currentStep, maxSteps)
        binding.textSteps.contentDescription = getString(
            CoreR.string.content_description_step_format,
            currentStep.toString()
        )
        binding.textTitle.text = title
        binding.textSubtitle.visibleIf({ subtitle?.isNotEmpty() == true }) {
            it.text = subtitle
        }
        // A resource id of 0, which getInt returns for a missing key, counts as no image, and the
        // !! below sits behind this same non-null, non-zero condition.
        binding.imageVisual.visibleIf({ imageRes != null && imageRes != 0 }) {
            binding.imageVisual.setImageResource(imageRes!!)
        }
        // Back sends the close result and next sends the continue result, both through debounced
        // listeners.
        binding.buttonBack.setDebouncedClickListener(::sendCloseClicked)
        binding.buttonNext.setDebouncedClickListener(::sendContinueClicked)
    }

    // The hosting sheet listens for the step's buttons under the "TUTORIAL" result key: next is its
    // first action, back its second.
    private fun sendContinueClicked() {
        parentFragmentManager.setFragmentResult("TUTORIAL", bundleOf(TUTORIAL_ACTION to BravoTorBottomSheet.TUTORIAL_IMAGE_BUTTON_1))
    }

    private fun sendCloseClicked() {
        parentFragmentManager.setFragmentResult("TUTORIAL", bundleOf(TUTORIAL_ACTION to BravoTorBottomSheet.TUTORIAL_IMAGE_BUTTON_2))
    }

    companion object {

        const val TUTORIAL_ACTION = "TUTORIAL_ACTION"

        val TAG: String = BravoTorTutorialScreenFragment::class.java.simpleName
        fun newInstance(
            currentStep: Int,
            imageRes: Int,
            title: String,
            subtitle: String
        ): BravoTorTutorialScreenFragment {
            // MAX_STEPS is always written as 2 here, so every step built through this factory
            // shows a total of two.
            val sneakerScreenFragment = BravoTorTutorialScreenFragment()
            val arguments = Bundle().apply {
                putInt("CURRENT_STEP", currentStep)
                putInt("MAX_STEPS", 2)
                putString("TITLE", title)
                putString("SUBTITLE", subtitle)
                putInt("IMAGE_RES", imageRes)
            }
            sneakerScreenFragment.arguments = arguments
            return sneakerScreenFragment
        }
    }
}
