/*
 * Validates SDK input strings by matching each against a compiled regular expression, with
 * DISPLAY_NAME and HASH also accepting null.
 */
package net.midanex.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum Input {

    APP_ID("[a-zA-Z0-9]{0,128}"),
    UID("[^&\"#%?, ]{3,128}"),
    DISPLAY_NAME("[^\"'<>:]{0,128}", true),
    TOKEN("[a-fA-F0-9]{0,128}"),
    PIN("[0-9]{6}"),
    SUFFIX("[a-zA-Z0-9]{1,128}"),
    MPID("[a-zA-Z0-9]{30}"),
    HASH("[a-fA-F0-9]{40}", true);

    public final @NonNull Pattern pattern;

    private final boolean nullable;

    Input(@NonNull String pattern) {
        this.pattern = Pattern.compile(pattern);
        this.nullable = false;
    }

    Input(@NonNull String pattern, boolean nullable) {
        this.pattern = Pattern.compile(pattern);
        this.nullable = nullable;
    }

    /**
     * matches() needs the whole string to fit the pattern, so for PIN "123456" passes while
     * "1234567" and "12a456" fail; null skips matching and returns the nullable flag.
     */
    public boolean isValid(@Nullable String value) {
        if (value == null) return nullable;
        final Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    @Override
    public String toString() {
        return pattern.toString();
    }

}
