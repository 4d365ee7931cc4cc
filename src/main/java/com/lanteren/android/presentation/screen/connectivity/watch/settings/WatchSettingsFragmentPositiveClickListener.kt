/*
 * Handles the positive button of a bottom sheet by starting the unpair of the fragment's watch. It
 * shows the progress overlay, sends it an accessibility focus event, then launches
 * viewModel.unpairWatch with the watch serial number in the fragment's lifecycle scope.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings

import android.view.accessibility.AccessibilityEvent
import com.lanteren.android.presentation.databinding.FragmentWatchSettingsBinding
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class WatchSettingsFragmentPositiveClickListener(
    private val binding: FragmentWatchSettingsBinding,
    private val fragment: WatchSettingsFragment
): GenericBottomSheet.OnPositiveClickListener {

    override fun onPositiveClick() {
        with(binding) {
            progressOverlay.content.show()
            progressOverlay.content.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            with(fragment) {
                // With no watch or no serial number, no unpair is launched.
                watch?.serialNumber?.let { watchSerialNumber ->
                    lifecycleScope.launch { viewModel.unpairWatch(watchSerialNumber) }
                }
            }
        }
    }
}
