/*
 * Replays a year-calendar composable from captured arguments, calling
 * CalendarKt.HorizontalYearCalendar_Y3kUhCI or CalendarKt.VerticalYearCalendar_Y3kUhCI depending
 * on variant. Both branches unpack the same twenty-one fields in the same order and add the
 * Composer passed to invoke. They pass changed, changed1 and changed2 through updateChangedFlags,
 * setting bit 0 on changed alone, then forward defaults unchanged. The constructor takes variant
 * from the caller, and everything else is fixed at construction, so each invoke repeats the same
 * call with only the Composer varying. Both branches return Unit.INSTANCE.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.yearcalendar.YearCalendarState;
import com.kizitonwose.calendar.compose.yearcalendar.YearContentHeightMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class YearCalendarSwitchLambda implements Function2 {

    // 0 = horizontal year calendar, anything else = vertical year calendar
    public final int variant;

    public final Modifier modifier;

    public final YearCalendarState yearCalendarState;

    public final int count;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final PaddingValues firstPadding;

    /**
     * firstPadding and secondPadding share a type; both calls receive firstPadding first, directly
     * after the three booleans.
     */
    public final PaddingValues secondPadding;

    /**
     * firstSpacing and secondSpacing go out as plain floats in positions nine and ten of each
     * call, straight after the two paddings.
     */
    public final float firstSpacing;

    public final float secondSpacing;

    public final YearContentHeightMode yearContentHeightMode;

    public final Function1 callback;

    public final Function4 firstContent;

    public final Function4 secondContent;

    public final Function5 thirdContent;

    public final Function4 fourthContent;

    public final Function5 fifthContent;

    public final Function4 sixthContent;

    public final Function5 seventhContent;

    public final Function4 eighthContent;

    public final Function5 ninthContent;

    /**
     * The three changed ints hold the Compose changed bits for the twenty-one forwarded
     * parameters. At ten parameters per int, 21 needs three ints, and the last covers a single
     * parameter.
     */
    public final int changed;

    public final int changed1;

    public final int changed2;

    /**
     * defaults is forwarded as the final argument of either call without any change.
     */
    public final int defaults;

    /**
     * The signature has three booleans, two PaddingValues, two floats and runs of Function4 and
     * Function5 contents. An argument placed in the wrong slot of the same type still type-checks,
     * and the order here is the order invoke forwards.
     */
    public YearCalendarSwitchLambda(Modifier modifier, YearCalendarState yearCalendarState, int count, boolean firstFlag, boolean secondFlag, boolean thirdFlag, PaddingValues firstPadding, PaddingValues secondPadding, float firstSpacing, float secondSpacing, YearContentHeightMode yearContentHeightMode, Function1 callback, Function4 firstContent, Function4 secondContent, Function5 thirdContent, Function4 fourthContent, Function5 fifthContent, Function4 sixthContent, Function5 seventhContent, Function4 eighthContent, Function5 ninthContent, int changed, int changed1, int changed2, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.yearCalendarState = yearCalendarState;
        this.count = count;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstPadding = firstPadding;
        this.secondPadding = secondPadding;
        this.firstSpacing = firstSpacing;
        this.secondSpacing = secondSpacing;
        this.yearContentHeightMode = yearContentHeightMode;
        this.callback = callback;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.fourthContent = fourthContent;
        this.fifthContent = fifthContent;
        this.sixthContent = sixthContent;
        this.seventhContent = seventhContent;
        this.eighthContent = eighthContent;
        this.ninthContent = ninthContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object flagsArg) {
        // default already takes every int except 0, negative or large, so another callee would
        // need its own case placed before default.
        switch (this.variant) {
            case 0: {
                // The second argument is unboxed before the call, so a null or non-Number value
                // throws before any calendar code runs.
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                Modifier modifier = this.modifier;
                YearCalendarState yearCalendarState = this.yearCalendarState;
                int count = this.count;
                boolean firstFlag = this.firstFlag;
                boolean secondFlag = this.secondFlag;
                boolean thirdFlag = this.thirdFlag;
                PaddingValues firstPadding = this.firstPadding;
                PaddingValues secondPadding = this.secondPadding;
                float firstSpacing = this.firstSpacing;
                float secondSpacing = this.secondSpacing;
                YearContentHeightMode yearContentHeightMode = this.yearContentHeightMode;
                Function1 callback = this.callback;
                Function4 firstContent = this.firstContent;
                Function4 secondContent = this.secondContent;
                Function5 thirdContent = this.thirdContent;
                Function4 fourthContent = this.fourthContent;
                Function5 fifthContent = this.fifthContent;
                Function4 sixthContent = this.sixthContent;
                Function5 seventhContent = this.seventhContent;
                Function4 eighthContent = this.eighthContent;
                // changed | 1 sets bit 0 in the first int only, which Compose treats as forcing
                // the call; for example 0b1000 becomes 0b1001. changed1 and changed2 go through
                // updateChangedFlags without the OR.
                CalendarKt.HorizontalYearCalendar_Y3kUhCI(modifier, yearCalendarState, count, firstFlag, secondFlag, thirdFlag, firstPadding, secondPadding, firstSpacing, secondSpacing, yearContentHeightMode, callback, firstContent, secondContent, thirdContent, fourthContent, fifthContent, sixthContent, seventhContent, eighthContent, this.ninthContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                // Same unpacking as case 0; a change to either branch's argument list has to be
                // mirrored here, or the two orientations would receive different values.
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                Modifier modifier = this.modifier;
                YearCalendarState yearCalendarState = this.yearCalendarState;
                int count = this.count;
                boolean firstFlag = this.firstFlag;
                boolean secondFlag = this.secondFlag;
                boolean thirdFlag = this.thirdFlag;
                PaddingValues firstPadding = this.firstPadding;
                PaddingValues secondPadding = this.secondPadding;
                float firstSpacing = this.firstSpacing;
                float secondSpacing = this.secondSpacing;
                YearContentHeightMode yearContentHeightMode = this.yearContentHeightMode;
                Function1 callback = this.callback;
                Function4 firstContent = this.firstContent;
                Function4 secondContent = this.secondContent;
                Function5 thirdContent = this.thirdContent;
                Function4 fourthContent = this.fourthContent;
                Function5 fifthContent = this.fifthContent;
                Function4 sixthContent = this.sixthContent;
                Function5 seventhContent = this.seventhContent;
                Function4 eighthContent = this.eighthContent;
                // The argument list is identical to the horizontal call, so the vertical calendar
                // sees the same spacings, paddings and contents; only the callee differs.
                CalendarKt.VerticalYearCalendar_Y3kUhCI(modifier, yearCalendarState, count, firstFlag, secondFlag, thirdFlag, firstPadding, secondPadding, firstSpacing, secondSpacing, yearContentHeightMode, callback, firstContent, secondContent, thirdContent, fourthContent, fifthContent, sixthContent, seventhContent, eighthContent, this.ninthContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
