/*
 * Restart lambda for the SpotlightHotSpots composable. It stores every argument of one call
 * together with its change and default flags. When invoked with a Composer, it calls
 * SpotlightHotSpots again with those same values. It returns Unit.
 */
package app.spotlight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightHotspotsKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Receives the Composer as its first argument and a boxed int as its second.
 */
public final class SpotlightHotspotsLambda implements Function2 {
    /**
     * The first group of change flags. It gets bit 0 set before it is forwarded, while changed1 is
     * forwarded without that bit.
     */
    public final int changed;
    public final int changed1;
    public final SpotlightThemeUiModel theme;
    /**
     * Passed through unchanged as the last argument, with no flag processing.
     */
    public final int defaults;
    public final AssetUiModel asset;
    public final float hotspotSize;
    public final List hotspots;
    public final boolean isEnabled;
    public final boolean isLocked;
    public final boolean isSelected;
    public final boolean isVisible;
    public final Function0 onClick;
    public final Function1 onHotspotClick;
    public final Modifier modifier;

    public SpotlightHotspotsLambda(Modifier modifier, SpotlightThemeUiModel theme, AssetUiModel asset, List hotspots, Function1 onHotspotClick, float hotspotSize, boolean isSelected, boolean isEnabled, boolean isVisible, boolean isLocked, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.theme = theme;
        this.asset = asset;
        this.hotspots = hotspots;
        this.onHotspotClick = onHotspotClick;
        this.hotspotSize = hotspotSize;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isLocked = isLocked;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)forceArg).intValue();
        float f = SpotlightHotspotsKt.getHotspotSize();
        // ORing with 1 sets the lowest bit before updateChangedFlags processes the value; for
        // example, a changed value of 6 becomes 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The arguments are passed in the same order the constructor received them, followed by
        // the Composer and the three flag ints.
        SpotlightHotspotsKt.SpotlightHotSpots(this.modifier, this.theme, this.asset, this.hotspots, this.onHotspotClick, this.hotspotSize, this.isSelected, this.isEnabled, this.isVisible, this.isLocked, this.onClick, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
