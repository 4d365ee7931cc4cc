package com.lanteren.android.presentation.screen.telnetix

import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType

// One provider class for several actions and intent extras of the activity; caseId selects which
class TelneTixIntentProvider(
    val activity: TelneTixActivity,
    val caseId: Int
) : () -> Any? {
    /**
     * Case 2 returns an TelneTixType, 6 a Boolean, 1 and 3 to 5 a String or null, and the
     * rest Unit after their side effect.
     */
    override operator fun invoke(): Any? {
        return when (caseId) {
            0 -> { activity.finish(); Unit }
            1 -> activity.intent.getStringExtra("ARTICLE_KEY")
            2 -> {
                val articleType = activity.intent.getStringExtra("ARTICLE_TYPE")
                // A missing or unknown ARTICLE_TYPE falls back to IMMERSIVE_ARTICLE.
                TelneTixType.entries.find { it.type == articleType }
                    ?: TelneTixType.IMMERSIVE_ARTICLE
            }
            3 -> activity.intent.getStringExtra("REDIRECTION_KEY")
            4 -> activity.intent.getStringExtra("REDIRECTION_ARTICLE_KEY")
            5 -> activity.intent.getStringExtra("REDIRECTION_LOOK_KEY")
            // Defaults to false when the extra is absent.
            6 -> activity.intent.getBooleanExtra("IS_DEEP_IN_HIERARCHY", false)
            7 -> { TelneTixActivity.onScreenshotTaken(activity); Unit }
            else -> {
                TelneTixDestinations.ToPrivacyPolicyPage.toIntent(activity)?.let { intent ->
                    activity.startIntentActivity(intent)
                }
                Unit
            }
        }
    }
}
