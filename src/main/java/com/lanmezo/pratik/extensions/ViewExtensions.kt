/*
 * Sets one key listener on a view. The listener maps key codes through toKeyEvent and runs the
 * matching callback from events.
 */
package com.lanmezo.pratik.extensions

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.lanmezo.pratik.KeyEvent
import com.lanmezo.pratik.mappers.toKeyEvent

@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
@SuppressLint("ClickableViewAccessibility")
fun View.setOnKeyListeners(events: Map<KeyEvent, () -> Unit>) {
    events.forEach { setupKeyEvent(it.key) }

    setOnKeyListener { _, keyCode, keyEvent ->
        (keyCode.toKeyEvent())?.let {
            when (events[it]) {
                null -> false
                else -> {
                    // Any mapped key with a callback is consumed on both down and up, but the
                    // callback runs only on ACTION_UP, so each press fires it once.
                    if (keyEvent.action == android.view.KeyEvent.ACTION_UP) events[it]?.invoke()
                    true
                }
            }
        } ?: false
    }
}

private fun View.setupKeyEvent(event: KeyEvent) {
   // A BackButton entry makes the view focusable and focused, even in touch mode.
   if (event == KeyEvent.BackButton) {
       isFocusableInTouchMode = true
       requestFocus()
   }
}
