/*
 * Replays a lifecycle effect that is keyed by an array of keys when Compose restarts its scope.
 * classId 0 replays LifecycleResumeEffect and any other value replays LifecycleStartEffect. Both
 * get the stored keys, lifecycle owner, effects lambda and defaults mask, plus the changed flags
 * with bit 0 forced on.
 */
package app.compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeysArrayLifecycleEffect implements Function2 {
    public final int classId;
    /**
     * The array reference is stored as it is, not copied. Whatever it holds when invoke runs is
     * what reaches the effect.
     */
    public final Object[] keys;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 effects;
    public final int changed;
    /**
     * This bitmask marks which parameters the original caller left at their defaults. It is
     * forwarded unchanged so the replayed call resolves the same defaults.
     */
    public final int defaults;

    public KeysArrayLifecycleEffect(Object[] keys, LifecycleOwner lifecycleOwner, Function1 effects, int changed, int defaults, int classId) {
        this.classId = classId;
        this.keys = keys;
        this.lifecycleOwner = lifecycleOwner;
        this.effects = effects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In this class 0 means resume. The single-key and two-key variants use 0 for start, so a
        // classId value cannot be carried across these classes without checking its mapping.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // ORing in 1 sets the force bit before updateChangedFlags. A stored changed of
                    // 0b10 is passed on as the flags derived from 0b11.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleResumeEffect(keys, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleStartEffect(keys, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
