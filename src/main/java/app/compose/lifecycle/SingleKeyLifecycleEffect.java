/*
 * Replays a single-keyed lifecycle effect when Compose restarts its scope. The mapping is reversed
 * from the array, keyless and three-key variants: classId 0 replays LifecycleStartEffect and any
 * other value replays LifecycleResumeEffect. Both forward the stored key, owner, effects lambda
 * and defaults mask, with the force bit added to changed.
 */
package app.compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleKeyLifecycleEffect implements Function2 {
    public final int classId;
    /**
     * The key is passed to the effect on every replay exactly as stored. The effect compares it
     * across compositions, not this class.
     */
    public final Object key;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 effects;
    public final int changed;
    /**
     * This is the default-parameter mask from the original call and is forwarded unchanged.
     */
    public final int defaults;

    public SingleKeyLifecycleEffect(Object key, LifecycleOwner lifecycleOwner, Function1 effects, int changed, int defaults, int classId) {
        this.classId = classId;
        this.key = key;
        this.lifecycleOwner = lifecycleOwner;
        this.effects = effects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Here 0 selects start. The same classId of 0 selects resume in the keyless, array and
        // three-key classes, so check which class a value is meant for.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // OR-ing 1 into changed sets the force bit. A stored 6 becomes 7 before
                    // updateChangedFlags, so the replay does not skip as unchanged.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleStartEffect(key, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // This is the only path to LifecycleResumeEffect in this class, and any
                    // non-zero classId reaches it.
                    LifecycleEffectKt.LifecycleResumeEffect(key, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
