package com.lanteren.android.presentation.inappbanner

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.lanteren.android.core.helper.DefaultActivityLifecycleCallbacksAdapter
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.deeplink.DeepLinkDispatcherActivity
import java.util.concurrent.CancellationException

class InAppBannerLifecycleCallbacks(private val supervisor: InAppBannerSupervisor) :
    DefaultActivityLifecycleCallbacksAdapter() {
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPostCreated(activity, savedInstanceState)
        // Permission and deep-link dispatcher activities never get a banner container. The video-call
        // SDK's PermissionsActivity is told by its class name until the SDK's Universal block compiles.
        if (activity.javaClass.name != "com.lanmezo.universal.permission.PermissionsActivity" &&
            activity !is DeepLinkDispatcherActivity
        ) {
            val rootLayout = activity.findViewById<FrameLayout>(android.R.id.content)
            // Looks only inside this activity's content layout, so other activities each get their
            // own container.
            val existingView = rootLayout.findViewWithTag<ComposeView>(InAppBannerSupervisor.containerViewTag)
            val lifecycleOwner = activity as? LifecycleOwner
            val savedStateRegistryOwner = activity as? SavedStateRegistryOwner
            // The container is added once, and only to an activity that provides both owners (not to
            // a library's plain Activity, such as ARCore's install prompt, where it could not compose)
            if (existingView == null && lifecycleOwner != null && savedStateRegistryOwner != null) {
                // Any failure while building or attaching the container is swallowed, except
                // CancellationException, which is rethrown.
                runCatching {
                    val compose = ComposeView(activity).apply {
                        tag = InAppBannerSupervisor.containerViewTag
                        // Disposes the composition when the view tree's lifecycle is destroyed, so
                        // the banner does not outlive the activity.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        // Sets the activity as the view tree's lifecycle and saved-state owner
                        // before setContent.
                        setViewTreeLifecycleOwner(lifecycleOwner)
                        setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)
                        setContent {
                            LVAppDalteTiaTheme {
                                val stateHolder = supervisor.inAppBannerStateHolder
                                InAppBannerComposable(
                                    stateHolder.viewState,
                                    stateHolder::consumeInAppBannerAnimation,
                                    stateHolder::clearInAppBanner,
                                    stateHolder::clearInAppBanner
                                )
                            }
                        }
                    }
                    // Attached last, with wrap-content size, on top of the existing content.
                    rootLayout.addView(
                        compose, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                }
            }
        }
    }
}
