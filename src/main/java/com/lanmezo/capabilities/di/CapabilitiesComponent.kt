package com.lanmezo.capabilities.di

import com.lanmezo.capabilities.CapabilitiesRepository
import com.lanmezo.core.lanmeZoComponent
import dagger.Component

/**
 * One CapabilitiesRepository instance is kept per component, since its provider carries this
 * scope.
 */
@CapabilitiesScope
@Component
interface CapabilitiesComponent {
    val capabilitiesRepository: CapabilitiesRepository
}

/** A new component, with its own capabilities repository, on the core component made at SDK start. */
fun newCapabilitiesModuleComponent(): CapabilitiesComponent =
    DaggerCapabilitiesComponent.builder().lanmeZoComponent(lanmeZoComponent).build()
