/*
 * Holds every argument of one FeedCardBackground call so that Compose can run the call again.
 * invoke takes the Composer, rebuilds the change masks and calls FeedCardBackground again with the
 * stored modifier, ratio, asset, five flags, player, action and content. The first mask gets bit 0
 * set, and then both masks go through updateChangedFlags. The defaults mask is passed on
 * unchanged.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LvExoPlayer;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.feed.components.card.FeedCardBackgroundKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The two Object parameters of Function2 are the Composer and an Integer. The Integer is unboxed,
 * but its value is never used; the masks come from the fields.
 */
public final class FeedCardBackgroundComposable implements Function2 {
    /**
     * changed and changed1 are the two change masks of the captured call, and defaults is its
     * default-argument mask. All three are fixed at construction.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;
    public final AssetUiModel asset;
    public final Function3 content;
    /**
     * The five booleans are forwarded by position, so their order must match the parameter order
     * of FeedCardBackground.
     */
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;
    public final boolean fourthOption;
    public final boolean fifthOption;
    /**
     * Forwarded as-is. This class only holds the reference and never reads the player itself.
     */
    public final LvExoPlayer player;
    public final Function0 action;
    public final float ratio;
    public final Modifier modifier;

    public FeedCardBackgroundComposable(Modifier modifier, float ratio, AssetUiModel asset, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption, boolean fifthOption, LvExoPlayer player, Function0 action, Function3 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.ratio = ratio;
        this.asset = asset;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
        this.player = player;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Bit 0 is set on the first mask before it is normalised; for example, changed = 6 becomes
        // 7. changed1 is normalised without that bit.
        int changedBits = this.changed | 1;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Returns Unit.INSTANCE afterwards, because Function2 must return an Object.
        FeedCardBackgroundKt.FeedCardBackground(this.modifier, this.ratio, this.asset, this.firstOption, this.secondOption, this.thirdOption, this.fourthOption, this.fifthOption, this.player, this.action, this.content, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
