/*
 * Builds the captcha challenge view model for a ViewModelProvider, passing it the challenge data
 * given to this factory.
 */
package com.paypal.android.platform.authsdk.captcha.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.paypal.android.platform.authsdk.captcha.domain.CaptchaChallengeData

internal class CaptchaViewModelFactory(
    private val data: CaptchaChallengeData
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that CaptchaChallengeViewModel can be assigned to gets a new one
        // built from data. Every other class throws an exception with no message.
        return if (modelClass.isAssignableFrom(CaptchaChallengeViewModel::class.java)) {
            CaptchaChallengeViewModel(data) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
