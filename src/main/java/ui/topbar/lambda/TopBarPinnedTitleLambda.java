/*
 * Stores the arguments of one TopBarPinnedTitle_t6yy7ic call and repeats it on invoke against the
 * given Composer, returning Unit. The colours are kept as raw longs and the height as a float, all
 * forwarded unchanged.
 */
package ui.topbar.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVTopBarCommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarPinnedTitleLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final long titleColor;
    public final long subtitleColor;
    public final float height;
    /**
     * Bit 0 is set before use, so a stored 0 is sent as updateChangedFlags(1); defaultFlags is
     * passed through with no change.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public TopBarPinnedTitleLambda(String title, String subtitle, long titleColor, long subtitleColor, float height, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.height = height;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        LVTopBarCommonKt.TopBarPinnedTitle_t6yy7ic(this.title, this.subtitle, this.titleColor, this.subtitleColor, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
