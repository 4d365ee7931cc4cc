/*
 * Replays one of three composables as a two-argument Compose content lambda: an archive feed
 * carousel, a week calendar from the calendar library, or a filters overlay. Each constructor
 * fixes variant and fills the shared slots. invoke casts them back and passes the composer, the
 * stored changed word with bit 0 set, and the stored defaults mask unchanged. Slot names do not
 * follow argument positions; the overlay constructor, for one, puts its first list in thirdArg and
 * its second in firstArg, and invoke reverses that when calling.
 */
package app.compose.wrappers2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState;
import com.lanteren.android.presentation.model.common.AssetImageUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.archive.FeedArchiveCarouselKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.components.FiltersOverlayScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CalendarCarouselLambda implements Function2 {
    /**
     * 1 for the week calendar, 0 for the carousel and 2 for the overlay; the default branch of
     * invoke serves 2.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Holds a Function4 for the calendar and a Function1 for the other two targets.
     */
    public final Function firstCallback;
    public final Function secondCallback;
    public final int changed;
    /**
     * Forwarded exactly as stored, without setting bit 0 and without updateChangedFlags, unlike
     * changed.
     */
    public final int defaults;

    public CalendarCarouselLambda(Modifier firstArg, WeekCalendarState secondArg, boolean firstFlag, boolean secondFlag, boolean thirdFlag, PaddingValues thirdArg, Function4 fourthArg, Function4 firstCallback, Function4 secondCallback, int changed, int defaults) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CalendarCarouselLambda(Modifier firstArg, String secondArg, List thirdArg, AssetImageUiModel fourthArg, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function1 firstCallback, Function1 secondCallback, int changed, int defaults) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The overlay's leading Boolean sits in firstFlag, and its Function0 goes in fourthArg rather
     * than a callback slot, so invoke must read fourthArg for it.
     */
    public CalendarCarouselLambda(boolean firstFlag, List thirdArg, List firstArg, boolean secondFlag, FiltersDropDownType secondArg, boolean thirdFlag, Function0 fourthArg, Function1 firstCallback, Function1 secondCallback, int changed, int defaults) {
        this.variant = 2;
        this.firstFlag = firstFlag;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondFlag = secondFlag;
        this.secondArg = secondArg;
        this.thirdFlag = thirdFlag;
        this.fourthArg = fourthArg;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags = this.defaults;
                // Composer is cast inline at the call. A stored changed of 2 arrives as 3 before
                // updateChangedFlags.
                FeedArchiveCarouselKt.FeedArchiveCarousel((Modifier) this.firstArg, (String) this.secondArg, (List) this.thirdArg, (AssetImageUiModel) this.fourthArg, this.firstFlag, this.secondFlag, this.thirdFlag, (Function1) this.firstCallback, (Function1) this.secondCallback, (Composer) composerArg, changedFlags, defaultFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags2 = this.defaults;
                // Passes the three Function4 values in fourthArg, firstCallback, secondCallback
                // order, which is the order the constructor received them.
                CalendarKt.WeekCalendar((Modifier) this.firstArg, (WeekCalendarState) this.secondArg, this.firstFlag, this.secondFlag, this.thirdFlag, (PaddingValues) this.thirdArg, (Function4) this.fourthArg, (Function4) this.firstCallback, (Function4) this.secondCallback, (Composer) composerArg, changedFlags2, defaultFlags2);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int defaultFlags3 = this.defaults;
                // thirdArg goes before firstArg here to undo the swap made by the overlay
                // constructor.
                FiltersOverlayScreenKt.FiltersOverlayScreen(this.firstFlag, (List) this.thirdArg, (List) this.firstArg, this.secondFlag, (FiltersDropDownType) this.secondArg, this.thirdFlag, (Function0) this.fourthArg, (Function1) this.firstCallback, (Function1) this.secondCallback, (Composer) composerArg, changedFlags3, defaultFlags3);
                return Unit.INSTANCE;
        }
    }
}
