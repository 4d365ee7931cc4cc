/*
 * Handles a tap on an article card: it emits the article's articleId on the subject, then passes
 * the card to EventsTracker.onWallCardDisplayItem.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import com.lanteren.android.domain.model.WallCard

import io.reactivex.subjects.PublishSubject

import unnamed.EventsTracker

internal class ArticleClickListener(private val article: WallCard.Article, private val subject: PublishSubject<Int>) : View.OnClickListener {
    override fun onClick(view: View) {
        this.subject.onNext(this.article.articleId)
        EventsTracker.onWallCardDisplayItem(article)
    }
}
