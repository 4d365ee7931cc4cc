/*
 * Holds one detected face: its rectangle, its FaceAlignmentData and a tracking index, all fixed at
 * construction and stored without copying.
 */
package com.renvivel.perfectlib;

import android.graphics.Rect;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * <p> Representing the face rect and face alignment info
 */
@Keep
@KeepPublicClassMembers
public final class FaceData
{
    public final Rect faceRect;
    public final FaceAlignmentData faceAlignment;
    /**
     * Exposed only as a public field; there is no getter for it.
     */
    public final int trackingIndex;

    public FaceData(Rect faceRect,
                    FaceAlignmentData faceAlignment,
                    int trackingIndex)
    {
        this.faceRect = faceRect;
        this.faceAlignment = faceAlignment;
        this.trackingIndex = trackingIndex;
    }

    /** Get the face rect */
    public final Rect getFaceRect()
    {
        return faceRect;
    }

    /** Get the FaceAlignmentData */
    public final FaceAlignmentData getFaceAlignmentData()
    {
        return faceAlignment;
    }
}
