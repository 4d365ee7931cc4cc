/*
 * Wraps two main activity view-model actions as no-argument callbacks chosen by selector: 0 shows
 * the bottom bar, and any other value sends a navigate-to-top-level-destination event for the
 * catalog destination with a null second argument.
 */
package app.main;

import com.lanteren.android.presentation.screen.main.MainActivityViewModel;
import com.lanteren.android.presentation.screen.main.models.MainActivityUiEvent;
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToCatalogAction implements Function0 {
    public final MainActivityViewModel viewModel;
    public final int selector;

    public NavigateToCatalogAction(MainActivityViewModel mainActivityViewModel, int selector) {
        this.selector = selector;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special; every other selector, including negatives, takes the navigation
        // branch.
        switch (this.selector) {
            case 0:
                this.viewModel.setBottomBarVisible(true);
                return Unit.INSTANCE;
            default:
                // A new event object is built on each call and handed to onUiEvent, which decides
                // how the view model reacts to it.
                MainActivityUiEvent.NavigateToTopLevelDestination navigateToTopLevelDestination = 
                    new MainActivityUiEvent.NavigateToTopLevelDestination(
                        MainTopLevelDestination.CATALOG,
                        null
                    );
                this.viewModel.onUiEvent(navigateToTopLevelDestination);
                return Unit.INSTANCE;
        }
    }
}
