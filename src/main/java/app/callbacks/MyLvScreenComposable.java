/*
 * Holds every argument of one My LV screen composable call and replays them through
 * MyLvScreenKt.recomposeMyLvScreen when Compose invokes it with a Composer and an Integer.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.mylv.components.MyLvScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyLvScreenComposable implements Function2 {
    public final int style;
    public final int index;
    public final Modifier modifier;
    public final boolean showBadge;
    public final int unit;
    public final int spacing;
    public final Function0 onClick;
    public final boolean selected;
    public final Boolean highlighted;
    /**
     * The stored change and default flags are passed on unchanged; the Integer that invoke
     * receives plays no part in them.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public MyLvScreenComposable(int style, int index, Modifier modifier, boolean showBadge, int unit, int spacing, Function0 onClick, boolean selected, Boolean highlighted, int changedFlags, int defaultFlags) {
        this.style = style;
        this.index = index;
        this.modifier = modifier;
        this.showBadge = showBadge;
        this.unit = unit;
        this.spacing = spacing;
        this.onClick = onClick;
        this.selected = selected;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = this.changedFlags;
        int defaultFlags = this.defaultFlags;
        // Returns whatever recomposeMyLvScreen returns, passing the fields in constructor order
        // with the composer inserted just before the two flag values.
        return MyLvScreenKt.recomposeMyLvScreen(this.style, this.index, this.modifier, this.showBadge, this.unit, this.spacing, this.onClick, this.selected, this.highlighted, composer, changedFlags, defaultFlags);
    }
}
