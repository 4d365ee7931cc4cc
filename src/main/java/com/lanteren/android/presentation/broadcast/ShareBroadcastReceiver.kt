package com.lanteren.android.presentation.broadcast

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.analytics.Hit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Receives the share sheet's callback (the intent given to the chooser) and tracks which app the
 * content was shared with.
 */
@AndroidEntryPoint
class ShareBroadcastReceiver : Hilt_ShareBroadcastReceiver() {

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val chosen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
        tracker.sendHit(
            Hit.EventHit.DefaultEventHit(
                eventScreen = intent.getStringExtra(EXTRA_CONTENT),
                eventLabel = chosen?.packageName,
                eventCategory = intent.getStringExtra(EXTRA_CATEGORY),
                eventAction = "share",
            )
        )
    }

    companion object {
        private const val EXTRA_CONTENT = "share_content"
        private const val EXTRA_CATEGORY = "share_category"

        /**
         * The callback intent handed to the share chooser: [content] names what is shared,
         * [category] the place it is shared from.
         */
        fun createIntent(context: Context, content: String, category: String): Intent =
            Intent(context, ShareBroadcastReceiver::class.java)
                .putExtra(EXTRA_CONTENT, content)
                .putExtra(EXTRA_CATEGORY, category)
    }
}
