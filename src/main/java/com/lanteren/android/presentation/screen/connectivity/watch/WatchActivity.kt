/*
 * Hosts the watch screens in a single fragment container and hands every fragment change to
 * WatchActivityRouter.
 */
package com.lanteren.android.presentation.screen.connectivity.watch

import android.os.Bundle
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.toHit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WatchActivity : Hilt_WatchActivity() {
    @Inject
    internal lateinit var watchActivityRouter: WatchActivityRouter

    @Inject
    internal lateinit var tracker: AnalyticsTracker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // The hit is sent on every onCreate, including recreation after a configuration change.
        tracker.sendHit(WatchTrackingUiModel.WatchGeneralPageScreen.toHit())

        // The details fragment is added only on first creation, because the fragment manager
        // restores it afterwards. Without a WATCH_ID extra the container stays empty.
        if (savedInstanceState == null) intent.getStringExtra("WATCH_ID")?.let { watchId ->
            watchActivityRouter.showWatchDetails(this, watchId)
        }
    }

    /**
     * Up pops one back stack entry, or finishes the activity when nothing is stacked above the
     * root screen. It always reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else supportFragmentManager.popBackStack()
        return true
    }

    companion object
}
