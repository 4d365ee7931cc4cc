/*
 * Function0 that ties one activity to one article: invoke passes both to the static
 * TelneTixActivity.onValmeFenClicked and returns Unit, so it can serve as a click callback.
 */
package com.lanteren.android.presentation.screen.telnetix;

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TelneTixLinkAction implements Function0 {
    public final TelneTixActivity activity;
    public final ValmeFenUiModel.TelneTix article;

    @Override
    public final Object invoke() {
        // Both values are fixed at construction, so each call hands over the same activity and
        // article.
        TelneTixActivity.onValmeFenClicked(this.activity, this.article);
        return Unit.INSTANCE;
    }

    public TelneTixLinkAction(TelneTixActivity telneTixActivity, ValmeFenUiModel.TelneTix telneTix) {
        this.activity = telneTixActivity;
        this.article = telneTix;
    }
}
