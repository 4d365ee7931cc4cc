package callbacks

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.toIntent

/**
 * Opens the privacy settings page through [launcher], so the host hears when the user comes back
 * (and refreshes what the page may have changed). Kind 1 is the options menu's "manage privacy"
 * entry, kind 2 the notifications preferences' legal settings link; both open the same page.
 */
class LaunchAction(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        launcher.launch(OptionsDestinations.ToPrivacySettingsPage.toIntent(context))
    }
}
