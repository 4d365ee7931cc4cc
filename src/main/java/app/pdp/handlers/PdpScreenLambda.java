/*
 * Replays a call to PdpComposable with three view models, a snackbar host state, three boolean
 * flags, an item list, thirty-four callbacks and five Compose changed masks, all captured at
 * construction. invoke takes a Composer and an Integer and calls PdpComposable with the stored
 * values in constructor order, then the composer, then the five masks. Each mask is run through
 * RecomposeScopeImplKt.updateChangedFlags inside the argument list itself. Unlike the main-view
 * replay, no default mask is stored. The fields never change after construction, so repeated
 * invokes issue the same call.
 */
package app.pdp.handlers;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.pdp.PdpViewModel;
import com.lanteren.android.presentation.screen.pdp.components.PdpComposableKt;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Every field is final and assigned once in the constructor, so one instance can be invoked any
 * number of times with identical arguments.
 */
public final class PdpScreenLambda implements Function2 {
    /**
     * View models are held by reference, so the replayed call sees their state at invoke time
     * rather than their state at construction.
     */
    public final PdpViewModel viewModel;
    public final ReinsuranceViewModel reinsuranceViewModel;
    public final PermissionsViewModel permissionsViewModel;
    /**
     * Also held by reference, so every replay hands PdpComposable the same SnackbarHostState
     * instance.
     */
    public final SnackbarHostState snackbarHostState;
    /**
     * These three booleans must keep the order of PdpComposable's parameters, because a swap
     * between them compiles without error.
     */
    public final boolean isLoading;
    public final boolean isRefreshing;
    public final boolean isEmpty;
    /**
     * Typed as a kotlinx ImmutableList, which the Compose compiler counts as stable.
     */
    public final ImmutableList items;
    /**
     * Callbacks from here to onTrackAction are forwarded, never invoked here. The raw function
     * types mean argument types are checked only when PdpComposable calls them, and neighbours of
     * the same arity can be swapped without a compile error.
     */
    public final Function0 onBack;
    public final Function0 onClickCart;
    public final Function0 onClickWishlist;
    public final Function0 onClickShare;
    public final Function0 onClickSizeGuide;
    public final Function0 onClickFindInStore;
    public final Function1 onItemClick;
    public final Function1 onDismissSheet;
    public final Function1 onTrackScroll;
    public final Function1 onSwipe;
    public final Function1 onAddToBag;
    public final Function0 onRefresh;
    public final Function0 onOpenMenu;
    public final Function0 onCloseMenu;
    public final Function1 onFilter;
    public final Function1 onSort;
    public final Function0 onScrollEnd;
    public final Function0 onLoadMore;
    public final Function1 onQuery;
    public final Function0 onOpenGallery;
    public final Function1 onCustomize;
    public final Function0 onAddNote;
    public final Function0 onToggleFavorite;
    public final Function0 onChangeSize;
    public final Function0 onChangeColor;
    public final Function0 onCheckout;
    public final Function1 onOpenZoom;
    public final Function1 onCloseZoom;
    public final Function0 onRefreshBadge;
    public final Function0 onSelectStore;
    public final Function1 onTrackView;
    public final Function1 onTrackClick;
    public final Function1 onTrackSubmit;
    public final Function1 onTrackAction;
    /**
     * Five changed masks are stored untransformed. invoke derives fresh flags from them on every
     * call, so repeated replays never feed transformed values back into the fields.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;

    /**
     * Assigns each argument to the field of the same name with no validation, so a null argument
     * reaches PdpComposable unchanged.
     */
    public PdpScreenLambda(PdpViewModel viewModel, ReinsuranceViewModel reinsuranceViewModel, PermissionsViewModel permissionsViewModel, SnackbarHostState snackbarHostState, boolean isLoading, boolean isRefreshing, boolean isEmpty, ImmutableList items, Function0 onBack, Function0 onClickCart, Function0 onClickWishlist, Function0 onClickShare, Function0 onClickSizeGuide, Function0 onClickFindInStore, Function1 onItemClick, Function1 onDismissSheet, Function1 onTrackScroll, Function1 onSwipe, Function1 onAddToBag, Function0 onRefresh, Function0 onOpenMenu, Function0 onCloseMenu, Function1 onFilter, Function1 onSort, Function0 onScrollEnd, Function0 onLoadMore, Function1 onQuery, Function0 onOpenGallery, Function1 onCustomize, Function0 onAddNote, Function0 onToggleFavorite, Function0 onChangeSize, Function0 onChangeColor, Function0 onCheckout, Function1 onOpenZoom, Function1 onCloseZoom, Function0 onRefreshBadge, Function0 onSelectStore, Function1 onTrackView, Function1 onTrackClick, Function1 onTrackSubmit, Function1 onTrackAction, int changed, int changed1, int changed2, int changed3, int changed4) {
        this.viewModel = viewModel;
        this.reinsuranceViewModel = reinsuranceViewModel;
        this.permissionsViewModel = permissionsViewModel;
        this.snackbarHostState = snackbarHostState;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.isEmpty = isEmpty;
        this.items = items;
        this.onBack = onBack;
        this.onClickCart = onClickCart;
        this.onClickWishlist = onClickWishlist;
        this.onClickShare = onClickShare;
        this.onClickSizeGuide = onClickSizeGuide;
        this.onClickFindInStore = onClickFindInStore;
        this.onItemClick = onItemClick;
        this.onDismissSheet = onDismissSheet;
        this.onTrackScroll = onTrackScroll;
        this.onSwipe = onSwipe;
        this.onAddToBag = onAddToBag;
        this.onRefresh = onRefresh;
        this.onOpenMenu = onOpenMenu;
        this.onCloseMenu = onCloseMenu;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onScrollEnd = onScrollEnd;
        this.onLoadMore = onLoadMore;
        this.onQuery = onQuery;
        this.onOpenGallery = onOpenGallery;
        this.onCustomize = onCustomize;
        this.onAddNote = onAddNote;
        this.onToggleFavorite = onToggleFavorite;
        this.onChangeSize = onChangeSize;
        this.onChangeColor = onChangeColor;
        this.onCheckout = onCheckout;
        this.onOpenZoom = onOpenZoom;
        this.onCloseZoom = onCloseZoom;
        this.onRefreshBadge = onRefreshBadge;
        this.onSelectStore = onSelectStore;
        this.onTrackView = onTrackView;
        this.onTrackClick = onTrackClick;
        this.onTrackSubmit = onTrackSubmit;
        this.onTrackAction = onTrackAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the first argument is not a Composer, and the screen is composed into
        // that composer for this call only.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Java evaluates the arguments left to right, so the five updateChangedFlags calls run
        // after every field is read and before PdpComposable starts. ORing 1 into the first mask
        // sets bit 0, which Compose treats as forcing the body to run.
        PdpComposableKt.PdpComposable(this.viewModel, this.reinsuranceViewModel, this.permissionsViewModel, this.snackbarHostState, this.isLoading, this.isRefreshing, this.isEmpty, this.items, this.onBack, this.onClickCart, this.onClickWishlist, this.onClickShare, this.onClickSizeGuide, this.onClickFindInStore, this.onItemClick, this.onDismissSheet, this.onTrackScroll, this.onSwipe, this.onAddToBag, this.onRefresh, this.onOpenMenu, this.onCloseMenu, this.onFilter, this.onSort, this.onScrollEnd, this.onLoadMore, this.onQuery, this.onOpenGallery, this.onCustomize, this.onAddNote, this.onToggleFavorite, this.onChangeSize, this.onChangeColor, this.onCheckout, this.onOpenZoom, this.onCloseZoom, this.onRefreshBadge, this.onSelectStore, this.onTrackView, this.onTrackClick, this.onTrackSubmit, this.onTrackAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), RecomposeScopeImplKt.updateChangedFlags(this.changed4));
        return Unit.INSTANCE;
    }
}
