/*
 * Holds makeup metadata for three indices, 0 to 2, in parallel arrays. updateFaceAlignment fills
 * them from the native makeup engine through the venus handle, then scales face points to pixels.
 * applyMetadata hands the same arrays to the live makeup filter and the background filter. Because
 * both methods use the same array objects, applyMetadata forwards whatever the last update left
 * there. The constructor allocates every element up front, so no slot is null when passed to
 * native code or to a filter.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.PointF;

import com.torletro.clgpuimage.cosmetic.CLMakeupLive3DEyebrowFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLive3DEyebrowWarpFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLive3DFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveBlush3DFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveBlushFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveBronzerFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveConcealerFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveCubeEyewearFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveEyeContactFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveEyeFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFaceArtFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFaceContourFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFaceDistortionFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFaceReshapeFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveFoundationFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveHairDyeFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveLipStickFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveLiplinerFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveSmoothFilter;
import com.torletro.clgpuimage.cosmetic.CLMakeupLiveTeethWhitenFilter;
import com.torletro.clgpuimage.cosmetic.CLShowAlignFilter;
import com.torletro.clgpuimage.cosmetic.CLStickerLiveFilter;
import com.torletro.clgpuimage.cosmetic.GPUImageBackgroundFilter;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.jniproxy.CUIMakeupLive;
import com.renvivel.perfectlib.jniproxy.UIMakeupJNI;

import java.util.ArrayList;
import java.util.List;

public final class MakeupLiveData {

    /**
     * May be null, in which case applyMetadata skips the segment map update.
     */
    public final GPUImageBackgroundFilter backgroundFilter;
    /**
     * Each metadata array has three entries, and index i refers to the same slot across all of
     * them.
     */
    public final CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata[] eyeContactData;
    /**
     * Each index holds a pair of eye makeup entries, allocated in the constructor loop.
     */
    public final CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[][] eyeMakeupData;
    public final CLMakeupLiveLipStickFilter.LipstickData[] lipstickData;
    public final CLMakeupLiveLiplinerFilter.LiplinerData[] linerData;
    public final CLMakeupLiveTeethWhitenFilter.TeethWhitenMetaData[] teethWhitenData;
    public final CLMakeupLiveBlushFilter.LiveBlushMakeupdata[] blushData;
    public final CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata[] blush3DData;
    public final CLMakeupLiveSmoothFilter.LiveSmoothMetadata[] smoothData;
    public final CLMakeupLiveFilter.LiveFrameInformation[] frameInformation;
    public final CLMakeupLiveConcealerFilter.LiveConcealerMetadata[] concealerData;
    public final CLMakeupLiveFoundationFilter.LiveFoundationData[] foundationData;
    public final CLMakeupLiveFoundationFilter.LiveFoundationMeshData[] foundationMeshData;
    public final CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata[] faceReshapeData;
    public final CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata[] faceDistortionData;
    public final CLMakeupLive3DFilter.LiveObject3DMetadata[] object3DData;
    public final CLMakeupLive3DFilter.LiveEarringMetadata[] earringData;
    public final CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata[] faceArtData;
    public final CLMakeupLiveFilter.LiveDynamicRangeMetadata[] dynamicRangeData;
    public final CLStickerLiveFilter.StickerData[] stickerData;
    public final CLMakeupLiveHairDyeFilter.HairDyeData[] hairDyeData;
    public final CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata[] eyebrow3DData;
    public final CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata[] eyebrowWarp3DData;
    public final CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata[] faceContourData;
    public final CLMakeupLiveBronzerFilter.LiveBronzerMetadata[] bronzerData;
    public final CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData[] cubeEyewearData;
    public final CLMakeupLiveEyeFilter.LiveEye3DMetadata[] eye3DData;
    public final CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata[] faceRegionOccludeData;

    /**
     * Passed to the native metadata query in updateFaceAlignment. applyMetadata does not use these
     * fields; it forwards the flag arrays it is given.
     */
    public final boolean[] faceValid;
    public final boolean[] backgroundValid;

    /**
     * Rebuilt for every index on each updateFaceAlignment call from frameInformation and the
     * overall success flag.
     */
    public final CLShowAlignFilter.ShowAlignData[] showAlignData;

    /**
     * Filled by the native face data query, then scaled from fractional to pixel coordinates in
     * updateFaceAlignment.
     */
    public final List[] faceDataLists;
    /**
     * Filled by the same native face data query as faceDataLists, but its points are never scaled.
     */
    public final List[] faceDataAlt;
    /**
     * A single instance shared by all indices. It is filled by the native background query and
     * passed to the background filter.
     */
    public final GPUImageBackgroundFilter.BackgroundData backgroundData;

    /**
     * May be null, in which case applyMetadata skips setMakeupMetadata.
     */
    public final CLMakeupLiveFilter makeupLive;
    /**
     * Used as a CUIMakeupLive in updateFaceAlignment. Its makeupCamHandle selects the native
     * instance to query, so it must be non-null before that call.
     */
    public final BaseVenus venus;

    /**
     * Either filter may be null. venus must not be null for updateFaceAlignment to work.
     */
    public MakeupLiveData(final BaseVenus venus, final CLMakeupLiveFilter makeupLive, final GPUImageBackgroundFilter backgroundFilter) {

        this.venus = venus;
        this.makeupLive = makeupLive;
        this.backgroundFilter = backgroundFilter;

        // Every per-index array is created with length 3, so all arrays must keep the same length
        // for the loops below.
        faceValid = new boolean[3];
        backgroundValid = new boolean[3];

        eyeContactData = new CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata[3];
        // Only the outer dimension is sized here. The inner pair for each index is created in the
        // loop.
        eyeMakeupData = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[3][];
        lipstickData = new CLMakeupLiveLipStickFilter.LipstickData[3];
        linerData = new CLMakeupLiveLiplinerFilter.LiplinerData[3];
        teethWhitenData = new CLMakeupLiveTeethWhitenFilter.TeethWhitenMetaData[3];
        blushData = new CLMakeupLiveBlushFilter.LiveBlushMakeupdata[3];
        blush3DData = new CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata[3];
        smoothData = new CLMakeupLiveSmoothFilter.LiveSmoothMetadata[3];
        frameInformation = new CLMakeupLiveFilter.LiveFrameInformation[3];
        concealerData = new CLMakeupLiveConcealerFilter.LiveConcealerMetadata[3];
        foundationData = new CLMakeupLiveFoundationFilter.LiveFoundationData[3];
        foundationMeshData = new CLMakeupLiveFoundationFilter.LiveFoundationMeshData[3];
        faceReshapeData = new CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata[3];
        faceDistortionData = new CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata[3];
        object3DData = new CLMakeupLive3DFilter.LiveObject3DMetadata[3];
        earringData = new CLMakeupLive3DFilter.LiveEarringMetadata[3];
        faceArtData = new CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata[3];
        dynamicRangeData = new CLMakeupLiveFilter.LiveDynamicRangeMetadata[3];
        stickerData = new CLStickerLiveFilter.StickerData[3];
        hairDyeData = new CLMakeupLiveHairDyeFilter.HairDyeData[3];
        eyebrow3DData = new CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata[3];
        eyebrowWarp3DData = new CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata[3];
        faceContourData = new CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata[3];
        bronzerData = new CLMakeupLiveBronzerFilter.LiveBronzerMetadata[3];
        cubeEyewearData = new CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData[3];
        eye3DData = new CLMakeupLiveEyeFilter.LiveEye3DMetadata[3];
        faceRegionOccludeData = new CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata[3];

        showAlignData = new CLShowAlignFilter.ShowAlignData[3];

        faceDataLists = new List[3];
        faceDataAlt = new List[3];

        backgroundData = new GPUImageBackgroundFilter.BackgroundData();

        // Allocates every element so native calls and filters never meet a null entry.
        for (int idx = 0; idx < 3; idx++) {

            eyeContactData[idx] = new CLMakeupLiveEyeContactFilter.LiveEyeContactMetadata();
            // Two entries per index. Both are allocated, not just the array.
            eyeMakeupData[idx] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata[2];
            eyeMakeupData[idx][0] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata();
            eyeMakeupData[idx][1] = new CLMakeupLiveEyeFilter.LiveEyeMakeupMetadata();
            lipstickData[idx] = new CLMakeupLiveLipStickFilter.LipstickData();
            linerData[idx] = new CLMakeupLiveLiplinerFilter.LiplinerData();
            teethWhitenData[idx] = new CLMakeupLiveTeethWhitenFilter.TeethWhitenMetaData();
            blushData[idx] = new CLMakeupLiveBlushFilter.LiveBlushMakeupdata();
            blush3DData[idx] = new CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata();
            smoothData[idx] = new CLMakeupLiveSmoothFilter.LiveSmoothMetadata();
            frameInformation[idx] = new CLMakeupLiveFilter.LiveFrameInformation();
            concealerData[idx] = new CLMakeupLiveConcealerFilter.LiveConcealerMetadata();
            foundationData[idx] = new CLMakeupLiveFoundationFilter.LiveFoundationData();
            foundationMeshData[idx] = new CLMakeupLiveFoundationFilter.LiveFoundationMeshData();
            object3DData[idx] = new CLMakeupLive3DFilter.LiveObject3DMetadata();
            earringData[idx] = new CLMakeupLive3DFilter.LiveEarringMetadata();
            faceArtData[idx] = new CLMakeupLiveFaceArtFilter.LiveFaceArtMetadata();
            faceReshapeData[idx] = new CLMakeupLiveFaceReshapeFilter.LiveFaceReshapeMetadata();
            faceDistortionData[idx] = new CLMakeupLiveFaceDistortionFilter.LiveFaceDistortionMetadata();
            dynamicRangeData[idx] = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
            stickerData[idx] = new CLStickerLiveFilter.StickerData();
            hairDyeData[idx] = new CLMakeupLiveHairDyeFilter.HairDyeData();
            eyebrow3DData[idx] = new CLMakeupLive3DEyebrowFilter.LiveEyebrow3DMetadata();
            eyebrowWarp3DData[idx] = new CLMakeupLive3DEyebrowWarpFilter.LiveEyebrowWarp3DMetadata();
            faceContourData[idx] = new CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata();
            bronzerData[idx] = new CLMakeupLiveBronzerFilter.LiveBronzerMetadata();
            cubeEyewearData[idx] = new CLMakeupLiveCubeEyewearFilter.LiveCubeEyewearMetaData();
            eye3DData[idx] = new CLMakeupLiveEyeFilter.LiveEye3DMetadata();
            faceRegionOccludeData[idx] = new CLMakeupLiveFilter.LiveFaceRegionOccludeMetadata();

            showAlignData[idx] = new CLShowAlignFilter.ShowAlignData();

            // Lists start empty and receive their points from the native face data query.
            faceDataLists[idx] = new ArrayList<PointF>();
            faceDataAlt[idx] = new ArrayList<>();
        }
    }

    /**
     * Pushes the current metadata arrays and the given validity flags into the live makeup filter,
     * then updates background segment maps. The two steps are independent, and each runs only when
     * its filter exists.
     */
    public final void applyMetadata(final boolean[] faceValid, final boolean[] backgroundValid) {

        // This local copy is read by both steps: the full array goes to the makeup filter, and
        // only its first element goes to the background filter.
        final CLMakeupLiveHairDyeFilter.HairDyeData[] hairDyeData = this.hairDyeData;

        final CLMakeupLiveFilter makeupLive = this.makeupLive;

        if (makeupLive != null) {
            makeupLive.setMakeupMetadata(
                    eyeContactData,
                    eyeMakeupData,
                    lipstickData,
                    linerData,
                    teethWhitenData,
                    blushData,
                    blush3DData,
                    smoothData,
                    frameInformation,
                    concealerData,
                    foundationData,
                    foundationMeshData,
                    faceReshapeData,
                    faceDistortionData,
                    object3DData,
                    earringData,
                    faceArtData,
                    dynamicRangeData,
                    stickerData,
                    hairDyeData,
                    eyebrow3DData,
                    eyebrowWarp3DData,
                    faceContourData,
                    bronzerData,
                    cubeEyewearData,
                    eye3DData,
                    faceRegionOccludeData,
                    faceValid,
                    backgroundValid);
        }

        final GPUImageBackgroundFilter backgroundFilter = this.backgroundFilter;

        if (backgroundFilter != null) {

            // Only index 0's hair dye data feeds the segment maps, whatever the other two indices
            // hold.
            backgroundFilter.updateSegmentMaps(backgroundData, hairDyeData[0]);
        }

    }

    /**
     * Queries the native engine for makeup metadata, background metadata and face points for all
     * three indices. It then copies alignment data and scales points to the given frame size.
     * Returns true only if all four native calls succeed.
     */
    public final boolean updateFaceAlignment(final int width, final int height) {

        // The assignment compiles because BaseVenus is a CUIMakeupLive.
        final CUIMakeupLive live = venus;

        boolean success = true;

        // Using &= rather than && means every native call runs even after an earlier one fails, so
        // all arrays are refreshed as far as possible.
        success &= UIMakeupJNI.CUIMakeupLive_GetMakeupMetadata(live.makeupCamHandle, live,
                eyeContactData,
                eyeMakeupData,
                lipstickData,
                linerData,
                teethWhitenData,
                blushData,
                blush3DData,
                smoothData,
                frameInformation,
                concealerData,
                foundationData,
                foundationMeshData,
                faceReshapeData,
                faceDistortionData,
                object3DData,
                earringData,
                faceArtData,
                dynamicRangeData,
                stickerData,
                hairDyeData,
                eyebrow3DData,
                eyebrowWarp3DData,
                faceContourData,
                bronzerData,
                cubeEyewearData,
                eye3DData,
                faceRegionOccludeData,
                faceValid,
                backgroundValid);

        success &= UIMakeupJNI.CUIMakeupLive_GetBackgroundMetadata(live.makeupCamHandle, live, backgroundData);

        // faceDataAlt and faceDataLists are filled by the same call. Only faceDataLists is scaled
        // below.
        success &= UIMakeupJNI.CUIMakeupLive_GetFaceData(live.makeupCamHandle, live, faceDataAlt);

        success &= UIMakeupJNI.CUIMakeupLive_GetFaceData(live.makeupCamHandle, live, faceDataLists);

        for (int idx = 0; idx < 3; idx++) {

            // Rotation and feature points are copied from the frame information the native query
            // just filled.
            showAlignData[idx].rotation = frameInformation[idx].rotation;
            showAlignData[idx].m_face_align_data = frameInformation[idx].feature_points;
            // A single flag covers all four native calls, so a failure in any one marks all three
            // indices invalid.
            showAlignData[idx].m_is_data_valid = success;

            final List<PointF> faceDataList = faceDataLists[idx];

            // The scale factors depend on each index's own rotation, so indices can be scaled
            // differently in one call.
            final float rateX;
            final float rateY;

            // Scale face points by the frame size, swapping width and height for 90/270 rotations.
            switch (frameInformation[idx].rotation) {

                // For quarter turns the frame axes swap. With width 720, height 1280 and rotation
                // 90, rateX is 1280 and rateY is 720, so a point (0.5, 0.25) becomes (640, 180).
                case 90:
                case 270:

                    rateX = height;
                    rateY = width;

                    break;

                // Rotation 0, 180 and any other value use width for x and height for y.
                default:

                    rateX = width;
                    rateY = height;

                    break;
            }

            // Points are scaled in place, and this runs even when success is false.
            for (final PointF point : faceDataList) {

                point.x *= rateX;
                point.y *= rateY;
            }
        }

        return success;
    }
}
