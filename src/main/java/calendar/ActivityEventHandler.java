/*
 * Wraps a WeekCalendarState in a no-argument callback that passes the state to one of two static
 * WeekCalendarState helpers, chosen by the type fixed at construction.
 */
package calendar;

import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState;

import kotlin.jvm.functions.Function0;

public final class ActivityEventHandler implements Function0 {
    public final int type;
    public final WeekCalendarState state;

    public ActivityEventHandler(WeekCalendarState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
            WeekCalendarState state;

        // Only 0 selects a; every other type value, negative ones included, falls through to b.
        switch (this.type) {
            case 0:
                state = this.state;
               return WeekCalendarState.a(state);
            default:
                state = this.state;
               return WeekCalendarState.b(state);
        }
    }
}
