/*
 * Captures every argument of a year-calendar composable call, including its three changed ints, so
 * that Compose can replay the call through Function2 later. invoke casts the incoming Object to
 * Composer and forwards the captured values in constructor order to CalendarKt.b. The Composer and
 * the three changed ints follow them, and invoke returns whatever CalendarKt.b returns. No bit is
 * set and no updateChangedFlags call is made here, so the stored ints arrive unaltered. Every
 * field is final, so repeated invokes differ only in the Composer.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.yearcalendar.YearCalendarState;
import com.kizitonwose.calendar.compose.yearcalendar.YearContentHeightMode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class YearCalendarComposableLambda implements Function2 {

    public final Modifier modifier;

    public final YearCalendarState yearCalendarState;

    public final int count;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final boolean fourthFlag;

    public final PaddingValues firstPadding;

    public final YearContentHeightMode yearContentHeightMode;

    public final float firstSpacing;

    public final float secondSpacing;

    public final PaddingValues secondPadding;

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
     * Three changed ints are needed because the call forwards twenty-two parameters ahead of the
     * Composer, and Compose packs ten parameters per int: 22 parameters take ceil(22/10) = 3 ints.
     */
    public final int changed;

    public final int changed1;

    public final int changed2;

    /**
     * Parameter order here must match the argument order in invoke, since many neighbours share a
     * type. Swapping two Function4 or two boolean arguments would still type-check and quietly
     * change the call.
     */
    public YearCalendarComposableLambda(Modifier modifier, YearCalendarState yearCalendarState, int count, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, PaddingValues firstPadding, YearContentHeightMode yearContentHeightMode, float firstSpacing, float secondSpacing, PaddingValues secondPadding, Function1 callback, Function4 firstContent, Function4 secondContent, Function5 thirdContent, Function4 fourthContent, Function5 fifthContent, Function4 sixthContent, Function5 seventhContent, Function4 eighthContent, Function5 ninthContent, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.yearCalendarState = yearCalendarState;
        this.count = count;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstPadding = firstPadding;
        this.yearContentHeightMode = yearContentHeightMode;
        this.firstSpacing = firstSpacing;
        this.secondSpacing = secondSpacing;
        this.secondPadding = secondPadding;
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
    }

    /**
     * A non-Number second argument throws ClassCastException, and null throws NullPointerException
     * during unboxing, before CalendarKt.b runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The Composer is the only value taken from this call; all other arguments come from
        // fields fixed at construction.
        return CalendarKt.b(this.modifier, this.yearCalendarState, this.count, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.firstPadding, this.yearContentHeightMode, this.firstSpacing, this.secondSpacing, this.secondPadding, this.callback, this.firstContent, this.secondContent, this.thirdContent, this.fourthContent, this.fifthContent, this.sixthContent, this.seventhContent, this.eighthContent, this.ninthContent, (Composer) composerArg, this.changed, this.changed1, this.changed2);
    }
}
