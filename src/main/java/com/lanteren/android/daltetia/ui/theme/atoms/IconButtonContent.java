/*
 * Re-runs LVIconButton with the exact arguments captured at construction, acting as a two-argument
 * callback that receives a Composer and an Integer. Only the Composer is used: the Integer is
 * unboxed and discarded, so a null there throws NullPointerException. The two change-flag words
 * are run through updateChangedFlags before forwarding, while defaults goes through as stored.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationIconButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2 {
    public final Modifier modifier;
    public final ConfigurationIconButton configuration;
    public final int icon;
    public final Dp size;
    public final String contentDescription;
    public final boolean enabled;
    public final boolean selected;
    public final int badgeCount;
    public final boolean showBadge;
    public final boolean animated;
    public final Function0 onClick;
    /**
     * changed and changed1 are the two flag words for the wrapped call, and defaults is forwarded
     * untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public IconButtonContent(Modifier modifier, ConfigurationIconButton configuration, int icon, Dp size, String contentDescription, boolean enabled, boolean selected, int badgeCount, boolean showBadge, boolean animated, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.configuration = configuration;
        this.icon = icon;
        this.size = size;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.selected = selected;
        this.badgeCount = badgeCount;
        this.showBadge = showBadge;
        this.animated = animated;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Easing easing = LVIconButtonKt.fastOutSlowInEasing;
        // Bit 0 is set on the first flag word only; for changed 6 the input to updateChangedFlags
        // is 7, while changed1 enters updateChangedFlags without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order matches the constructor, with the composer inserted after onClick and
        // the two adjusted flag words ahead of defaults.
        LVIconButtonKt.LVIconButton__Ps0j_Y(this.modifier, this.configuration, this.icon, this.size, this.contentDescription, this.enabled, this.selected, this.badgeCount, this.showBadge, this.animated, this.onClick, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
