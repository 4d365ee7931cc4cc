/*
 * Records one face-check result: five quality scores, whether a face was detected, and the roll,
 * pitch and yaw angles. The copy constructor duplicates each field.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;

@KeepClassMembers
public class SkinCare3$SkinCareCheckResult {
    public int m_face_area_quality;
    public int m_face_frontal_quality;
    public int m_lighting_quality;
    public int m_naked_eye_quality;
    public int m_face_center_quality;
    public boolean m_is_face_detected;
    public float m_roll;
    public float m_pitch;
    public float m_yaw;

    public SkinCare3$SkinCareCheckResult() {
    }

    /**
     * other must be non-null. Every field is a primitive, so the copy is fully independent of its
     * source.
     */
    public SkinCare3$SkinCareCheckResult(SkinCare3$SkinCareCheckResult other) {
        // Check sub-algorithm quality.
        m_face_area_quality = other.m_face_area_quality;
        m_face_frontal_quality = other.m_face_frontal_quality;
        m_lighting_quality = other.m_lighting_quality;
        m_naked_eye_quality = other.m_naked_eye_quality;
        m_face_center_quality = other.m_face_center_quality;

        // Other info.
        m_is_face_detected = other.m_is_face_detected;
        m_roll = other.m_roll;
        m_pitch = other.m_pitch;
        m_yaw = other.m_yaw;
    }
}
