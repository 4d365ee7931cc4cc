/*
 * Collects operating system, hardware and app details into a nested object that Moshi turns into
 * JSON through toJson. The JSON keys come from the @Json annotations, so renaming a field leaves
 * the output unchanged. Os and Hardware read Build constants when they are created. App needs a
 * Context, which is why only the constructor takes one.
 */
package com.lanmezo.universal.internal.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.extensions.ContextExtensionsKt;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.universal.model.Moshi;
import com.squareup.moshi.Json;

public final class Properties {

    /**
     * Filled when the object is built, so the values are a snapshot of the device at that time.
     */
    @Json(name = "os")
    private final Os os = new Os();

    @Json(name = "hardware")
    private final Hardware hardware = new Hardware();

    @Json(name = "app")
    private final App app;

    /**
     * The context is used only while the constructor runs, to read the app name, version and
     * package name. It is not stored.
     */
    public Properties(@NonNull final Context context) {
        this.app = new App(context);
    }

    public static class Os {

        @Json(name = "name")
        private final String name = "android";

        @Json(name = "version")
        private final Version version = new Version();

        public static class Version {

            @Json(name = "name")
            private final String name = android.os.Build.VERSION.RELEASE;

            @Json(name = "code")
            private final int code = SdkUtilsKt.sdkVersion();
        }
    }

    public static class Hardware {

        @Json(name = "manufacturer")
        private final String manufacturer = android.os.Build.MANUFACTURER;

        @Json(name = "brand")
        private final String brand = android.os.Build.BRAND;

        @Json(name = "model")
        private final String model = android.os.Build.MODEL;
    }

    public static class App {

        @Json(name = "name")
        private final String name;

        @Json(name = "version")
        private final Version version;

        @Json(name = "packagename")
        private final String packageName;

        /**
         * This constructor is private, so an App can only be created through Properties.
         */
        private App(@NonNull final Context context) {
            this.name = net.midanex.sdk.util.Utils.appName(context);
            this.version = new Version(context);
            this.packageName = context.getPackageName();
        }

        public static class Version {

            @Json(name = "name")
            private final String name;

            @Json(name = "code")
            private final int code;

            private Version(@NonNull final Context context) {
                this.name = ContextExtensionsKt.appVersionName(context);
                // The version code is read through a different helper than the version name.
                this.code = net.midanex.sdk.util.Utils.appVersionCode(context);
            }
        }
    }

    public String toJson() {
        // Serializes through the Properties class adapter, so the nested objects appear as JSON
        // objects under os, hardware and app.
        return Moshi.toJson(Properties.class, this);
    }
}
