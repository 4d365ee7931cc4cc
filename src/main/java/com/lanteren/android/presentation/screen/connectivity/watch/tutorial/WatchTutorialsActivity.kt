/*
 * Hosts the watch tutorial flow in one fragment container and places the categories list there on
 * first creation, without transition animations. Up navigation either closes the screen or pops
 * one fragment, depending on whether the back stack has entries.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial

import android.os.Bundle
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoriesFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WatchTutorialsActivity : Hilt_WatchTutorialsActivity() {

    @Inject
    lateinit var watchTutorialRouter: WatchTutorialRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        if (savedInstanceState == null) supportFragmentManager.commit {
            // All four slots (enter, exit, pop enter and pop exit) use the same no-op animation,
            // so the first fragment appears without a transition.
            setCustomAnimations(
                R.anim.no_animation,
                R.anim.no_animation,
                R.anim.no_animation,
                R.anim.no_animation,
            )
            // This runs only on first creation; on recreation the container restores its fragment.
            replace(
                R.id.fragment_container,
                WatchTutorialCategoriesFragment(),
                WatchTutorialCategoriesFragment.TAG,
            )
        }
    }

    /**
     * With an empty back stack the categories fragment is the root, because the replace above adds
     * no back-stack entry, so up finishes the activity. Both branches return true, so the up event
     * is always treated as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
        return true
    }

    companion object
}
