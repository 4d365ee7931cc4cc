/*
 * Thin wrappers that start an Intent as an activity from a Context, or pass it to an
 * ActivityResultLauncher to launch for a result.
 */
package com.lanteren.android.core.extensions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

fun Intent.startIntentActivity(context: Context) {
    context.startActivity(this)
}

/** Same as [Intent.startIntentActivity], called on the context. */
fun Context.startIntentActivity(intent: Intent) {
    intent.startIntentActivity(this)
}

fun Intent.launchIntent(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(this)
}
