/*
 * Runs one of several actions for a ConnectivitySectionDetailFragment, picked by the integer kind
 * fixed at construction, so each instance always runs the same branch. Actions load a video on the
 * fragment, open a tutorial through the fragment's router, or push a pager fragment into the
 * activity's container.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialType
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment

/**
 * Load and click handlers of [ConnectivitySectionDetailFragment], chosen by [kind].
 */
class ConnectivitySectionDetailAction(
    val fragment: ConnectivitySectionDetailFragment,
    val kind: Int
) : () -> Any? {

    /**
     * Returns the chosen fragment call's result; the router and transaction branches yield Unit so
     * every branch gives a value.
     */
    override fun invoke(): Any? {
        val fragment = this.fragment
        // Kinds 0 to 6 have their own branches; any other value, negative included, falls to
        // onEarphoneTutorialClick, so kind 9 runs that handler.
        return when (kind) {
            0 -> fragment.loadKeepAllVideo()
            1 -> {
                val router = fragment.connectivitySectionDetailActivityRouter
                val activity: FragmentActivity? = fragment.activity
                // The activity may be null here and is passed to the router unchecked.
                router.openTutorial(activity, TutorialType.WATCH_V3)
                Unit
            }
            2 -> fragment.loadWatchVideo()
            3 -> {
                val activity: FragmentActivity? = fragment.activity
                // With no attached activity there is no fragment manager, so nothing happens and
                // Unit is still returned.
                if (activity != null) {
                    val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                    // Arguments run enter, exit, pop enter, pop exit.
                    transaction.setCustomAnimations(
                        R.anim.push_left_in, R.anim.fade_out,
                        R.anim.no_animation, R.anim.push_right_out
                    )
                    transaction.add(
                        R.id.fragment_container,
                        WatchfacePresentationPagerFragment(),
                        WatchfacePresentationPagerFragment.TAG
                    )
                    // Recording the add on the back stack lets back navigation undo it.
                    transaction.addToBackStack(WatchfacePresentationPagerFragment.TAG)
                    transaction.removeVisibleFragments(activity)
                    transaction.commit()
                }
                Unit
            }
            4 -> {
                val router = fragment.connectivitySectionDetailActivityRouter
                val activity: FragmentActivity? = fragment.activity
                router.openTutorial(activity, TutorialType.HORIZON_SPEAKER)
                Unit
            }
            5 -> fragment.loadEarphoneVideo()
            6 -> fragment.loadSneakersVideo()
            else -> fragment.onEarphoneTutorialClick()
        }
    }
}
