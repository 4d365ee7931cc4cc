/*
 * Forwards a no-argument UI callback to the feed view model, choosing the method by actionId: 0
 * refreshes, 1 handles a login click, and every other id reports a calendar-event click with a
 * null argument. Each branch returns Unit.
 */
package app.feed2;

import com.lanteren.android.presentation.screen.feed.FeedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback on a {@link FeedViewModel}, selected by {@code actionId}. */
public final class FeedViewModelAction implements Function0 {
    public final int actionId;
    public final FeedViewModel viewModel;

    public FeedViewModelAction(FeedViewModel feedViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = feedViewModel;
    }

    @Override
    public final Object invoke() {
        FeedViewModel feedViewModel = this.viewModel;
        switch (this.actionId) {
            case 0:
                feedViewModel.onRefresh();
                return Unit.INSTANCE;
            case 1:
                feedViewModel.onLoginClick();
                return Unit.INSTANCE;
            default:
                // Any id other than 0 or 1 lands here, including negative ones.
                feedViewModel.onCalendarEventClick(null);
                return Unit.INSTANCE;
        }
    }
}
