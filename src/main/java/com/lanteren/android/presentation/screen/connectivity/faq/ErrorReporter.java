/*
 * Packs one exception and an id into a single-argument function. When it is invoked with a view,
 * it hands the exception to one of several view error callbacks and returns Unit. The function
 * keeps no state beyond its two final fields, so it can be passed around and run later against
 * whichever view is current.
 */
package com.lanteren.android.presentation.screen.connectivity.faq;

import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesView;
import com.lanteren.android.presentation.screen.connectivity.home.ConnectivityView;
import com.lanteren.android.presentation.screen.connectivity.lightup.common.detail.LightUpDetailView;
import com.lanteren.android.presentation.screen.connectivity.watch.settings.WatchSettingsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The id picks which type the view is cast to and which error callback runs; the view must match that
 * type or the cast throws ClassCastException.
 */
public final class ErrorReporter implements Function1 {
    /**
     * Ids 0 through 5 each select their own callback; every other value selects the default
     * branch.
     */
    public final int id;

    public final Exception error;

    public ErrorReporter(Exception error, int id) {
        this.id = id;
        this.error = error;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.id) {
            case 0:
                ((FaqView) view).showError(this.error);
                break;
            case 1:
                ((FaqCategoriesView) view).showError(this.error);
                break;
            case 2:
                // Id 2 switches the screen to its empty state before showing the error, while id 3
                // only shows the error.
                ConnectivityView connectivityView = (ConnectivityView) view;
                connectivityView.showEmptyState();
                connectivityView.showError(this.error);
                break;
            case 3:
                ((ConnectivityView) view).showError(this.error);
                break;
            case 4:
                ((LightUpDetailView) view).onErrorUnPairingProduct(this.error);
                break;
            case 5:
                ((WatchSettingsView) view).onRenameFailed(this.error);
                break;
            // Any id outside 0 to 5, negative ids included, ends here and reports a failed unpair
            // on a WatchSettingsView.
            default:
                ((WatchSettingsView) view).onUnpairFailed(this.error);
                break;
        }
        // Each branch returns Unit.INSTANCE, which meets the Function1 contract for a callback
        // whose result is unused.
        return Unit.INSTANCE;
    }
}
