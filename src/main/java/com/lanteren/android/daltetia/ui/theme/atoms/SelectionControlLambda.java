package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda shared by checkbox, radio button and switch, which take the same arguments
 * in the same order.
 */
public final class SelectionControlLambda implements Function2 {
    // 0: checkbox, 1: radio button, otherwise: switch
    public final int $kind;
    public final int $changedFlags;
    public final int $defaultFlags;
    public final boolean $isEnabled;
    public final Function1 $onCheckedChange;
    public final Modifier $this_animateContent;
    public final LVColorScheme $this_composed;
    public final boolean $this_constrainWidth;

    /**
     * Field names do not match their content: $this_animateContent is the modifier,
     * $this_constrainWidth the checked state, $this_composed the colour scheme.
     */
    public SelectionControlLambda(Modifier modifier, boolean checked, boolean enabled, LVColorScheme colorScheme, Function1 onCheckedChange, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.$this_animateContent = modifier;
        this.$this_constrainWidth = checked;
        this.$isEnabled = enabled;
        this.$this_composed = colorScheme;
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
                // Read only to touch the checkbox file; the value is unused.
                ProvidableCompositionLocal providableCompositionLocal = LVCheckboxKt.getLocalLVCheckboxes();
                LVCheckboxKt.LVCheckbox(this.$this_animateContent, this.$this_constrainWidth, this.$isEnabled, this.$this_composed, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal providableCompositionLocal = LVRadioButtonKt.getLocalLVRadioButtons();
                LVRadioButtonKt.LVRadioButton(this.$this_animateContent, this.$this_constrainWidth, this.$isEnabled, this.$this_composed, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 renders a switch.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal providableCompositionLocal = LVSwitchKt.getLocalLVSwitches();
                LVSwitchKt.LVSwitch(this.$this_animateContent, this.$this_constrainWidth, this.$isEnabled, this.$this_composed, this.$onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1), this.$defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
