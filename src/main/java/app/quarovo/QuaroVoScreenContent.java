/*
 * Captures every argument of a QuaroVoScreen call and replays it when Compose invokes this
 * Function2 with a Composer. Three mask ints travel with the call. changedFlags gets its force bit
 * and goes through updateChangedFlags, defaultFlags goes through updateChangedFlags without the
 * force bit, and extraFlags is passed as stored. The Integer argument is unboxed and ignored.
 */
package app.quarovo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.screen.QuaroVoScreenKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext;
import com.lanteren.android.presentation.screen.catalog.quarovo.viewstate.QuaroVoViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for QuaroVoScreen: it keeps every argument of one call so Compose can run the
 * screen again with the same inputs when only this scope is invalidated.
 */
public final class QuaroVoScreenContent implements Function2 {
    public final Modifier modifier;

    public final QuaroVoViewState viewState;

    public final ThemeAnimationContext animationContext;

    public final boolean hasTutorial;

    public final boolean isTablet;

    public final Function1 onGridModeChange;

    public final Function1 onSortChange;

    public final Function2 onFilterChange;

    public final Function2 onSearchChange;

    public final Function0 onBack;

    public final Function0 onClose;

    public final Function0 onRetry;

    public final Function0 onRefresh;

    public final Function0 onScrollEnd;

    public final Function1 onItemClick;

    public final Function1 onWishlistClick;

    public final Function2 onTutorialChange;

    public final Function1 onHeaderClick;

    public final Function1 onProductClick;

    public final Function1 onPageChange;

    /**
     * First change mask of the original call. It gains the force bit on replay so the screen
     * cannot skip itself.
     */
    public final int changedFlags;

    /**
     * Second change mask. It is passed through updateChangedFlags on replay, but bit 0 is not
     * forced here, since the force bit belongs only to the first mask.
     */
    public final int defaultFlags;

    /**
     * Passed to QuaroVoScreen as its last argument, never modified.
     */
    public final int extraFlags;

    /**
     * Parameters follow QuaroVoScreen's order. Many are the same Function type, so swapping two of
     * them still compiles but wires the wrong handler.
     */
    public QuaroVoScreenContent(Modifier modifier, QuaroVoViewState viewState, ThemeAnimationContext animationContext, boolean hasTutorial, boolean isTablet, Function1 onGridModeChange, Function1 onSortChange, Function2 onFilterChange, Function2 onSearchChange, Function0 onBack, Function0 onClose, Function0 onRetry, Function0 onRefresh, Function0 onScrollEnd, Function1 onItemClick, Function1 onWishlistClick, Function2 onTutorialChange, Function1 onHeaderClick, Function1 onProductClick, Function1 onPageChange, int changedFlags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.viewState = viewState;
        this.animationContext = animationContext;
        this.hasTutorial = hasTutorial;
        this.isTablet = isTablet;
        this.onGridModeChange = onGridModeChange;
        this.onSortChange = onSortChange;
        this.onFilterChange = onFilterChange;
        this.onSearchChange = onSearchChange;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onScrollEnd = onScrollEnd;
        this.onItemClick = onItemClick;
        this.onWishlistClick = onWishlistClick;
        this.onTutorialChange = onTutorialChange;
        this.onHeaderClick = onHeaderClick;
        this.onProductClick = onProductClick;
        this.onPageChange = onPageChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Only the first mask carries the force bit. ORing 1 into this one as well would change a
        // bit with a different meaning in the second mask.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        // The three flags come after the Composer, in the same order in which the stored masks
        // were built above.
        QuaroVoScreenKt.QuaroVoScreen(modifier, viewState, animationContext, hasTutorial, isTablet, onGridModeChange, onSortChange, onFilterChange, onSearchChange, onBack, onClose, onRetry, onRefresh, onScrollEnd, onItemClick, onWishlistClick, onTutorialChange, onHeaderClick, onProductClick, onPageChange, composer, changed, changed1, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
