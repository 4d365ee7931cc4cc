package com.lanteren.android.domain.provider.buildconfig

/**
 * The build's flavour and type.
 */
interface BuildConfigProvider {
    val isRelease: Boolean

    fun isPreprodFlavor(): Boolean
}
