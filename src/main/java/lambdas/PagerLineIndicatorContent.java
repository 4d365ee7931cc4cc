/*
 * Stores the arguments of LVPagerLineIndicator_2poqoh4 and re-runs it as a function of a Composer
 * and an int, passing every stored value back in the constructor's order. The first flag word gets
 * its lowest bit set and goes through updateChangedFlags; changedFlagsExtra is forwarded as
 * stored.
 */
package lambdas;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVPagerLineIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerLineIndicatorContent implements Function2 {

    public final int changedFlags;
    public final int changedFlagsExtra;
    public final Modifier modifier;
    public final long indicatorColor;
    public final float spacing;
    public final PagerState pagerState;
    public final long inactiveColor;
    public final int pageIndex;

    /**
     * indicatorColor and inactiveColor are both long and travel in this order to the call, so
     * swapping them at a call site compiles silently.
     */
    public PagerLineIndicatorContent(PagerState pagerState, int pageIndex, Modifier modifier, long indicatorColor, long inactiveColor, float spacing, int changedFlags, int changedFlagsExtra) {
        this.pagerState = pagerState;
        this.pageIndex = pageIndex;
        this.modifier = modifier;
        this.indicatorColor = indicatorColor;
        this.inactiveColor = inactiveColor;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * A null or non-Number second argument throws when unboxed, before the indicator is drawn; its
     * value is not used.
     */
    public final Object invoke(Object composer, Object key1) {
        ((Number) key1).intValue();
        Composer composer2 = (Composer) composer;
        LVPagerLineIndicatorKt.LVPagerLineIndicator_2poqoh4(this.pagerState, this.pageIndex, this.modifier, this.indicatorColor, this.inactiveColor, this.spacing, (Composer) composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
        return Unit.INSTANCE;
    }
}
