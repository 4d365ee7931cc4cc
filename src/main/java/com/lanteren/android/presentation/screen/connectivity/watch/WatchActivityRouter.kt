package com.lanteren.android.presentation.screen.connectivity.watch

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.travel.AddTravelActivity
import com.lanteren.android.presentation.screen.connectivity.travel.toTravelUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment
import com.lanteren.android.presentation.screen.connectivity.watch.detail.WatchDetailsFragment
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import javax.inject.Inject

class WatchActivityRouter @Inject constructor() {

    fun startAddTravelActivity(activity: AppCompatActivity) {
        AddTravelActivity.start(activity)
    }

    fun showTravelDetails(activity: AppCompatActivity, travel: Travel) {
        val fragment: TravelDetailsFragment = TravelDetailsFragment.newInstance(travel.toTravelUiModel())
        activity.supportFragmentManager.commit {
            // The animations are enter, exit, pop enter and pop exit, in that order.
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
            replace(R.id.fragment_container, fragment, TravelDetailsFragment.TAG)
            // Added to the back stack so back or up returns to the previous fragment instead of
            // finishing the activity.
            addToBackStack(TravelDetailsFragment.TAG)
        }
    }

    fun showWatchDetails(activity: AppCompatActivity, watchId: String) {
        val fragment = WatchDetailsFragment.newInstance(watchId)
        // Not added to the back stack, so it stays the root screen and up from it finishes
        // WatchActivity.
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
}
