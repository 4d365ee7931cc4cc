/*
 * Packs the arguments of one of four Compose calls into a single Function2 object, so that
 * invoking it later with a Composer and a boxed Integer replays that call. Each constructor fixes
 * kind to a different value and parks its arguments in the shared index, first to fourth, changed
 * and defaults fields. invoke switches on kind, casts those fields back to the types that
 * constructor stored, and forwards them together with the Composer it receives as p1.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSearchBar;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationScreenKt;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final int kind;
    /**
     * Always passed on as a plain int, but its position in the forwarded call differs by kind;
     * kind 2, for example, passes it fourth, after two strings.
     */
    public final int index;
    /**
     * The first to fourth fields are untyped slots whose meaning depends on kind, so each
     * constructor and its branch in invoke must agree on which slot holds what; for kind 1, for
     * example, the Modifier sits in first and the LVTextFieldInternal in second.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Bit mask handed to the called function; only the kind 0 branch alters it, by ORing in bit 0
     * before the call.
     */
    public final int changed;
    /**
     * Passed through unchanged in every branch of invoke.
     */
    public final int defaults;

    /**
     * Sets kind 3, which invoke reaches through its default branch rather than a case label.
     */
    public ScreenContentLambda(int index, String firstText, Function0 action, String secondText, String thirdText, int changed, int defaults) {
        this.kind = 3;
        this.index = index;
        this.first = firstText;
        this.second = action;
        this.third = secondText;
        this.fourth = thirdText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 0: the Modifier, tab list, pager state and selection callback are later handed to
     * LVTabsKt.LVTabs in that order.
     */
    public ScreenContentLambda(Modifier modifier, int index, List tabs, PagerState pagerState, Function1 onTabSelected, int changed, int defaults) {
        this.kind = 0;
        this.first = modifier;
        this.index = index;
        this.second = tabs;
        this.third = pagerState;
        this.fourth = onTabSelected;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 1; the Modifier goes to first even though the text field is the first argument,
     * matching the casts in invoke.
     */
    public ScreenContentLambda(LVTextFieldInternal lVTextFieldInternal, Modifier modifier, int index, ConfigurationSearchBar configurationSearchBar, Function0 action, int changed, int defaults) {
        this.kind = 1;
        this.second = lVTextFieldInternal;
        this.first = modifier;
        this.index = index;
        this.third = configurationSearchBar;
        this.fourth = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 2, storing the three strings and the Modifier for
     * ThankYouScreenKt.restartThankYouContent.
     */
    public ScreenContentLambda(Modifier modifier, String firstText, String secondText, int index, String thirdText, int changed, int defaults) {
        this.kind = 2;
        this.first = modifier;
        this.second = firstText;
        this.third = secondText;
        this.index = index;
        this.fourth = thirdText;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // This branch returns Unit itself, while the other branches return whatever their
                // callee returns.
                LVTabsKt.LVTabs((Modifier) this.first, this.index, (List) this.second, (PagerState) this.third, (Function1) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer textFieldComposer = (Composer) p1;
                // Only this branch forwards p2's value, passing it as the last argument after
                // changed and defaults.
                int intValue = ((Integer) p2).intValue();
                LVTextFieldInternal lVTextFieldInternal = (LVTextFieldInternal) this.second;
                int changedFlags = this.changed;
                int defaultFlags = this.defaults;
                return LVTextFieldInternal.leadingIcon(lVTextFieldInternal, (Modifier) this.first, this.index, (ConfigurationSearchBar) this.third, (Function0) this.fourth, changedFlags, defaultFlags, textFieldComposer, intValue);
            case 2:
                Composer thankYouComposer = (Composer) p1;
                ((Integer) p2).intValue();
                // changed is passed through unmodified here, unlike in kind 0.
                return ThankYouScreenKt.restartThankYouContent((Modifier) this.first, (String) this.second, (String) this.third, this.index, (String) this.fourth, thankYouComposer, this.changed, this.defaults);
            // Every kind other than 0, 1 or 2 lands here; the only such value set in this class is
            // 3, by the first constructor.
            default:
                Composer informationComposer = (Composer) p1;
                ((Integer) p2).intValue();
                return MyInformationScreenKt.restartInformationRow(this.index, (String) this.first, (Function0) this.second, (String) this.third, (String) this.fourth, informationComposer, this.changed, this.defaults);
        }
    }
}
