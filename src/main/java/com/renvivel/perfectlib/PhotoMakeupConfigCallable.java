/*
 * Builds one of three results from the shared makeup state in PhotoMakeupInternal, chosen by the
 * type fixed at construction. Type 0 and any type other than 1 gather an ApplyEffectCtrl
 * configuration for each supported effect, submit the batch to the frame-processing thread and
 * return a Single for that submission. Type 0 leaves out skin smoothing and reshape modes. Type 1
 * submits nothing and returns a map of reshape effects to their current live intensities.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PhotoMakeupConfigCallable implements Callable<Object> {
    public final PhotoMakeupInternal internal;
    public final int type;

    public PhotoMakeupConfigCallable(final PhotoMakeupInternal internal, final int type) {
        this.type = type;
        this.internal = internal;
    }

    @Override
    public Object call() {
        switch (this.type) {
            case 0: {
                // Both batch-building branches clear the logger's last log times before collecting
                // configurations.
                internal.logger.lastLogTimes = null;

                final ArrayList<ApplyEffectCtrl.Configuration> configurations = new ArrayList<>();

                // Guava's ImmutableSet keeps insertion order, so configurations are queued in the
                // order SUPPORTED_EFFECTS lists them.
                for (final BeautyMode beautyMode : (ImmutableSet<BeautyMode>) ApplyEffectCtrl.SUPPORTED_EFFECTS) {
                    // Skin smoother and every reshape mode are skipped, so this batch carries only
                    // the remaining effects.
                    if (beautyMode == BeautyMode.SKIN_SMOOTHER || beautyMode.isReshape()) {
                        continue;
                    }
                    final ApplyEffectCtrl.Configuration configuration = internal.applyEffectCtrl.getConfiguration(beautyMode);
                    configurations.add(configuration);
                }

                return Singles.fromFuture(internal.frameProcessingThread.submitConfiguration(new ApplyEffectCtrl.ConfigurationWrapper(configurations)), CallingThread.ANY);
            }
            case 1: {
                // get reshape intensities
                final ImmutableMap.Builder builder = new ImmutableMap.Builder<>();
                for (final ReshapeEffect effect : ReshapeEffect.values()) {
                    final BeautyMode beautyMode = effect.beautyMode;
                    final LiveSettingCtrl liveSettingCtrl = internal.liveSettingCtrl;
                    // Only modes with an intensity set get an entry, so the map can be empty; each
                    // enum constant is visited once, so no key repeats.
                    if (liveSettingCtrl.hasIntensity(beautyMode)) {
                        // The stored intensity passes through getValidIntensity before it goes
                        // into the map.
                        builder.put(effect, effect.getValidIntensity(liveSettingCtrl.getIntensity(beautyMode)));
                    }
                }
                return builder.build();
            }
            default: {
                internal.logger.lastLogTimes = null;

                final ArrayList<ApplyEffectCtrl.Configuration> configurations = new ArrayList<>();

                // Unlike type 0, nothing is filtered, so skin smoother and reshape configurations
                // are included.
                for (final BeautyMode beautyMode : (ImmutableSet<BeautyMode>) ApplyEffectCtrl.SUPPORTED_EFFECTS) {
                    final ApplyEffectCtrl.Configuration configuration = internal.applyEffectCtrl.getConfiguration(beautyMode);
                    configurations.add(configuration);
                }

                return Singles.fromFuture(internal.frameProcessingThread.submitConfiguration(new ApplyEffectCtrl.ConfigurationWrapper(configurations)), CallingThread.ANY);
            }
        }

    }
}
