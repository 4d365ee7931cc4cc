/*
 * Adapts the SDK's player callback to two lambdas, one per outcome; the success string and the
 * exception are dropped.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.zentalia.core.listener.LPDevicePlayerListener
import app.meltalin.EqualizerLambda

class PlayListener(private val successCallback: EqualizerLambda, private val failureCallback: EqualizerLambda) : LPDevicePlayerListener {

    override fun onSuccess(success: String) {
        successCallback.invoke()
    }

    override fun onFailure(e: Exception) {
        failureCallback.invoke()
    }

}
