package com.lanteren.android.presentation.screen.cart

private suspend fun NativeCartViewModelImpl.initContactUs() {
    contactUsDelegate.prepare()
    // Runs after prepare and submits with a null contactUs rather than user input.
    contactUsDelegate.submitContactUs(contactUs = null)
}
