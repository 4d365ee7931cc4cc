/*
 * Replays BaseSydaViaCardKt.BaseSydaViaCard with ten stored values. Eight arguments are passed
 * back unchanged, the change mask is re-derived on each call, and the default-argument mask is
 * passed as is. invoke needs a Composer as its first argument and an Integer as its second, whose
 * value is ignored.
 */
package feed.cards.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.cards.BaseSydaViaCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for BaseSydaViaCard: holds every argument of one call so the runtime
 * can invoke it again with a fresh Composer when this scope is invalidated.
 */
public final class BaseSydaViaCardLambda implements Function2 {
    public final Modifier modifier;
    public final float spacing;
    public final AssetUiModel asset;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    /**
     * Change mask of the captured call. It is never passed directly, only after bit 0 is set and
     * the result is normalised by updateChangedFlags.
     */
    public final int changedFlags;
    public final int defaultsMask;

    public BaseSydaViaCardLambda(Modifier modifier, float spacing, AssetUiModel asset, String title, String subtitle, boolean enabled, boolean visible, Function0 onClick, int changedFlags, int defaultsMask) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.asset = asset;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        // With a stored mask of 0b1000 (8), the OR gives 9, which updateChangedFlags then
        // normalises before the card receives it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BaseSydaViaCardKt.BaseSydaViaCard(modifier, spacing, asset, title, subtitle, enabled, visible, onClick, composer, updateChangedFlags, defaultsMask);
        return Unit.INSTANCE;
    }
}
