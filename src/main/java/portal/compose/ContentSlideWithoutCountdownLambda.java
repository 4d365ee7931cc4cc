/*
 * Lets Compose redraw the content slide without a countdown by capturing every argument of
 * ContentSlideWithoutCountdown and calling it again with the composer passed to invoke.
 */
package portal.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.portal.components.ContentSlideWithoutCountdownKt;
import com.lanteren.android.presentation.screen.portal.models.PortalDataUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentSlideWithoutCountdownLambda implements Function2 {
    public final ColumnScope columnScope;
    public final PagerState pagerState;
    public final int slideIndex;
    public final int slideCount;
    public final int currentPage;
    public final float itemSpacing;
    public final PortalDataUiModel data;
    public final Function1 onDataClick;
    public final int changedFlags;

    /**
     * slideIndex comes before slideCount here, the reverse of the countdown variant; since both
     * are ints, only this order and the one in invoke keep them matched to the composable.
     */
    public ContentSlideWithoutCountdownLambda(ColumnScope columnScope, PagerState pagerState, int slideIndex, int slideCount, int currentPage, float itemSpacing, PortalDataUiModel data, Function1 onDataClick, int changedFlags) {
        this.columnScope = columnScope;
        this.pagerState = pagerState;
        this.slideIndex = slideIndex;
        this.slideCount = slideCount;
        this.currentPage = currentPage;
        this.itemSpacing = itemSpacing;
        this.data = data;
        this.onDataClick = onDataClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured flags are used: their lowest bit is set, e.g. 2 becomes 3, then
        // converted by updateChangedFlags; a non-Integer or null changed argument still throws on
        // unboxing.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        ContentSlideWithoutCountdownKt.ContentSlideWithoutCountdown(this.columnScope, this.pagerState, this.slideIndex, this.slideCount, this.currentPage, this.itemSpacing, this.data, this.onDataClick, composer, updatedFlags);
        // Returns Unit once the slide has been emitted.
        return Unit.INSTANCE;
    }
}
