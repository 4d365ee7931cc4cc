package com.lanteren.android.presentation.extensions

import android.annotation.SuppressLint
import android.webkit.WebSettings

/**
 * Settings of the app's embedded pages: scripts and DOM storage on, and media may start without a
 * tap (the embedded players autoplay muted).
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebSettings.configureSettings() {
    javaScriptEnabled = true
    domStorageEnabled = true
    mediaPlaybackRequiresUserGesture = false
}
