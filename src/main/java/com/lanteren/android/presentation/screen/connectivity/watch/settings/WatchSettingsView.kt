/*
 * Declares the callbacks the watch settings screen receives when a watch rename or unpair succeeds
 * or fails.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings

interface WatchSettingsView {
    fun onRenameSuccess()
    fun onRenameFailed(error: Throwable)
    fun onUnpairSuccess()
    fun onUnpairFailed(error: Throwable)
}
