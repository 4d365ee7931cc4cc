package com.lanmezo.capabilities.di

import com.lanmezo.capabilities.CapabilitiesRepository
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
