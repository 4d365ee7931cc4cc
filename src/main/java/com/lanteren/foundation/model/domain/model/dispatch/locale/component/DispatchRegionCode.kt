package com.lanteren.foundation.model.domain.model.dispatch.locale.component

/**
 * Wraps a [RegionCode] in its own value class.
 */
@JvmInline
value class DispatchRegionCode(
    val regionCode: RegionCode,
) {
    /**
     * An empty companion object that gives extension functions a place to attach, as in
     * DispatchRegionCode.parse.
     */
    companion object

    val value: String get() = regionCode.iso31661Alpha2
}
