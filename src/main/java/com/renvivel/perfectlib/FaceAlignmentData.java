package com.renvivel.perfectlib;

import android.graphics.PointF;

import com.torletro.clgpuimage.cosmetic.CLShowAlignFilter;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p> Representing the face rotation and face feature points
 *
 * <p> For valid face alignment, it will return true in {@link #isValid()},
 * however, for invalid face alignment, it will return false in {@link #isValid()}, and you will get
 * <tt>0</tt> as rotation and empty feature points.
 *
 */
@Keep
@KeepPublicClassMembers
public abstract class FaceAlignmentData
{
    /** A singleton invalid data. */
    public static final FaceAlignmentData INVALID;

    /**
     * The private constructor limits subclasses to the nested Invalid and Impl types.
     */
    private FaceAlignmentData()
    {
    }

    /**
     * Face rotation.
     */
    public abstract int getRotation();

    /**
     * Returns the list of the face alignment features, each feature represents as a PointF value.
     */
    public abstract List<PointF> getFeaturePoints();

    public abstract boolean isValid();

    /**
     * INVALID is built once at class load and shared, so callers may compare against it by
     * identity.
     */
    static
    {
        INVALID = new Invalid();
    }

    public static final class Invalid extends FaceAlignmentData
    {
        public @Override final boolean isValid()
        {
            return false;
        }

        public @Override final int getRotation()
        {
            return 0;
        }

        public @Override final List<PointF> getFeaturePoints()
        {
            // This list is immutable, so callers must not add to the points of invalid data.
            return Collections.emptyList();
        }
    }

    public static final class Impl extends FaceAlignmentData
    {
        public final CLShowAlignFilter.ShowAlignData alignData;
        public final ArrayList featurePoints;

        public Impl(CLShowAlignFilter.ShowAlignData alignData,
                    List featurePoints)
        {
            super();
            // The align data is copied into a new instance, so later changes to the caller's
            // object do not affect this one.
            this.alignData = new CLShowAlignFilter.ShowAlignData();
            this.alignData.Copy(alignData);
            // The feature points are copied, so the caller's list can be reused after
            // construction.
            this.featurePoints = new ArrayList(featurePoints);
        }

        @Override public final boolean isValid()
        {
            return true;
        }

        @Override public final int getRotation()
        {
            return alignData.rotation;
        }

        @Override public final List<PointF> getFeaturePoints()
        {
            // This returns the internal list, so changes made through it are seen by later
            // callers.
            return featurePoints;
        }
    }
}
