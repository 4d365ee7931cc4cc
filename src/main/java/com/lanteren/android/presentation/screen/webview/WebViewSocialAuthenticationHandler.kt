/*
 * Starts a social login from a host fragment activity for the web view.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.fragment.app.FragmentActivity

interface WebViewSocialAuthenticationHandler {
    fun startSocialLogin(activity: FragmentActivity)
}
