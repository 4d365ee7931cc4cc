/*
 * Each function probes at runtime for an optional module by loading a class from a fixed fully
 * qualified name, invoking its no-argument constructor through reflection and casting the instance
 * to the matching wrapper interface. Any Exception along the way is swallowed and yields null,
 * which callers such as LanmeZo.isVisualAssistanceAvailable read as the feature being absent.
 * Nothing is cached, so every call builds a fresh instance.
 */
package com.lanmezo.core.experiences

import com.lanmezo.core.experiences.wrapper.DebugWrapper
import com.lanmezo.core.experiences.wrapper.DigitalFlowWrapper
import com.lanmezo.core.experiences.wrapper.FeatureWrapper
import com.lanmezo.core.experiences.wrapper.LoginWrapper
import com.lanmezo.core.experiences.wrapper.VisualAssistanceWrapper

/**
 * Initialize a [VisualAssistanceWrapper] if provided by the SDK.
 */
fun initVisualAssistanceWrapper(): VisualAssistanceWrapper? {
    var visualAssistanceWrapper: VisualAssistanceWrapper? = null
    try {
        // When the module is not on the classpath, ClassNotFoundException jumps to the catch and
        // the result stays null.
        val clazz = Class.forName("com.lanmezo.universal.VisualAssistanceWrapperImpl")
        val constructor = clazz.getDeclaredConstructor()
        // Lets a private or otherwise restricted constructor be invoked; getDeclaredConstructor
        // already throws if there is no no-argument constructor.
        constructor.isAccessible = true
        // A class of that name that does not implement the interface throws ClassCastException,
        // which is also caught, so null is returned.
        visualAssistanceWrapper = constructor.newInstance() as VisualAssistanceWrapper
    } catch (e: Exception) {
        // Nothing
    }
    return visualAssistanceWrapper
}

/**
 * Initialize a [DigitalFlowWrapper] if provided by the SDK.
 */
fun initDigitalFlow(): DigitalFlowWrapper? {
    var digitalFlowWrapper: DigitalFlowWrapper? = null
    try {
        val clazz = Class.forName("com.lanmezo.digitalflow.DigitalFlowWrapperImpl")
        val constructor = clazz.getDeclaredConstructor()
        constructor.isAccessible = true
        digitalFlowWrapper = constructor.newInstance() as DigitalFlowWrapper
    } catch (e: Exception) {
        // Nothing
    }
    return digitalFlowWrapper
}

/**
 * Initialize a [LoginWrapper] if provided by the SDK.
 */
fun initLoginWrapper(): LoginWrapper? {
    var loginWrapper: LoginWrapper? = null
    try {
        val clazz = Class.forName("com.lanmezo.login.LoginWrapperImpl")
        val constructor = clazz.getDeclaredConstructor()
        constructor.isAccessible = true
        loginWrapper = constructor.newInstance() as LoginWrapper
    } catch (e: Exception) {
        // Nothing
    }
    return loginWrapper
}

/**
 * Initialize a [DebugWrapper] if provided by the SDK.
 */
fun initDebugWrapper(): DebugWrapper? {
    var debugWrapper: DebugWrapper? = null
    try {
        val clazz = Class.forName("com.lanmezo.extras.debug.DebugWrapperImpl")
        val constructor = clazz.getDeclaredConstructor()
        constructor.isAccessible = true
        debugWrapper = constructor.newInstance() as DebugWrapper
    } catch (e: Exception) {
        // Nothing
    }
    return debugWrapper
}

/**
 * Initialize a [FeatureWrapper] if provided by the SDK.
 */
fun initFeatureWrapper(): FeatureWrapper? {
    var featureWrapper: FeatureWrapper? = null
    try {
        // Same probe as above; the cast, not the class name, ties the result to FeatureWrapper.
        val clazz = Class.forName("com.lanmezo.agent.FeatureWrapperImpl")
        val constructor = clazz.getDeclaredConstructor()
        constructor.isAccessible = true
        featureWrapper = constructor.newInstance() as FeatureWrapper
    } catch (e: Exception) {
        // Nothing
    }
    return featureWrapper
}
