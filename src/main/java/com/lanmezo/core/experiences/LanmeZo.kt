package com.lanmezo.core.experiences

import android.net.Uri
import androidx.fragment.app.Fragment
import com.lanmezo.core.experiences.wrapper.DigitalFlowActivityProvider
import com.lanmezo.core.mapper.toExperience
import com.lanmezo.core.manager
import com.lanmezo.core.mapper.toVisualAssistance
import kotlin.Throws

/**
 * Provides all necessary function to start a LanmeZo experience.
 */
object LanmeZo {

    /**
     * Start a LanmeZo experience based on uri provided.
     */
    @Throws(LanmeZoUnknownUrlException::class)
    fun start(uri: Uri, data: String? = null) {
        // Throws LanmeZoUnknownUrlException before the manager is reached if the uri maps to no
        // experience.
        val experience = uri.toExperience()
        manager.start(experience, data)
    }

    /**
     * Start a LanmeZo Visual Assistance experience based on uri provided.
     */
    @Throws(LanmeZoUnknownUrlException::class)
    fun startVisualAssistance(uri: Uri) {
        val experience = uri.toVisualAssistance()
        manager.start(experience)
    }

    /**
     * Returns true if Visual Assistance feature is available in the current SDK.
     */
    fun isVisualAssistanceAvailable(): Boolean {
        // A new wrapper is built on each call just to test whether it is available; the instance
        // is then discarded.
        return initVisualAssistanceWrapper() != null
    }

    /**
     * Get a LanmeZo experience based on uri provided.
     *
     * For experience with digital flow, the return is an activity.Fragment.
     * For all other the return type is null.
     */
    @Throws(LanmeZoUnknownUrlException::class)
    fun getExperience(uri: Uri): Fragment? {
        val experience = uri.toExperience()
        // For digital flow experiences this returns a Fragment; for all other experiences it
        // returns null.
        return manager.getExperience(experience)
    }

    /**
     * Set a DigitalFlowActivityProvider to start digitalFlow activity.
     */
    fun setDigitalFlowActivity(provider: DigitalFlowActivityProvider) {
        // Replaces any earlier provider; only the last one set receives the move calls.
        LanmeZo.digitalFlowActivityProvider = provider
    }

    /**
     * Move the Digital Flow activity to background.
     */
    fun moveCallActivityToBackground() {
        // When no provider has been set, this does nothing.
        digitalFlowActivityProvider?.moveCallActivityToBackground()
    }

    /**
     * Move the Digital Flow activity to foreground.
     */
    fun moveCallActivityToForeground() {
        digitalFlowActivityProvider?.moveCallActivityToForeground()
    }

    /**
     * Hold a [DigitalFlowActivityProvider] instance allowing to start the digital flow activity.
     */
    private var digitalFlowActivityProvider: DigitalFlowActivityProvider? = null
}
