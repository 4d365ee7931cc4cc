/*
 * Turns a cart destination into the Intent that opens it; the JvmName fixes the Java class name
 * that holds this top-level function.
 */
@file:JvmName("NativeCartDestinationsKt")

package com.lanteren.android.presentation.screen.cart

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity

public fun NativeCartDestinations.toIntent(context: Context): Intent {
    // The when covers every subtype of the sealed interface, so a new destination needs a branch
    // here. Login always opens the welcome route with the wishlist tracking origin.
    return when (this) {
        is NativeCartDestinations.ToWishlistPage -> WishlistActivity.createIntent(context, isStoreModeContext)
        is NativeCartDestinations.ToLoginPage -> AuthenticationActivity.createIntent(
            context = context,
            route = AuthenticationActivity.Routes.WELCOME_PAGE,
            loginContext = loginContext,
            authOrigin = TrackingAuthOrigin.WISHLIST,
        )
        is NativeCartDestinations.ToWebViewPage -> WebViewActivity.createIntent(context, url)
    }
}
