package com.lanteren.android.presentation.inappbanner

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InAppBannerSupervisor @Inject constructor(val inAppBannerStateHolder: InAppBannerStateHolder) {
    var bannerVisible = false

    companion object {
        /**
         * Tag that marks the banner container, so an existing container can be found in the
         * content layout.
         */
        const val containerViewTag = "in_app_banner_container_view"
    }
}
