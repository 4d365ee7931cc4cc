/*
 * Listens for wishlist requests from the cart view model and, depending on login status, either
 * updates the item at once or sends the user to the login page first. When the user is not logged
 * in, a callback holding the request is stored in the shared reference before the login intent
 * launches, so whoever handles the login result can run it afterwards.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.callbacks5.ViewModelActionCallback
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.cart.NativeCartDestinations
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.toIntent
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

internal suspend fun observeWishlistRequests(
    viewModel: NativeCartViewModel,
    pendingActionCallback: Ref.ObjectRef<ViewModelActionCallback?>,
    context: Context,
    loginLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // collectLatest cancels an unfinished handler when a newer request arrives, and this call
    // suspends until the flow completes or the caller's coroutine is cancelled.
    viewModel.observeMessages().collectLatest { toWishlistRequest ->
        if (toWishlistRequest.isUserLogged) {
            viewModel.setItemGift(selected = true, item = toWishlistRequest.cartItemToAdd)
        } else {
            // Replaces any callback already stored, so only the latest request made while logged
            // out is kept for after login.
            pendingActionCallback.element = ViewModelActionCallback(
                7, viewModel, toWishlistRequest
            )
            launchIntent(
                dest = NativeCartDestinations.ToLoginPage(loginContext = LoginContext.WISHLIST)
                    .toIntent(context),
                launcher = loginLauncher
            )
        }
    }
}
