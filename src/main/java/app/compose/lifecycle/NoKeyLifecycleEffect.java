/*
 * Replays a keyless lifecycle effect when Compose restarts its scope. classId 0 replays
 * LifecycleResumeEffect and any other value replays LifecycleStartEffect. Both receive the stored
 * owner, effects lambda and defaults mask, with bit 0 of the changed flags set to force
 * recomposition.
 */
package app.compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoKeyLifecycleEffect implements Function2 {
    public final int classId;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 effects;
    public final int changed;
    /**
     * This mask marks which parameters the original call left at their defaults, so the replay
     * resolves the same owner default, if there is one.
     */
    public final int defaults;

    public NoKeyLifecycleEffect(LifecycleOwner lifecycleOwner, Function1 effects, int changed, int defaults, int classId) {
        this.classId = classId;
        this.lifecycleOwner = lifecycleOwner;
        this.effects = effects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // Both arguments are cast before the switch. A non-Composer first argument or a null
        // second argument therefore fails whichever effect classId selects.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // 0 means resume here, matching the array and three-key variants. Every other value, for
        // example 1 or -3, means start.
        switch (classId) {
            case 0:
                {
                    // changed | 1 sets the force bit, so a stored 4 becomes 5 before
                    // updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleResumeEffect(lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleStartEffect(lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
