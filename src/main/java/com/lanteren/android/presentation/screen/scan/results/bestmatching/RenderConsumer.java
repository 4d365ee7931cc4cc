/*
 * Passes each view state built by the presenter to the view's render method, as the final step of
 * the render subscription.
 */
package com.lanteren.android.presentation.screen.scan.results.bestmatching;

import unnamed.BestMatchingView;
import unnamed.BestMatchingViewState;
import unnamed.Checks;
import unnamed.Consumer;

final class RenderConsumer<T> implements Consumer {
    final BestMatchingView view;

    final void render(BestMatchingViewState it){
        BestMatchingView target = this.view;
        // A null state throws here before it reaches the view.
        Checks.checkExpressionValueIsNotNull(it, "it");
        target.render(it);
    }

    public void accept(Object value) {
        render((BestMatchingViewState) value);
    }

    RenderConsumer(BestMatchingView view) {
        this.view = view;
    }
}
