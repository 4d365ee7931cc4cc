/*
 * When clean-up runs, reports that the user cancelled one request by posting a failed challenge
 * result to the shared live data.
 */
package com.paypal.android.platform.authsdk.otplogin.ui

import androidx.lifecycle.MutableLiveData

import com.paypal.android.platform.authsdk.authcommon.ChallengeError
import com.paypal.android.platform.authsdk.authcommon.ChallengeResult
import com.paypal.android.platform.authsdk.authcommon.CleanUp

internal class OTPLoginCleanUpHandler(
    private val mutableLiveData: MutableLiveData<ChallengeResult>,
    private val requestId: String
) : CleanUp {
    override fun onClean() {
        // postValue hands the value to the main thread, so this can be called from any thread. If
        // several posts arrive before it runs, observers see only the last one.
        mutableLiveData.postValue(
            ChallengeResult.Failed(
                requestId,
                ChallengeError.Cancelled(Error("User Cancelled"))
            )
        )
    }
}
