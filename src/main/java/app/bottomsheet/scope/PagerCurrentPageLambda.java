/*
 * Boxes and returns the current page of the captured PagerState each time it is invoked, whatever
 * `arity` holds.
 */
package app.bottomsheet.scope;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerCurrentPageLambda implements Function0 {
    public final int arity;
    public final PagerState pagerState;

    public PagerCurrentPageLambda(PagerState pagerState, int arity) {
        this.arity = arity;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every listed case and the default return the same value, so arity never changes the
        // result; the page is read live, so later calls see page moves.
        switch (this.arity) {
            case 0:
            case 1:
            case 2:
                return Integer.valueOf(this.pagerState.getCurrentPage());
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            default:
                return Integer.valueOf(this.pagerState.getCurrentPage());
        }
    }
}
