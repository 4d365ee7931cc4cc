/*
 * Handles a tap on a simple card: it emits the card's url on the subject, then passes the card to
 * EventsTracker.onWallCardDisplayItem.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class SimpleClickListener(private val simple: WallCard.Simple, private val subject: PublishSubject<String>) : View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(this.simple.url)
        EventsTracker.onWallCardDisplayItem(simple)
    }

}
