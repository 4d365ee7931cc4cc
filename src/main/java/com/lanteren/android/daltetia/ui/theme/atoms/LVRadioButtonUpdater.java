/*
 * Replays either a radio button row or a play/pause button from captured arguments, returning
 * Unit. classId chooses the callee. target holds a String for 0 and a Modifier for 1, and
 * updateContext holds an LVColorScheme for 0 and a Function0 for 1. Both branches set bit 0 of the
 * changed mask, pass it through updateChangedFlags and forward defaults unchanged.
 */
package com.lanteren.android.daltetia.ui.theme.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.presentation.compose.LVPlayPauseButtonKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LVRadioButtonUpdater implements Function2 {
    public final int classId;
    public final Object target;
    /**
     * The two booleans keep the same field for both classIds, but they are passed in different
     * positions in each callee.
     */
    public final boolean updateItalicForSelectedItem;
    public final boolean updateEnabled;
    public final Object updateContext;
    public final int changed;
    public final int defaults;

    /**
     * For classId 0, the color scheme is placed between the two booleans. Case 0 passes italic
     * flag, color scheme, enabled flag in that same order, matching this constructor.
     */
    public LVRadioButtonUpdater(String text, boolean updateItalicForSelectedItem, LVColorScheme updateContext, boolean updateEnabled, int changed, int defaults) {
        this.classId = 0;
        this.target = text;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.updateContext = updateContext;
        this.updateEnabled = updateEnabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For classId 1, the two booleans are adjacent and the click callback follows them. The
     * default branch keeps that order when calling LVPlayPauseButton.
     */
    public LVRadioButtonUpdater(Modifier modifier, boolean updateItalicForSelectedItem, boolean updateEnabled, Function0 onClick, int changed, int defaults) {
        this.classId = 1;
        this.target = modifier;
        this.updateItalicForSelectedItem = updateItalicForSelectedItem;
        this.updateEnabled = updateEnabled;
        this.updateContext = onClick;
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
                ProvidableCompositionLocal compositionLocal = LVRadioButtonKt.getLocalLVRadioButtons();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // target must be the String from the classId 0 constructor; a Modifier here would
                // fail the cast at replay.
                LVRadioButtonKt.RadioButtonRow((String) this.target, this.updateItalicForSelectedItem, (LVColorScheme) this.updateContext, this.updateEnabled, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Reached for every classId other than 0, so target and updateContext are cast to
                // Modifier and Function0.
                LVPlayPauseButtonKtKt.LVPlayPauseButton((Modifier) this.target, this.updateItalicForSelectedItem, this.updateEnabled, (Function0) this.updateContext, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
