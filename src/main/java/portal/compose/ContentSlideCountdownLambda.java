/*
 * Lets Compose redraw the countdown content slide. The constructor captures every argument of
 * ContentSlideWithCountdown, and each invoke with a composer calls that composable again with the
 * same values and rebuilt change flags, returning Unit.
 */
package portal.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.portal.components.ContentSlideWithCountdownKt;
import com.lanteren.android.presentation.screen.portal.models.PortalTeaserUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentSlideCountdownLambda implements Function2 {
    public final ColumnScope columnScope;
    public final PagerState pagerState;
    public final int slideCount;
    public final int slideIndex;
    public final int currentPage;
    public final float itemSpacing;
    public final PortalTeaserUiModel teaser;
    public final Function1 onTeaserClick;
    public final Function0 onCountdownEnd;
    public final int changedFlags;

    /**
     * Parameter order mirrors ContentSlideWithCountdown; slideCount, slideIndex and currentPage
     * are all ints, so a swap here or in invoke would compile and pass wrong values.
     */
    public ContentSlideCountdownLambda(ColumnScope columnScope, PagerState pagerState, int slideCount, int slideIndex, int currentPage, float itemSpacing, PortalTeaserUiModel teaser, Function1 onTeaserClick, Function0 onCountdownEnd, int changedFlags) {
        this.columnScope = columnScope;
        this.pagerState = pagerState;
        this.slideCount = slideCount;
        this.slideIndex = slideIndex;
        this.currentPage = currentPage;
        this.itemSpacing = itemSpacing;
        this.teaser = teaser;
        this.onTeaserClick = onTeaserClick;
        this.onCountdownEnd = onCountdownEnd;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The caller's changed argument is ignored; the captured flags get their lowest bit set,
        // so 4 becomes 5, and updateChangedFlags converts the result.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // The composable draws into the composer handed to invoke, inside the column scope
        // captured at construction.
        ContentSlideWithCountdownKt.ContentSlideWithCountdown(this.columnScope, this.pagerState, this.slideCount, this.slideIndex, this.currentPage, this.itemSpacing, this.teaser, this.onTeaserClick, this.onCountdownEnd, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
