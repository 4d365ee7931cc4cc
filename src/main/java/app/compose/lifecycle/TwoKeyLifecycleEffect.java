/*
 * Replays a lifecycle effect keyed by two separate keys when Compose restarts its scope. As in the
 * single-key class, classId 0 replays LifecycleStartEffect and any other value replays
 * LifecycleResumeEffect. Both forward key1, key2, the owner, effects lambda and defaults mask, and
 * the changed flags with bit 0 forced on.
 */
package app.compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwoKeyLifecycleEffect implements Function2 {
    public final int classId;
    public final Object key1;
    /**
     * The two keys keep their constructor order when passed to the effect, so key1 always goes
     * first.
     */
    public final Object key2;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 effects;
    public final int changed;
    /**
     * This is the default-parameter mask from the original call and is forwarded unchanged.
     */
    public final int defaults;

    public TwoKeyLifecycleEffect(Object key1, Object key2, LifecycleOwner lifecycleOwner, Function1 effects, int changed, int defaults, int classId) {
        this.classId = classId;
        this.key1 = key1;
        this.key2 = key2;
        this.lifecycleOwner = lifecycleOwner;
        this.effects = effects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // 0 selects start in this class but resume in the keyless, array and three-key classes. A
        // classId is only meaningful together with the class it was built for.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // changed | 1 sets the force bit. A stored 2 becomes 3 before
                    // updateChangedFlags, so the replayed effect is not skipped.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleStartEffect(key1, key2, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Every non-zero classId reaches LifecycleResumeEffect.
                    LifecycleEffectKt.LifecycleResumeEffect(key1, key2, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
