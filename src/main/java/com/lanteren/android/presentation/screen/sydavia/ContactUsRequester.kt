package com.lanteren.android.presentation.screen.sydavia

internal suspend fun contactUsRequester(feedViewModelImpl: SydaViaViewModelImpl) {
    // Initialises the delegate before requesting, then requests with no argument.
    with(feedViewModelImpl.contactUsDelegate) {
        initContactUs()
        requestContactUs(null)
    }
}
