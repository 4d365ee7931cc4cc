/*
 * Recomposes either a settings title row or a reinsurance list item when invoked with a Composer
 * and a boxed Integer. Both constructors take the same values and differ only in where the int
 * icon sits; each fixes classId, 0 when the icon comes before the strings and 1 when it comes
 * after. Branch 0 hands both masks to SettingsComposableKt.updateTitleRow as stored and returns
 * its result. Branch 1 sets the lowest bit of changed, passes it through updateChangedFlags and
 * returns Unit.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsReinsuranceComposable implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final int icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * Changed mask; used as stored in branch 0 and with its lowest bit set in branch 1.
     */
    public final int changed;
    /**
     * Defaults mask, passed unchanged by both branches.
     */
    public final int defaults;

    public SettingsReinsuranceComposable(Modifier modifier, int i, String str, String str2, Function0 function0, int i2, int i3) {
        this.classId = 0;
        this.modifier = modifier;
        this.icon = i;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    public SettingsReinsuranceComposable(Modifier modifier, String str, String str2, int i, Function0 function0, int i2, int i3) {
        this.classId = 1;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.icon = i;
        this.onClick = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return SettingsComposableKt.updateTitleRow(this.modifier, this.icon, this.title, this.subtitle, this.onClick, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // A stored 0 becomes 1 and a stored 4 becomes 5 before updateChangedFlags sees it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReinsuranceListKt.ReinsuranceItem(this.modifier, this.title, this.subtitle, this.icon, this.onClick, composer2, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
