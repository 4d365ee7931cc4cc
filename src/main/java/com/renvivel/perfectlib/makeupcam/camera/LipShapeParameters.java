/*
 * Holds an on/off switch and six lip-shape intensity values as public mutable fields, filled
 * either all at once through the seven-argument constructor or left at the no-argument defaults
 * and assigned one field at a time.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class LipShapeParameters {
    public boolean is_lip_shape_enabled;
    public int lip_shape_mshaped_intensity;
    public int lip_shape_height_intensity;
    public int lip_shape_height_upper_intensity;
    public int lip_shape_height_lower_intensity;
    public int lip_shape_size_intensity;
    public int lip_shape_width_intensity;

    /**
     * Defaults to disabled with every intensity set to 0.
     */
    public LipShapeParameters() {
        this(false, 0, 0, 0, 0, 0, 0);
    }

    /**
     * The intensity arguments come in the order m-shaped, width, size, height, upper height, lower
     * height, which differs from the field declaration order, so callers must match arguments to
     * this signature and not to the field list.
     */
    public LipShapeParameters(final boolean is_lip_shape_enabled,
                              final int lip_shape_mshaped_intensity,
                              final int lip_shape_width_intensity,
                              final int lip_shape_size_intensity,
                              final int lip_shape_height_intensity,
                              final int lip_shape_height_upper_intensity,
                              final int lip_shape_height_lower_intensity) {
        this.is_lip_shape_enabled = is_lip_shape_enabled;
        this.lip_shape_mshaped_intensity = lip_shape_mshaped_intensity;
        this.lip_shape_height_intensity = lip_shape_height_intensity;
        this.lip_shape_height_upper_intensity = lip_shape_height_upper_intensity;
        this.lip_shape_height_lower_intensity = lip_shape_height_lower_intensity;
        this.lip_shape_size_intensity = lip_shape_size_intensity;
        this.lip_shape_width_intensity = lip_shape_width_intensity;
    }
}
