/*
 * Sends a generic cart error through notifyCartError and is private to this file.
 */
package com.lanteren.android.presentation.screen.cart

import com.lanteren.foundation.model.domain.error.cart.GenericCartError

private suspend fun NativeCartViewModelImpl.notifyGenericCartError() {
    notifyCartError(GenericCartError("Generic cart error"))
}
