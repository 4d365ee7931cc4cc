/*
 * Hosts the article screen: createIntent packs the article id and a deep-link flag into extras,
 * and onCreate inflates the layout and hands both to a new ArticleDetailPresenter. Both back
 * paths, onBackNavigation and onBackPressed, first report the top fragment's tracking data through
 * trackCurrentFragment, so the screen being left is recorded before it is popped or the activity
 * finishes.
 */
package com.lanteren.android.presentation.screen.magazine.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.ArticleDetailPresenter
import unnamed.BaseActivity
import unnamed.CategoryTracking
import unnamed.ProductTracking
import unnamed.ScreenTracker
import unnamed.TrackableFragment

/**
 * Activity that hosts an article, identified by the article id extra of the launching intent.
 */
class ArticleDetailActivity : BaseActivity() {

    companion object {
        private const val KEY_ARTICLE_ID = "ARTICLE_ID"
        private const val KEY_FROM_DEEP_LINK = "FROM_DEEP_LINK"

        /**
         * Creates the intent to launch the [ArticleDetailActivity]
         */
        fun createIntent(context: Context, articleId: String, fromDeepLink : Boolean = false): Intent {
            // fromDeepLink defaults to false, so callers that omit it launch the article as a
            // normal, non-deep-link visit.
            return Intent(context, ArticleDetailActivity::class.java)
                .putExtra(KEY_ARTICLE_ID, articleId)
                .putExtra(KEY_FROM_DEEP_LINK, fromDeepLink)
        }
    }

    override fun onBackNavigation(): Boolean {
        trackCurrentFragment()
        // An empty back stack leaves no fragment transaction to undo, so the activity finishes;
        // otherwise exactly one entry is popped and the activity stays open.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    fun trackCurrentFragment() {
        // The last fragment in the manager's list is taken as the visible one; an empty list, a
        // fragment that is not a TrackableFragment, or tracking data that is neither
        // ProductTracking nor CategoryTracking records nothing.
        supportFragmentManager.fragments.lastOrNull()?.let { fragment ->
            if (fragment is TrackableFragment) {
                val trackingData = fragment.trackingData()
                when (trackingData) {
                    is ProductTracking -> ScreenTracker.trackProduct(
                        this,
                        trackingData.id,
                        trackingData.name
                    )
                    is CategoryTracking -> ScreenTracker.trackCategory(
                        this,
                        trackingData.id,
                        trackingData.name
                    )
                }

            }
        }
    }

    override fun onBackPressed() {
        trackCurrentFragment()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_detail)
        val presenter = ArticleDetailPresenter(this)
        // The !! throws if the article id extra is missing, so the activity has to be started with
        // an intent built like createIntent's; the deep-link flag falls back to false.
        presenter.load(intent.getStringExtra(KEY_ARTICLE_ID)!!, false, intent.getBooleanExtra(KEY_FROM_DEEP_LINK, false))
    }
}
