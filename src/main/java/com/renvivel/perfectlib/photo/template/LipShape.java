/*
 * Holds one lip shape as a key, display label and group, while shapeNames maps shape keys to
 * English display names and is filled once when the class loads.
 */
package com.renvivel.perfectlib.photo.template;

import java.util.HashMap;

public final class LipShape {

    public final String key;
    public final String group;
    public final String label;

    public static final HashMap<String, String> shapeNames = new HashMap<>();

    static {
        shapeNames.put("shape_lipstick_original", "Original Lips");
        shapeNames.put("pattern_lipshape_01", "Plump Lips");
        shapeNames.put("pattern_lipshape_02", "Smile Lips");
        shapeNames.put("pattern_lipshape_03", "Petal Lips");
        shapeNames.put("pattern_lipshape_04", "Vintage Lips");
        shapeNames.put("pattern_lipshape_05", "M-shaped Lips");
        shapeNames.put("pattern_lipshape_06", "Pouty Lips");
        shapeNames.put("pattern_lipshape_07", "Heart-shaped Lips");
    }

    /**
     * Arguments go in key, label, group order, not the field order of key, group, label.
     */
    public LipShape(String key, String label, String group) {
        this.key = key;
        this.label = label;
        this.group = group;
    }
}
