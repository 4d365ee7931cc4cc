/*
 * Stateless dispatcher: each method hands the uri to the wrapper it is given, so which
 * implementation runs depends entirely on the caller's choice of wrapper. Intent-based methods
 * pass a launch callback into startWithIntent. getDigitalFlow instead returns a Fragment for the
 * caller to host, and createVisualAssistance leaves launching wholly to the wrapper.
 */
package com.lanmezo.core.experiences

import android.net.Uri
import androidx.fragment.app.Fragment
import com.lanmezo.core.experiences.wrapper.DebugWrapper
import com.lanmezo.core.experiences.wrapper.DigitalFlowWrapper
import com.lanmezo.core.experiences.wrapper.FeatureWrapper
import com.lanmezo.core.experiences.wrapper.LoginWrapper
import com.lanmezo.core.experiences.wrapper.VisualAssistanceWrapper
import com.lanmezo.core.lanmeZoComponent

/**
 * Allow to start a LanmeZo experience through
 * the wrapper given to each call.
 */
class Orchestrator(
) {

    /**
     * Each start callback launches the intent from the context held by lanmeZoComponent, never
     * from a caller's activity.
     */
    fun createDebug(uri: Uri, debugWrapper: DebugWrapper) {
        debugWrapper.startWithIntent(uri) { lanmeZoComponent.context().startActivity(it) }
    }

    /**
     * data is passed to the wrapper unchanged beside the uri and defaults to null.
     */
    fun createDigitalFlow(uri: Uri, data: String? = null, digitalFlowWrapper: DigitalFlowWrapper) {
        digitalFlowWrapper.startWithIntent(uri, data) { lanmeZoComponent.context().startActivity(it) }
    }

    fun getDigitalFlow(uri: Uri, digitalFlowWrapper: DigitalFlowWrapper): Fragment {
        return digitalFlowWrapper.startWithFragment(uri)
    }

    fun createLogin(uri: Uri, loginWrapper: LoginWrapper) {
        loginWrapper.startWithIntent(uri) { lanmeZoComponent.context().startActivity(it) }
    }

    fun createSchemeStart(uri: Uri, featureWrapper: FeatureWrapper) {
        featureWrapper.startWithIntent(uri) { lanmeZoComponent.context().startActivity(it) }
    }

    /**
     * No launch callback is passed, so how and from which context the experience starts is decided
     * inside start.
     */
    fun createVisualAssistance(uri: Uri, visualAssistanceWrapper: VisualAssistanceWrapper) {
        visualAssistanceWrapper.start(uri)
    }
}
