/*
 * Builds click listeners for a watch details screen, each a lambda that reads the held fragment
 * only when it fires, so the router, activity and watch are taken at click time rather than when
 * the listener is made. Travel clicks go through the fragment's watchActivityRouter, face-type
 * clicks are forwarded to a handler on WatchDetailsFragment's companion, and watch-face clicks run
 * a fragment transaction directly on the activity's support fragment manager.
 */
package app.galsaza

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.requireAppCompatActivity
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel

class WatchDetailsCallback(
    private val fragment: WatchDetailsFragment
) {

    /**
     * Hands both the owning fragment and the clicked view to the companion-level handler, so that
     * handler needs no reference of its own.
     */
    fun onFaceTypeClick(): (View) -> Unit = { view ->
        WatchDetailsFragment.onFaceTypeClick(fragment, view)
    }

    fun onSeeAllTravelsClick(): (View) -> Unit = { view ->
        val router = fragment.watchActivityRouter
        val appCompatActivity: AppCompatActivity = fragment.requireAppCompatActivity()
        router.openTravels(appCompatActivity)
    }

    fun onTravelClick(): (Travel) -> Unit = { travel ->
        val router = fragment.watchActivityRouter
        val appCompatActivity: AppCompatActivity = fragment.requireAppCompatActivity()
        router.openTravelDetail(appCompatActivity, travel)
    }

    /**
     * The new face fragment replaces whatever is in R.id.fragment_container and is pushed on the
     * back stack under its TAG, so Back pops it using the third and fourth animations. v2 is true
     * only when the watch is non-null and its version is exactly 2; a null watch gives false.
     */
    fun onWatchFacePresentationClick(): (WatchFacePresentationUiModel) -> Unit = { watchFacePresentation ->
        val router = fragment.watchActivityRouter
        val appCompatActivity: AppCompatActivity = fragment.requireAppCompatActivity()
        val v2 = fragment.watch?.version == 2
        val fragmentManager = appCompatActivity.supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.push_left_in,
            R.anim.fade_out,
            R.anim.no_animation,
            R.anim.push_right_out
        )
        ft.replace(
            R.id.fragment_container,
            WatchfacePresentationFragment.newInstance(
                watchface = watchFacePresentation,
                displayToolbar = true,
                howToGet = true,
                v2 = v2,
                shouldTrackPage = true
            ),
            WatchfacePresentationFragment.TAG
        ).addToBackStack(WatchfacePresentationFragment.TAG)
            .commit()
    }
}
