/*
 * Holds the arguments for one of two composables and replays them when called with a Composer.
 * Mode 0, set by the icon-button constructor, calls LVIconButtonPreview, and mode 1, set by the
 * variations constructor, calls VariationsBottomSheet. Three fields change meaning with the mode
 * and invoke casts them back, so the mode and the stored types must agree or a ClassCastException
 * follows. Both branches set bit 0 of changed before updateChangedFlags and hand defaults through
 * as stored.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationIconButton;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VariationBottomSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreviewContent implements Function2 {
    public final int mode;
    public final Modifier modifier;
    // ConfigurationIconButton in mode 0, variation list in mode 1
    public final Object configurationOrVariations;
    /**
     * Holds an icon id in mode 0, passed third to the preview, and in mode 1 an index passed right
     * after selected.
     */
    public final int iconOrIndex;
    // Dp in mode 0, selection callback in mode 1
    public final Object sizeOrOnSelect;
    public final String text;
    public final boolean enabled;
    public final boolean selected;
    /**
     * onAction is the only callback present in both modes, and both calls forward it just before
     * the composer.
     */
    public final Function0 onAction;
    public final int changed;
    public final int defaults;

    public PreviewContent(Modifier modifier, ConfigurationIconButton configuration, int icon, Dp size, String text, boolean enabled, boolean selected, Function0 onAction, int changed, int defaults) {
        this.mode = 0;
        this.modifier = modifier;
        this.configurationOrVariations = configuration;
        this.iconOrIndex = icon;
        this.sizeOrOnSelect = size;
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The parameter order follows VariationsBottomSheet, so index and onSelect arrive after text,
     * enabled and selected, unlike in the icon constructor.
     */
    public PreviewContent(Modifier modifier, List variations, String text, boolean enabled, boolean selected, int index, Function1 onSelect, Function0 onAction, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.configurationOrVariations = variations;
        this.text = text;
        this.enabled = enabled;
        this.selected = selected;
        this.iconOrIndex = index;
        this.sizeOrOnSelect = onSelect;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Easing easing = LVIconButtonKt.fastOutSlowInEasing;
                // For changed 0 the value given to updateChangedFlags is 1, and for 2 it is 3; an
                // odd changed passes through unaltered.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LVIconButtonKt.LVIconButtonPreview_fDFpBCg(modifier, (ConfigurationIconButton) this.configurationOrVariations, this.iconOrIndex, (Dp) this.sizeOrOnSelect, this.text, this.enabled, this.selected, this.onAction, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            // Every mode except 0 lands here, and only the second constructor sets any other mode.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VariationBottomSheetKt.VariationsBottomSheet_icvEI7I(modifier, (List) this.configurationOrVariations, this.text, this.enabled, this.selected, this.iconOrIndex, (Function1) this.sizeOrOnSelect, this.onAction, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
