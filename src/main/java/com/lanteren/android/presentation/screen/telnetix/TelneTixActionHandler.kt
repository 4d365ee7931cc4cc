/*
 * Gathers several one-argument callbacks of TelneTixActivity into one class, with caseId choosing
 * what invoke does with its argument. Case 0 runs the activity's pending action; its argument must
 * still be an Intent. Case 1 shows a screenshot notification for the Bitmap. Case 2 shares the
 * loaded article as an image. Every other case sets the loading content description on a semantics
 * receiver.
 */
package com.lanteren.android.presentation.screen.telnetix

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.utils.shareBitmap
import com.lanteren.foundation.resources.phrase.CoreR

// One handler class for several one-argument callbacks; caseId selects the behaviour
class TelneTixActionHandler(
    val context: Context,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * context must be an TelneTixActivity for cases 0 to 2, or the cast throws.
     */
    override operator fun invoke(param: Any?): Any? {
        return when (caseId) {
            0 -> { val it = param as android.content.Intent; (context as TelneTixActivity).pendingAction?.let { action -> action() }; Unit }
            1 -> TelneTixActivity.showScreenshotNotification((context as TelneTixActivity), param as Bitmap)
            2 -> {
                val it = param as Bitmap?
                val activity = context as TelneTixActivity
                val vm = TelneTixActivity.getViewModel(activity)
                // A null argument falls back to the view model's shared image; if both are null,
                // nothing is shared or logged.
                val imageBitmap = it ?: vm.sharedImageBitmap
                imageBitmap?.let {
                    val article = vm.articleState.value
                    // Shares only once an article with a key is loaded. A missing title becomes
                    // empty text, with Article as the fallback name.
                    if (article?.key != null) {
                        activity.shareBitmap(
                            it,
                            article.title ?: "",
                            activity.getString(CoreR.string.native_share_article_text, article.title, vm.passAppLinkBuilder.buildAppLink(listOf(DeepLink.IMMERSIVE_ARTICLE.host, article.key))),
                            article.title ?: "Article"
                        )
                    } else {
                        vm.logger.logSafeE("TelneTixViewModelImpl", "Can't share the article at the moment, it is not loaded")
                    }
                }
                Unit
            }
            else -> {
                val modifier = param as SemanticsPropertyReceiver
                modifier.contentDescription = context.getString(CoreR.string.alt_loading_status)
                Unit
            }
        }
    }
}
