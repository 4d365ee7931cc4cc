/*
 * Handles two click actions on the watch settings screen, and which one runs depends on the
 * secondary constructor that built the handler. Kind 0 opens a confirmation bottom sheet, and any
 * other kind swaps the watch name label for an edit field. Both branches reach views through the
 * shared binding and resources through the fragment. The sheet is skipped when the fragment has no
 * activity, and the keyboard step is skipped when it has no context.
 */
package app.ui.actions3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lanteren.android.presentation.databinding.FragmentWatchSettingsBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragmentPositiveClickListener
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR

internal class WatchSettingsActionHandler private constructor(
    private val kind: Int,
    private val binding: FragmentWatchSettingsBinding,
    private val fragment: WatchSettingsFragment
) : (View) -> Unit {

    // Starts editing the watch name.
    constructor(binding: FragmentWatchSettingsBinding, fragment: WatchSettingsFragment) : this(1, binding, fragment)

    // Asks for confirmation before unpairing the watch.
    constructor(fragment: WatchSettingsFragment, binding: FragmentWatchSettingsBinding) : this(0, binding, fragment)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                fragment.activity?.supportFragmentManager?.let { fm ->
                    GenericBottomSheet.newInstance(
                        fragment.getString(CoreR.string.watch_unpair_message),
                        fragment.getString(CoreR.string.cancel),
                        fragment.getString(CoreR.string.p12_unpair_title)
                    ).apply {
                        // Confirming hands control to WatchSettingsFragmentPositiveClickListener
                        // with the same binding and fragment; no handler is attached to the cancel
                        // option here.
                        positiveClickListener = WatchSettingsFragmentPositiveClickListener(binding, fragment)
                    }.show(fm, GenericBottomSheet.TAG)
                }
            }
            else -> {
                binding.watchName.hide()
                val name = binding.watchName.text
                binding.watchNameEditText.setText(name)
                binding.watchNameEditText.show()
                // Selecting at the text length puts the cursor after the last character, so a
                // 7-character name gets index 7 and typing appends.
                binding.watchNameEditText.setSelection(binding.watchNameEditText.text.length)
                // Focus comes first because showSoftInput targets a view that must hold focus;
                // SHOW_IMPLICIT marks the request as not explicitly made by the user.
                binding.watchNameEditText.requestFocus()
                fragment.context?.let {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(binding.watchNameEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
