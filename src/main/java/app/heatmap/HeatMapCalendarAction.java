/*
 * Exposes one of two static operations of HeatMapCalendarState as a Kotlin no-argument function.
 * Each operation is applied to the state held since construction, and its result is returned as
 * is.
 */
package app.heatmap;

import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState;

import kotlin.jvm.functions.Function0;

public final class HeatMapCalendarAction implements Function0 {
    // selects which of the merged actions runs
    public final int variant;
    public final HeatMapCalendarState state;

    public HeatMapCalendarAction(HeatMapCalendarState heatMapCalendarState, int i) {
        this.variant = i;
        this.state = heatMapCalendarState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 selects c; any other value selects b.
        switch (this.variant) {
            case 0:
                return HeatMapCalendarState.c(this.state);
            default:
                return HeatMapCalendarState.b(this.state);
        }
    }
}
