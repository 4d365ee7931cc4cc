/*
 * Exposed to page JavaScript through a WebView, each method forwards to the callback, with the two
 * load methods reporting true or false. WebView calls these on a background thread, so the
 * callback must hand UI work to the main thread.
 */
package com.lanteren.android.presentation.screen.sylalix

import android.webkit.JavascriptInterface

class SylaLixJsInterface(val callback: JavaScriptCallback) {
    @JavascriptInterface
    fun characterLimitUpdate(limit: Int) {
        callback.onCharacterLimitUpdated(limit)
    }

    @JavascriptInterface
    fun experienceLoaded() {
        callback.onExperienceLoadStateChanged(true)
    }

    @JavascriptInterface
    fun experienceNotLoaded() {
        callback.onExperienceLoadStateChanged(false)
    }

    @JavascriptInterface
    fun fileShared(data: String) {
        callback.onFileShared(data)
    }

    @JavascriptInterface
    fun invalidTextUpdated() {
        callback.onInvalidTextUpdated()
    }
}
