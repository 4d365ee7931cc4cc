package com.lanmezo.pratik.mappers

import com.lanmezo.pratik.KeyEvent

/** The key events the SDK handles, by Android key code; null for the others. */
fun Int.toKeyEvent(): KeyEvent? = when (this) {
    android.view.KeyEvent.KEYCODE_BACK -> KeyEvent.BackButton
    else -> null
}
