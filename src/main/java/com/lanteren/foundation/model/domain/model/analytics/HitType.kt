/*
 * Closed set of analytics event kinds, most of them fixed singletons, with two kinds that carry a
 * free-form name. Being sealed, a when over it is exhaustive.
 */
package com.lanteren.foundation.model.domain.model.analytics

public sealed interface HitType {
    public data object AddToCart: HitType
    public data object AddToWishlist: HitType
    public data object RemoveFromWishlist: HitType
    public data object BeginCheckout: HitType
    /**
     * A data class, so two Anomaly hits are equal only when their names match.
     */
    public data class Anomaly(val name: String): HitType
    public data object CloseStore: HitType
    /**
     * Holds any event name outside the fixed set, compared by that name.
     */
    public data class Custom(val name: String): HitType
    public data object Login: HitType
    public data object Register: HitType
    public data object ViewItem: HitType
    public data object ViewSearchResults: HitType
    public data object Purchase: HitType
    public data object LiveChat: HitType
    public data object LegalConsents: HitType
    public data object ABTest: HitType
    public data object Vto: HitType
    public data object VtoLaunch: HitType
    public data object ActivateStore: HitType
    public data object Screen: HitType
    public data object PasswordResetSuccess: HitType
    public data object Interaction: HitType
}
