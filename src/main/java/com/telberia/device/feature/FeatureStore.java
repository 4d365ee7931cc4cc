/*
 * Holds the features started on a device and the thread pools they run on. Feature.execute adds to
 * the list and submits to executor, both under the list's lock. A scheduler removes completed
 * features in the background, and hasFeature looks a feature up by its unique id.
 */
package com.telberia.device.feature;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FeatureStore {

    public final ArrayList<Feature> features = new ArrayList<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    public FeatureStore() {

        // Every three minutes, starting one minute after creation, completed features are dropped
        // from the store.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(() -> {
            synchronized (features) {
                features.removeIf(Feature::isCompleted);
            }
        }, 1L, 3L, TimeUnit.MINUTES);
    }

    /**
     * Every atomic feature has id 0, so asking for 0 matches any atomic feature still stored. Only
     * features the cleanup has not yet removed are found.
     */
    public final boolean hasFeature(int matchFeatureUniqueId) {
        synchronized (features) {
            for (Feature feature : this.features) {
                if (feature.uniqueId == matchFeatureUniqueId) {
                    return true;
                }
            }
        }
        return false;
    }

}
