/*
 * Uses a content provider only as an application-start hook: the platform calls attachInfo and
 * then onCreate while the process starts, before Application.onCreate runs. attachInfo rejects a
 * manifest entry whose authority was left at the library's default value. onCreate then builds the
 * SDK dependency graph, publishes it through the injector, checks feature compatibility and
 * initialises Universal, in that order. The data methods answer nothing, so the provider serves no
 * content to other apps.
 */
package com.lanmezo.universal.internal.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanmezo.capabilities.di.CapabilitiesComponentKt;
import com.lanmezo.core.InitLanmezoKt;
import com.lanmezo.httpclient.di.HttpClientModule;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.di.DaggerSdkComponent;
import com.lanmezo.universal.di.SDKInjectorI;
import com.lanmezo.universal.di.SdkComponent;
import com.lanmezo.universal.di.SdkModule;
import com.lanmezo.universal.internal.report.di.CaseReportComponentKt;
import com.lanmezo.universal.util.Feature;

@Keep
public class UniversalInitProvider extends ContentProvider {

    @Override
    public void attachInfo(Context context, ProviderInfo providerInfo) {
        // A null provider info fails here with a named message instead of somewhere inside the
        // superclass.
        if (providerInfo == null) {
            throw new NullPointerException("UniversalInitProvider providerInfo cannot be null");
        } else {
            // The authority must differ from this literal; when the host manifest's authority
            // placeholder is not replaced it equals this value, and startup stops with an
            // explanation.
            if ("com.lanmezo.universal.universalinitprovider".equals(providerInfo.authority)) {
                throw new IllegalStateException(
                        "Incorrect provider authority in manifest. Most likely due to a " +
                                "missing applicationId variable in application's build.gradle.");
            }
        }
        super.attachInfo(context, providerInfo);
    }

    @Override
    public boolean onCreate() {
        // The application context is cast to Application because the core init takes one, and it
        // keeps no reference to this provider.
        Context context = getContext();

        // Order matters: the core component must exist before getLanmeZoComponent is read in the
        // builder below.
        InitLanmezoKt.initLanmezo((Application) context.getApplicationContext());
        SdkComponent sdkComponent = DaggerSdkComponent.builder()
                .lanmeZoComponent(InitLanmezoKt.getLanmeZoComponent())
                .capabilitiesComponent(CapabilitiesComponentKt.newCapabilitiesModuleComponent())
                .caseReportComponent(CaseReportComponentKt.getCaseReportComponent())
                .sdkModule(new SdkModule(context))
                .httpClientModule(new HttpClientModule("7.7.2 Build 800082361", 118665932))
                .build();

        // The component is registered before Feature and Universal run, so any injector lookup
        // made during those calls already finds it.
        SDKInjectorI.Companion.create(sdkComponent);

        Feature.ensureCompatibility(context);

        Universal.init(context);

        // Returning true tells the platform the provider loaded successfully.
        return true;
    }

    /**
     * Query, getType, insert, delete and update are all no-ops returning null or 0, since the
     * provider exists only for its startup side effects.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
