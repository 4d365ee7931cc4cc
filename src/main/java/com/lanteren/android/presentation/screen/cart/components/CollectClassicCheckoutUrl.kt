/*
 * Opens a web view for each checkout URL that the cart view model emits, and launches it through
 * an activity-result launcher so the checkout outcome returns to the caller. The function suspends
 * for as long as collection runs, so it must be started from a coroutine tied to the screen's
 * lifetime.
 */
package com.lanteren.android.presentation.screen.cart.components

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State

import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.webview.WebViewActivity

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectClassicCheckoutUrl(
    model: NativeCartViewModel,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    screen: CartPreviousScreen,
    state: State<NativeCartViewState>,
) {
    // Cart id and contact-us flag are read from the state at each emission, not when collection
    // starts; a null cart yields an empty id.
    model.classicCheckoutUrl.collectLatest { checkoutUrl ->
        val intent = WebViewActivity.createIntent(
            context = context,
            url = checkoutUrl,
            isCart = true,
            screen = screen,
            cartId = state.value.cart?.identifier.orEmpty(),
            showContactUs = state.value.contactUsUiModel.canOpenContactUs,
        )
        // The result arrives in the launcher's callback, not here.
        launcher.launch(intent)
    }
}
