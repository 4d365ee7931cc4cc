/*
 * Captures the arguments of one of two composable calls so Compose can re-run that call when its
 * scope recomposes, and kind chooses which call. The first constructor sets kind 0 and stores a
 * search result count bar call. The second sets kind 1 and stores an edit-my-info form call. Both
 * share the same untyped fields, and invoke casts them back to the types its branch expects.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoScreenKt;
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResultCountOrEditInfoComposable implements Function2 {
    public final int kind;
    /**
     * Holds a Modifier when kind is 0 and PaddingValues when kind is 1. A mismatched cast in
     * invoke throws ClassCastException.
     */
    public final Object modifier;
    public final Object state;
    public final boolean flagOne;
    public final boolean flagTwo;
    /**
     * Holds the String label for kind 0 but a Function2 for kind 1, which is why it is typed
     * Object.
     */
    public final Object callback;
    public final Function action;
    public final boolean flagThree;
    public final int flags;
    public final int extraFlags;

    public ResultCountOrEditInfoComposable(Modifier modifier, Integer count, String label, boolean flagOne, Function0 action, boolean flagTwo, boolean flagThree, int flags, int extraFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.state = count;
        this.callback = label;
        this.flagOne = flagOne;
        this.action = action;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ResultCountOrEditInfoComposable(PaddingValues paddingValues, MyInformationViewState viewState, boolean flagOne, boolean flagTwo, Function2 callback, Function1 action, boolean flagThree, int flags, int extraFlags) {
        this.kind = 1;
        this.modifier = paddingValues;
        this.state = viewState;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.callback = callback;
        this.action = action;
        this.flagThree = flagThree;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags = this.flags;
        // Any kind other than 0 falls to the default branch, and only the second constructor
        // produces such a kind.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets bit 0 of the stored flags before mapping them, so flags 6 becomes 7 and
                // flags 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SearchResultCountBarKt.SearchResultCountBar((Modifier) this.modifier, (Integer) this.state, (String) this.callback, this.flagOne, (Function0) this.action, this.flagTwo, this.flagThree, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike kind 0, the stored flags pass through unchanged, and the callee's return
                // value is handed back instead of Unit.
                return EditMyInfoScreenKt.recomposeFormContent((PaddingValues) this.modifier, (MyInformationViewState) this.state, this.flagOne, this.flagTwo, (Function2) this.callback, (Function1) this.action, this.flagThree, composer2, flags, this.extraFlags);
        }
    }
}
