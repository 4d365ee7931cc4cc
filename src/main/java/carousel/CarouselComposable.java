/*
 * Captures every argument of a CarouselSKt.CarouselS_xzYpEKs call so the carousel can be run again
 * from a Composer. Invoking it with a Composer and an Integer replays the same modifier, title,
 * items, colours, spacing, callbacks and flag words, adjusts only the two change-flag words on the
 * way through, and returns Unit.
 */
package carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselSKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List items;
    public final boolean autoScroll;
    public final boolean looping;
    public final LVColorScheme colorScheme;
    public final float itemSpacing;
    public final float contentPadding;
    public final boolean expanded;
    public final TelneTixType articleType;
    public final Function1 onItemClick;
    public final Function0 onAction;
    public final Function1 onPageChange;
    /**
     * Compose change-tracking bit words describing which parameters changed. They are split over
     * two ints because the call has more parameters than one word holds, and each is run through
     * RecomposeScopeImplKt.updateChangedFlags before reuse.
     */
    public final int changed;
    public final int changedNext;
    /**
     * Bit mask of parameters that take their default values; it is forwarded to the carousel
     * untouched.
     */
    public final int defaultFlags;

    public CarouselComposable(Modifier modifier, String title, List items, boolean autoScroll, boolean looping, LVColorScheme colorScheme, float itemSpacing, float contentPadding, boolean expanded, TelneTixType articleType, Function1 onItemClick, Function0 onAction, Function1 onPageChange, int changed, int changedNext, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.autoScroll = autoScroll;
        this.looping = looping;
        this.colorScheme = colorScheme;
        this.itemSpacing = itemSpacing;
        this.contentPadding = contentPadding;
        this.expanded = expanded;
        this.articleType = articleType;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.onPageChange = onPageChange;
        this.changed = changed;
        this.changedNext = changedNext;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        // The incoming Integer is unboxed but its value is not used; the stored words drive the
        // call instead, so the caller's flags never reach the carousel.
        Composer composer = (Composer) composerArg;
        ((Integer) flags).intValue();
        // ORing 1 sets the lowest bit of the first word before updateChangedFlags remaps it;
        // changedNext goes through without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedNext);
        CarouselSKt.CarouselS_xzYpEKs(
                this.modifier,
                this.title,
                this.items,
                this.autoScroll,
                this.looping,
                this.colorScheme,
                this.itemSpacing,
                this.contentPadding,
                this.expanded,
                this.articleType,
                this.onItemClick,
                this.onAction,
                this.onPageChange,
                composer,
                updateChangedFlags,
                updateChangedFlags1,
                this.defaultFlags);

        return Unit.INSTANCE;
    }
}
