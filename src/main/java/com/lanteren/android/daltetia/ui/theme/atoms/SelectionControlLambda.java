/*
 * Recomposes one of three selection controls, chosen by $kind: a checkbox, a radio button or a
 * switch, all from the same captured arguments. All three take the same parameters (modifier,
 * checked state, enabled flag, color scheme and change callback), so one field set and one
 * constructor serve them. Each case forces the changed flags and returns Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionControlLambda implements Function2 {
    // 0: checkbox, 1: radio button, otherwise: switch
    public final int $kind;
    public final int $changedFlags;
    public final int $defaultFlags;
    public final boolean $isEnabled;
    /**
     * Passed on untouched as the control's change callback; invoke does not call it.
     */
    public final Function1 $onCheckedChange;
    public final Modifier $modifier;
    public final LVColorScheme $colorScheme;
    public final boolean $checked;

    /**
     * Any $kind other than 0 or 1 builds a switch, so a mistyped kind yields a switch rather than
     * an error.
     */
    public SelectionControlLambda(Modifier modifier, boolean checked, boolean enabled, LVColorScheme colorScheme, Function1 onCheckedChange, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$checked = checked;
        this.$isEnabled = enabled;
        this.$colorScheme = colorScheme;
        this.$onCheckedChange = onCheckedChange;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Each case reads its control's composition local getter before the call; the
                // value is not passed to the control.
                ProvidableCompositionLocal providableCompositionLocal = LVCheckboxKt.getLocalLVCheckboxes();
                // Setting bit 0 before updateChangedFlags marks this as a forced recomposition;
                // $defaultFlags is forwarded as captured.
                LVCheckboxKt.LVCheckbox(this.$modifier, this.$checked, this.$isEnabled, this.$colorScheme, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal providableCompositionLocal = LVRadioButtonKt.getLocalLVRadioButtons();
                LVRadioButtonKt.LVRadioButton(this.$modifier, this.$checked, this.$isEnabled, this.$colorScheme, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal providableCompositionLocal = LVSwitchKt.getLocalLVSwitches();
                LVSwitchKt.LVSwitch(this.$modifier, this.$checked, this.$isEnabled, this.$colorScheme, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
