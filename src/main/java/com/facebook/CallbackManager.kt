package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /**
     * Bundles the three onActivityResult arguments into one value; data may be null.
     */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )
    /**
     * Method to delegate handling of onActivityResult
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param data        The result data
     * @return True if the activity result is recognized and handled by this
     * CallbackManager
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    /**
     * Every create() call builds a new CallbackManagerImpl, so the same instance must be kept to
     * receive its results.
     */
    object Factory {
        @JvmStatic
        fun create(): CallbackManager {
            return CallbackManagerImpl()
        }
    }
}
