/*
 * Captures every argument of a calendar composable call, together with its two changed-flag ints,
 * so that Compose can replay the call later through Function2. Compose passes a Composer and an
 * int to invoke. invoke casts the Composer, then forwards it and the captured values, in
 * constructor order, to CalendarKt.a, and returns whatever that returns. Nothing is set or
 * recomputed between calls, so each replay uses exactly the values captured when the object was
 * built, including the raw changed ints.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.CalendarState;
import com.kizitonwose.calendar.compose.ContentHeightMode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class CalendarComposableLambda implements Function2 {

    public final Modifier modifier;

    public final CalendarState calendarState;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final boolean fourthFlag;

    public final PaddingValues paddingValues;

    public final ContentHeightMode contentHeightMode;

    public final Function4 firstContent;

    public final Function4 secondContent;

    public final Function5 thirdContent;

    public final Function4 fourthContent;

    public final Function5 fifthContent;

    /**
     * Two changed ints are kept because Compose packs three bits per parameter, ten parameters per
     * int. The thirteen parameters forwarded ahead of the Composer (modifier, state, four
     * booleans, padding, height mode, five contents) therefore need two ints.
     */
    public final int changed;

    public final int changed1;

    public CalendarComposableLambda(Modifier modifier, CalendarState calendarState, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, PaddingValues paddingValues, ContentHeightMode contentHeightMode, Function4 firstContent, Function4 secondContent, Function5 thirdContent, Function4 fourthContent, Function5 fifthContent, int changed, int changed1) {
        this.modifier = modifier;
        this.calendarState = calendarState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.paddingValues = paddingValues;
        this.contentHeightMode = contentHeightMode;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContent = thirdContent;
        this.fourthContent = fourthContent;
        this.fifthContent = fifthContent;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The second argument is unboxed as a Number before anything else runs. A non-Number throws
     * ClassCastException and null throws NullPointerException. The flags that reach CalendarKt.a
     * are the captured changed and changed1.
     */
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object flagsArg) {
        ((Number) flagsArg).intValue();
        // The Composer is the only value taken from this call; every other argument comes from
        // fields fixed at construction.
        return CalendarKt.a(this.modifier, this.calendarState, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.paddingValues, this.contentHeightMode, this.firstContent, this.secondContent, this.thirdContent, this.fourthContent, this.fifthContent, (Composer) composerArg, this.changed, this.changed1);
    }
}
