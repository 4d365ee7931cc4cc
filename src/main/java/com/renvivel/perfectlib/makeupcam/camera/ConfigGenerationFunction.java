/*
 * Maps each key-to-builder map entry to a one-shot observable that builds that entry's
 * configuration on ApplyEffectCtrl's configuration scheduler. Every task it creates shares the
 * same result queue and pending-key queue.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public final class ConfigGenerationFunction implements Function {

    public final LinkedBlockingDeque configQueue;
    public final LinkedBlockingDeque pendingKeys;

    public ConfigGenerationFunction(LinkedBlockingDeque configQueue, LinkedBlockingDeque keys) {
        this.configQueue = configQueue;
        pendingKeys= keys;
    }

    @Override
    public final Object apply(Object input) {
        // The input must be a Map.Entry whose value is a ConfigurationBuilder. The build happens
        // only when the observable is subscribed.
        return new io.reactivex.internal.operators.observable.ObservableFromCallable<>(
                new ConfigGenerationTask(configQueue, (Map.Entry) input, pendingKeys))
            .subscribeOn(ApplyEffectCtrl.CONFIGURATION_SCHEDULER);
    }

}
