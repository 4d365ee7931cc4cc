/*
 * Stores agent state as Moshi JSON strings in a private SharedPreferences file, with one key for
 * each kind of object. Each load method reads its key and returns null if the value is missing or
 * empty. If parsing throws, it logs the error, copies the raw text to the same key prefixed with
 * "_", removes the original key and returns null, so the next load finds nothing. Each save method
 * removes its key when given null, or writes the JSON with apply; it returns its argument either
 * way. Moshi is taken from the Lazy holder only when a load or save runs.
 */
package com.lanmezo.universal.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.util.Lazy;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Type;
import java.util.List;

class Repository {

    /**
     * The Agent is kept under "identity"; a value that cannot be parsed is moved to "_identity".
     */
    private static final String KEY_AGENT = "identity";

    private static final String KEY_AR_OVERLAY_MODELS = "ar_overlay_models";

    private static final String KEY_CODE = "code";

    private static final String KEY_CONSENT = "consent";

    private static final String KEY_OFFLINE_MEDIA_USECASES = "offline-media-usecases";

    private static final String KEY_PROVIDER_CUSTOMIZATIONS = "provider_customizations";

    private static final String KEY_USECASES = "usecases";

    private static final String KEY_INTEGRATION_SCOPES = "integration_scopes";

    /**
     * Preference file that holds every key listed above.
     */
    private static final String SHARED_PREFERENCES_NAME = "universal_agent_2";

    @NonNull
    private final Lazy<Moshi> moshi;

    @NonNull
    private final SharedPreferences sp;

    public Repository(@NonNull Context context, @NonNull Lazy<Moshi> moshi) {
        // The file is opened through the application context, so the given context itself is not
        // held by the repository.
        sp = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.moshi = moshi;
    }

    @Nullable
    public Agent loadAgent() {
        final String identity = sp.getString(KEY_AGENT, null);
        // TextUtils.isEmpty treats an empty stored string like a missing key, so neither reaches
        // the parser.
        if (TextUtils.isEmpty(identity))
            return null;
        try {
            return moshi.get().adapter(Agent.class).fromJson(identity);
        } catch (Exception e) {
            // The copy and the removal go through one editor, so they are applied together; a bad
            // "identity" value ends up only under "_identity".
            sp.edit().putString("_" + KEY_AGENT, identity).remove(KEY_AGENT).apply();
            Universal.logger().e(e);
            return null;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public List<ArOverlayModel> loadArOverlayModels() {
        final String value = sp.getString(KEY_AR_OVERLAY_MODELS, null);
        if (TextUtils.isEmpty(value))
            return null;
        try {
            // A list adapter needs a parameterized List<ArOverlayModel> type, because List.class
            // alone does not carry the element type; the cast below is unchecked for the same
            // reason.
            Type type = Types.newParameterizedType(List.class, ArOverlayModel.class);
            List<ArOverlayModel> models = (List<ArOverlayModel>) moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).fromJson(value);
            return models;
        } catch (Exception e) {
            Universal.logger().e(e);
            // The corrupt text is moved to "_ar_overlay_models" so it is not parsed again on the
            // next load.
            sp.edit().putString("_" + KEY_AR_OVERLAY_MODELS, value).remove(KEY_AR_OVERLAY_MODELS).apply();
            return null;
        }
    }

    @Nullable
    public Code loadCode() {
        final String code = sp.getString(KEY_CODE, null);
        if (TextUtils.isEmpty(code))
            return null;
        try {
            // Same flow as loadAgent: a parse failure moves the text from "code" to "_code" and
            // returns null.
            return moshi.get().adapter(Code.class).fromJson(code);
        } catch (Exception e) {
            sp.edit().putString("_" + KEY_CODE, code).remove(KEY_CODE).apply();
            Universal.logger().e(e);
            return null;
        }
    }

    @Nullable
    public Consent loadConsent() {
        final String consent = sp.getString(KEY_CONSENT, null);
        if (TextUtils.isEmpty(consent))
            return null;
        try {
            // A parse failure moves the text from "consent" to "_consent" and returns null.
            return moshi.get().adapter(Consent.class).fromJson(consent);
        } catch (Exception e) {
            sp.edit().putString("_" + KEY_CONSENT, consent).remove(KEY_CONSENT).apply();
            Universal.logger().e(e);
            return null;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public List<IntegrationScope> loadIntegrationScope() {
        // The integration scopes list is stored under "integration_scopes", and a value that fails
        // to parse is moved to "_integration_scopes".
        final String integrationScope = sp.getString(KEY_INTEGRATION_SCOPES, null);
        if (TextUtils.isEmpty(integrationScope))
            return null;
        try {
            Type type = Types.newParameterizedType(List.class, IntegrationScope.class);
            List<IntegrationScope> scopes = (List<IntegrationScope>) moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).fromJson(integrationScope);
            return scopes;
        } catch (Exception e) {
            Universal.logger().e(e);
            sp.edit().putString("_" + KEY_INTEGRATION_SCOPES, integrationScope).remove(KEY_INTEGRATION_SCOPES).apply();
            return null;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public List<ProviderCustomization> loadProviderCustomizations() {
        final String value = sp.getString(KEY_PROVIDER_CUSTOMIZATIONS, null);
        if (TextUtils.isEmpty(value))
            return null;
        try {
            // The list is read with the same parameterized-type adapter as the other list loads; a
            // failure moves the text to "_provider_customizations".
            Type type = Types.newParameterizedType(List.class, ProviderCustomization.class);
            List<ProviderCustomization> customizations = (List<ProviderCustomization>) moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).fromJson(value);
            return customizations;
        } catch (Exception e) {
            Universal.logger().e(e);
            sp.edit().putString("_" + KEY_PROVIDER_CUSTOMIZATIONS, value).remove(KEY_PROVIDER_CUSTOMIZATIONS).apply();
            return null;
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public List<Usecase> loadUsecases() {
        final String value = sp.getString(KEY_USECASES, null);
        if (TextUtils.isEmpty(value))
            return null;
        try {
            // Usecases are read back as a list; the hash set by IdentityExtractor is kept only if
            // the Usecase adapter includes it in the JSON.
            Type type = Types.newParameterizedType(List.class, Usecase.class);
            List<Usecase> usecases = (List<Usecase>) moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).fromJson(value);
            return usecases;
        } catch (Exception e) {
            Universal.logger().e(e);
            sp.edit().putString("_" + KEY_USECASES, value).remove(KEY_USECASES).apply();
            return null;
        }
    }

    @Nullable
    public Agent saveAgent(@Nullable Agent agent) {
        // Passing null clears the stored agent rather than writing a JSON null.
        if (agent == null) {
            sp.edit().remove(KEY_AGENT).apply();
            return null;
        }
        // Unlike the load methods, no exception from toJson is caught here, so a serialization
        // failure reaches the caller and nothing is written.
        final String identity = moshi.get().adapter(Agent.class).toJson(agent);
        sp.edit().putString(KEY_AGENT, identity).apply();
        return agent;
    }

    @Nullable
    public List<ArOverlayModel> saveArOverlayModels(@Nullable List<ArOverlayModel> overlayModels) {
        if (overlayModels == null) {
            sp.edit().remove(KEY_AR_OVERLAY_MODELS).apply();
            return null;
        }
        // The element type must match the one used in loadArOverlayModels so the saved JSON can be
        // read back with the same adapter.
        Type type = Types.newParameterizedType(List.class, ArOverlayModel.class);
        String value = moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).toJson(overlayModels);
        sp.edit().putString(KEY_AR_OVERLAY_MODELS, value).apply();
        return overlayModels;
    }

    @Nullable
    public Code saveCode(@Nullable Code code) {
        // A null code removes the "code" key, so a later loadCode returns null.
        if (code == null) {
            sp.edit().remove(KEY_CODE).apply();
            return null;
        }
        final String json = moshi.get().adapter(Code.class).toJson(code);
        sp.edit().putString(KEY_CODE, json).apply();
        return code;
    }

    @Nullable
    public Consent saveConsent(@Nullable Consent consent) {
        if (consent == null) {
            sp.edit().remove(KEY_CONSENT).apply();
            return null;
        }
        // apply writes to disk in the background; the value is already visible to later reads
        // through the same SharedPreferences.
        final String json = moshi.get().adapter(Consent.class).toJson(consent);
        sp.edit().putString(KEY_CONSENT, json).apply();
        return consent;
    }

    @Nullable
    public List<IntegrationScope> saveIntegrationScope(@Nullable List<IntegrationScope> scope) {
        // A null list clears the key, but an empty list is still saved as JSON and loads back as
        // an empty list.
        if (scope == null) {
            sp.edit().remove(KEY_INTEGRATION_SCOPES).apply();
            return null;
        }
        Type type = Types.newParameterizedType(List.class, IntegrationScope.class);
        String value = moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).toJson(scope);
        sp.edit().putString(KEY_INTEGRATION_SCOPES, value).apply();
        return scope;
    }

    @Nullable
    public List<ProviderCustomization> saveProviderCustomizations(@Nullable List<ProviderCustomization> customizations) {
        if (customizations == null) {
            sp.edit().remove(KEY_PROVIDER_CUSTOMIZATIONS).apply();
            return null;
        }
        // Serialized with the same parameterized type that loadProviderCustomizations uses to read
        // it back.
        Type type = Types.newParameterizedType(List.class, ProviderCustomization.class);
        String value = moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).toJson(customizations);
        sp.edit().putString(KEY_PROVIDER_CUSTOMIZATIONS, value).apply();
        return customizations;
    }

    @Nullable
    public List<Usecase> saveUsecases(@Nullable List<Usecase> usecases) {
        // A null list removes "usecases", while an empty list is stored and is later returned as
        // empty rather than null.
        if (usecases == null) {
            sp.edit().remove(KEY_USECASES).apply();
            return null;
        }
        Type type = Types.newParameterizedType(List.class, Usecase.class);
        String value = moshi.get().adapter(type, Util.NO_ANNOTATIONS, null).toJson(usecases);
        sp.edit().putString(KEY_USECASES, value).apply();
        return usecases;
    }

}
