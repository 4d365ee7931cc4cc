package com.lanmezo.core.experiences.wrapper

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Entry of the digital flow module: its screen as an activity intent (with the caller's data) or
 * as a fragment the caller hosts.
 */
interface DigitalFlowWrapper {
    fun startWithIntent(uri: Uri, data: String?, start: (Intent) -> Unit)

    fun startWithFragment(uri: Uri): Fragment
}
