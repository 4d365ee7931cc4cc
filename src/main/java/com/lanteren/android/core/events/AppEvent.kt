/*
 * Defines the closed set of app-wide events: data objects carry no payload, while the data classes
 * carry a consent flag, an optional web view URL or an optional cart count. Because the interface
 * is sealed, a `when` over AppEvent can be exhaustive without an else branch.
 */
package com.lanteren.android.core.events

sealed interface AppEvent {
  data object LogInEvent : AppEvent

  data object LogOutEvent : AppEvent

  data class SocialConsentUpdatedEvent(val hasConsent: Boolean) : AppEvent

  data class ChatConsentUpdatedEvent(val hasConsent: Boolean) : AppEvent

  data object ConnectivityRefreshFromServerEvent : AppEvent

  data object RefreshUserAvatar : AppEvent

  data object WishListUpdatedEvent : AppEvent

  data object RefreshUnreadNotifications : AppEvent

  /**
   * The URL defaults to null, so the event can be built without one.
   */
  data class RefreshAuthFromCheckoutEvent(val currentWebViewUrl: String? = null) : AppEvent

  data class RefreshCartCountEvent(val count: Int? = null) : AppEvent

  data object RefreshCartEvent : AppEvent

  data object RefreshCertificatesOnMyLVEvent : AppEvent

  data object RefreshRepairAddressEvent : AppEvent

  data object RefreshRepairsEvent : AppEvent

  data object RefreshMeltaLinItemEvent : AppEvent
}
