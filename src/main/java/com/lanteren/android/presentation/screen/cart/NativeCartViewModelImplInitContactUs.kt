/*
 * Fetches contact-us state through the delegate, then refreshes it.
 */
package com.lanteren.android.presentation.screen.cart

internal suspend fun NativeCartViewModelImpl.initContactUs() {
    contactUsDelegate.fetchContactUsState()
    contactUsDelegate.refreshContactUs()
}
