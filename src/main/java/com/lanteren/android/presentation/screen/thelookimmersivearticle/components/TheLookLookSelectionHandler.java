/*
 * Handles a tap on the look at a given index in the immersive article. It looks up that look's key
 * in the view state and reports the index and key to onLookSelected. It then passes the scope and
 * a coroutine block, built from the pager state and the index, to BuildersKt.c. Last, it reports
 * the article key together with the key of the look at the view state's current position to
 * onLookViewed. The two variants run the same steps and differ only in which coroutine block class
 * they build.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components;

import androidx.compose.foundation.pager.PagerState;

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.models.TheLookTelneTixViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class TheLookLookSelectionHandler implements Function1 {

    /* Selects which of the two call sites this handler serves. */
    public final int variant;

    public final Function2 onLookSelected;

    public final TheLookTelneTixViewState viewState;

    public final CoroutineScope coroutineScope;

    public final Function2 onLookViewed;

    public final PagerState pagerState;

    public TheLookLookSelectionHandler(Function2 function2, TheLookTelneTixViewState theLookTelneTixViewState, CoroutineScope coroutineScope, Function2 function22, PagerState pagerState, int i10) {
        this.variant = i10;
        this.onLookSelected = function2;
        this.viewState = theLookTelneTixViewState;
        this.coroutineScope = coroutineScope;
        this.onLookViewed = function22;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Unboxing a null argument throws NullPointerException, and an index outside the
                // immersive look list makes the following get call throw.
                int intValue = (Integer) obj;
                TheLookTelneTixViewState theLookTelneTixViewState = this.viewState;
                String key = ((TelneTixLookCardUiModel) theLookTelneTixViewState.getImmersiveLookList().get(intValue)).getKey();
                this.onLookSelected.invoke(Integer.valueOf(intValue), key);
                // The block is built only after onLookSelected returns, so the selection callback
                // always runs before the block is handed to BuildersKt.c.
                BuildersKt.c(this.coroutineScope, null, null, new TheLookTelneTixDetailScreenKt$TheLookTelneTixDetailScreen$5$1$2$2$1$1(this.pagerState, intValue, null), 3);
                // This uses getCurrentLookPosition rather than the tapped index, so with a tap on
                // index 2 while the current position is still 0, the viewed key reported is the
                // key of look 0.
                this.onLookViewed.invoke(theLookTelneTixViewState.getArticleKey(), ((TelneTixLookCardUiModel) theLookTelneTixViewState.getImmersiveLookList().get(theLookTelneTixViewState.getCurrentLookPosition())).getKey());
                return Unit.INSTANCE;
            default:
                int intValue2 = (Integer) obj;
                TheLookTelneTixViewState theLookTelneTixViewState2 = this.viewState;
                String key2 = ((TelneTixLookCardUiModel) theLookTelneTixViewState2.getImmersiveLookList().get(intValue2)).getKey();
                this.onLookSelected.invoke(Integer.valueOf(intValue2), key2);
                BuildersKt.c(this.coroutineScope, null, null, new TheLookTelneTixDetailScreenKt$TheLookTelneTixDetailScreen$5$1$2$3$1$1(this.pagerState, intValue2, null), 3);
                this.onLookViewed.invoke(theLookTelneTixViewState2.getArticleKey(), ((TelneTixLookCardUiModel) theLookTelneTixViewState2.getImmersiveLookList().get(theLookTelneTixViewState2.getCurrentLookPosition())).getKey());
                return Unit.INSTANCE;
        }
    }
}
