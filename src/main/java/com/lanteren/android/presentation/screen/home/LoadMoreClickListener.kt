/*
 * Turns a tap on the footer's load-more button into a LOADING footer, then one emission on
 * intentLoadMore.
 */
package com.lanteren.android.presentation.screen.home

import android.view.View

import io.reactivex.subjects.PublishSubject

internal class LoadMoreClickListener(
    private val footerState: WallCardAdapter.FooterState,
    private val setFooterState: (WallCardAdapter.FooterState)-> Unit,
    private val intentLoadMore: PublishSubject<Unit>) : View.OnClickListener {

    override fun onClick(view: View) {
        // footerState was captured at bind time, so taps on a LOADING or HIDE footer do nothing.
        if (footerState != WallCardAdapter.FooterState.BTN) return
        this.setFooterState.invoke(WallCardAdapter.FooterState.LOADING)
        this.intentLoadMore.onNext(Unit)
    }
}
