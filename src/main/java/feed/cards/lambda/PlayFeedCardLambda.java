/*
 * Captures the ten arguments of one PlayFeedCardKt.PlayFeedCard call plus its change and default
 * masks, so the Compose runtime can run the card again by calling invoke with a new Composer. The
 * change mask is OR-ed with 1 and normalised by updateChangedFlags each time. Every other value is
 * passed back in the order the constructor received it.
 */
package feed.cards.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.cards.PlayFeedCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayFeedCardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final float spacing;
    public final AssetUiModel asset;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final boolean showBadge;
    public final boolean visible;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultsMask;

    public PlayFeedCardLambda(Modifier modifier, boolean enabled, float spacing, AssetUiModel asset, String title, String subtitle, String caption, boolean showBadge, boolean visible, Function0 onClick, int changedFlags, int defaultsMask) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.spacing = spacing;
        this.asset = asset;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.showBadge = showBadge;
        this.visible = visible;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        // For a stored changedFlags of 0, the value normalised is 1, so bit 0 is set on replay
        // whatever was captured; defaultsMask needs no such step.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        PlayFeedCardKt.PlayFeedCard(modifier, enabled, spacing, asset, title, subtitle, caption, showBadge, visible, onClick, composer, updateChangedFlags, defaultsMask);
        return Unit.INSTANCE;
    }
}
