/*
 * Performs the fragment and activity transitions for the watch screens, putting each fragment into
 * R.id.fragment_container of the given activity. Most screens go through push, which adds a back
 * stack entry so that back or up returns to the previous screen. showWatchDetails replaces the
 * container without an entry, so it acts as the root. Fragment arguments are built here as
 * bundles.
 */
package com.lanteren.android.presentation.screen.connectivity.watch

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.travel.AddTravelActivity
import com.lanteren.android.presentation.screen.connectivity.travel.toTravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.ConnectivityNav
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListFragment
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationFragment
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfacePresentationPagerFragment
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import javax.inject.Inject

class WatchActivityRouter @Inject constructor() {

    fun startAddTravelActivity(activity: AppCompatActivity) {
        AddTravelActivity.start(activity)
    }

    fun showTravelDetails(activity: AppCompatActivity, travel: Travel) {
        val fragment: TravelDetailsFragment = TravelDetailsFragment.newInstance(travel.toTravelUiModel())
        activity.supportFragmentManager.commit {
            // The four animations apply in order to enter, exit, pop enter and pop exit. A pushed
            // screen therefore enters with push_left_in and leaves with push_right_out when
            // popped.
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
            replace(R.id.fragment_container, fragment, TravelDetailsFragment.TAG)
            addToBackStack(TravelDetailsFragment.TAG)
        }
    }

    /**
     * This replaces the container without addToBackStack and with no animations, so the screen is
     * the bottom of the stack and back from it leaves the activity.
     */
    fun showWatchDetails(activity: AppCompatActivity, watchId: String) {
        val fragment = WatchDetailsFragment.newInstance(watchId)
        activity.supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.no_animation,
                R.anim.no_animation,
                R.anim.no_animation,
                R.anim.no_animation
            )
            replace(R.id.fragment_container, fragment, WatchDetailsFragment.TAG)
        }
    }

    /**
     * fragment is the screen that receives the settings result through the target fragment link
     * under WATCH_SETTINGS_REQUEST_CODE.
     */
    internal fun watchSettings(activity: AppCompatActivity, watch: WatchUiModel, fragment: Fragment) {
        val settings = WatchSettingsFragment().apply {
            arguments = bundleOf(WatchSettingsFragment.EXTRA_WATCH to watch)
            // The settings screen reports an unpair to the details screen as RESULT_OK.
            setTargetFragment(fragment, WATCH_SETTINGS_REQUEST_CODE)
        }
        push(activity, settings, WatchSettingsFragment.TAG)
    }

    /**
     * watchId is not used; every call opens AddTravelActivity.
     */
    fun onboardingFlow(activity: AppCompatActivity, watchId: String?) {
        startAddTravelActivity(activity)
    }

    fun travelDetail(activity: AppCompatActivity, travel: Travel) {
        showTravelDetails(activity, travel)
    }

    fun travelsActivity(activity: AppCompatActivity) {
        push(activity, TravelListFragment(), TravelListFragment.TAG)
    }

    /**
     * version is stored in the pager's arguments under ConnectivityNav.PARAM_WATCH_VERSION.
     */
    fun watchfaceListActivity(activity: AppCompatActivity, version: Int) {
        val pager = WatchfacePresentationPagerFragment().apply {
            arguments = bundleOf(ConnectivityNav.PARAM_WATCH_VERSION to version)
        }
        push(activity, pager, WatchfacePresentationPagerFragment.TAG)
    }

    fun watchfaceDetail(activity: AppCompatActivity, watchface: WatchFacePresentationUiModel) {
        val detail = WatchfacePresentationFragment().apply {
            // These keys are plain strings, so they must match the keys the presentation fragment
            // looks up.
            arguments = bundleOf("WATCHFACE" to watchface, "SHOULD_TRACK_PAGE" to true, "DISPLAY_TOOLBAR" to true)
        }
        push(activity, detail, WatchfacePresentationFragment.TAG)
    }

    /**
     * This follows the same rule as WatchActivity's up handling: pop one entry if any exist,
     * otherwise finish the activity.
     */
    fun navigateToPreviousDestinationWithoutBottomBar(activity: AppCompatActivity) {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /**
     * replace keeps a single fragment in the container, and the tag names both the fragment and
     * its back stack entry.
     */
    private fun push(activity: AppCompatActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
            replace(R.id.fragment_container, fragment, tag)
            addToBackStack(tag)
        }
    }

    companion object {
        // Request code the details screen checks in onActivityResult.
        const val WATCH_SETTINGS_REQUEST_CODE = 5469
    }
}
