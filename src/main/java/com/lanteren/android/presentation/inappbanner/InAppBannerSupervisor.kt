package com.lanteren.android.presentation.inappbanner

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InAppBannerSupervisor @Inject constructor(val inAppBannerStateHolder: InAppBannerStateHolder) {
    var bannerVisible = false

    /**
     * Called from the application's onCreate: every activity created afterwards gets the banner
     * container on top of its content.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(InAppBannerLifecycleCallbacks(this))
    }

    companion object {
        /**
         * Tag that marks the banner container, so an existing container can be found in the
         * content layout.
         */
        const val containerViewTag = "in_app_banner_container_view"
    }
}
