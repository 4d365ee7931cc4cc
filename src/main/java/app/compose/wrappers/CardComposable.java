/*
 * Stores the arguments for one of two card-style composables and replays that call when invoked
 * with a Composer. The constructor chosen fixes kind. The one taking Function0 subtitle and icon
 * sets 0 and leads to LocalLvVideoPlayerWithFade. The one taking Strings sets 1 and leads to
 * LVCardWithIcon. subtitle and icon are held as Object so both shapes fit, and invoke casts them
 * back to the type its branch expects.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LvVideoPlayerKt;
import com.lanteren.android.presentation.compose.components.LVCardWithIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardComposable implements Function2 {
    // Selects which composable is invoked
    public final int kind;

    public final Modifier modifier;
    public final int id;
    /**
     * Passed as the third argument to the video player but as the sixth to the card, matching each
     * callee's parameter order.
     */
    public final int flags;
    public final String title;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    // Function0 for the video player, String for the card
    public final Object subtitle;
    /**
     * Like subtitle, this is a Function0 for kind 0 and a String for kind 1.
     */
    public final Object icon;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets kind 0, so subtitle and icon are Function0 values and the casts in the first branch
     * hold.
     */
    public CardComposable(Modifier modifier, int id, int flags, String title, boolean selected, boolean enabled, Function0 onClick, Function0 subtitle, Function0 icon, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.id = id;
        this.flags = flags;
        this.title = title;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 1. subtitle and icon are Strings, which the default branch casts back; a null
     * String also passes that cast.
     */
    public CardComposable(Modifier modifier, int id, String title, String subtitle, String icon, int flags, Function0 onClick, boolean selected, final boolean enabled, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.flags = flags;
        this.onClick = onClick;
        this.selected = selected;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // kind is set only by the two constructors, to 0 or 1, so the default branch serves
        // exactly kind 1.
        switch (kind) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).intValue();
                // Both callees get changedFlags with its lowest bit ORed in and passed through
                // updateChangedFlags, and defaultFlags raw.
                LvVideoPlayerKt.LocalLvVideoPlayerWithFade(modifier, id, flags, title, selected, enabled, onClick, (Function0) subtitle, (Function0) icon, composerImpl, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                LVCardWithIconKt.LVCardWithIcon(modifier, id, title, (String) subtitle, (String) icon, flags, onClick, selected, enabled, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
