/*
 * Fixed AppsFlyer settings as singleton objects, each holding a constant Boolean; only
 * EnableFacebookDeferredAppLink holds true.
 */
package com.lanteren.android.presentation.screen.privacy.models

sealed class AppsFlyerConsents(val value: Boolean) {
    data object EnableFacebookDeferredAppLink : AppsFlyerConsents(value = true)
    data object CollectImei : AppsFlyerConsents(value = false)
    data object CollectAndroidId : AppsFlyerConsents(value = false)
    data object NetworkData : AppsFlyerConsents(value = false)
}
