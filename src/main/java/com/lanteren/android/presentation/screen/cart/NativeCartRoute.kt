package com.lanteren.android.presentation.screen.cart

import kotlinx.serialization.Serializable

/**
 * The "navigation" nodes for native cart host.
 */
public sealed interface NativeCartRoute {

    /** Cart page. **/
    @Serializable
    public data object Cart : NativeCartRoute

    /** Perfume sample cart page. */
    @Serializable
    public data object PerfumeSamples : NativeCartRoute

    /** Packaging options cart page. */
    @Serializable
    public data object Packaging : NativeCartRoute

    /** Gift message modal page. */
    @Serializable
    public data class GiftMessage(val draftText: String, val isBlank: Boolean) : NativeCartRoute
}
