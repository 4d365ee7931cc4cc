/*
 * Replays a tag composable from a captured modifier, tag configuration, text, optional badge and
 * click callback. The two constructors take the same values in different orders and differ only in
 * the classId they set. Case 0 calls LVTag with bit 0 of changed set and returns Unit. The default
 * branch calls callLVTagInternal with the raw masks and returns its result.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LVTagUpdater implements Function2 {
    public final int classId;
    public final Modifier updateModifier;
    public final ConfigurationTag updateTag;
    public final String updateText;
    /**
     * A boxed Integer, so a null badge can be stored and is passed on as null.
     */
    public final Integer updateBadge;
    public final Function0 updateOnClick;
    public final int changed;
    public final int defaults;

    /**
     * Marks classId 0, which replays LVTag directly.
     */
    public LVTagUpdater(Modifier modifier, ConfigurationTag tag, String text, Integer badge, Function0 onClick, int changed, int defaults) {
        this.classId = 0;
        this.updateModifier = modifier;
        this.updateTag = tag;
        this.updateText = text;
        this.updateBadge = badge;
        this.updateOnClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Marks classId 1. Its parameters are ordered text, badge, tag, but invoke passes them as tag,
     * text, badge for both classIds, so only the target method differs.
     */
    public LVTagUpdater(Modifier modifier, String text, Integer badge, ConfigurationTag tag, Function0 onClick, int changed, int defaults) {
        this.classId = 1;
        this.updateModifier = modifier;
        this.updateText = text;
        this.updateBadge = badge;
        this.updateTag = tag;
        this.updateOnClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // classId selects which composable this restart lambda re-invokes
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                ProvidableCompositionLocal providableCompositionLocal = LVTagKt.localLVTags;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The changed mask gets bit 0 set and goes through updateChangedFlags; defaults
                // passes through unchanged.
                LVTagKt.LVTag(this.updateModifier, this.updateTag, this.updateText, this.updateBadge, this.updateOnClick, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Reached for every classId other than 0. changed is forwarded without setting bit
                // 0, and the callee's return value is returned instead of Unit.
                return LVTagKt.callLVTagInternal(this.updateModifier, this.updateTag, this.updateText, this.updateBadge, this.updateOnClick, composer, this.changed, this.defaults);
            }
        }
    }
}
