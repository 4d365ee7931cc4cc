/*
 * Hosts the watch tutorial flow: onCreate sets the layout and starts a WatchTutorialPresenter
 * built on this activity, and back presses pop fragment entries before closing the screen.
 */
package com.lanteren.android.presentation.screen.watch.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanteren.android.R
import unnamed.BaseActivity
import unnamed.WatchTutorialPresenter

class WatchTutorialsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_tutorial)

        val presenter = WatchTutorialPresenter(this)
        presenter.start()
    }

    override fun handleBackPressed(): Boolean {
        // With nothing on the fragment back stack, back closes the activity; otherwise it pops one
        // entry, and both branches return true.
        when (supportFragmentManager.backStackEntryCount) {
            0 -> finish()
            else -> supportFragmentManager.popBackStack()
        }
        return true
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, WatchTutorialsActivity::class.java)
    }
}
