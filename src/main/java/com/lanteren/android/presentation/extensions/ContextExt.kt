/*
 * Context helpers for trimmed strings, finding the hosting activity, hiding the keyboard and
 * measuring screen width. createWrapper builds on getScreenWidth.
 */
package com.lanteren.android.presentation.extensions

import android.content.Context
import android.content.ContextWrapper
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Strips every leading asterisk, so **Note becomes Note; asterisks later in the string stay.
 */
fun Context.getTrimmedString(@StringRes id: Int) = getString(id).trimStart('*')

/**
 * AppCompatActivity is itself a ContextWrapper, so its branch must come first. Other wrappers are
 * unwrapped recursively until an activity or a non-wrapper context is reached.
 */
fun Context.findActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * A null token does nothing; flags 0 asks for no special hide behaviour.
 */
fun Context.hideKeyboard(windowToken: IBinder?) {
    windowToken?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(it, 0)
    }
}

/**
 * Maximum image width for [com.lanteren.android.presentation.utils.UrlFactory]: eighty percent of
 * the screen width, truncated; a 1080 wide screen gives 864.
 */
fun Context.createWrapper(): () -> Int = { (getScreenWidth() * 0.8).toInt() }

/**
 * Width in pixels of the default display in its current orientation.
 */
fun Context.getScreenWidth() : Int {
    val windowManager =  this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}
