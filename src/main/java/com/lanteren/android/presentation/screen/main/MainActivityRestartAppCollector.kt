/*
 * Restarts the application each time the view model's restartApp flow emits, ignoring the emitted
 * value.
 */
package com.lanteren.android.presentation.screen.main

import com.lanteren.android.presentation.extensions.getLVApplication

internal suspend fun MainActivity.collectRestartApp() {
    viewModel.restartApp.collect {
        getLVApplication().restartApp()
    }
}
