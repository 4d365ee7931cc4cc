/*
 * Maps each analytics hit type to an event name string. Object cases get fixed names, while Custom
 * and Anomaly return the name they carry.
 */
package com.lanteren.android.data.analytics

import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * The when has no else branch, so a new HitType subtype stops compilation until it gets a name
 * here.
 */
fun HitType.toAnalyticsName(): String = when (this) {
    HitType.AddToCart -> "add_to_cart"
    HitType.AddToWishlist -> "add_to_wishlist"
    HitType.BeginCheckout -> "begin_checkout"
    HitType.Purchase -> "purchase"
    HitType.Screen -> "screen_view"
    HitType.ViewItem -> "view_item"
    HitType.ViewSearchResults -> "view_search_results"
    HitType.ActivateStore -> "activate_store"
    HitType.CloseStore -> "close_store"
    HitType.Interaction -> "interaction"
    HitType.VtoLaunch -> "vto_launch"
    HitType.LegalConsents -> "legal_consents"
    HitType.RemoveFromWishlist -> "delete_from_wishlist"
    HitType.LiveChat -> "live_chat"
    HitType.Vto -> "vto_cta_click"
    HitType.ABTest -> "abTest"
    is HitType.Custom -> name
    is HitType.Anomaly -> name
    HitType.Login -> "login"
    HitType.Register -> "sign_up"
    HitType.PasswordResetSuccess -> "password_reset"
}
