/*
 * Replays one of three composable calls from captured arguments: a vertical calendar, a horizontal
 * calendar or a phone form field, chosen by variant. The two constructors fill one shared set of
 * fields, so several Object and Function fields hold different types depending on which
 * constructor ran. invoke casts those fields back for the chosen call. Both calendar branches set
 * bit 0 of changed, pass both changed ints through updateChangedFlags and return Unit.INSTANCE.
 * The phone branch forwards its ints untouched and returns the result of restartFormFieldPhone.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.compose.CalendarKt;
import com.kizitonwose.calendar.compose.CalendarState;
import com.kizitonwose.calendar.compose.ContentHeightMode;
import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPhoneKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class CalendarContentLambda implements Function2 {

    // 0 = vertical calendar, 1 = horizontal calendar, anything else = phone form field
    public final int variant;

    public final Object modifierOrField;

    public final Object stateOrField;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final Object paddingOrField;

    public final Object heightModeOrCallback;

    public final Function fourthContent;

    public final Function fifthContent;

    public final Function firstContent;

    public final Function secondContent;

    public final Object thirdContentOrScheme;

    /**
     * changed and changed1 together cover the twelve parameters each branch forwards; at ten
     * parameters per Compose changed int, twelve need two.
     */
    public final int changed;

    public final int changed1;

    /**
     * defaults is passed as the last argument in every branch and is never altered here.
     */
    public final int defaults;

    /**
     * Calendar constructor: variant comes from the caller and has to be 0 or 1 to match the types
     * stored here. Any other value routes invoke to the phone branch, whose FormFieldUiModel casts
     * would fail with ClassCastException on these calendar objects.
     */
    public CalendarContentLambda(Modifier modifier, CalendarState calendarState, boolean firstFlag, boolean secondFlag, boolean thirdFlag, PaddingValues paddingValues, ContentHeightMode contentHeightMode, Function4 firstContent, Function4 secondContent, Function5 thirdContent, Function4 fourthContent, Function5 fifthContent, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.modifierOrField = modifier;
        this.stateOrField = calendarState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.paddingOrField = paddingValues;
        this.heightModeOrCallback = contentHeightMode;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdContentOrScheme = thirdContent;
        this.fourthContent = fourthContent;
        this.fifthContent = fifthContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Phone-field constructor: it fixes variant at 2 and reuses the calendar-named fields. The
     * three FormFieldUiModel values go into modifierOrField, stateOrField and paddingOrField,
     * firstCallback into heightModeOrCallback, secondCallback into firstContent, content into
     * secondContent, thirdCallback into fourthContent, colorScheme into thirdContentOrScheme and
     * listener into fifthContent. invoke reads them back with matching casts, so any change on one
     * side needs the same change on the other.
     */
    public CalendarContentLambda(FormFieldUiModel field, FormFieldUiModel secondField, FormFieldUiModel thirdField, boolean firstFlag, boolean secondFlag, Function0 firstCallback, Function0 secondCallback, boolean thirdFlag, Function2 content, Function0 thirdCallback, LVColorScheme colorScheme, Function1 listener, int changed, int changed1, int defaults) {
        this.variant = 2;
        this.modifierOrField = field;
        this.stateOrField = secondField;
        this.paddingOrField = thirdField;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.heightModeOrCallback = firstCallback;
        this.firstContent = secondCallback;
        this.thirdFlag = thirdFlag;
        this.secondContent = content;
        this.fourthContent = thirdCallback;
        this.thirdContentOrScheme = colorScheme;
        this.fifthContent = listener;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // changed, changed1 and defaults go out exactly as captured, with no bit set and
                // no updateChangedFlags call, unlike the two calendar branches below.
                return FormFieldPhoneKt.restartFormFieldPhone((FormFieldUiModel) this.modifierOrField, (FormFieldUiModel) this.stateOrField, (FormFieldUiModel) this.paddingOrField, this.firstFlag, this.secondFlag, (Function0) this.heightModeOrCallback, (Function0) this.firstContent, this.thirdFlag, (Function2) this.secondContent, (Function0) this.fourthContent, (LVColorScheme) this.thirdContentOrScheme, (Function1) this.fifthContent, composer, this.changed, this.changed1, this.defaults);
            }
            Composer composer = (Composer) composerArg;
            ((Number) flagsArg).intValue();
            Modifier modifier = (Modifier) this.modifierOrField;
            CalendarState calendarState = (CalendarState) this.stateOrField;
            boolean firstFlag = this.firstFlag;
            boolean secondFlag = this.secondFlag;
            boolean thirdFlag = this.thirdFlag;
            PaddingValues paddingValues = (PaddingValues) this.paddingOrField;
            ContentHeightMode contentHeightMode = (ContentHeightMode) this.heightModeOrCallback;
            Function4 firstContent = (Function4) this.firstContent;
            Function4 secondContent = (Function4) this.secondContent;
            Function5 thirdContent = (Function5) this.thirdContentOrScheme;
            // changed | 1 sets bit 0, which Compose reads as forcing the call instead of letting
            // it skip; for example changed 0b110 becomes 0b111.
            CalendarKt.HorizontalCalendar(modifier, calendarState, firstFlag, secondFlag, thirdFlag, paddingValues, contentHeightMode, firstContent, secondContent, thirdContent, (Function4) this.fourthContent, (Function5) this.fifthContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
            return Unit.INSTANCE;
        }
        // Only variant 0 reaches here. The fields are unpacked in the same order as the horizontal
        // branch, so the two orientations receive identical arguments.
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        Modifier modifier = (Modifier) this.modifierOrField;
        CalendarState calendarState = (CalendarState) this.stateOrField;
        boolean firstFlag = this.firstFlag;
        boolean secondFlag = this.secondFlag;
        boolean thirdFlag = this.thirdFlag;
        PaddingValues paddingValues = (PaddingValues) this.paddingOrField;
        ContentHeightMode contentHeightMode = (ContentHeightMode) this.heightModeOrCallback;
        Function4 firstContent = (Function4) this.firstContent;
        Function4 secondContent = (Function4) this.secondContent;
        Function5 thirdContent = (Function5) this.thirdContentOrScheme;
        // The callee's result is not forwarded; both calendar branches return Unit.INSTANCE.
        CalendarKt.VerticalCalendar(modifier, calendarState, firstFlag, secondFlag, thirdFlag, paddingValues, contentHeightMode, firstContent, secondContent, thirdContent, (Function4) this.fourthContent, (Function5) this.fifthContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
