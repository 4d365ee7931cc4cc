/*
 * Hosts the Unity player and, when started with a "launchParameters" extra, resumes and focuses it
 * before handing those parameters to the Unity side. A null parameter value is replaced by a fixed
 * default JSON string. Every launch that has the key ends with a "Load" message to "ModuleLoader".
 * closeActivity finishes the screen on the UI thread, and a handled back-key release goes through
 * that same path.
 */
package com.lanteren.android.presentation.screen.thebook.unity

import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.Keep
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity

class UnityWrapperActivity : UnityPlayerActivity() {

    companion object {
        private fun finishActivity(activity: UnityWrapperActivity) {
            activity.finish()
        }
    }

    /**
     * Finishes the activity on the UI thread.
     */
    @Keep
    fun closeActivity() {
        val activity = this
        // Posting to the UI thread means callers on any thread can use this, since finish() is
        // only run from the UI thread.
        runOnUiThread { finishActivity(activity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null && intent.extras != null) {
            // Without this key the player is left exactly as the base activity set it up, and no
            // message is sent.
            if (intent.extras!!.containsKey("launchParameters")) {
                mUnityPlayer.resume()
                mUnityPlayer.requestFocus()
                mUnityPlayer.windowFocusChanged(true)

                // get() returns an untyped value, so a non-String extra under this key makes the
                // cast throw a ClassCastException.
                val launchParams = intent.extras!!.get("launchParameters") as String?
                if (launchParams != null) {
                    UnityPlayer.UnitySendMessage(
                        "The Book Singleton",
                        "SetLaunchParams",
                        launchParams
                    )
                    UnityPlayer.UnitySendMessage("ModuleLoader", "Load", "")
                } else {
                    // A key present with a null value still loads a module, using this default
                    // JSON in place of caller-supplied parameters.
                    UnityPlayer.UnitySendMessage(
                        "The Book Singleton",
                        "SetLaunchParams",
                        """{"LaunchModule": "Albatross", "LaunchParams": "", "UserLanguage": "English", "StringsJson": ""}""".toString()
                    )
                    UnityPlayer.UnitySendMessage("ModuleLoader", "Load", "")
                }
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val result = super.onKeyUp(keyCode, event)
        // Only a back release that the base class reports as handled closes the screen; every
        // other key returns the base result unchanged.
        if (result && keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity()
            return true
        }
        return result
    }
}
