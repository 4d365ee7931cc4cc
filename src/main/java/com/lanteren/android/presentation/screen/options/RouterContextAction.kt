/*
 * Turns a router and a context into a zero-argument action chosen by an integer kind. Kind 1 looks
 * up the activity behind the context, and every other kind does nothing; all kinds return Unit.
 */
package com.lanteren.android.presentation.screen.options

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lanteren.android.presentation.PreprodRouter
import com.lanteren.android.presentation.extensions.findActivity

class RouterContextAction(
    val router: PreprodRouter,
    val context: Context,
    val kind: Int,
) : () -> Any {
    /**
     * Always builds a kind 0 action, and the launcher argument is not kept.
     */
    constructor(
        router: PreprodRouter,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ) : this(router, context, 0)

    override fun invoke(): Any {
        // No navigation is triggered through the router in this build.
        return when (kind) {
            0 -> Unit
            1 -> resolveActivity(context)
            else -> Unit
        }
    }

    /**
     * The activity found is not returned, so this kind also yields Unit from invoke.
     */
    private fun resolveActivity(context: Context) {
        context.findActivity()
    }
}
