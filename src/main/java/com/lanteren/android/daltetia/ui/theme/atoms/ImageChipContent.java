/*
 * Re-enters LVImageChipKt.restartImageChipInternal with the modifier, sizing, colour, interaction,
 * selection and content arguments captured at construction, plus the Composer supplied at call
 * time. Unlike the sibling wrappers, it forwards changed, changed1 and defaults without any bit
 * adjustment. It also returns whatever the target returns instead of Unit.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImageChipContent implements Function2 {
    public final MutableInteractionSource interactionSource;
    public final LVColorScheme colorScheme;
    public final boolean showBorder;
    public final Function1 onSelectedChange;
    public final Function3 content;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final float width;
    public final float height;
    public final Color backgroundColor;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The parameter order matches the argument order of the restartImageChipInternal call in
     * invoke, not the order of the field declarations.
     */
    public ImageChipContent(Modifier modifier, boolean selected, boolean enabled, float width, float height, Color backgroundColor, MutableInteractionSource interactionSource, LVColorScheme colorScheme, boolean showBorder, Function1 onSelectedChange, Function3 content, int changed, int changed1, int defaults) {
        this.interactionSource = interactionSource;
        this.colorScheme = colorScheme;
        this.showBorder = showBorder;
        this.onSelectedChange = onSelectedChange;
        this.content = content;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The line before only checks the second argument by cast and dereference, so a
        // non-Integer throws ClassCastException and null throws NullPointerException; its value is
        // never read.
        return LVImageChipKt.restartImageChipInternal(this.modifier, this.selected, this.enabled, this.width, this.height, this.backgroundColor, this.interactionSource, this.colorScheme, this.showBorder, this.onSelectedChange, this.content, composer, this.changed, this.changed1, this.defaults);
    }
}
