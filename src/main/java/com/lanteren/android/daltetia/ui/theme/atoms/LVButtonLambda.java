/*
 * Function2 over a Composer and an Integer that re-runs the button composable in one of two ways,
 * chosen by $kind. Case 0 forwards to buttonInternalWithChangedFlags with the stored flag words as
 * they are and returns its result. The default case re-invokes LVButtonPreview with refreshed
 * flags and returns Unit. Both constructors take the same values and differ only in where the
 * ConfigurationButton sits in the parameter list; that position alone selects the kind.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LVButtonLambda implements Function2 {
    // 0: button with raw changed flags, otherwise: button preview
    public final int $kind;
    public final ConfigurationButton $configuration;
    public final String $contentDescription;
    public final int $defaultFlags;
    public final boolean $enabled;
    public final boolean $loading;
    public final Modifier $modifier;
    public final boolean $outlined;
    /**
     * Click callback handed through untouched to whichever button function runs; invoke never
     * calls it itself.
     */
    public final Function0 $rawOnClick;
    public final Integer $resIdRightIcon;
    public final Integer $resId_icon;
    public final boolean $selected;
    public final String $text;
    /**
     * Compose splits change bits across two words when a composable has more than ten parameters,
     * and the button takes eleven. This field is the first word; $changedFlags2 is the second.
     */
    public final int $changedFlags;
    public final int $changedFlags2;

    /**
     * Preview constructor. It fixes $kind at 1, which invoke handles in its default branch, and
     * takes the ConfigurationButton as the second parameter.
     */
    public LVButtonLambda(Modifier modifier, ConfigurationButton configurationButton, String text, Integer iconResId, Integer rightIconResId, boolean enabled, String contentDescription, boolean loading, boolean outlined, boolean selected, Function0 onClick, int changedFlags, int changedFlags2, int defaultFlags) {
        this.$kind = 1;
        this.$modifier = modifier;
        this.$configuration = configurationButton;
        this.$text = text;
        this.$resId_icon = iconResId;
        this.$resIdRightIcon = rightIconResId;
        this.$enabled = enabled;
        this.$contentDescription = contentDescription;
        this.$loading = loading;
        this.$outlined = outlined;
        this.$selected = selected;
        this.$rawOnClick = onClick;
        this.$changedFlags = changedFlags;
        this.$changedFlags2 = changedFlags2;
        this.$defaultFlags = defaultFlags;
    }

    /**
     * Constructor for case 0. The ConfigurationButton comes eighth, after loading, which keeps
     * this signature distinct from the other constructor with the same parameter types.
     */
    public LVButtonLambda(Modifier modifier, String text, Integer iconResId, Integer rightIconResId, boolean enabled, String contentDescription, boolean loading, ConfigurationButton configurationButton, boolean outlined, boolean selected, Function0 onClick, int changedFlags, int changedFlags2, int defaultFlags) {
        this.$kind = 0;
        this.$modifier = modifier;
        this.$text = text;
        this.$resId_icon = iconResId;
        this.$resIdRightIcon = rightIconResId;
        this.$enabled = enabled;
        this.$contentDescription = contentDescription;
        this.$loading = loading;
        this.$configuration = configurationButton;
        this.$outlined = outlined;
        this.$selected = selected;
        this.$rawOnClick = onClick;
        this.$changedFlags = changedFlags;
        this.$changedFlags2 = changedFlags2;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Modifier modifier = this.$modifier;
                ConfigurationButton configurationButton = this.$configuration;
                String text = this.$text;
                Integer iconResId = this.$resId_icon;
                Integer rightIconResId = this.$resIdRightIcon;
                boolean enabled = this.$enabled;
                String contentDescription = this.$contentDescription;
                boolean loading = this.$loading;
                boolean outlined = this.$outlined;
                boolean selected = this.$selected;
                Function0 onClick = this.$rawOnClick;
                int changedFlags2 = this.$changedFlags2;
                // Flags are not re-marked here: the changed argument is only null-checked through
                // getClass, and the result of buttonInternalWithChangedFlags is returned as is.
                return LVButtonKt.buttonInternalWithChangedFlags(modifier, configurationButton, text, iconResId, rightIconResId, enabled, contentDescription, loading, outlined, selected, onClick, composer, this.$changedFlags, changedFlags2, this.$defaultFlags);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Easing easing = LVButtonKt.animationEasing;
                Modifier modifier = this.$modifier;
                ConfigurationButton configurationButton = this.$configuration;
                String text = this.$text;
                Integer iconResId = this.$resId_icon;
                Integer rightIconResId = this.$resIdRightIcon;
                boolean enabled = this.$enabled;
                String contentDescription = this.$contentDescription;
                boolean loading = this.$loading;
                boolean outlined = this.$outlined;
                boolean selected = this.$selected;
                Function0 onClick = this.$rawOnClick;
                // Only the first word gets bit 0 OR-ed in. The second word goes through
                // updateChangedFlags alone, so its bit 0 keeps its stored value.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
                int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags2);
                int defaultFlags = this.$defaultFlags;
                LVButtonKt.LVButtonPreview(modifier, configurationButton, text, iconResId, rightIconResId, enabled, contentDescription, loading, outlined, selected, onClick, composer, updatedChangedFlags, updatedChangedFlags2, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
