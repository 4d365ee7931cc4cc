package com.zentalia.lpmdpkit;

/**
 * Not instantiable; it holds only a static helper.
 */
public abstract class TemplateStringUtil {
    /**
     * The template with the value appended.
     */
    public static String applyTemplate(String template, String value) {
        return template + value;
    }
}
