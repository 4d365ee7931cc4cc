/*
 * Runs a two-step sneaker tutorial inside a bottom sheet, showing each step as a child fragment in
 * one container. Steps report button taps as fragment results under the "TUTORIAL" key, and the
 * sheet maps them to actions. The child back stack is the only step state: step one is never on
 * it, and step two always is. So an empty back stack means step one, and one entry means step two.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BravoTorBottomSheet : Hilt_BravoTorBottomSheet(R.layout.fragment_connected_objects_tutorial) {

    /**
     * The sheet can be dismissed by back press or outside tap, and it opens without stopping at a
     * collapsed height.
     */
    init {
        setCancelable(true)
        shouldSkipCollapsed = true
        isHideable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize listeners
        registerTutorialListeners(
            onFirstAction = { onFirstTutorialAction() },
            onSecondAction = { dismiss() }
        )

        // Info first screen
        val title = getString(CoreR.string.light_up_scan_explanation_trainers_title1)
        val body = getString(CoreR.string.light_up_scan_explanation_trainers_subtitle1)
        // After recreation the child fragment manager restores the current step and its back stack
        // itself. Adding step one again would replace step two, so this happens only on a fresh
        // start.
        if (savedInstanceState == null) showTutorialFragment(
            fragment = BravoTorTutorialScreenFragment.newInstance(
                currentStep = 1,
                imageRes = R.drawable.scan_sneakers_tuto_1,
                title = title,
                subtitle = body
            ),
            addToBackStack = false
        )
    }

    /**
     * Each call registers under the same "TUTORIAL" key, replacing the earlier listener; this is
     * how step two rebinds both buttons. The sheet's view is the lifecycle owner, so the listener
     * is removed together with this sheet's view.
     */
    private fun registerTutorialListeners(onFirstAction: () -> Unit, onSecondAction: () -> Unit) {
        with(childFragmentManager) {
            clearFragmentResultListener("TUTORIAL")
            setFragmentResultListener("TUTORIAL", viewLifecycleOwner) { _, bundle ->
                when (bundle.getInt(BravoTorTutorialScreenFragment.TUTORIAL_ACTION)) {
                    TUTORIAL_IMAGE_BUTTON_1 -> onFirstAction()
                    TUTORIAL_IMAGE_BUTTON_2 -> onSecondAction()
                }
            }
        }
    }

    /**
     * Step two is pushed onto the child back stack, so pressing back returns to step one and the
     * count drops to 0 again. The first button then advances once more instead of dismissing.
     */
    private fun showSecondTutorialStep() {
        // Register listeners for the second step
        registerTutorialListeners(
            onFirstAction = { onFirstTutorialAction() }, // Step 2 -> Close bottom sheet
            onSecondAction = { dismiss() }
        )

        val title2 = getString(CoreR.string.light_up_scan_explanation_trainers_title2)
        val body2 = getString(CoreR.string.light_up_scan_explanation_trainers_subtitle2)

        showTutorialFragment(
            fragment = BravoTorTutorialScreenFragment.newInstance(
                currentStep = 2,
                imageRes = R.drawable.scan_sneakers_tuto_2,
                title = title2,
                subtitle = body2
            ),
            addToBackStack = true
        )
    }

    private fun onFirstTutorialAction() {
        // For example, on step one the count is 0, so step two is shown. On step two the count is
        // 1, so the sheet is dismissed.
        if (childFragmentManager.backStackEntryCount == 0) showSecondTutorialStep() else dismiss()
    }

    private fun showTutorialFragment(fragment: BravoTorTutorialScreenFragment, addToBackStack: Boolean) {
        childFragmentManager.beginTransaction().apply {
            // Replace, rather than add, keeps exactly one step in the container at a time.
            replace(R.id.fragment_container, fragment, BravoTorTutorialScreenFragment.TAG)
            if (addToBackStack) addToBackStack(BravoTorTutorialScreenFragment.TAG)
        }.commit()
    }

    companion object {
        /**
         * Used by BravoTorFragment as the tag when it shows this sheet.
         */
        val TAG: String = BravoTorBottomSheet::class.java.simpleName

        // Actions a tutorial step reports under its TUTORIAL_ACTION result key.
        const val TUTORIAL_IMAGE_BUTTON_1 = 1
        const val TUTORIAL_IMAGE_BUTTON_2 = 2
    }
}
