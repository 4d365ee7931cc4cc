/*
 * Replays one of two grid composables with the arguments captured from an earlier call. kind picks
 * the regular or the staggered grid. Both grids receive the same twelve values in the same order,
 * followed by the Composer and three masks. Only the first change mask gets bit 0 set; both change
 * masks pass through updateChangedFlags, and the default mask is forwarded as stored.
 */
package quarovo.lambdas;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.RegularGridViewKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.StaggeredGridViewKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuaroVoGridViewLambda implements Function2 {
    // 0 renders the regular grid, any other value the staggered grid.
    public final int kind;
    public final Modifier modifier;
    public final LazyGridState gridState;
    public final QuaroVoThemeUiModel themeModel;
    public final float startPadding;
    public final float endPadding;
    public final float topPadding;
    public final float bottomPadding;
    public final boolean showHeader;
    public final boolean showFooter;
    public final Function2 onItemClick;
    public final Function2 onItemLongClick;
    public final Function2 onItemAction;
    /**
     * Change mask for the first group of parameters. invoke sets its bit 0 before forwarding, so a
     * stored 4 becomes 5.
     */
    public final int changedBits;
    /**
     * Second change mask, for the parameters that do not fit in the first mask. It is sent through
     * updateChangedFlags but gets no forced bit.
     */
    public final int changedBits2;
    /**
     * Marks which parameters use their default values. It is forwarded to either grid without any
     * update.
     */
    public final int defaultBits;

    /**
     * kind comes last in the parameter list but is assigned first. Callers must pass it after
     * defaultBits, because swapping it with another int still compiles but selects a different
     * grid or alters a mask.
     */
    public QuaroVoGridViewLambda(
            Modifier modifier,
            LazyGridState gridState,
            QuaroVoThemeUiModel themeModel,
            float startPadding,
            float endPadding,
            float topPadding,
            float bottomPadding,
            boolean showHeader,
            boolean showFooter,
            Function2 onItemClick,
            Function2 onItemLongClick,
            Function2 onItemAction,
            int changedBits,
            int changedBits2,
            int defaultBits,
            int kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.gridState = gridState;
        this.themeModel = themeModel;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemAction = onItemAction;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0, so 0 becomes 1 before updateChangedFlags; changedBits2
        // is handed to updateChangedFlags as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int level = RecomposeScopeImplKt.updateChangedFlags(this.changedBits2);
        switch (this.kind) {
            case 0:
                // Both branches pass identical arguments, so changing kind changes only which grid
                // draws the same data.
                RegularGridViewKt.RegularGridView_05tvjtU(
                        this.modifier,
                        this.gridState,
                        this.themeModel,
                        this.startPadding,
                        this.endPadding,
                        this.topPadding,
                        this.bottomPadding,
                        this.showHeader,
                        this.showFooter,
                        this.onItemClick,
                        this.onItemLongClick,
                        this.onItemAction,
                        composer,
                        changedFlags,
                        level,
                        this.defaultBits
                );
                return Unit.INSTANCE;
            default:
                StaggeredGridViewKt.StaggeredGridView_05tvjtU(
                        this.modifier,
                        this.gridState,
                        this.themeModel,
                        this.startPadding,
                        this.endPadding,
                        this.topPadding,
                        this.bottomPadding,
                        this.showHeader,
                        this.showFooter,
                        this.onItemClick,
                        this.onItemLongClick,
                        this.onItemAction,
                        composer,
                        changedFlags,
                        level,
                        this.defaultBits
                );
                return Unit.INSTANCE;
        }
    }
}
