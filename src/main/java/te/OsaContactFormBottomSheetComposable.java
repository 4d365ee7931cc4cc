/*
 * Calls the OsaContactFormBottomSheetLayout composable again with the exact arguments of an
 * earlier call. The constructor captures seventeen values and three int words: two changed-flag
 * words and a defaults mask. invoke takes a Composer and an Integer that it ignores. It passes
 * every captured value in constructor order, then the Composer and the flag words, and returns
 * Unit.
 */
package te;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OsaContactFormBottomSheetComposable implements Function2 {
    public final Modifier modifier;
    public final InAppDispatch inAppDispatch;
    public final OsaContactFormBottomSheetScreen bottomSheetScreen;
    public final String text;
    public final LocalDateTime dateTime;
    public final boolean flag;
    public final LocalDateTime secondDateTime;
    public final String secondText;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    /**
     * First changed-flags word; invoke sets its lowest bit before passing it on.
     */
    public final int changed;
    /**
     * Second changed-flags word for the same call, passed through updateChangedFlags with no bit
     * added.
     */
    public final int changed1;
    /**
     * Default-argument mask, forwarded as is and not passed through updateChangedFlags.
     */
    public final int defaults;

    public OsaContactFormBottomSheetComposable(Modifier modifier, InAppDispatch inAppDispatch, OsaContactFormBottomSheetScreen bottomSheetScreen, String text, LocalDateTime dateTime, boolean flag, LocalDateTime secondDateTime, String secondText, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, Function0 ninthAction, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.inAppDispatch = inAppDispatch;
        this.bottomSheetScreen = bottomSheetScreen;
        this.text = text;
        this.dateTime = dateTime;
        this.flag = flag;
        this.secondDateTime = secondDateTime;
        this.secondText = secondText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer second argument is unboxed and discarded, which still throws on null. The
        // stored flags decide how the layout runs, not the value passed in.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0, which Compose reads as a forced run of the call; a stored 0
        // becomes 1. The argument order must match the layout's parameter list exactly. The nine
        // Function0 values share one type, so swapping two still compiles but wires the wrong
        // handler.
        OsaContactFormBottomSheetScreenKt.OsaContactFormBottomSheetLayout(this.modifier, this.inAppDispatch, this.bottomSheetScreen, this.text, this.dateTime, this.flag, this.secondDateTime, this.secondText, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
