/*
 * Moshi-mapped model of the registered agent, filled in steps: create takes both tokens from a
 * registration plus the environment, updateTokens replaces both tokens, update(Identity) copies
 * the identity attributes, and update(included) copies the first provider's call settings. The
 * Json annotations name each field's JSON key.
 */
package com.lanmezo.universal.agent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.agent.registration.AccessTokensResponse;
import com.lanmezo.universal.agent.registration.RegistrationResponse;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.api.JsonApi;
import com.squareup.moshi.Json;

/**
 * The registered agent (host) as the SDK keeps it: its tokens and environment from the
 * registration, its identity and its provider's call settings from the last refresh.
 */
public class Agent {

    @Json(name = "token")
    String token;

    @Json(name = "refresh-token")
    @Nullable
    String refreshToken;

    @Json(name = "environment")
    Environment environment;

    @Json(name = "login")
    @Nullable
    String login;

    @Json(name = "name")
    @Nullable
    String name;

    @Json(name = "fcm-token")
    @Nullable
    String fcmToken;

    @Json(name = "require-consent")
    @Nullable
    Boolean requireConsent;

    @Json(name = "recording")
    @Nullable
    Boolean recording;

    @Json(name = "app-id")
    @Nullable
    String appId;

    @Json(name = "hap")
    @Nullable
    String hap;

    @Json(name = "chat-transcript")
    @Nullable
    Boolean chatTranscript;

    /**
     * Primitive, so an agent read without this key holds 0.
     */
    @Json(name = "dead-party-timeout")
    int deadPartyTimeout;

    @Json(name = "annotations-url")
    @Nullable
    String annotationsUrl;

    @NonNull
    public static Agent create(@NonNull RegistrationResponse registration, @NonNull Environment environment) {
        Agent agent = new Agent();
        // Only the tokens and environment are set here; login, name and provider settings stay
        // unset until the update methods run.
        agent.token = registration.accessToken();
        agent.refreshToken = registration.refreshToken();
        agent.environment = environment;
        return agent;
    }

    public void updateTokens(@NonNull AccessTokensResponse tokens) {
        // Both tokens are replaced together, so a response without a refresh token leaves
        // refreshToken null.
        token = tokens.accessToken();
        refreshToken = tokens.refreshToken();
    }

    /** Takes the identity's login, display name, FCM token, consent and recording flags. */
    public void update(@NonNull Identity identity) {
        Identity.Attributes attributes = identity.attributes;
        // Without attributes the identity changes nothing; with them, each field is overwritten,
        // so a null attribute clears the stored value.
        if (attributes == null) {
            return;
        }
        login = attributes.login;
        name = attributes.displayName;
        fcmToken = attributes.fcmToken;
        requireConsent = attributes.requireConsent;
        recording = attributes.recording;
    }

    /** Takes the call settings of the provider among the included items, if any. */
    public void update(@Nullable JsonApi.Included[] included) {
        if (included == null) {
            return;
        }
        for (JsonApi.Included item : included) {
            // Scans the included items in order and stops at the first Provider that has
            // attributes; a Provider without attributes is passed over, and if none is found every
            // field keeps its value.
            if (item instanceof Provider && ((Provider) item).attributes != null) {
                Provider.Attributes provider = ((Provider) item).attributes;
                appId = provider.appId;
                hap = provider.hap;
                chatTranscript = provider.chatTranscript;
                // A missing timeout is stored as 0: provider.deadPartyTimeout null gives
                // deadPartyTimeout() 0.
                deadPartyTimeout = provider.deadPartyTimeout != null ? provider.deadPartyTimeout : 0;
                annotationsUrl = provider.annotationsUrl;
                return;
            }
        }
    }

    public String token() {
        return token;
    }

    @Nullable
    public String refreshToken() {
        return refreshToken;
    }

    @NonNull
    public Environment environment() {
        return environment;
    }

    @Nullable
    public String login() {
        return login;
    }

    @Nullable
    public String name() {
        return name;
    }

    @Nullable
    public String fcmToken() {
        return fcmToken;
    }

    public void fcmToken(@Nullable String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void requireConsent(@Nullable Boolean requireConsent) {
        this.requireConsent = requireConsent;
    }

    @Nullable
    public String appId() {
        return appId;
    }

    @Nullable
    public String hap() {
        return hap;
    }

    @Nullable
    public Boolean chatTranscript() {
        return chatTranscript;
    }

    /** The agent's calls are recorded. */
    public boolean recording() {
        // Null, as before any identity update, counts as not recorded.
        return recording != null && recording;
    }

    public int deadPartyTimeout() {
        return deadPartyTimeout;
    }

    @Nullable
    public String annotationsUrl() {
        return annotationsUrl;
    }
}
