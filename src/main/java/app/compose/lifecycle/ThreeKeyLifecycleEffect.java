/*
 * Replays a lifecycle effect keyed by three separate keys when Compose restarts its scope. classId
 * 0 replays LifecycleResumeEffect and any other value replays LifecycleStartEffect. Both receive
 * the three keys in stored order, along with the owner, effects lambda and defaults mask, and the
 * changed flags with bit 0 set.
 */
package app.compose.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThreeKeyLifecycleEffect implements Function2 {
    public final int classId;
    public final Object key1;
    public final Object key2;
    /**
     * The three keys are forwarded in the order key1, key2, key3. Swapping two of them changes
     * which position the effect compares.
     */
    public final Object key3;
    public final LifecycleOwner lifecycleOwner;
    public final Function1 effects;
    public final int changed;
    /**
     * This is the default-parameter mask of the original call and is passed through unchanged.
     */
    public final int defaults;

    public ThreeKeyLifecycleEffect(Object key1, Object key2, Object key3, LifecycleOwner lifecycleOwner, Function1 effects, int changed, int defaults, int classId) {
        this.classId = classId;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.lifecycleOwner = lifecycleOwner;
        this.effects = effects;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // 0 means resume here, as in the keyless and array variants. The single-key and two-key
        // classes use 0 for start.
        switch (classId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Setting bit 0 forces recomposition on replay. A stored changed of 0 becomes
                    // 1 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LifecycleEffectKt.LifecycleResumeEffect(key1, key2, key3, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Every non-zero classId, including negative ones, reaches
                    // LifecycleStartEffect.
                    LifecycleEffectKt.LifecycleStartEffect(key1, key2, key3, lifecycleOwner, effects, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
