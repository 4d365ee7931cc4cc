/*
 * Captures the arguments of one FeedScreen call so that Compose can replay it on recomposition.
 * These are the view state, refresh flag and snackbar host, seventeen callbacks and two flag ints.
 * invoke copies each field into a local and passes them, with the Composer and the updated flags,
 * in FeedScreen's parameter order. No default-mask int is captured or forwarded, so every
 * parameter is supplied explicitly on each replay. Fields are final and set only in the
 * constructor, so repeated replays repeat the same call.
 */
package app.feed2;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.feed.components.FeedScreenKt;
import com.lanteren.android.presentation.screen.feed.models.FeedViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@code FeedScreen} with the captured arguments. */
public final class FeedScreenComposable implements Function2 {
    public final FeedViewState viewState;
    public final boolean isRefreshing;
    public final SnackbarHostState snackbarHostState;
    public final Function1 onTabSelected;
    public final Function0 onRefresh;
    public final Function2 onProductClick;
    public final Function0 onSearchClick;
    public final Function0 onCartClick;
    public final Function0 onLoginClick;
    public final Function0 onNotificationsClick;
    public final Function1 onContentClick;
    public final Function0 onRetry;
    public final Function1 onWishlistClick;
    public final Function1 onLinkClick;
    public final Function1 onItemVisible;
    public final Function2 onCarouselItemClick;
    public final Function1 onStoryClick;
    public final Function1 onVideoClick;
    public final Function1 onTrackEvent;
    public final Function0 onScrollToTop;
    /**
     * Change flags of the original call are split across two ints, because each int packs flags
     * for a limited number of parameters and FeedScreen has more parameters than one int holds.
     */
    public final int changed;
    public final int changed1;

    public FeedScreenComposable(FeedViewState viewState, boolean isRefreshing, SnackbarHostState snackbarHostState, Function1 onTabSelected, Function0 onRefresh, Function2 onProductClick, Function0 onSearchClick, Function0 onCartClick, Function0 onLoginClick, Function0 onNotificationsClick, Function1 onContentClick, Function0 onRetry, Function1 onWishlistClick, Function1 onLinkClick, Function1 onItemVisible, Function2 onCarouselItemClick, Function1 onStoryClick, Function1 onVideoClick, Function1 onTrackEvent, Function0 onScrollToTop, int changed, int changed1) {
        this.viewState = viewState;
        this.isRefreshing = isRefreshing;
        this.snackbarHostState = snackbarHostState;
        this.onTabSelected = onTabSelected;
        this.onRefresh = onRefresh;
        this.onProductClick = onProductClick;
        this.onSearchClick = onSearchClick;
        this.onCartClick = onCartClick;
        this.onLoginClick = onLoginClick;
        this.onNotificationsClick = onNotificationsClick;
        this.onContentClick = onContentClick;
        this.onRetry = onRetry;
        this.onWishlistClick = onWishlistClick;
        this.onLinkClick = onLinkClick;
        this.onItemVisible = onItemVisible;
        this.onCarouselItemClick = onCarouselItemClick;
        this.onStoryClick = onStoryClick;
        this.onVideoClick = onVideoClick;
        this.onTrackEvent = onTrackEvent;
        this.onScrollToTop = onScrollToTop;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit to force recomposition of the replayed call. changed1 below is only
        // updated, not forced, since that bit belongs to the first flag int.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The locals below must be passed in FeedScreen's exact parameter order. Many neighbours
        // share a type, such as the several Function0 and Function1 callbacks, so swapping two of
        // them would still compile but would wire the wrong handler.
        FeedViewState viewState = this.viewState;
        boolean isRefreshing = this.isRefreshing;
        SnackbarHostState snackbarHostState = this.snackbarHostState;
        Function1 onTabSelected = this.onTabSelected;
        Function0 onRefresh = this.onRefresh;
        Function2 onProductClick = this.onProductClick;
        Function0 onSearchClick = this.onSearchClick;
        Function0 onCartClick = this.onCartClick;
        Function0 onLoginClick = this.onLoginClick;
        Function0 onNotificationsClick = this.onNotificationsClick;
        Function1 onContentClick = this.onContentClick;
        Function0 onRetry = this.onRetry;
        Function1 onWishlistClick = this.onWishlistClick;
        Function1 onLinkClick = this.onLinkClick;
        Function1 onItemVisible = this.onItemVisible;
        Function2 onCarouselItemClick = this.onCarouselItemClick;
        Function1 onStoryClick = this.onStoryClick;
        Function1 onVideoClick = this.onVideoClick;
        Function1 onTrackEvent = this.onTrackEvent;
        Function0<Unit> onScrollToTop = this.onScrollToTop;
        FeedScreenKt.FeedScreen(viewState, isRefreshing, snackbarHostState, onTabSelected, onRefresh, onProductClick, onSearchClick, onCartClick, onLoginClick, onNotificationsClick, onContentClick, onRetry, onWishlistClick, onLinkClick, onItemVisible, onCarouselItemClick, onStoryClick, onVideoClick, onTrackEvent, onScrollToTop, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
