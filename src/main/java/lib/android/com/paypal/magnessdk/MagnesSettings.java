package lib.android.com.paypal.magnessdk;

import android.content.Context;

import androidx.annotation.NonNull;

import lib.android.com.paypal.magnessdk.network.base.MagnesNetworkingFactoryImpl;

/**
 * The Magnes settings, created through the Builder.
 * */
public class MagnesSettings {

    public Context context;
    public Environment environment;
    public int magnesSource;
    public boolean debug;
    /**
     * Getters return the public fields as they are; nothing here checks them, so a directly
     * constructed instance yields null context and environment.
     */
    public int getMagnesSource() {
      return magnesSource;
    }
    public Context getContext() {
      return context;
    }
    public Environment getEnvironment() {
        return environment;
    }

    /**
     * Always null here, so callers of these three getters must handle null.
     */
    public String getNotificationToken() {
        return null;
    }

    public MagnesNetworkingFactoryImpl getMagnesNetworkingFactoryImpl() {
        return null;
    }

    public String getAppGuid() {
        return null;
    }

    /**
     * The builder that acts as a settings handler.
     * */
    public static class Builder {
        public final Context context;
        public int magnesSource;
        public final Environment environment;
        public boolean debug;

        /**
         * The constructor, environment default set as LIVE and MAGNES Source set as DEFAULT.
         * @param context - application context.
         * */
        public Builder(@NonNull Context context) {
            // Defaults: DEFAULT source version, LIVE environment, debug off; context and
            // environment are final, so only source and debug can change after construction.
            magnesSource = MagnesSource.DEFAULT.getVersion();
            environment = Environment.LIVE;
            this.context = context;
            debug = false;
        }

        /**
         * Create an object of MagnesSettings with all given values.
         * @return - returns an object of MagnesSettings.
         * */
        public final MagnesSettings build() {
            // Each call makes a new MagnesSettings copying the builder's current values, so later
            // builder changes do not reach earlier results.
            MagnesSettings magnesSettings = new MagnesSettings();
            magnesSettings.magnesSource = magnesSource;
            magnesSettings.context = context;
            magnesSettings.environment = environment;
            magnesSettings.debug = debug;

            return magnesSettings;
        }
    }
}
