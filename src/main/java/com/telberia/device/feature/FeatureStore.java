package com.telberia.device.feature;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FeatureStore {

    public final ArrayList<Feature2> features = new ArrayList<>();
    /**
     * Runs each feature on its own thread, since features block while waiting for device messages.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    public FeatureStore() {

        // A periodic job is run with this store every three minutes, starting one minute after
        // creation.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new com.facebook.internal.a_2(this, 6), 1L, 3L, TimeUnit.MINUTES);
    }

    /**
     * Linear search by uniqueId over every stored feature.
     */
    public final boolean hasFeature(int matchFeatureUniqueId) {
        for (Feature2 feature2 : this.features) {
            if (feature2.uniqueId == matchFeatureUniqueId) {
                return true;
            }
        }
        return false;
    }

}
