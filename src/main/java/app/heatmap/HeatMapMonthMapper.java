/*
 * Maps an integer index to a value from a HeatMapCalendarState, as a one-argument Kotlin function
 * whose variant, fixed at construction, picks the mapping.
 */
package app.heatmap;

import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState;
import com.kizitonwose.calendar.core.CalendarMonth;

import kotlin.jvm.functions.Function1;

public final class HeatMapMonthMapper implements Function1 {
    // selects which of the merged mappings runs
    public final int variant;
    public final HeatMapCalendarState state;

    public HeatMapMonthMapper(HeatMapCalendarState heatMapCalendarState, int i) {
        this.variant = i;
        this.state = heatMapCalendarState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch unboxes the argument as an Integer, so a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException.
        switch (this.variant) {
            case 0:
                // Takes the CalendarMonth stored at that index in the state's store and returns
                // its year-month.
                return ((CalendarMonth) this.state.getStore$compose_release().get(((Integer) obj).intValue())).getYearMonth();
            case 1:
                return HeatMapCalendarState.a(this.state, ((Integer) obj).intValue());
            default:
                return HeatMapCalendarState.e(this.state, ((Integer) obj).intValue());
        }
    }
}
