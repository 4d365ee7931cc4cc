/*
 * Wraps a lambda as a Runnable so it can be posted to a Handler.
 */
package com.lanteren.android.presentation.screen.onboarding.components

internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
