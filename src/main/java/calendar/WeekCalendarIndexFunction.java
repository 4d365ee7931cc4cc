/*
 * Wraps a WeekCalendarState in a one-argument callback that takes an Integer index and, depending
 * on the type fixed at construction, either reads a date out of the state's week store or hands
 * the index to a static WeekCalendarState helper.
 */
package calendar;

import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState;
import com.kizitonwose.calendar.core.Week;
import com.kizitonwose.calendar.core.WeekDay;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class WeekCalendarIndexFunction implements Function1 {
    public final int type;
    public final WeekCalendarState state;

    public WeekCalendarIndexFunction(WeekCalendarState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch unboxes the argument as an Integer, so passing any other type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                int intValue;
                intValue = ((Integer) value).intValue();
                // The index is boxed again as the store key; the Week found there has its day list
                // passed to CollectionsKt.F, and the date of the resulting WeekDay is returned.
                return ((WeekDay) CollectionsKt.F(
                ((Week) state.getStore$compose_release().get(Integer.valueOf(intValue)))
                .getDays())).getDate();

            case 1:
                int intValue2;
                intValue2 = ((Integer) value).intValue();
                return WeekCalendarState.c(state,intValue2);

            default:
                int intValue3;
                intValue3 = ((Integer) value).intValue();
                return WeekCalendarState.e(state,intValue3);
        }
    }
}
