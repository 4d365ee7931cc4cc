/*
 * Wraps a CalendarState as a Function0. Each invoke calls CalendarState.b with it when variant is
 * 0 and CalendarState.d for any other variant, then returns that result; nothing is cached between
 * calls.
 */
package app.calendar.compose;

import com.kizitonwose.calendar.compose.CalendarState;

import kotlin.jvm.functions.Function0;

public final class CalendarStateLambda implements Function0 {

    public final int variant;

    public final CalendarState calendarState;

    public CalendarStateLambda(CalendarState calendarState, int variant) {
        this.variant = variant;
        this.calendarState = calendarState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        int variant = this.variant;
        if (variant == 0) {
            return CalendarState.b(this.calendarState);
        }
        return CalendarState.d(this.calendarState);
    }
}
