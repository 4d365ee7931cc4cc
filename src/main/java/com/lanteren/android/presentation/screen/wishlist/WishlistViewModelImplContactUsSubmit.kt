/*
 * Resets the view model's contact-us delegate state and then submits a contact request with a null
 * argument, clearing before submitting on each call.
 */
package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.contact.ContactUsDelegate

@Suppress("Unused", "UNUSED_VARIABLE")
private class WishlistViewModelImplContactUsSubmit constructor(
    private val viewModel: WishlistViewModelImpl
) {
  public suspend fun invokeSuspend() {
    val ownerCall: ContactUsDelegate = viewModel.contactUsDelegate
    ownerCall.clearState()
    ownerCall.submitContactUs(null)
  }
}
