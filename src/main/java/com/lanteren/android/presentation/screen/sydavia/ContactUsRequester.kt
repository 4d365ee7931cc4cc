package com.lanteren.android.presentation.screen.sydavia

internal suspend fun contactUsRequester(feedViewModelImpl: SydaViaViewModelImpl) {
    // Fetches the contact-us state, then refreshes it.
    with(feedViewModelImpl.contactUsDelegate) {
        fetchContactUsState()
        refreshContactUs()
    }
}
