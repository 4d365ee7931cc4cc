/*
 * Handles an incoming link. When the activity is relaunched from the recents history, it restarts
 * the app's launch activity in a fresh task and finishes. Otherwise it shows a consent dialog for
 * the intent's URI. Once consent is clicked, it hands the URI to LanmeZo.start and then finishes.
 */
package com.lanmezo.core.experiences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmezo.core.consent.ConsentDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DeeplinkActivity : AppCompatActivity() {

    /**
     * The continuation is resumed before LanmeZo.start is called, so the waiting coroutine moves
     * on to its finally block only after consent is clicked.
     */
    private suspend fun showConsentDialog(uri: Uri) = suspendCoroutine<Unit> {
        ConsentDialogFragment(onConsentClick = {
            it.resume(Unit)
            LanmeZo.start(uri)
        }).show(supportFragmentManager, "ConsentDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The masked test is true only when the launched-from-history bit is set, so a link
        // replayed from recents never reaches the consent dialog.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            val packageName = applicationContext.packageName
            val intent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            finish()
        } else {
            val uri = intent.data

            if (uri != null) {
                GlobalScope.launch(context = Dispatchers.Main) {
                    try {
                        showConsentDialog(uri)
                    } catch (e: LanmeZoUnknownUrlException) {
                        // An unknown link is ignored
                    } finally {
                        finish()
                    }
                }
            }
        }
    }

}
