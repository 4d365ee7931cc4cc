/*
 * Handles a tap on a city guide card: it emits the guide's guideId on the subject, then passes the
 * card to EventsTracker.onWallCardDisplayItem.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class CityGuideClickListener(private val guide: WallCard.CityGuide, private val subject: PublishSubject<String>) : View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(this.guide.guideId)
        EventsTracker.onWallCardDisplayItem(guide)
    }
}
