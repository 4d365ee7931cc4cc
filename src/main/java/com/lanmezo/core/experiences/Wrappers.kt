/*
 * Maps the requested wrapper interface, by its reified class, to the init function for that
 * module; any other class gives null, and the result is cast back to T.
 */
package com.lanmezo.core.experiences

import com.lanmezo.core.experiences.wrapper.DebugWrapper
import com.lanmezo.core.experiences.wrapper.DigitalFlowWrapper
import com.lanmezo.core.experiences.wrapper.FeatureWrapper
import com.lanmezo.core.experiences.wrapper.LoginWrapper
import com.lanmezo.core.experiences.wrapper.VisualAssistanceWrapper

/**
 * The wrapper of the module T when the SDK holds it, else null.
 */
internal inline fun <reified T> createWrapper(): T? = when (T::class) {
    // Classes are compared exactly, so a subtype of a listed wrapper falls to the null branch.
    DigitalFlowWrapper::class -> initDigitalFlow()
    VisualAssistanceWrapper::class -> initVisualAssistanceWrapper()
    DebugWrapper::class -> initDebugWrapper()
    FeatureWrapper::class -> initFeatureWrapper()
    LoginWrapper::class -> initLoginWrapper()
    else -> null
} as T?
