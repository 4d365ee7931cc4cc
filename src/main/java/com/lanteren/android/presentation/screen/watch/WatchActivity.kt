/*
 * Shows one Watch passed in through the launching intent: createIntent stores it as a serializable
 * extra, and onCreate reads it back and hands it to a WatchPresenter built on this activity.
 */
package com.lanteren.android.presentation.screen.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.Watch
import unnamed.WatchPresenter

class WatchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch)

        val presenter = WatchPresenter(this)
        // Throws if the intent lacks a Watch extra, so launch this screen only through
        // createIntent.
        val watch = intent.getSerializableExtra(KEY_WATCH) as Watch
        presenter.show(watch)
    }

    override fun handleBackPressed(): Boolean {
        when (supportFragmentManager.backStackEntryCount) {
            0 -> finish()
            else -> supportFragmentManager.popBackStack()
        }
        return true
    }

    companion object {
        private const val KEY_WATCH = "WATCH"

        fun createIntent(context: Context, watch: Watch): Intent =
            Intent(context, WatchActivity::class.java)
                .putExtra(KEY_WATCH, watch)
    }
}
