package com.lanteren.android.presentation.screen.cart

import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext

/**
 * Interface intended to provide cart navigation options for its fields.
 */
public sealed interface NativeCartDestinations {
    /** Destination to wishlist activity. */
    public data class ToWishlistPage(val isStoreModeContext: Boolean = false) : NativeCartDestinations

    /** Destination to authentication activity. */
    public data class ToLoginPage(val loginContext: LoginContext) : NativeCartDestinations

    /** Destination to web page managed in-app. */
    public data class ToWebViewPage(val url: String) : NativeCartDestinations
}
