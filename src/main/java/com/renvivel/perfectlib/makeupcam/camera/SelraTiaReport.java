/*
 * A mutable report record holding an id and time, an RGB skin color, two sets of L*a*b* skin-tone
 * values, and a Fitzpatrick scale value. The copy constructor duplicates each field, and toString
 * groups the color components into tuples for logging.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.google.common.base.MoreObjects;

@KeepClassMembers
public final class SelraTiaReport {
    public int report_id;
    public double report_time;
    public int skin_color_rgb_r;
    public int skin_color_rgb_g;
    public int skin_color_rgb_b;
    public float adaptive_skin_tone_lab_l;
    public float adaptive_skin_tone_lab_a;
    public float adaptive_skin_tone_lab_b;
    public float rm200qc_skin_tone_lab_l;
    public float rm200qc_skin_tone_lab_a;
    public float rm200qc_skin_tone_lab_b;
    public int fitzpatrick_scale;

    public SelraTiaReport() {
    }

    /**
     * other must be non-null. All fields are primitives, so the copy shares nothing with its
     * source.
     */
    public SelraTiaReport(SelraTiaReport other) {
        this.report_id = other.report_id;
        this.report_time = other.report_time;
        this.skin_color_rgb_r = other.skin_color_rgb_r;
        this.skin_color_rgb_g = other.skin_color_rgb_g;
        this.skin_color_rgb_b = other.skin_color_rgb_b;
        this.adaptive_skin_tone_lab_l = other.adaptive_skin_tone_lab_l;
        this.adaptive_skin_tone_lab_a = other.adaptive_skin_tone_lab_a;
        this.adaptive_skin_tone_lab_b = other.adaptive_skin_tone_lab_b;
        this.rm200qc_skin_tone_lab_l = other.rm200qc_skin_tone_lab_l;
        this.rm200qc_skin_tone_lab_a = other.rm200qc_skin_tone_lab_a;
        this.rm200qc_skin_tone_lab_b = other.rm200qc_skin_tone_lab_b;
        this.fitzpatrick_scale = other.fitzpatrick_scale;
    }

    @Override
    public final String toString() {
        // The name is a fixed string rather than the runtime class. Output reads like
        // SelraTiaReport{report_id=3, report_time=1.5, skin_color_rgb=(200, 150, 120), ...}, with
        // each tuple built by string concatenation.
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper("SelraTiaReport");
        toStringHelper.add("report_id", String.valueOf(report_id));
        toStringHelper.add("report_time", String.valueOf(report_time));
        toStringHelper.add("skin_color_rgb", "(" + skin_color_rgb_r + ", " + skin_color_rgb_g + ", " + skin_color_rgb_b + ")");
        toStringHelper.add("adaptive_skin_tone_lab", "(" + adaptive_skin_tone_lab_l + ", " + adaptive_skin_tone_lab_a + ", " + adaptive_skin_tone_lab_b + ")");
        toStringHelper.add("rm200qc_skin_tone_lab", "(" + rm200qc_skin_tone_lab_l + ", " + rm200qc_skin_tone_lab_a + ", " + rm200qc_skin_tone_lab_b + ")");
        toStringHelper.add("fitzpatrick_scale", String.valueOf(fitzpatrick_scale));
        return toStringHelper.toString();
    }
}
