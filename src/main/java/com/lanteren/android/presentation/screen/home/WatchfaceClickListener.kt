/*
 * Handles a tap on a watchface card: it emits the card's watchfaceId on the subject, then passes
 * the card to EventsTracker.onWallCardDisplayItem.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class WatchfaceClickListener(private val watchface: WallCard.Watchface, private val subject: PublishSubject<String>) : View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(this.watchface.watchfaceId)
        EventsTracker.onWallCardDisplayItem(watchface)
    }
}
