/*
 * Runs the hide callback, waits 400 ms, then reports false; if cancelled during the wait, report
 * never runs.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import kotlinx.coroutines.delay

private const val BACK_CLICK_DELAY_MS : Long = 400

internal suspend fun hideThenReport(
    dragHandle: () -> Unit,
    report: (Boolean) -> Unit,
) {
    dragHandle()
    delay(BACK_CLICK_DELAY_MS)
    report(false)
}
