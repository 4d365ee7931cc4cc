/*
 * Holds a raw byte pixel buffer with its width, height, row stride and the top-left start of its
 * region of interest. The Keep annotations retain the class and its members under shrinking, so
 * the public field names must stay as they are. m_data is expected to hold stride * height bytes,
 * as AllocByteArray and FaceContourModel.createProfile size it.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.Point;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

import java.util.Arrays;

@Keep
@KeepClassMembers
public class FaceContourProfile {

    public byte[] m_data = null;

    public Point m_roi_start = new Point(0, 0);

    public int m_width = 0;

    public int m_height = 0;

    public int m_stride = 0;

    public FaceContourProfile() {
    }

    public static FaceContourProfile newProfile() {
        return new FaceContourProfile();
    }

    /**
     * Reallocates only when a dimension changes; with unchanged dimensions the old bytes are kept,
     * not cleared.
     */
    public void AllocByteArray(final int width, final int height, final int stride) {
        if (m_width != width || m_height != height || m_stride != stride) {
            m_width = width;
            m_height = height;
            m_stride = stride;
            m_data = new byte[m_stride * m_height];
        }
    }

    @SuppressWarnings("PMD")
    public void InitWithDummyData() {
        final int height = 16;
        final int width = 16;
        final int stride = 16;
        m_width = width;
        m_height = height;
        m_stride = stride;
        m_data = new byte[stride * height];
        Arrays.fill(m_data, (byte) 2);
        m_roi_start = new Point(0, 0);
    }
}
