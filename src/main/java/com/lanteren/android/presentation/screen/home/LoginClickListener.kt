/*
 * Handles a tap on the login card: it emits Unit on the subject, then passes the card to
 * EventsTracker.onWallCardDisplayItem.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class LoginClickListener(private val subject: PublishSubject<Unit>, private val login: WallCard.Login) : View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(Unit)
        EventsTracker.onWallCardDisplayItem(this.login)
    }
}
