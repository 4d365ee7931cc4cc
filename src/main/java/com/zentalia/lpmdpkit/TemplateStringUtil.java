package com.zentalia.lpmdpkit;

import com.renvivel.perfectlib.photo.template.b0;

/**
 * Not instantiable; it holds only a static helper.
 */
public abstract class TemplateStringUtil {
    /**
     * Delegates to the library's template string helper.
     */
    public static String applyTemplate(String template, String value) {
        // Forwards both arguments unchanged and returns the helper's result as is.
        return b0.l(template, value);
    }
}
