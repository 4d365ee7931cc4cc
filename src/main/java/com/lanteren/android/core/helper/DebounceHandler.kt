/*
 * Holds the window length and last-fire time used by debounce.
 */
package com.lanteren.android.core.helper

class DebounceHandler(val intervalMs: Long = 500L) {
    var lastTriggerMs = 0L
}
