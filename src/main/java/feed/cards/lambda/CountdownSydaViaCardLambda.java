/*
 * Replays CountdownSydaViaCardKt.CountdownSydaViaCard with the fourteen values it was first given
 * plus three int masks, supplying a fresh Composer on each call. Each mask is handled differently:
 * changedFlags gets bit 0 set and is normalised, defaultsMask is normalised without that bit, and
 * defaultsMaskTwo goes through untouched.
 */
package feed.cards.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.sydavia.components.cards.CountdownSydaViaCardKt;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for CountdownSydaViaCard, capturing all seventeen arguments of the
 * original call so it can be replayed unchanged.
 */
public final class CountdownSydaViaCardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final float spacing;
    public final AssetUiModel asset;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final boolean showBadge;
    public final boolean expired;
    public final Instant endTime;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onExpire;
    public final Function0 onLongClick;
    /**
     * The three trailing ints of the captured call, in order. invoke normalises the first two and
     * passes the third as is, the same treatment the other multi-mask lambdas here give their
     * change masks and their default mask.
     */
    public final int changedFlags;
    public final int defaultsMask;
    public final int defaultsMaskTwo;

    public CountdownSydaViaCardLambda(Modifier modifier, boolean enabled, float spacing, AssetUiModel asset, String title, String subtitle, String caption, boolean showBadge, boolean expired, Instant endTime, boolean visible, Function0 onClick, Function0 onExpire, Function0 onLongClick, int changedFlags, int defaultsMask, int defaultsMaskTwo) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.spacing = spacing;
        this.asset = asset;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.showBadge = showBadge;
        this.expired = expired;
        this.endTime = endTime;
        this.visible = visible;
        this.onClick = onClick;
        this.onExpire = onExpire;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
        this.defaultsMask = defaultsMask;
        this.defaultsMaskTwo = defaultsMaskTwo;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is unboxed only so a null or non-Integer value fails here; its value
        // is not otherwise read.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // defaultsMask is normalised like a second change mask but gets no bit 0. For example, a
        // stored 3 is passed to updateChangedFlags as 3, while a stored changedFlags of 2 goes in
        // as 3.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(defaultsMask);
        CountdownSydaViaCardKt.CountdownSydaViaCard(modifier, enabled, spacing, asset, title, subtitle, caption, showBadge, expired, endTime, visible, onClick, onExpire, onLongClick, composer, updateChangedFlags, updateChangedFlags1, defaultsMaskTwo);
        return Unit.INSTANCE;
    }
}
