/*
 * Reruns PrivacyScreen with the padding, privacy type, item list, four flags, item action and four
 * plain actions captured at construction, drawing into the Composer passed to invoke. Two stored
 * change masks are forwarded in the order PrivacyScreen takes them, each adjusted through
 * updateChangedFlags before the call.
 */
package app.privacy2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.privacy.components.PrivacyScreenKt;
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrivacyScreenContent implements Function2 {
    public final PaddingValues paddingValues;
    public final PrivacyType privacyType;
    /**
     * Passed by reference as received. PrivacyScreen sees whatever the list holds when invoke
     * runs.
     */
    public final List items;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function2 itemAction;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * changed and changed1 are treated differently. changed has bit 0 ORed in before
     * updateChangedFlags, while changed1 goes through updateChangedFlags with no bit added.
     */
    public final int changed;
    public final int changed1;

    public PrivacyScreenContent(PaddingValues paddingValues, PrivacyType privacyType, List items, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function2 itemAction, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed, int changed1) {
        this.paddingValues = paddingValues;
        this.privacyType = privacyType;
        this.items = items;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.itemAction = itemAction;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedHigh = this.changed1;
        PaddingValues paddingValues = this.paddingValues;
        // The four booleans and the four Function0 actions share a type within each group, so a
        // reordering here still compiles but silently swaps flags or handlers.
        PrivacyScreenKt.PrivacyScreen(paddingValues, this.privacyType, this.items, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.itemAction, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, updateChangedFlags, RecomposeScopeImplKt.updateChangedFlags(changedHigh));
        return Unit.INSTANCE;
    }
}
