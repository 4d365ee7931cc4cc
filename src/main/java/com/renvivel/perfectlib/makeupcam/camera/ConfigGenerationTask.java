/*
 * Builds one configuration from a map entry's builder, adds the result to a shared queue, and
 * removes the entry's key from the shared pending keys.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.common.utility.Log;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class ConfigGenerationTask implements Callable {

    public final LinkedBlockingDeque configQueue;
    public final Map.Entry entry;
    public final LinkedBlockingDeque pendingKeys;

    public ConfigGenerationTask(LinkedBlockingDeque queue, Map.Entry entry, LinkedBlockingDeque keys) {
        configQueue = queue;
        this.entry = entry;
        pendingKeys = keys;
    }

    @Override
    public final Object call() {
        try {
            configQueue.add(((ApplyEffectCtrl.ConfigurationBuilder) entry.getValue()).build());
            // The key is removed only after the built configuration is queued. If build or add
            // throws, the error is logged and the key stays pending.
            pendingKeys.remove(entry.getKey());
        } catch (Throwable e) {
            Log.e("ApplyEffectCtrl", "generateConfigurations", e);
        }
        // The same entry is returned whether or not the build succeeded.
        return entry;
    }
}
