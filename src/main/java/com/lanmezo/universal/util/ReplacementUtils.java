package com.lanmezo.universal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces every match of a pattern in a text by what a {@link Replacement} gives for it.
 */
public final class ReplacementUtils {

    private ReplacementUtils() {
    }

    /** Gives the text for one match, or null to leave the match as it is. */
    public interface Replacement {
        @Nullable
        String replace(@NonNull Matcher matcher);
    }

    @NonNull
    public static String replace(@NonNull String input, @NonNull Pattern pattern, @NonNull Replacement replacement) {
        final Matcher matcher = pattern.matcher(input);
        final StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            final String value = replacement.replace(matcher);
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
