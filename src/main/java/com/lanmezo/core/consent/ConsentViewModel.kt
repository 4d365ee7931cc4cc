package com.lanmezo.core.consent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmezo.core.R

/**
 * ViewModel for [ConsentDialogFragment]
 */
class ConsentViewModel() : ViewModel() {
    val consentState = MutableLiveData(ConsentEnum.SHOW_CONSENT_VIEW)

    @Volatile
    private var requestedConsentState: ConsentEnum? = consentState.value

    /**
     * Opens the policy URL with ACTION_VIEW. This needs an app on the device that can handle the
     * link.
     */
    fun onPrivacyLinkClick(context: Context) {
        val linkToPrivacyPolicy = context.getString(R.string.consent_privacy_policy_url)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkToPrivacyPolicy)))
    }

    /**
     * Posting only on a change avoids extra emissions. postValue delivers later, so the last
     * requested value is also compared to catch a change still waiting for delivery.
     */
    fun setConsentVisibility(newConsentState: ConsentEnum) {
        if (consentState.value != newConsentState || requestedConsentState != newConsentState){
            requestedConsentState = newConsentState
            consentState.postValue(newConsentState)
        }
    }
}
