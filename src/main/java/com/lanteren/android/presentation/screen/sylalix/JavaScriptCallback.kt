package com.lanteren.android.presentation.screen.sylalix

/**
 * Receives the events raised through SylaLixJsInterface.
 */
interface JavaScriptCallback {

    fun onCharacterLimitUpdated(limit: Int)

    fun onExperienceLoadStateChanged(state: Boolean)

    fun onInvalidTextUpdated()

    /**
     * Carries the string the page passed to fileShared.
     */
    fun onFileShared(path: String)

}
