/*
 * Adapts a CalendarState to Function1. invoke unboxes its argument as an int and passes it,
 * together with the state, to CalendarState.e when variant is 0, or to CalendarState.f for any
 * other variant, and returns that result.
 */
package app.calendar.compose;

import com.kizitonwose.calendar.compose.CalendarState;

import kotlin.jvm.functions.Function1;

public final class CalendarStateIndexLambda implements Function1 {

    public final int variant;

    public final CalendarState calendarState;

    public CalendarStateIndexLambda(CalendarState calendarState, int variant) {
        this.variant = variant;
        this.calendarState = calendarState;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object indexArg) {
        int variant = this.variant;
        if (variant == 0) {
            return CalendarState.e(this.calendarState, ((Number) indexArg).intValue());
        }
        return CalendarState.f(this.calendarState, ((Number) indexArg).intValue());
    }
}
