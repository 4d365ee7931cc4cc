/*
 * Routes editor actions from three text fields to the owning fragment, choosing the handler from
 * variant. The types of the two stored objects also depend on variant. Variant 0 lets the watch
 * settings fragment decide whether the action is consumed, and variant 1 submits a room name and
 * reports false. Any other value handles the device name field here.
 */
package app.ui.actions3;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lanteren.android.presentation.databinding.FragmentMeltaLinDetailPageBinding;
import com.lanteren.android.presentation.databinding.FragmentWatchSettingsBinding;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.RoomDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice;
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper;
import com.lanteren.android.presentation.screen.connectivity.views.ClickableEditText;
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment;

import app.callbacks5.MultiActionCallback;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int variant;
    public final Object first;
    public final Object second;

    public EditorActionHandler(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The casts below assume the caller paired the right binding or fragment with each
        // variant; a mismatch throws ClassCastException when the action fires.
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.variant) {
            case 0:
                return WatchSettingsFragment.onWatchNameEditorAction((FragmentWatchSettingsBinding) firstValue, (WatchSettingsFragment) secondValue, textView, actionId);
            case 1:
                RoomDetailFragment.onRoomNameSubmitted((RoomDetailFragment) firstValue, (WifiTrunkDevice.RoomSpeaker) secondValue, actionId);
                return false;
            default:
                WifiDeviceDetailFragment.Companion companion = WifiDeviceDetailFragment.COMPANION;
                // 6 is the IME "done" action
                if (actionId == 6) {
                    final FragmentMeltaLinDetailPageBinding binding = (FragmentMeltaLinDetailPageBinding) firstValue;
                    final WifiDeviceDetailFragment fragment = (WifiDeviceDetailFragment) secondValue;
                    final ClickableEditText clickableEditText = binding.editText;
                    // Removing the focus listener before clearFocus keeps the focus change made
                    // here from reaching fragment.focusChangeListener. The listener is restored
                    // afterwards, so later focus changes are handled again.
                    clickableEditText.setOnFocusChangeListener(null);
                    Editable text = clickableEditText.getText();
                    // Null or empty text skips the device call but still clears focus and restores
                    // the listener.
                    if (text != null) {
                        final String value = text.toString();
                        if (value.length() != 0) {
                            TrunkGeneralHelper trunkGeneralHelper = TrunkGeneralHelper.INSTANCE;
                            // The entered value and the fragment go into the callback, which runs
                            // through the helper's device-availability check.
                            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(fragment.getActivity(), fragment.getDevice(), new MultiActionCallback(22, value, fragment), null, 24);
                        }
                    }
                    clickableEditText.clearFocus();
                    clickableEditText.setOnFocusChangeListener(fragment.focusChangeListener);
                }
                // False tells TextView the action was not consumed, so its default handling still
                // runs; this also holds for action ids other than 6, which do nothing here.
                return false;
        }
    }
}
