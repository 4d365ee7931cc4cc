/*
 * Reads the face-contour payload stored in a LiveSettingCtrl under the FACE_CONTOUR mode and
 * answers questions about it. getPayload returns the payload only when the stored object is a
 * FaceContourPayload. findApplySn looks for the highlight setting first and then the contour
 * setting, so when both carry the requested subtype the highlight's number is returned.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.Collections;
import java.util.List;

public abstract class FaceContourSettingHelper {

    /**
     * Returns null both when nothing is stored and when the stored object is of another type.
     */
    public static FaceContourPayload getPayload(final LiveSettingCtrl ctrl) {
        final Object temp = ctrl.payloads.get(faceContourMode);
        return temp instanceof FaceContourPayload ? (FaceContourPayload) temp : null;
    }

    /**
     * Wraps the single color at paletteColorIndex; there is no bounds check, so an out-of-range
     * index throws instead of falling back.
     */
    public static List<YMKPrimitiveData.MakeupColor> getPaletteColors(final FaceContourPayload.Setting setting) {
        return setting == null ? Collections.emptyList() : Collections.singletonList(setting.getMakeupColors().get(setting.getPaletteColorIndex()));
    }

    public static FaceContourPayload.Setting getHighlightSetting(final LiveSettingCtrl ctrl) {
        final FaceContourPayload payload = getPayload(ctrl);
        return payload == null ? null : payload.getHighlightSetting();
    }

    /**
     * Returns -1 when no payload exists or neither setting has the given subtype.
     */
    public static int findApplySn(final LiveSettingCtrl ctrl, final ItemSubType itemSubType) {
        final FaceContourPayload.Setting highlightSetting = getHighlightSetting(ctrl);
        if (highlightSetting != null && highlightSetting.getItemSubType() == itemSubType) {
            return highlightSetting.getApplySN();
        }

        final FaceContourPayload contourPayload = getPayload(ctrl);
        final FaceContourPayload.Setting contourSetting = contourPayload == null ? null : contourPayload.getContourSetting();
        if (contourSetting != null && contourSetting.getItemSubType() == itemSubType) {
            return contourSetting.getApplySN();
        }

        return -1;
    }

    /**
     * Key under which the payload sits in the control's payload map.
     */
    public static final BeautyMode faceContourMode = BeautyMode.FACE_CONTOUR;
}
