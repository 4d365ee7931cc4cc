/*
 * Snapshots live beauty settings into plain fields: each implementation reads from a
 * LiveSettingCtrl when update() is called and keeps the result until the next call. Eyebrow swaps
 * in the controller's eyebrow Setting when eyebrow mode is on and a shared default otherwise.
 * Reshape copies on/off flags and intensities for face, eye, lip and nose reshaping, forcing every
 * disabled intensity to 0. Nothing refreshes on its own, so update() must run before the fields
 * are read; until then, Eyebrow holds the default and Reshape holds false and 0.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.renvivel.perfectlib.jniproxy.UIShimmer;
import com.renvivel.perfectlib.jniproxy.VN_EyebrowMode;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

@FunctionalInterface
public interface LiveParameters {
    /**
     * The single abstract method, so a lambda can also serve as a LiveParameters; both classes
     * here refresh their fields only in this method.
     */
    void update();

    /**
     * Keeps one reference to the current eyebrow Setting; update replaces that reference rather
     * than editing fields, so the final fields of a Setting obtained from getSetting never change
     * under the caller.
     */
    final class Eyebrow implements LiveParameters {
        public final LiveSettingCtrl liveSettingCtrl;
        /**
         * Starts as DEFAULT_SETTING and is reassigned on every update.
         */
        public Setting setting;

        public Eyebrow(final LiveSettingCtrl liveSettingCtrl) {
            this.setting = Setting.DEFAULT_SETTING;
            this.liveSettingCtrl = liveSettingCtrl;
        }

        /**
         * Returns whatever the last update chose; before any update, this is DEFAULT_SETTING.
         */
        public final Setting getSetting() {
            return setting;
        }

        @Override
        public final void update() {
            // When eyebrow mode is off, the controller's eyebrow setting is not read at all, so a
            // disabled eyebrow always reads as the original-mode default.
            setting = liveSettingCtrl.isEnabled(BeautyMode.EYE_BROW)
                    ? liveSettingCtrl.getEyebrowSetting()
                    : Setting.DEFAULT_SETTING;
        }

        /**
         * Holds the eyebrow shape in one value: mode, size and position, thickness, curvature,
         * definition, oversize ratio, head and tail placement, mirror and custom flags, and a
         * shimmer that may be null, as in DEFAULT_SETTING. The final fields are fixed at
         * construction.
         */
        public static final class Setting {
            public final VN_EyebrowMode mode;
            public final int sizeRatio;
            public final int positionX;
            public final int positionY;
            public final int thickness;
            public final int curvature;
            public final int definition;
            public final int oversizedRatio;
            public final int headLocation;
            public final int tailLocation;
            public final boolean isMirrored;
            public final boolean isCustom;
            public final UIShimmer shimmer;
            // Eyebrow values the engine call also reads (golden ratio, original thickness, color,
            // intensity, arch height, tail length); no constructor sets them, so they stay 0/false.
            public boolean enableGoldenRatio;
            public boolean matchOriginalThickness;
            public int color;
            public int intensity;
            public int archHeight;
            public int tailLength;
            /**
             * Original mode with all numbers 0, both flags false and no shimmer. It is one shared
             * static instance, so writing its non-final fields above changes them for every
             * Eyebrow currently holding the default.
             */
            public static final Setting DEFAULT_SETTING = new Setting(
                    VN_EyebrowMode.EYEBROW_ORIGINAL_MODE,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, null);

            /**
             * Argument order: mode, size ratio, x, y, thickness, curvature, definition, oversized
             * ratio, head, tail, mirrored, custom and shimmer. The nine ints share one type, so
             * swapped positions still compile.
             */
            public Setting(final VN_EyebrowMode mode,
                    final int sizeRatio,
                    final int positionX,
                    final int positionY,
                    final int thickness,
                    final int curvature,
                    final int definition,
                    final int oversizedRatio,
                    final int headLocation,
                    final int tailLocation,
                    final boolean isMirrored,
                    final boolean isCustom,
                    final UIShimmer shimmer) {
                this.mode = mode;
                this.sizeRatio = sizeRatio;
                this.positionX = positionX;
                this.positionY = positionY;
                this.thickness = thickness;
                this.curvature = curvature;
                this.definition = definition;
                this.oversizedRatio = oversizedRatio;
                this.headLocation = headLocation;
                this.tailLocation = tailLocation;
                this.isMirrored = isMirrored;
                this.isCustom = isCustom;
                this.shimmer = shimmer;
            }

            public final int getThickness() {
                return thickness;
            }

            public final int getCurvature() {
                return curvature;
            }

            public final int getDefinition() {
                return definition;
            }

            public final int getOversizedRatio() {
                return oversizedRatio;
            }

            public final int getHeadLocation() {
                return headLocation;
            }

            public final int getTailLocation() {
                return tailLocation;
            }

            public final int getPositionX() {
                return positionX;
            }

            public final int getPositionY() {
                return positionY;
            }

            public final UIShimmer getShimmer() {
                return shimmer;
            }
        }
    }

    @KeepClassMembers
    final class Reshape implements LiveParameters {
        boolean is_face_reshape_enabled;
        int face_reshape_intensity;
        int face_reshape_left_intensity;
        int face_reshape_right_intensity;
        boolean is_enlarge_eye_enabled;
        int enlarge_eye_intensity;
        int enlarge_eye_left_intensity;
        int enlarge_eye_right_intensity;
        boolean is_eye_height_enabled;
        int eye_height_intensity;
        boolean is_eye_width_enabled;
        int eye_width_intensity;
        boolean is_eye_distance_enabled;
        int eye_distance_intensity;
        boolean is_eye_slant_enabled;
        int eye_slant_intensity;
        boolean is_nose_bridge_width_enabled;
        int nose_bridge_width_intensity;
        boolean is_nose_size_enabled;
        int nose_size_intensity;
        boolean is_nose_length_enabled;
        int nose_length_intensity;
        boolean is_nose_tip_width_enabled;
        int nose_tip_width_intensity;
        boolean is_nose_tip_enabled;
        int nose_tip_intensity;
        boolean is_nose_wing_enabled;
        int nose_wing_intensity;
        boolean is_mouth_height_enabled;
        int mouth_height_intensity;
        int mouth_height_upper_intensity;
        int mouth_height_lower_intensity;
        boolean is_mouth_width_enabled;
        int mouth_width_intensity;
        boolean is_mouth_size_enabled;
        int mouth_size_intensity;
        boolean is_mshaped_lip_enabled;
        int mshaped_lip_intensity;
        boolean is_face_width_enabled;
        int face_width_intensity;
        int chin_reshape_left_intensity;
        boolean is_cheekbones_enabled;
        int cheekbones_intensity;
        boolean is_jaw_enabled;
        int jaw_intensity;
        boolean is_chin_length_enabled;
        int chin_length_intensity;
        int chin_reshape_right_intensity;
        boolean is_chin_reshape_enabled;
        int chin_reshape_intensity;
        /**
         * The source of every value; it is set once by the constructor.
         */
        final LiveSettingCtrl liveSettingCtrl;

        public Reshape(final LiveSettingCtrl liveSettingCtrl) {
            this.liveSettingCtrl = liveSettingCtrl;
        }

        /**
         * Covers six nose features, each with its own flag; the inline form assigns the flag
         * inside the condition and then uses it to pick the intensity or 0. Mode names do not
         * always match field names: nose_tip_width comes from NOSE_WIDTH.
         */
        private void updateNose() {
            is_nose_bridge_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_BRIDGE);
            nose_bridge_width_intensity = is_nose_bridge_width_enabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_BRIDGE)
                    : 0;
            nose_length_intensity = (is_nose_length_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_LENGTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_LENGTH)
                    : 0;
            nose_size_intensity = (is_nose_size_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_SIZE))
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_SIZE)
                    : 0;
            nose_tip_intensity = (is_nose_tip_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_TIP))
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_TIP)
                    : 0;
            nose_tip_width_intensity = (is_nose_tip_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_WIDTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_WIDTH)
                    : 0;
            nose_wing_intensity = (is_nose_wing_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_WING))
                    ? liveSettingCtrl.getIntensity(BeautyMode.NOSE_WING)
                    : 0;
        }

        /**
         * Mouth height is grouped: its flag is true if any of LIP_HEIGHT, LIP_HEIGHT_UPPER or
         * LIP_HEIGHT_LOWER is on, while each of the three intensities is zeroed on its own. For
         * example, with only LIP_HEIGHT_UPPER on at 20, is_mouth_height_enabled is true,
         * mouth_height_intensity is 0, upper is 20 and lower is 0. The m-shaped lip values come
         * from LIP_PEAK.
         */
        private void updateLip() {
            final boolean lipHeightEnabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT);
            final boolean lipHeightUpperEnabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT_UPPER);
            final boolean lipHeightLowerEnabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT_LOWER);
            is_mouth_height_enabled = lipHeightEnabled || lipHeightUpperEnabled || lipHeightLowerEnabled;
            mouth_height_intensity = lipHeightEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_HEIGHT)
                    : 0;
            mouth_height_upper_intensity = lipHeightUpperEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_HEIGHT_UPPER)
                    : 0;
            mouth_height_lower_intensity = lipHeightLowerEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_HEIGHT_LOWER)
                    : 0;
            mouth_size_intensity = (is_mouth_size_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_SIZE))
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_SIZE)
                    : 0;
            mouth_width_intensity = (is_mouth_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_WIDTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_WIDTH)
                    : 0;
            mshaped_lip_intensity = (is_mshaped_lip_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_PEAK))
                    ? liveSettingCtrl.getIntensity(BeautyMode.LIP_PEAK)
                    : 0;
        }

        /**
         * Eye size follows the same grouped rule as mouth height, over EYE_SIZE, EYE_SIZE_LEFT and
         * EYE_SIZE_RIGHT; distance, height, slant and width are single-mode features.
         */
        private void updateEye() {
            final boolean eyeSizeEnabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE);
            final boolean eyeSizeLeftEnabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE_LEFT);
            final boolean eyeSizeRightEnabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE_RIGHT);
            is_enlarge_eye_enabled = eyeSizeEnabled || eyeSizeLeftEnabled || eyeSizeRightEnabled;
            enlarge_eye_intensity = eyeSizeEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_SIZE)
                    : 0;
            enlarge_eye_left_intensity = eyeSizeLeftEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_SIZE_LEFT)
                    : 0;
            enlarge_eye_right_intensity = eyeSizeRightEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_SIZE_RIGHT)
                    : 0;
            eye_distance_intensity = (is_eye_distance_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_DISTANCE))
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_DISTANCE)
                    : 0;
            eye_height_intensity = (is_eye_height_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_HEIGHT))
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_HEIGHT)
                    : 0;
            eye_slant_intensity = (is_eye_slant_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SLANT))
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_SLANT)
                    : 0;
            eye_width_intensity = (is_eye_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_WIDTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.EYE_WIDTH)
                    : 0;
        }

        /**
         * Has two grouped features: face reshape over FACE_RESHAPE and its left/right modes, and
         * chin reshape over CHIN_RESHAPE and its left/right modes. Cheekbones, chin length, face
         * width and jaw are single-mode, read from FACE_CHEEKBONE, CHIN_LENGTH, FACE_WIDTH and
         * FACE_JAW.
         */
        private void updateFace() {
            final boolean faceReshapeEnabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE);
            final boolean faceReshapeLeftEnabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE_LEFT);
            final boolean faceReshapeRightEnabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE_RIGHT);
            is_face_reshape_enabled = faceReshapeEnabled || faceReshapeLeftEnabled || faceReshapeRightEnabled;
            face_reshape_intensity = faceReshapeEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_RESHAPE)
                    : 0;
            face_reshape_left_intensity = faceReshapeLeftEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_RESHAPE_LEFT)
                    : 0;
            face_reshape_right_intensity = faceReshapeRightEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_RESHAPE_RIGHT)
                    : 0;
            cheekbones_intensity = (is_cheekbones_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_CHEEKBONE))
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_CHEEKBONE)
                    : 0;
            chin_length_intensity = (is_chin_length_enabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_LENGTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.CHIN_LENGTH)
                    : 0;
            // All three chin-reshape flags are read before any chin intensity is set, because the
            // group flag needs all of them.
            final boolean chinReshapeEnabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE);
            final boolean chinReshapeLeftEnabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE_LEFT);
            final boolean chinReshapeRightEnabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE_RIGHT);
            is_chin_reshape_enabled = chinReshapeEnabled || chinReshapeLeftEnabled || chinReshapeRightEnabled;
            chin_reshape_intensity = chinReshapeEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.CHIN_RESHAPE)
                    : 0;
            chin_reshape_left_intensity = chinReshapeLeftEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.CHIN_RESHAPE_LEFT)
                    : 0;
            chin_reshape_right_intensity = chinReshapeRightEnabled
                    ? liveSettingCtrl.getIntensity(BeautyMode.CHIN_RESHAPE_RIGHT)
                    : 0;
            face_width_intensity = (is_face_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_WIDTH))
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_WIDTH)
                    : 0;
            jaw_intensity = (is_jaw_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_JAW))
                    ? liveSettingCtrl.getIntensity(BeautyMode.FACE_JAW)
                    : 0;
        }

        @Override
        public final void update() {
            // Each helper writes a disjoint set of fields, and together they cover every flag and
            // intensity. Each call therefore rewrites the whole object from the controller's
            // current state, and the order of the four helpers does not change the result.
            updateFace();
            updateEye();
            updateLip();
            updateNose();
        }
    }
}
