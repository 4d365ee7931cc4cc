/*
 * Maps a deep-link URI or string to one of five backend environments, each holding a base URL and
 * a platform marker. Matching tries each constant's regex in declaration order with find(), so the
 * first partial match wins, and PROD is returned for null, empty or unmatched input. A base URL
 * can be overridden at runtime; enum constants are singletons, so the override applies
 * process-wide.
 */
package com.lanmezo.universal.api;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * Configuration of a runtime environment.
 */
@Keep
public enum Environment {
    /**
     * Pre-production environment USA
     */
    PPR_US("-usppr|usppr", "https://api-usppr.service.example/api/",1),
    /**
     * Production environment USA
     */
    PROD_US("us", "https://api-us.service.example/api/",1),
    /**
     * Production environment (default)
     */
    PROD("prod", "https://api.service.example/api/",0),
    /**
     * Pre-production environment
     */
    PPR("ppr", "https://api-ppr.service.example/api/",0),
    /**
     * Qualification environment
     */
    QUALIF("qualif", "https://api-qualif.service.example/api/",0);

    public static @NonNull
    Environment with(@Nullable Uri uri) {
        if (null == uri) {
            return PROD;
        }
        // The 'url' query parameter takes priority over the host; when both are null, with(String)
        // receives null and returns PROD.
        String url = uri.getQueryParameter("url");
        if (null == url) {
            url = uri.getHost();
        }
        return with(url);
    }

    public static @NonNull
    Environment with(@Nullable String input) {
        if (null == input || input.isEmpty()) {
            return PROD;
        }

        // Order matters because find() matches substrings: for "api-usppr.service.example",
        // PPR_US's "-usppr|usppr" matches first, though the same input also contains "us" and
        // "ppr".
        for (Environment environment : values()) {
            if (null == environment.pattern) {
                // Each pattern is compiled on its first lookup and cached on the constant.
                environment.pattern = Pattern.compile(environment.value);
            }
            if (environment.pattern.matcher(input).find()) {
                return environment;
            }
        }

        return PROD;
    }

    @NonNull
    private final String value;
    @NonNull
    private final String baseUrl;
    private Pattern pattern;

    @Nullable
    private String overrideBaseUrl;
    //0->legacy, against old "ppr", "prod", 1-> new regions, e.g. "us"
    private int environmentPlatform;

    Environment(final String value, final String baseUrl, int environmentPlatform) {
        this.value = value;
        this.baseUrl = baseUrl;
        this.environmentPlatform = environmentPlatform;
    }

    /**
     * Return the Base URL of the configuration.
     */
    public final @NonNull
    String baseUrl() {
        // An empty override counts as unset, so passing "" restores the built-in URL.
        return !TextUtils.isEmpty(overrideBaseUrl) ? overrideBaseUrl : baseUrl;
    }

    public int getEnvironmentPlatform() {
        return environmentPlatform;
    }

    public void overrideBaseUrl(@NonNull String overrideBaseUrl) {
        this.overrideBaseUrl = overrideBaseUrl;
    }
}
