/*
 * Exposes AR features to the SDK by passing each ArBridge call to a bridge implementation found
 * once from the app manifest's meta-data. Failing that, it falls back to ArBridge.NOOP. The bridge
 * is held in a static field, so every instance shares the first one found. The class also uploads
 * pictures: it checks the session, then sends the picture through Retrofit and reports the result
 * to a callback as either success or error.
 */
package com.lanmezo.universal.ar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.capabilities.CapabilitiesRepository;
import com.lanmezo.universal.api.ApiCallback;
import com.lanmezo.universal.api.Apis;
import com.lanmezo.universal.api.Headers;
import com.lanmezo.universal.api.JsonApi;
import com.lanmezo.universal.di.SDKInjector;
import com.lanmezo.universal.model.Session;

import java.lang.reflect.Constructor;

import javax.inject.Inject;

import net.midanex.sdk.util.OldLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UniversalAr implements ArBridge {
    private final static OldLogger logger = OldLogger.get("UniversalAr");

    /**
     * Static and volatile so that the double-checked lazy load in bridge() publishes one shared
     * bridge to all instances and threads.
     */
    private static volatile ArBridge bridge;

    @Inject
    CapabilitiesRepository capabilitiesRepository;
    @NonNull
    private final Context context;

    public UniversalAr(@NonNull Context context) {
        this.context = context;

        // Field injection happens in the constructor, so capabilitiesRepository is set before any
        // method that uses it can run.
        SDKInjector.getSdkInjector().inject(this);
    }

    public static OldLogger getLogger() {
        return logger;
    }

    /**
     * The lookup runs at most once per process; the context of the first instance to call this
     * decides the bridge, and a NOOP fallback is cached for good.
     */
    @NonNull
    private ArBridge bridge() {
        if (bridge == null) {
            synchronized (ArBridge.class) {
                if (bridge == null) {
                    bridge = findBridge(context);
                }
            }
        }
        return bridge;
    }

    /**
     * Search ArBridge configured by meta-data.
     */
    @NonNull
    private static ArBridge findBridge(@NonNull Context context) {
        // meta-data
        final String meta = "com.lanmezo.universal.ar.ArBridge";
        logger.d("Searching meta-data for [%s]", meta);
        // application context
        final Context appContext = context.getApplicationContext();
        // meta data
        ArBridge metaBridge = null;
        try {
            // If the manifest has no meta-data at all, metaData is null and the
            // NullPointerException is caught below, giving NOOP.
            final ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            final String className = appInfo.metaData.getString(meta);
            if (!TextUtils.isEmpty(className)) {
                final Class<?> cls = Class.forName(className);
                // The configured class must have a public constructor that takes a Context; it
                // gets the application context, not an Activity.
                final Constructor<?> constructor = cls.getConstructor(Context.class);
                final Object obj = constructor.newInstance(appContext);
                // An object that is not an ArBridge is dropped without a log entry, and the code
                // falls through to NOOP.
                if (obj instanceof ArBridge) {
                    metaBridge = (ArBridge) obj;
                    logger.d("Found: %s", obj);
                    return metaBridge;
                }
            } else {
                logger.d("[%s] is not defined.", meta);
            }
        } catch (Exception e) {
            // Any reflection or lookup failure, such as an unknown class name, is logged as a
            // warning rather than thrown.
            logger.w("%s creation error", meta, e.getMessage());
        }
        // bridge (default noop)
        return ArBridge.NOOP;
    }

    @Override
    public void checkArCoreAvailability() {
        bridge().checkArCoreAvailability();
    }

    @Nullable
    @Override
    public Class<? extends Activity> getActivityClass() {
        return bridge().getActivityClass();
    }

    @NonNull
    @Override
    public ArCoreState getArCoreState() {
        return bridge().getArCoreState();
    }

    @Override
    public boolean isArCoreUnsupported() {
        return bridge().isArCoreUnsupported();
    }

    @Override
    public void startActivity(@NonNull Activity context) {
        // Records that AR was activated before the bridge starts its activity, even when the
        // bridge is NOOP.
        capabilitiesRepository.activateAr();
        bridge().startActivity(context);
    }

    /**
     * Reports exactly one outcome to the callback; the missing-case check sends its error straight
     * away, before any network call.
     */
    public void upload(@NonNull final Session session, @NonNull final ArPictureUpload picture, @NonNull final ArPictureUploadCallback callback) {
        if (session.caseReportId() == null) {
            callback.onUploadPictureError(new ArPictureUploadCallback.Error());
            return;
        }
        // Authorises with the session config hash as a bearer token and sends the request
        // asynchronously via enqueue.
        Apis.get(ArApi.class, session.environment())
            .upload(Headers.Authorization.Bearer.with(session.config().hash()), JsonApi.wrap(picture))
            .enqueue(new Callback<JsonApi.Wrapper<ArPictureUpload>>() {
                @Override
                public void onFailure(@NonNull Call<JsonApi.Wrapper<ArPictureUpload>> call, @NonNull Throwable t) {
                    UniversalAr.getLogger().e(t);
                    callback.onUploadPictureError(new ArPictureUploadCallback.Error());
                }

                @Override
                public void onResponse(@NonNull Call<JsonApi.Wrapper<ArPictureUpload>> call, @NonNull Response<JsonApi.Wrapper<ArPictureUpload>> response) {
                    // Any non-2xx status counts as a failure, and the error body is not examined.
                    if (!response.isSuccessful()) {
                        callback.onUploadPictureError(new ArPictureUploadCallback.Error());
                        return;
                    }

                    // A successful status with an empty body, or a wrapper that unwraps to null,
                    // is still reported as an error.
                    final JsonApi.Wrapper<ArPictureUpload> wrapper = response.body();
                    ArPictureUpload picture = wrapper != null ? wrapper.unwrap() : null;
                    if (picture == null) {
                        callback.onUploadPictureError(new ArPictureUploadCallback.Error());
                    } else {
                        // The success result keeps the call and response alongside the server's
                        // copy of the picture, which may now have its id.
                        callback.onUploadPictureSuccess(new ArPictureUploadCallback.Success(ApiCallback.Holder.hold(call, response), picture));
                    }
                }
            }
        );
    }
}
