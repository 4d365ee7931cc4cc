/*
 * Replays a heat-map calendar composable from captured arguments, calling either
 * CalendarKt.HeatMapCalendar or HeatMapCalendarKt.HeatMapCalendarImpl depending on variant. The
 * constructor chosen fixes variant. Both take the same types, but the one with the week-header
 * position before the boolean sets 0, and the one with the boolean first sets 1. Each order
 * matches the argument order of the call its branch makes. invoke sets bit 0 of changed, passes it
 * through updateChangedFlags, forwards defaults unchanged and returns Unit.INSTANCE.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarKt;
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState;
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapWeekHeaderPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class HeatMapCalendarLambda implements Function2 {

    // 0 = public HeatMapCalendar, anything else = HeatMapCalendarImpl
    public final int variant;

    public final Modifier modifier;
    public final HeatMapCalendarState state;
    public final HeatMapWeekHeaderPosition weekHeaderPosition;
    public final boolean flag;
    public final PaddingValues paddingValues;
    public final Function5 firstContent;
    public final Function4 secondContent;
    public final Function4 thirdContent;
    /**
     * One changed int suffices because the eight forwarded parameters fit within the ten that
     * Compose packs into one int.
     */
    public final int changed;
    public final int defaults;

    /**
     * Overload resolution picks this constructor when the position argument comes before the
     * boolean, so callers choose the branch only by argument order.
     */
    public HeatMapCalendarLambda(Modifier modifier, HeatMapCalendarState heatMapCalendarState, HeatMapWeekHeaderPosition heatMapWeekHeaderPosition, boolean flag, PaddingValues paddingValues, Function5 firstContent, Function4 secondContent, Function4 thirdContent, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.state = heatMapCalendarState;
        this.weekHeaderPosition = heatMapWeekHeaderPosition;
        this.flag = flag;
        this.paddingValues = paddingValues;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * invoke passes flag before weekHeaderPosition to HeatMapCalendarImpl, the same order this
     * constructor takes them in.
     */
    public HeatMapCalendarLambda(Modifier modifier, HeatMapCalendarState heatMapCalendarState, boolean flag, HeatMapWeekHeaderPosition heatMapWeekHeaderPosition, PaddingValues paddingValues, Function5 firstContent, Function4 secondContent, Function4 thirdContent, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.state = heatMapCalendarState;
        this.flag = flag;
        this.weekHeaderPosition = heatMapWeekHeaderPosition;
        this.paddingValues = paddingValues;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        if (variant != 0) {
            Composer composer = (Composer) composerArg;
            ((Number) flagsArg).intValue();
            // changed | 1 turns on bit 0, which Compose reads as a forced call; for example 4
            // becomes 5. Whatever HeatMapCalendarImpl returns is dropped and Unit is returned.
            HeatMapCalendarKt.HeatMapCalendarImpl(this.modifier, this.state, this.flag, this.weekHeaderPosition, this.paddingValues, this.firstContent, this.secondContent, this.thirdContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        Modifier modifier = this.modifier;
        HeatMapCalendarState heatMapCalendarState = this.state;
        HeatMapWeekHeaderPosition heatMapWeekHeaderPosition = this.weekHeaderPosition;
        boolean flag = this.flag;
        PaddingValues paddingValues = this.paddingValues;
        Function5 firstContent = this.firstContent;
        Function4 secondContent = this.secondContent;
        Function4 thirdContent = this.thirdContent;
        // The unpacked locals follow the public argument order, position before flag, the reverse
        // of the Impl branch above.
        CalendarKt.HeatMapCalendar(modifier, heatMapCalendarState, heatMapWeekHeaderPosition, flag, paddingValues, firstContent, secondContent, thirdContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
