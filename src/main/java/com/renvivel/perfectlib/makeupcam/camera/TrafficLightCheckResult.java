/*
 * A public mutable record of face-area, frontal, lighting and naked-eye quality scores plus a
 * validity flag, with no behavior of its own.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
public final class TrafficLightCheckResult {
    public int m_face_area_quality;
    public int m_face_frontal_quality;
    public boolean m_is_check_result_valid;
    public int m_lighting_quality;
    public int m_naked_eye_quality;
}
