package com.lanmezo.core

import android.app.Application
import com.lanmezo.core.di.DaggerLanmeZoComponent
import com.lanmezo.core.di.LanmeZoComponent
import com.lanmezo.core.experiences.Manager
import com.lanmezo.core.experiences.Orchestrator
import kotlin.jvm.JvmOverloads

internal lateinit var manager: Manager
/**
 * Reading lanmeZoComponent or manager before initLanmezo has run throws, as both are lateinit.
 */
private lateinit var _lanmeZoComponent: LanmeZoComponent
val lanmeZoComponent: LanmeZoComponent get() = _lanmeZoComponent

@JvmOverloads
fun initLanmezo(application: Application) {

    // Each call builds a new component and Manager, replacing any earlier ones.
    _lanmeZoComponent = DaggerLanmeZoComponent.factory().create(application)
    manager = Manager(Orchestrator())
}
