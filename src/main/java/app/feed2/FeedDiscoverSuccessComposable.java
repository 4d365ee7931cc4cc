/*
 * Holds every argument of one FeedDiscoverSuccessScreen call so that Compose can call the screen
 * again when its recompose scope is invalidated. The constructor captures the list state, colour
 * scheme, feed model, last-viewed state, loading flag, accessibility settings, eight callbacks and
 * three flag ints. invoke receives the Composer and replays the call with those same values. No
 * field is reassigned after construction, so every replay passes the arguments of the original
 * call.
 */
package app.feed2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.model.common.A11ySettings;
import com.lanteren.android.presentation.screen.feed.components.FeedDiscoverSuccessScreenKt;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel;
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@code FeedDiscoverSuccessScreen} with the captured arguments. */
public final class FeedDiscoverSuccessComposable implements Function2 {
    public final A11ySettings a11ySettings;
    public final Function0 onRetry;
    public final Function1 onItemVisible;
    public final Function2 onCarouselItemClick;
    public final Function1 onTrackEvent;
    /**
     * Packed per-parameter change flags of the original call for the first group of parameters.
     * changed1 carries the remaining parameters, and defaultFlags is the mask of parameters that
     * took their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;
    public final LazyListState lazyListState;
    public final LVColorScheme colorScheme;
    public final FeedUiModel feedUiModel;
    public final LastViewedProductsState lastViewedProductsState;
    public final Function1 onProductClick;
    public final Function1 onContentClick;
    public final Function1 onWishlistClick;
    public final Function1 onLinkClick;
    public final boolean isLoading;

    public FeedDiscoverSuccessComposable(LazyListState lazyListState, LVColorScheme colorScheme, FeedUiModel feedUiModel, LastViewedProductsState lastViewedProductsState, boolean isLoading, A11ySettings a11ySettings, Function1 onProductClick, Function0 onRetry, Function1 onContentClick, Function1 onWishlistClick, Function1 onLinkClick, Function1 onItemVisible, Function2 onCarouselItemClick, Function1 onTrackEvent, int changed, int changed1, int defaultFlags) {
        this.lazyListState = lazyListState;
        this.colorScheme = colorScheme;
        this.feedUiModel = feedUiModel;
        this.lastViewedProductsState = lastViewedProductsState;
        this.isLoading = isLoading;
        this.a11ySettings = a11ySettings;
        this.onProductClick = onProductClick;
        this.onRetry = onRetry;
        this.onContentClick = onContentClick;
        this.onWishlistClick = onWishlistClick;
        this.onLinkClick = onLinkClick;
        this.onItemVisible = onItemVisible;
        this.onCarouselItemClick = onCarouselItemClick;
        this.onTrackEvent = onTrackEvent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Compose calls this with the Composer and a boxed int. The int is unboxed but its value is
     * not used, because the flags stored at construction are what get forwarded.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORs in the lowest bit, which Compose treats as a forced recomposition, then passes the
        // result through updateChangedFlags. changed1 only goes through the update without the
        // forced bit, and defaultFlags is forwarded unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FeedDiscoverSuccessScreenKt.FeedDiscoverSuccessScreen(this.lazyListState, this.colorScheme, this.feedUiModel, this.lastViewedProductsState, this.isLoading, this.a11ySettings, this.onProductClick, this.onRetry, this.onContentClick, this.onWishlistClick, this.onLinkClick, this.onItemVisible, this.onCarouselItemClick, this.onTrackEvent, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaultFlags);
        // Returns Unit because Function2 must produce an Object result.
        return Unit.INSTANCE;
    }
}
