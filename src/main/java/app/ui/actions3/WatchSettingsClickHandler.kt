/*
 * Opens a watch help screen from a click in the watch settings fragment. Kind 0 starts the
 * tutorials activity, and any other kind starts the FAQ activity for the watch FAQ type. Nothing
 * launches when the fragment's activity is missing or is not an AppCompatActivity.
 */
package app.ui.actions3

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.WatchTutorialsActivity
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType

internal class WatchSettingsClickHandler(
    private val fragment: WatchSettingsFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                (fragment.activity as? AppCompatActivity)?.let {
                    it.startActivity(Intent(it, WatchTutorialsActivity::class.java))
                }
            }
            else -> {
                (fragment.activity as? AppCompatActivity)?.let {
                    it.startActivity(FaqActivity.createIntent(it, FaqType.WATCH_FAQ))
                }
            }
        }
    }
}
