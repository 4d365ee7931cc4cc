package com.lanteren.android.presentation.screen.webview

import android.view.View

/**
 * Single-argument callback that, depending on [branch], forwards [delegate]
 * to a fragment or view action.
 */
class WebViewCallbackDispatcher(
    private val delegate: Any,
    private val branch: Int,
) : (Any?) -> Any? {
    /**
     * Branch fixes the expected types of delegate and p1. A mismatched pairing throws
     * ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? =
        when (branch) {
            0 -> WebViewFragment::openLegalPrivacyPage.invoke(delegate as WebViewFragment, p1 as View)
            // Branch 1 casts delegate to any Throwable, while branch 2 requires an Exception.
            1 -> (p1 as WebViewView).showError(delegate as Throwable)
            2 -> WebViewView::showError.invoke(p1 as WebViewView, delegate as Exception)
            else -> WebViewView::showUrl.invoke(p1 as WebViewView, delegate as String)
        }
}
