/*
 * Handles a tap on the update-preferences card: it emits Unit on the subject, then passes the card
 * to EventsTracker.onWallCardDisplayItem, in that order.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class UpdatePreferencesClickListener(private val subject: PublishSubject<Unit>,
                                     private val preferences: WallCard.UpdatePreferences
): View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(Unit)
        EventsTracker.onWallCardDisplayItem(preferences)
    }

}
