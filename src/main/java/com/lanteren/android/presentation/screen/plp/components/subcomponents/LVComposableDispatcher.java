/*
 * Packs the arguments for one of four composables into a single Function2, so the call can be made
 * later with a Composer and an Integer. Each constructor fixes kind and stores its arguments in
 * the same loosely typed fields, using different slots per constructor. invoke switches on kind,
 * casts each field back to the type that constructor stored, and forwards the flags. A field's
 * meaning therefore depends on which constructor ran, and a constructor and its case must change
 * together.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents;

import androidx.compose.animation.core.Easing;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.lanteren.android.presentation.compose.components.LVNotificationKt;
import com.lanteren.android.presentation.compose.components.LVSlideShowKt;
import com.lanteren.android.presentation.compose.components.PagerParallaxFactor;
import com.lanteren.android.presentation.compose.components.PreferenceSwitchKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LVComposableDispatcher implements Function2 {
    /**
     * Set only by the constructors: 2 for the PagerState form, 0 for the String/Integer form, 1
     * for the Easing form and 3 for the Modifier-first form.
     */
    public final int kind;
    /**
     * Its runtime type follows kind: String for 0, Easing for 1, PagerState for 2 and String for
     * 3. The other Object fields are reused the same way; for example, onTap holds a Dp for kind 2
     * and a String for kind 3.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean isActive;
    public final Object onChange;
    public final Object onTap;
    public final boolean isSelected;
    public final boolean isVisible;
    public final Object content;
    /**
     * Raw changed bits captured at construction; before each call, invoke sets bit 0 and passes
     * them through updateChangedFlags.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * onChange holds the parallax factor and onTap the Dp, matching the casts in case 2.
     */
    public LVComposableDispatcher(PagerState primary, Modifier secondary, boolean isActive, PagerParallaxFactor onChange, Dp onTap, boolean isSelected, boolean isVisible, Function4 content, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.isActive = isActive;
        this.onChange = onChange;
        this.onTap = onTap;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }


    public LVComposableDispatcher(String primary, Integer secondary, boolean isActive, boolean isSelected, boolean isVisible, Function1 onChange, Function0 onTap, Function0 content, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.isActive = isActive;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.onChange = onChange;
        this.onTap = onTap;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3 has no case of its own and is handled by the default branch of invoke.
     */
    public LVComposableDispatcher(Modifier secondary, String primary,String onTap, boolean isActive, boolean isSelected, boolean isVisible, String content, Function1 onChange, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.secondary = secondary;
        this.primary = primary;
        this.onTap = onTap;
        this.isActive = isActive;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.content = content;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }


    /**
     * Here secondary holds the Function3 and primary the Easing, and case 1 reads them back from
     * those slots.
     */
    public LVComposableDispatcher(boolean isActive, boolean isSelected, boolean isVisible, Easing primary, Function1 onChange, Function0 onTap, Function0 content, Function3 secondary, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.isActive = isActive;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.primary = primary;
        this.onChange = onChange;
        this.onTap = onTap;
        this.content = content;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or these casts throw ClassCastException.
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Bit 0 is forced on before the update, so stored flags of 6 become 7. Cases 1 and 2
        // compute the same value inline rather than reading changed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        switch (kind) {
            case 0:
                PSPHeaderKt.PSPHeader((String)this.primary,(Integer) this.secondary, this.isActive, this.isSelected, this.isVisible,(Function1) this.onChange,(Function0) this.onTap,(Function0) this.content, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                LVNotificationKt.DismissibleNotification(this.isActive,this.isSelected,this.isVisible,(Easing) this.primary,(Function1) this.onChange,(Function0) this.onTap,(Function0) this.content, (Function3)this.secondary,(Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                LVSlideShowKt.LVSlideShow_ROuykTE((PagerState) this.primary,(Modifier) this.secondary, this.isActive, (PagerParallaxFactor)this.onChange,(Dp) this.onTap, this.isSelected, this.isVisible,(Function4) this.content,(Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                // Modifier comes first because the kind-3 constructor took it first; primary,
                // onTap and content are then read back as Strings in constructor order.
                PreferenceSwitchKt.PreferenceSwitch((Modifier) this.secondary,(String) this.primary,(String) this.onTap, this.isActive, this.isSelected, this.isVisible,(String) this.content,(Function1) this.onChange, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
