/*
 * Replays a slideshow card composable with captured items, pager state, two flags, a callback, and
 * changed and default flags; variant 0 selects the legacy card and any other value the current
 * one, and both receive the same arguments in the same order.
 */
package app.slideshow;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.compose.components.editorial.slideshow.SlideShowCardKt;
import com.lanteren.android.presentation.screen.sydavia.components.slideshowlegacy.SlideShowCardLegacyKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlideShowCardWrapper implements Function2 {
    // Selects the legacy or the current slideshow card.
    public final int variant;
    public final int changed;
    public final List items;
    public final PagerState pagerState;
    public final Function1 callback;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int defaults;

    /**
     * The trailing ints are changed, defaults and variant, in that order; the PagerState reference
     * is kept, so the card receives the same pager object that the creator of this instance holds.
     */
    public SlideShowCardWrapper(List list, PagerState pagerState, boolean z, boolean z2, Function1 function1, int i, int i2, int i3) {
        this.variant = i3;
        this.changed = i;
        this.items = list;
        this.pagerState = pagerState;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.callback = function1;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                List list = this.items;
                PagerState pagerState = this.pagerState;
                boolean z = this.firstFlag;
                boolean z2 = this.secondFlag;
                Function1 function1 = this.callback;
                // The lowest bit of the stored changed value is set before updateChangedFlags, so
                // 8 becomes 9, while defaults is forwarded unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i = this.defaults;
                SlideShowCardLegacyKt.SlideShowCardLegacy(list, pagerState, z, z2, function1, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                List list2 = this.items;
                PagerState pagerState2 = this.pagerState;
                boolean z3 = this.firstFlag;
                boolean z4 = this.secondFlag;
                Function1 function12 = this.callback;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int i3 = this.defaults;
                // Same argument list as the legacy branch; only the target function differs, so
                // changing one call's arguments means matching the other.
                SlideShowCardKt.SlideShowCard(list2, pagerState2, z3, z4, function12, composer2, updateChangedFlags2, i3);
                return Unit.INSTANCE;
        }
    }
}
