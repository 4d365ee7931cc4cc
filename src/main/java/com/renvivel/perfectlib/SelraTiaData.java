/*
 * Holds one frame's copied report and quality check, and turns the report's raw fields into RGB,
 * Lab and Fitzpatrick values for callers. isValid shows whether the values are meaningful; the Lab
 * getters reject a null report, and the Lab skin tone can be replaced by a test-config value.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.renvivel.perfectlib.makeupcam.camera.SelraTiaReport;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class SelraTiaData {

    public final SelraTiaReport report;
    public final SelraTiaQualityCheck qualityCheck;

    public SelraTiaData(SelraTiaReport report, SelraTiaQualityCheck qualityCheck) {
        this.report = report;
        this.qualityCheck = qualityCheck;
    }

    /**
     * Valid only when the quality check passes, a report exists and its id is at least 6, the same
     * threshold the frame thread uses to record a detect-complete event.
     */
    public boolean isValid() {
        return qualityCheck.isValid() && report != null && report.report_id >= 6;
    }

    public RgbColorSpace getRgbSkinTone() {
        return new RgbColorSpace(report.skin_color_rgb_r, report.skin_color_rgb_g, report.skin_color_rgb_b);
    }

    public LabColorSpace getLabSkinTone() {
        Objects.requireNonNull(report, "This is an invalid data. Should not get skin tone.");
        // A non-null Lab value from the test configuration takes priority over the report's
        // adaptive skin tone.
        ColorLab32f colorLab32f = TestConfigHelper.getInstance().getSelraTiaLab();
        if (colorLab32f != null) {
            return new LabColorSpace(colorLab32f.l, colorLab32f.a, colorLab32f.b);
        } else {
            return new LabColorSpace(report.adaptive_skin_tone_lab_l, report.adaptive_skin_tone_lab_a, report.adaptive_skin_tone_lab_b);
        }
    }

    public LabColorSpace getRM200QCSkinTone() {
        Objects.requireNonNull(report, "This is an invalid data. Should not get rm200qc skin tone.");
        return new LabColorSpace(report.rm200qc_skin_tone_lab_l, report.rm200qc_skin_tone_lab_a, report.rm200qc_skin_tone_lab_b);
    }

    public FitzpatrickScale getFitzpatrickScale() {
        // Report values 0 through 6 map directly; any other value, for example 7, throws
        // IllegalStateException.
        switch (report.fitzpatrick_scale) {
            case 0: return FitzpatrickScale.UNKNOWN;
            case 1: return FitzpatrickScale.TYPE1;
            case 2: return FitzpatrickScale.TYPE2;
            case 3: return FitzpatrickScale.TYPE3;
            case 4: return FitzpatrickScale.TYPE4;
            case 5: return FitzpatrickScale.TYPE5;
            case 6: return FitzpatrickScale.TYPE6;
        }
        throw new IllegalStateException("Unknown fitzpatrick scale: " + report.fitzpatrick_scale);
    }

}
