/*
 * Holds a modifier, an icon size and a tint color and passes them to LVNotificationIcon_9IZ8Weo
 * whenever invoke is called with a Composer.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVNotificationIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationIconContent implements Function2 {
    public final Modifier $modifier;
    public final float $iconSize;
    public final long $tintColor;
    public final int $$changed;
    public final int $$default;

    public NotificationIconContent(Modifier modifier, float iconSize, long tintColor, int changed, int defaults) {
        this.$modifier = modifier;
        this.$iconSize = iconSize;
        this.$tintColor = tintColor;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is set on a copy of the stored mask, so 0 becomes 1, before updateChangedFlags;
        // the field stays as constructed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LVNotificationIconKt.LVNotificationIcon_9IZ8Weo(this.$modifier, this.$iconSize, this.$tintColor, composer,
                changed, this.$$default);
        // Returns Unit rather than anything from the call above.
        return Unit.INSTANCE;
    }
}
