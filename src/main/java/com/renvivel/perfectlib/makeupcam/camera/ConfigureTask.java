/*
 * Wraps an ApplyEffectCtrl.Configuration as a Callable for an executor: call() runs configure() on
 * the wrapped instance and returns that same instance, so the caller gets the configured object
 * back.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.concurrent.Callable;

public final class ConfigureTask implements Callable<ApplyEffectCtrl.Configuration> {

    public final ApplyEffectCtrl.Configuration configuration;

    public ConfigureTask(ApplyEffectCtrl.Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final ApplyEffectCtrl.Configuration call() {
        final ApplyEffectCtrl.Configuration configuration = this.configuration;
        configuration.configure();
        return configuration;
    }
}
