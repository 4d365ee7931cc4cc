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

    /**
     * Opens the policy URL with ACTION_VIEW. This needs an app on the device that can handle the
     * link.
     */
    fun onPrivacyLinkClick(context: Context) {
        val linkToPrivacyPolicy = context.getString(R.string.consent_privacy_policy_url)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkToPrivacyPolicy)))
    }

    /**
     * Posting only on a change avoids extra emissions. postValue delivers later, so a second call
     * made before delivery compares against the old value.
     */
    fun setConsentVisibility(newConsentState: ConsentEnum) {
        if (consentState.value != newConsentState){
            consentState.postValue(newConsentState)
        }
    }
}
