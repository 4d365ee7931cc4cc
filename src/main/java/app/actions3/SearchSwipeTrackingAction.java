/*
 * Sends one fixed swipe-tracking event to the search view model each time it is invoked, with the
 * event type chosen by the variant.
 */
package app.actions3;

import com.lanteren.android.presentation.screen.search.SearchViewModel;
import com.lanteren.android.presentation.screen.search.models.SearchTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchSwipeTrackingAction implements Function0 {
    // 0 tracks a swipe on the result carousel, otherwise on the suggestion carousel.
    public final int variant;
    public final SearchViewModel viewModel;

    public SearchSwipeTrackingAction(SearchViewModel searchViewModel, int variant) {
        this.variant = variant;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0, negative ones included, sends the suggestion-carousel event.
        switch (this.variant) {
            case 0:
                this.viewModel.trackSearch(SearchTrackingUiModel.OnSwipeResultCarousel.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.trackSearch(SearchTrackingUiModel.OnSwipeSuggestionCarousel.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
