/*
 * Keeps a full set of carousel arguments, including the LazyListState, the item list and the
 * per-item content lambda, and reissues the LVFreeCarouselWithHint call with them each time invoke
 * is given a Composer. The state object and the list are stored by reference, not copied, so each
 * call sees whatever they hold at that moment.
 */
package app.ui.state;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVFreeCarouselWithHintKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FreeCarouselWithHint implements Function2 {
    public final Modifier modifier;
    public final LazyListState state;
    public final List items;
    /**
     * Passed as is; nothing here checks it against the size of items.
     */
    public final int selectedIndex;
    public final float itemWidth;
    public final float pageOverlap;
    public final float extraOffset;
    public final Function4 itemContent;
    public final int changed;
    public final int defaults;

    public FreeCarouselWithHint(Modifier modifier, LazyListState state, List items, int selectedIndex,
                         float itemWidth, float pageOverlap, float extraOffset, Function4 itemContent,
                         int changed, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.itemWidth = itemWidth;
        this.pageOverlap = pageOverlap;
        this.extraOffset = extraOffset;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is ORed into the stored mask, turning a stored 8 into 9, before updateChangedFlags
        // runs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is forwarded unchanged after the adjusted mask, and the method always returns
        // Unit.
        LVFreeCarouselWithHintKt.LVFreeCarouselWithHint(this.modifier, this.state, this.items,
                this.selectedIndex, this.itemWidth, this.pageOverlap, this.extraOffset, this.itemContent,
                composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
