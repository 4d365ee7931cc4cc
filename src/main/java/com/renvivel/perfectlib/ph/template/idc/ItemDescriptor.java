/*
 * Models one downloadable makeup item as parsed attribute data and turns it into template records
 * inside a TemplateData. Every string field starts as "" and every list starts as an empty
 * immutable list, so an attribute absent from the source reads as empty rather than null.
 * buildTemplate must run on a worker thread. It walks the mask lists in a fixed order, looks up
 * each attribute in templateInfoSet.templates using the raw attribute value as the key, validates
 * the resolved paths and collects the results locally. Only when every check passes are the
 * descriptors, tattoo masks and PatternTemplate added to the TemplateData; otherwise a fallback
 * id-system entry is recorded for the item. JsonAttrMap serves the eyewear masks and findFirstFile
 * serves the occluder lookup.
 */
package com.renvivel.perfectlib.ph.template.idc;

import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.photo.template.TemplateDescriptor;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TemplateInfoSet;
import app.selectors.PatternFilenameFilter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Root of one item: the scalar attr_ strings feed the PatternTemplate and its extra data, while
 * each list field holds a group of masks, profiles or palettes that buildTemplate reads in its own
 * loop.
 */
@Gsonlizable public class ItemDescriptor {
    /**
     * Shared instance with every string empty and every list equal to Collections.emptyList(),
     * which rejects changes, so no caller can alter it through these final fields.
     */
    public static final ItemDescriptor DEFAULT = new ItemDescriptor();

    /**
     * Group of mask entries read by the first loop of buildTemplate; each entry becomes one
     * TemplateDescriptor whose id is its one-based index within this group.
     */
    @Gsonlizable public static final class PatternMask {
        public final List<MaskEntry> mask = Collections.emptyList();

        private PatternMask() {
        }
    }

    /**
     * Entries are kept as raw JsonObject so any attribute is carried along. buildTemplate wraps
     * each one in JsonAttrMap, validates six source keys, replaces them with resolved paths and
     * stores the whole object as the descriptor's extra string.
     */
    @Gsonlizable public static final class PatternMaskCubeEyewear {
        @SuppressWarnings("unused") public final List<JsonObject> mask = Collections.emptyList();

        private PatternMaskCubeEyewear() {
        }
    }

    @Gsonlizable public static final class PatternMaskReal3D {
        @SuppressWarnings("unused") public final List<JsonObject> mask = Collections.emptyList();

        private PatternMaskReal3D() {
        }
    }

    /**
     * Entries here become TattooMaskData rather than TemplateDescriptor, and attr_src is the only
     * path validated for them.
     */
    @Gsonlizable public static final class TattooMask {
        @SuppressWarnings("unused") public final List<MaskEntry> mask = Collections.emptyList();

        private TattooMask() {
        }
    }

    /**
     * Besides a TemplateDescriptor, each entry adds one ColorInfo per string in its color list,
     * and every one of them shares a guid freshly generated for that entry.
     */
    @Gsonlizable public static final class ColoredMask {
        @SuppressWarnings("unused") public final List<MaskEntry> mask = Collections.emptyList();

        private ColoredMask() {
        }
    }

    /**
     * Only attr_type is read; when the list holds several modes, buildTemplate keeps the last
     * one's value.
     */
    @Gsonlizable public static final class EyebrowMode {
        @SuppressWarnings("unused") public final String attr_type;

        private EyebrowMode() {
            attr_type = "";
        }
    }

    /**
     * Read the same way as EyebrowMode: the last entry's attr_type becomes eyebrowMode3D in the
     * template extra data.
     */
    @Gsonlizable public static final class EyebrowMode3D {
        @SuppressWarnings("unused") public final String attr_type;

        private EyebrowMode3D() {
            attr_type = "";
        }
    }

    /**
     * Only attr_type is read and the last profile in the list wins; an empty list leaves the
     * lipstick type as "".
     */
    @Gsonlizable public static final class LipstickProfile {
        @SuppressWarnings("unused") public final String attr_type;

        private LipstickProfile() {
            attr_type = "";
        }
    }

    /**
     * Each palette_guid entry becomes one PatternPalette stored under the item guid in
     * templateData.patternsByGuid.
     */
    @Gsonlizable public static final class Palette {
        public final List<PaletteGuid> palette_guid = Collections.emptyList();

        private Palette() {
        }
    }

    /**
     * Union of the attributes used by the different mask kinds; each loop in buildTemplate reads
     * only its own subset. Because the constructor fills every field with "", a missing attribute
     * reaches the extra JSON as an empty string.
     */
    @Gsonlizable public static final class MaskEntry {
        public final String attr_src;
        public final String attr_imagesrc;
        public final String attr_shapesrc;
        public final String attr_eyebottom;
        public final String attr_eyeleft;
        public final String attr_eyeright;
        public final String attr_eyetop;
        public final String attr_eyeshadowside;
        public final String attr_blend_mode;
        public final String attr_intensity;
        public final String attr_side;
        public final String attr_position;
        public final String attr_defaultcolorguid;
        public final String attr_modelanchorlefteye;
        public final String attr_modelanchorleftface;
        public final String attr_modelanchorrighteye;
        public final String attr_modelanchorrightface;
        public final String attr_wigshadowstrength;
        public final String attr_basicbrowhead;
        public final String attr_basicbrowtail;
        public final String attr_basicbrowtop;
        public final String attr_basiceyehead;
        public final String attr_basiceyetail;
        public final String attr_basiceyetop;
        public final String attr_browhead;
        public final String attr_browtail;
        public final String attr_browtop;
        public final String attr_modelanchorleft;
        public final String attr_modelanchorright;
        public final String attr_eyewearwidth;
        public final String attr_modelanchorlefttop;
        public final String attr_modelanchorleftbottom;
        public final String attr_modelanchorrighttop;
        public final String attr_modelanchorrightbottom;
        public final String attr_defaultcolor;
        public final String attr_secondsrc;
        public final String attr_thumbnail;
        /**
         * Raw color strings; the colored mask loop is the only reader, and it trims each one into
         * a separate ColorInfo.
         */
        public final List<String> color = Collections.emptyList();
        /**
         * Parsed to an int with -1 as the default argument; cube eyewear descriptors pass -1
         * directly.
         */
        public final String attr_hair_warping_strength;
        public final String attr_obb_path;
        public final String attr_obc_path;
        public final String attr_glpf_path;
        /**
         * Either a key in the templates map, or else a path whose file name is searched for inside
         * the model directory.
         */
        public final String attr_occluder_path;

        public final String attr_browpositionx;
        public final String attr_browpositiony;
        public final String attr_browthickness;
        public final String attr_browcurvature;
        public final String attr_browdefinition;
        public final String attr_shapesrc3d;
        public final String attr_browhead3d;
        public final String attr_browtop3d;
        public final String attr_browtail3d;
        public final String attr_basicbrowhead3d;
        public final String attr_basicbrowtop3d;
        public final String attr_basicbrowtail3d;
        public final String attr_basiceyehead3d;
        public final String attr_basiceyetop3d;
        public final String attr_basiceyetail3d;
        public final String attr_oversizedratio;
        public final String attr_upperhead3d;
        public final String attr_uppermiddle3d;
        public final String attr_uppertail3d;
        public final String attr_lowerhead3d;
        public final String attr_lowermiddle3d;
        public final String attr_lowertail3d;
        public final String attr_feathersrc3d;
        public final String attr_browgoldenratio;
        public final String attr_browmatchthickness;
        public final String attr_browheadlocation;
        public final String attr_browtaillocation;

        public final String attr_front_src;
        public final String attr_front_left_anchor;
        public final String attr_front_right_anchor;
        public final String attr_front_scale;

        public final String attr_left_src;
        public final String attr_left_ear_anchor;
        public final String attr_left_front_anchor;
        public final String attr_left_side_degree;
        public final String attr_left_scale;

        public final String attr_right_src;
        public final String attr_right_ear_anchor;
        public final String attr_right_front_anchor;
        public final String attr_right_side_degree;
        public final String attr_right_scale;

        public final String attr_env_region_src;
        public final String attr_env_map_src;
        public final String attr_env_mode;
        public final String attr_env_tile;
        public final String attr_env_intensity;

        public final String attr_env_frame_src;
        public final String attr_env_frame_mode;
        public final String attr_env_frame_tile;
        public final String attr_env_frame_intensity;

        public final String attr_depth;
        public final String attr_eyewear_scale;

        public final String attr_frame_length;
        public final String attr_bridge_length;
        public final String attr_temple_length;
        public final String attr_frame_total_width;

        public final String attr_len_color_1;
        public final String attr_len_density_1;
        public final String attr_len_color_2;
        public final String attr_len_density_2;
        public final String attr_len_color_3;
        public final String attr_len_density_3;

        public final String attr_len_gradient_1;
        public final String attr_len_gradient_1_position;
        public final String attr_len_gradient_1_range;
        public final String attr_len_gradient_2;
        public final String attr_len_gradient_2_position;
        public final String attr_len_gradient_2_range;
        public final String attr_frame_opacity;
        public final String attr_enable_frame_opacity;

        public final String attr_left_anchor_position;
        public final String attr_right_anchor_position;
        public final String attr_object_distance_ratio;
        public final String attr_is_rigid_body;
        public final String attr_object_distance_ratio_back;
        public final String attr_object_distance_ratio_palm;
        public final String attr_adaptive_rotate;

        /**
         * Presets every attribute to "" so lookups and JSON puts never see a null field from an
         * instance created this way.
         */
        private MaskEntry() {
            attr_src = "";
            attr_imagesrc = "";
            attr_shapesrc = "";
            attr_eyebottom = "";
            attr_eyeleft = "";
            attr_eyeright = "";
            attr_eyetop = "";
            attr_eyeshadowside = "";
            attr_blend_mode = "";
            attr_intensity = "";
            attr_side = "";
            attr_position = "";
            attr_defaultcolorguid = "";
            attr_modelanchorlefteye = "";
            attr_modelanchorleftface = "";
            attr_modelanchorrighteye = "";
            attr_modelanchorrightface = "";
            attr_wigshadowstrength = "";
            attr_basicbrowhead = "";
            attr_basicbrowtail = "";
            attr_basicbrowtop = "";
            attr_basiceyehead = "";
            attr_basiceyetail = "";
            attr_basiceyetop = "";
            attr_browhead = "";
            attr_browtail = "";
            attr_browtop = "";
            attr_modelanchorleft = "";
            attr_modelanchorright = "";
            attr_eyewearwidth = "";
            attr_modelanchorlefttop = "";
            attr_modelanchorleftbottom = "";
            attr_modelanchorrighttop = "";
            attr_modelanchorrightbottom = "";
            attr_defaultcolor = "";
            attr_secondsrc = "";
            attr_thumbnail = "";
            attr_hair_warping_strength = "";
            attr_obb_path = "";
            attr_obc_path = "";
            attr_glpf_path = "";
            attr_occluder_path = "";
            attr_browpositionx = "";
            attr_browpositiony = "";
            attr_browthickness = "";
            attr_browcurvature = "";
            attr_browdefinition = "";
            attr_shapesrc3d = "";
            attr_browhead3d = "";
            attr_browtop3d = "";
            attr_browtail3d = "";
            attr_basicbrowhead3d = "";
            attr_basicbrowtop3d = "";
            attr_basicbrowtail3d = "";
            attr_basiceyehead3d = "";
            attr_basiceyetop3d = "";
            attr_basiceyetail3d = "";
            attr_oversizedratio = "";
            attr_upperhead3d = "";
            attr_uppermiddle3d = "";
            attr_uppertail3d = "";
            attr_lowerhead3d = "";
            attr_lowermiddle3d = "";
            attr_lowertail3d = "";
            attr_feathersrc3d = "";
            attr_browgoldenratio = "";
            attr_browmatchthickness = "";
            attr_browheadlocation = "";
            attr_browtaillocation = "";
            attr_front_src = "";
            attr_front_left_anchor = "";
            attr_front_right_anchor = "";
            attr_front_scale = "";
            attr_left_src = "";
            attr_left_ear_anchor = "";
            attr_left_front_anchor = "";
            attr_left_side_degree = "";
            attr_left_scale = "";
            attr_right_src = "";
            attr_right_ear_anchor = "";
            attr_right_front_anchor = "";
            attr_right_side_degree = "";
            attr_right_scale = "";
            attr_env_region_src = "";
            attr_env_map_src = "";
            attr_env_mode = "";
            attr_env_tile = "";
            attr_env_intensity = "";
            attr_env_frame_src = "";
            attr_env_frame_mode = "";
            attr_env_frame_tile = "";
            attr_env_frame_intensity = "";
            attr_depth = "";
            attr_eyewear_scale = "";
            attr_frame_length = "";
            attr_bridge_length = "";
            attr_temple_length = "";
            attr_frame_total_width = "";
            attr_len_color_1 = "";
            attr_len_density_1 = "";
            attr_len_color_2 = "";
            attr_len_density_2 = "";
            attr_len_color_3 = "";
            attr_len_density_3 = "";
            attr_len_gradient_1 = "";
            attr_len_gradient_1_position = "";
            attr_len_gradient_1_range = "";
            attr_len_gradient_2 = "";
            attr_len_gradient_2_position = "";
            attr_len_gradient_2_range = "";
            attr_frame_opacity = "";
            attr_enable_frame_opacity = "";
            attr_left_anchor_position = "";
            attr_right_anchor_position = "";
            attr_object_distance_ratio = "";
            attr_is_rigid_body = "";
            attr_object_distance_ratio_back = "";
            attr_object_distance_ratio_palm = "";
            attr_adaptive_rotate = "";
        }
    }

    /**
     * inner_text is used as the palette guid. attr_color_intensities is a comma-separated list
     * kept verbatim, and its entry count becomes the palette's count, so "0.5,0.8" gives 2.
     */
    @Gsonlizable public static final class PaletteGuid {
        public final String attr_color_intensities;
        public final String attr_radius;
        public final String inner_text;

        private PaletteGuid() {
            attr_color_intensities = "";
            attr_radius = "";
            inner_text = "";
        }
    }

    /**
     * Item guid: every descriptor, tattoo mask and palette built from this item is keyed by it,
     * and it is the key in templateData.patternsByGuid.
     */
    public final String attr_guid;
    public final String attr_patternGuid;
    public final String attr_itemZIP;
    /**
     * Key into the templates map. The resolved path goes into the PatternTemplate, and checking it
     * is the last validation before anything is committed.
     */
    public final String attr_thumbnail;
    public final String attr_sku_guid;
    /**
     * Empty means EDIT; otherwise the value goes through SupportedMode.fromString and is stored as
     * the enum constant's name.
     */
    public final String attr_supported_mode;
    public final String attr_texture_supported_mode;
    public final List<MultiLangText> name = Collections.emptyList();
    /**
     * buildTemplate reads these mask lists in this order: pattern_mask, pattern_mask_cube_eyewear,
     * tattoo_mask, colored_mask. The first failed check stops every later list.
     */
    public final List<PatternMask> pattern_mask = Collections.emptyList();
    public final List<PatternMaskCubeEyewear> pattern_mask_cube_eyewear = Collections.emptyList();
    public final List<PatternMaskReal3D> pattern_mask_real_3D = Collections.emptyList();
    public final List<TattooMask> tattoo_mask = Collections.emptyList();
    public final List<ColoredMask> colored_mask = Collections.emptyList();
    public final List<LipstickProfile> lipstick_profile = Collections.emptyList();
    public final List<EyebrowMode> eyebrow_mode = Collections.emptyList();
    /**
     * Its last entry supplies eyebrowMode3D in the template extra data.
     */
    @SuppressWarnings("unused")
    public final List<EyebrowMode3D> eyebrow_mode_3d = Collections.emptyList();
    public final List<Palette> palettes = Collections.emptyList();

    /**
     * Passed to the PatternTemplate as its own argument, not through the extra data builder.
     */
    public final String attr_hidden_in_room;
    /**
     * From here through attr_wrinkless each value is copied unchanged into
     * PatternTemplate.ExtraData; attr_type is the one stored under a different name,
     * hairDyePatternType.
     */
    public final String attr_face_art_layer2;
    public final String attr_type;
    public final String attr_ombre_range;
    public final String attr_ombre_line_offset;
    public final String attr_wig_model_mode;
    public final String attr_wig_coloring_mode;
    public final String attr_width_enlarge;
    public final String attr_upper_enlarge;
    public final String attr_lower_enlarge;
    public final String attr_transparency;
    public final String attr_light;
    public final String attr_reflection;
    public final String attr_contrast;
    public final String attr_roughness;
    public final String attr_finish_type;
    public final String attr_texture_mode;
    public final String attr_color;
    public final String attr_tip_ratio_thumb;
    public final String attr_tip_ratio_fore;
    public final String attr_tip_ratio_middle;
    public final String attr_tip_ratio_ring;
    public final String attr_tip_ratio_little;
    public final String attr_shimmer_opacity;
    public final String attr_textured_granularity;
    public final String attr_shimmer_granularity;

    public final String attr_fullness;
    public final String attr_wrinkless;

    /**
     * Same empty-string defaults as MaskEntry, so DEFAULT and partially filled items have no null
     * scalars.
     */
    private ItemDescriptor() {
        attr_guid = "";
        attr_patternGuid = "";
        attr_itemZIP = "";
        attr_thumbnail = "";
        attr_sku_guid = "";
        attr_supported_mode = "";
        attr_texture_supported_mode = "";
        attr_hidden_in_room = "";
        attr_face_art_layer2 = "";
        attr_type = "";
        attr_ombre_range = "";
        attr_ombre_line_offset = "";
        attr_wig_model_mode = "";
        attr_wig_coloring_mode = "";
        attr_width_enlarge = "";
        attr_upper_enlarge = "";
        attr_lower_enlarge = "";
        attr_transparency = "";
        attr_light = "";
        attr_reflection = "";
        attr_contrast = "";
        attr_roughness = "";
        attr_finish_type = "";
        attr_texture_mode = "";
        attr_color = "";
        attr_tip_ratio_thumb = "";
        attr_tip_ratio_fore = "";
        attr_tip_ratio_middle = "";
        attr_tip_ratio_ring = "";
        attr_tip_ratio_little = "";
        attr_shimmer_opacity = "";
        attr_textured_granularity = "";
        attr_shimmer_granularity = "";
        attr_fullness = "";
        attr_wrinkless = "";
    }

    /**
     * Returns the absolute path of the first file the filter accepts in dir. It returns "" when
     * dir is empty, is not a directory, cannot be listed (listFiles gives null) or has no match.
     * File.listFiles guarantees no order, so when several files match, which one comes first
     * depends on the file system.
     */
    public static String findFirstFile(String dir, FilenameFilter filter) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        }

        final File file = new File(dir);

        if (file.isDirectory()) {
            final File[] files = file.listFiles(filter);

            if (files != null && files.length > 0) {
                return files[0].getAbsolutePath();
            }
        }

        return "";
    }

    @SneakyThrows
    public static TemplateUtils.TemplateData buildTemplate(ItemDescriptor itemDescriptor,
                                                           /**/ TemplateUtils.TemplateData templateData,
                                                           /**/ YMKPrimitiveData.SourceType sourceType,
                                                           /**/ String patternGuid,
                                                           /**/ float patternVersion,
                                                           /**/ TemplateInfoSet templateInfoSet) {

        // Fails fast on the wrong thread; the method touches the file system, for example through
        // listFiles in findFirstFile.
        Threads.assertWorkerThread();
        // Lets the first call of a chain start a fresh container; later calls pass the returned
        // instance back in.
        if (templateData == null) {
            templateData = new TemplateUtils.TemplateData();
        }

        // A sku guid is recorded only when present, independent of whether the template build
        // later succeeds.
        if (!TextUtils.isEmpty(itemDescriptor.attr_sku_guid)) {
            templateData.skuGuids.add(itemDescriptor.attr_sku_guid);
        }

        final String itemGuid = itemDescriptor.attr_guid;

        final String supportedMode = !TextUtils.isEmpty(itemDescriptor.attr_supported_mode)
                ? EffectTemplateHelper.SupportedMode.fromString(itemDescriptor.attr_supported_mode).name()
                : EffectTemplateHelper.SupportedMode.EDIT.name();

        // The key is the raw attribute value; the returned path is checked only at the final
        // validation step.
        final String thumbnail = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(itemDescriptor.attr_thumbnail));

        final String textureSupportedModeList = itemDescriptor.attr_texture_supported_mode;
        final String hiddenInRoom = itemDescriptor.attr_hidden_in_room;

        // One flag shared by all four mask loops. An inner break only leaves the current group,
        // and the check at the top of each outer loop then stops the remaining groups and every
        // later mask kind.
        boolean prepareTemplateSucceed = true;

        // Collected locally so nothing from a failed build reaches templateData's descriptor or
        // tattoo lists.
        final List<TemplateDescriptor> templateDescriptors = new ArrayList<>();
        final List<TattooMaskData> tattooMaskList = new ArrayList<>();

        // Only the first localized name is serialized; the others are ignored.
        final String itemName = MoreCollections.isNullOrEmpty(itemDescriptor.name)
                ? ""
                : MultiLangText.toJson(itemDescriptor.name.get(0)).toString();

        // Bit set built by OR-ing each pattern mask entry's position; if two entries return 0x1
        // and 0x2, the template receives 0x3. The OR runs before that entry's validation.
        int position = 0x00000000;

        // Overwritten by each pattern mask entry that passes validation, so the last valid entry
        // wins even when its value is empty.
        String defaultColor = "";
        String defaultColorGuid = "";

        for (PatternMask pattern : itemDescriptor.pattern_mask) {
            if (!prepareTemplateSucceed) {
                break;
            }

            // i restarts in every group, so descriptor ids "1", "2", … repeat across groups of the
            // same item.
            for (int i = 0, n = pattern.mask.size(); i < n; i++) {
                final MaskEntry maskEntry = pattern.mask.get(i);

                final String src = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_src));
                final String imageSrc = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_imagesrc));
                // model path: glpf_path, else obc_path, else obb_path
                final String modelPath = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(
                        (!TextUtils.isEmpty(maskEntry.attr_glpf_path)) ? maskEntry.attr_glpf_path :
                                (
                                        (!TextUtils.isEmpty(maskEntry.attr_obc_path)) ? maskEntry.attr_obc_path :
                                                maskEntry.attr_obb_path
                                )
                ));
                // For an empty occluder attribute, new File("").getName() yields "" and that is
                // what gets passed to the filter.
                final String occluderFilename = new File(maskEntry.attr_occluder_path).getName();
                // Treats the resolved model path as a directory; if it is a file or missing,
                // findFirstFile returns "".
                final String occluderComponent = findFirstFile(modelPath, new PatternFilenameFilter(occluderFilename, 1));
                String occluderPath = "";

                // A map key takes priority; otherwise a non-empty attribute is matched by file
                // name inside the model directory with a different filter mode, and an empty one
                // leaves "".
                if (templateInfoSet.templates.containsKey(maskEntry.attr_occluder_path)) {
                    occluderPath = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_occluder_path));
                } else if (!TextUtils.isEmpty(maskEntry.attr_occluder_path)) {
                    final String occluderFilename2 = new File(maskEntry.attr_occluder_path).getName();
                    occluderPath = findFirstFile(modelPath, new PatternFilenameFilter(occluderFilename2, 2));
                }

                position |= TemplateConsts.PatternPosition.of(maskEntry.attr_position).getPosition();

                // Paths are checked only for attributes that are set. For example, an empty
                // attr_src combined with an attr_imagesrc that resolves to an invalid path fails
                // the whole build.
                if ((!TextUtils.isEmpty(maskEntry.attr_src) && !TemplateUtils.isValidPath(src)) ||
                        (!TextUtils.isEmpty(maskEntry.attr_imagesrc) && !TemplateUtils.isValidPath(imageSrc))) {
                    prepareTemplateSucceed = false;
                    break;
                }

                defaultColor = maskEntry.attr_defaultcolor;
                defaultColorGuid = maskEntry.attr_defaultcolorguid;

                // -1 is the fallback passed to parseIntOrDefault for an empty or missing strength.
                int hairWarpingStrength = TemplateConsts.parseIntOrDefault(-1, maskEntry.attr_hair_warping_strength);

                // Keys drop the attr_ prefix. Geometry values are copied as raw strings, while
                // shapesrc, shapesrc3d, feathersrc3d, imagesrc and secondsrc hold resolved paths
                // wrapped by TemplatePaths.toJsonArray.
                final JSONObject extra = new JSONObject();
                extra.put("position", maskEntry.attr_position);
                extra.put("eyeleft", maskEntry.attr_eyeleft);
                extra.put("eyetop", maskEntry.attr_eyetop);
                extra.put("eyeright", maskEntry.attr_eyeright);
                extra.put("eyebottom", maskEntry.attr_eyebottom);
                extra.put("eyeshadowside", maskEntry.attr_eyeshadowside);
                extra.put("shapesrc", TemplatePaths.toJsonArray(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_shapesrc))));
                extra.put("browhead", maskEntry.attr_browhead);
                extra.put("browtop", maskEntry.attr_browtop);
                extra.put("browtail", maskEntry.attr_browtail);

                extra.put("basicbrowhead", maskEntry.attr_basicbrowhead);
                extra.put("basicbrowtop", maskEntry.attr_basicbrowtop);
                extra.put("basicbrowtail", maskEntry.attr_basicbrowtail);
                extra.put("basiceyehead", maskEntry.attr_basiceyehead);
                extra.put("basiceyetop", maskEntry.attr_basiceyetop);
                extra.put("basiceyetail", maskEntry.attr_basiceyetail);

                extra.put("shapesrc3d", TemplatePaths.toJsonArray(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_shapesrc3d))));
                extra.put("browhead3d", maskEntry.attr_browhead3d);
                extra.put("browtop3d", maskEntry.attr_browtop3d);
                extra.put("browtail3d", maskEntry.attr_browtail3d);
                extra.put("browpositionx", maskEntry.attr_browpositionx);
                extra.put("browpositiony", maskEntry.attr_browpositiony);
                extra.put("browthickness", maskEntry.attr_browthickness);
                extra.put("browcurvature", maskEntry.attr_browcurvature);
                extra.put("browdefinition", maskEntry.attr_browdefinition);
                extra.put("oversizedratio", maskEntry.attr_oversizedratio);
                extra.put("upperhead3d", maskEntry.attr_upperhead3d);
                extra.put("uppermiddle3d", maskEntry.attr_uppermiddle3d);
                extra.put("uppertail3d", maskEntry.attr_uppertail3d);
                extra.put("lowerhead3d", maskEntry.attr_lowerhead3d);
                extra.put("lowermiddle3d", maskEntry.attr_lowermiddle3d);
                extra.put("lowertail3d", maskEntry.attr_lowertail3d);
                extra.put("feathersrc3d", TemplatePaths.toJsonArray(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_feathersrc3d))));
                extra.put("browgoldenratio", maskEntry.attr_browgoldenratio);
                extra.put("browmatchthickness", maskEntry.attr_browmatchthickness);
                extra.put("browheadlocation", maskEntry.attr_browheadlocation);
                extra.put("browtaillocation", maskEntry.attr_browtaillocation);

                extra.put("imagesrc", TemplatePaths.toJsonArray(imageSrc));
                extra.put("modelanchorleft", maskEntry.attr_modelanchorleft);
                extra.put("modelanchorright", maskEntry.attr_modelanchorright);
                extra.put("modelanchorlefttop", maskEntry.attr_modelanchorlefttop);
                extra.put("modelanchorleftbottom", maskEntry.attr_modelanchorleftbottom);
                extra.put("modelanchorrighttop", maskEntry.attr_modelanchorrighttop);
                extra.put("modelanchorrightbottom", maskEntry.attr_modelanchorrightbottom);

                extra.put("eyewearwidth", maskEntry.attr_eyewearwidth);

                extra.put("secondsrc", TemplatePaths.toJsonArray(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_secondsrc))));

                extra.put("modelanchorlefteye", maskEntry.attr_modelanchorlefteye);
                extra.put("modelanchorrighteye", maskEntry.attr_modelanchorrighteye);
                extra.put("modelanchorleftface", maskEntry.attr_modelanchorleftface);
                extra.put("modelanchorrightface", maskEntry.attr_modelanchorrightface);
                extra.put("wigshadowstrength", maskEntry.attr_wigshadowstrength);

                extra.put("object_distance_ratio", maskEntry.attr_object_distance_ratio);
                extra.put("is_rigid_body", maskEntry.attr_is_rigid_body);
                extra.put("object_distance_ratio_back", maskEntry.attr_object_distance_ratio_back);
                extra.put("object_distance_ratio_palm", maskEntry.attr_object_distance_ratio_palm);
                extra.put("adaptive_rotate", maskEntry.attr_adaptive_rotate);

                // Pattern mask descriptors carry no thumbnail or color group; the occluder
                // component and path are each wrapped in a one-element list, even when empty.
                templateDescriptors.add(new TemplateDescriptor(
                        itemGuid,
                        String.valueOf(i + 1),
                        Collections.singletonList(src),
                        extra.toString(),
                        Collections.singletonList(""),
                        "",
                        Collections.singletonList(occluderComponent),
                        Collections.singletonList(occluderPath),
                        hairWarpingStrength
                ));
            }
        }

        // Skipped entirely if any pattern mask failed.
        for (PatternMaskCubeEyewear patternMaskCubeEyewear : itemDescriptor.pattern_mask_cube_eyewear) {
            if (!prepareTemplateSucceed) {
                break;
            }

            for (int i = 0, n = patternMaskCubeEyewear.mask.size(); i < n; i++) {
                // Copies the entry with attr_ prefixes stripped, so lookups below use bare names
                // such as front_src; keys missing from the entry read as "".
                final JsonAttrMap maskDescriptor = new JsonAttrMap(patternMaskCubeEyewear.mask.get(i));

                // Any set source key whose resolved path is invalid fails the build; unset keys
                // pass because isResolvable returns false for them.
                if (//validate resources
                    isResolvable(itemGuid, maskDescriptor.getString("front_src"), templateInfoSet.templates) || // basic eyewear resources
                    isResolvable(itemGuid, maskDescriptor.getString("left_src"), templateInfoSet.templates) ||
                    isResolvable(itemGuid, maskDescriptor.getString("right_src"), templateInfoSet.templates) ||

                    isResolvable(itemGuid, maskDescriptor.getString("env_region_src"), templateInfoSet.templates) || // env resources
                    isResolvable(itemGuid, maskDescriptor.getString("env_map_src"), templateInfoSet.templates) ||
                    isResolvable(itemGuid, maskDescriptor.getString("env_frame_src"), templateInfoSet.templates)
                ) {
                    prepareTemplateSucceed = false;
                    break;
                }

                // Resolved from the raw key before that key is overwritten; moving the putString
                // of front_src above this lookup would make it look up an already resolved path.
                final String src = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("front_src")));

                // setup resources dst path
                maskDescriptor.putString("front_src", src);
                // Each key is read before being replaced. A key absent from the entry is still
                // added, holding whatever resolution of a null map entry returns, so the extra
                // JSON always has all six keys.
                maskDescriptor.putString("left_src", ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("left_src"))));
                maskDescriptor.putString("right_src", ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("right_src"))));

                maskDescriptor.putString("env_region_src", ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("env_region_src"))));
                maskDescriptor.putString("env_map_src", ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("env_map_src"))));
                maskDescriptor.putString("env_frame_src", ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskDescriptor.getString("env_frame_src"))));

                final String extra = maskDescriptor.toString();

                // Eyewear descriptors have empty occluder lists and warping strength -1.
                templateDescriptors.add(new TemplateDescriptor(
                        itemGuid,
                        String.valueOf(i + 1),
                        Collections.singletonList(src),
                        extra,
                        Collections.singletonList(""),
                        "",
                        Collections.emptyList(),
                        Collections.emptyList(),
                        -1
                ));
            }
        }

        // Skipped if any earlier mask kind failed.
        for (TattooMask patterns : itemDescriptor.tattoo_mask) {
            if (!prepareTemplateSucceed) {
                break;
            }

            for (int i = 0, n = patterns.mask.size(); i < n; i++) {

                final MaskEntry maskEntry = patterns.mask.get(i);

                final String src = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_src));
                final JSONObject extra = new JSONObject();
                extra.put("eyeleft", maskEntry.attr_eyeleft);
                extra.put("eyetop", maskEntry.attr_eyetop);
                extra.put("eyeright", maskEntry.attr_eyeright);
                extra.put("eyebottom", maskEntry.attr_eyebottom);
                extra.put("browhead", maskEntry.attr_browhead);
                extra.put("browtop", maskEntry.attr_browtop);
                extra.put("browtail", maskEntry.attr_browtail);
                extra.put("side", maskEntry.attr_side);
                extra.put("position", maskEntry.attr_position);
                extra.put("blend_mode", maskEntry.attr_blend_mode);
                extra.put("intensity", maskEntry.attr_intensity);

                // Checked unconditionally, unlike the pattern mask loop, which skips the check
                // when attr_src is empty.
                if (!TemplateUtils.isValidPath(src)) {
                    prepareTemplateSucceed = false;
                    break;
                }

                // Ids follow the same one-based per-group numbering as the descriptors; the tattoo
                // list is committed only on overall success.
                tattooMaskList.add(new TattooMaskData(
                        itemGuid,
                        String.valueOf(i + 1),
                        Collections.singletonList(src),
                        extra.toString(),
                        "",
                        ""
                ));
            }
        }

        // Skipped if any earlier mask kind failed.
        for (ColoredMask coloredMask : itemDescriptor.colored_mask) {
            if (!prepareTemplateSucceed) {
                break;
            }

            for (int i = 0, n = coloredMask.mask.size(); i < n; i++) {
                final MaskEntry maskEntry = coloredMask.mask.get(i);
                final String src = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_src));
                final String secondSrc = maskEntry.attr_secondsrc;
                final String thumbSrc = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_thumbnail));
                final String secondSrcPath = ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(secondSrc));
                int hairWarpingStrength = TemplateConsts.parseIntOrDefault(-1, maskEntry.attr_hair_warping_strength);
                // src must always be valid; secondsrc is checked only when set.
                if (!TemplateUtils.isValidPath(src) || (!TextUtils.isEmpty(secondSrc) && !TemplateUtils.isValidPath(secondSrcPath))) {
                    prepareTemplateSucceed = false;
                    break;
                }

                final JSONObject extra = new JSONObject();
                extra.put("modelanchorleft", maskEntry.attr_modelanchorleft);
                extra.put("modelanchorright", maskEntry.attr_modelanchorright);
                extra.put("modelanchorlefttop", maskEntry.attr_modelanchorlefttop);
                extra.put("modelanchorleftbottom", maskEntry.attr_modelanchorleftbottom);
                extra.put("modelanchorrighttop", maskEntry.attr_modelanchorrighttop);
                extra.put("modelanchorrightbottom", maskEntry.attr_modelanchorrightbottom);
                extra.put("eyewearwidth", maskEntry.attr_eyewearwidth);
                // Writes an empty path when no second source is set, instead of resolving an empty
                // key.
                extra.put("secondsrc", TemplatePaths.toJsonArray(TextUtils.isEmpty(secondSrc) ? "" : secondSrcPath));

                extra.put("browpositionx", maskEntry.attr_browpositionx);
                extra.put("browpositiony", maskEntry.attr_browpositiony);
                extra.put("browthickness", maskEntry.attr_browthickness);
                extra.put("browcurvature", maskEntry.attr_browcurvature);
                extra.put("browdefinition", maskEntry.attr_browdefinition);
                extra.put("oversizedratio", maskEntry.attr_oversizedratio);
                extra.put("upperhead3d", maskEntry.attr_upperhead3d);
                extra.put("uppermiddle3d", maskEntry.attr_uppermiddle3d);
                extra.put("uppertail3d", maskEntry.attr_uppertail3d);
                extra.put("lowerhead3d", maskEntry.attr_lowerhead3d);
                extra.put("lowermiddle3d", maskEntry.attr_lowermiddle3d);
                extra.put("lowertail3d", maskEntry.attr_lowertail3d);
                extra.put("feathersrc3d", TemplatePaths.toJsonArray(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSet.templates.get(maskEntry.attr_feathersrc3d))));
                extra.put("browgoldenratio", maskEntry.attr_browgoldenratio);
                extra.put("browmatchthickness", maskEntry.attr_browmatchthickness);
                extra.put("browheadlocation", maskEntry.attr_browheadlocation);
                extra.put("browtaillocation", maskEntry.attr_browtaillocation);

                final String jsonMaskDesc = extra.toString();

                // A fresh guid per entry links all of that entry's ColorInfos to its
                // TemplateDescriptor through the colorGroup argument. An entry with no colors
                // still gets a group.
                final String colorGroup = TemplateUtils.createGuid();
                for (String rawColor : maskEntry.color) {
                    final String extraData = YMKPrimitiveData.MakeupColor.ExtraData.createColorJson("", "", "-1", "-1", "", "-1", null, "", "", "", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "").toString();
                    // Keyed by patternGuid rather than the item guid; the color string is trimmed,
                    // so " #FF0000 " is stored as "#FF0000".
                    final ColorInfo colorInfo = new ColorInfo(
                            colorGroup,
                            patternGuid,
                            rawColor.trim(),
                            "-1",
                            sourceType.name(),
                            extraData,
                            "",
                            ""
                    );
                    templateData.colorInfos.add(colorInfo);
                }

                templateDescriptors.add(new TemplateDescriptor(
                        itemGuid,
                        String.valueOf(i + 1),
                        Collections.singletonList(src),
                        jsonMaskDesc,
                        Collections.singletonList(thumbSrc),
                        colorGroup,
                        Collections.singletonList(""),
                        Collections.singletonList(""),
                        hairWarpingStrength
                ));
            }
        }

        // Each loop keeps the last element's attr_type; an empty list leaves "".
        String lipstickType = "";
        for (LipstickProfile lipstickProfile : itemDescriptor.lipstick_profile) {
            lipstickType = lipstickProfile.attr_type;
        }

        String eyebrowMode = "";
        for (EyebrowMode formatter : itemDescriptor.eyebrow_mode) {
            eyebrowMode = formatter.attr_type;
        }

        String eyebrowMode3d = "";
        for (EyebrowMode3D formatter : itemDescriptor.eyebrow_mode_3d) {
            eyebrowMode3d = formatter.attr_type;
        }

        final Map<String, List<PatternPalette>> patternPaletteMap = templateData.patternsByGuid;
        // put replaces any list already stored for this item guid, so palettes from an earlier
        // build of the same guid into this templateData are dropped.
        patternPaletteMap.put(itemGuid, new ArrayList<PatternPalette>());
        for (ItemDescriptor.Palette palette : itemDescriptor.palettes) {
            for (ItemDescriptor.PaletteGuid paletteGuid : palette.palette_guid) {
                final String pguid = paletteGuid.inner_text;
                final String colorGroup = paletteGuid.attr_color_intensities;
                // The explicit empty check matters because "".split(",") returns one empty
                // element; without it an empty string would count as 1 instead of 0.
                final String[] split = colorGroup.isEmpty() ? new String[0] : colorGroup.split(",");
                final PatternPalette patternPalette = new PatternPalette(
                        itemGuid,
                        pguid,
                        sourceType.name(),
                        split.length,
                        colorGroup,
                        paletteGuid.attr_radius,
                        "",
                        PatternPalette.EMPTY_EXTRA
                );
                // Returns the list put just above, since nothing between them changes the map
                // entry.
                patternPaletteMap.get(itemGuid).add(patternPalette);
            }
        }

        final PatternTemplate.ExtraData.ExtraDataBuilder extraBuilder = new PatternTemplate.ExtraData.ExtraDataBuilder();
        extraBuilder.lipstickType = lipstickType;
        extraBuilder.eyebrowMode = eyebrowMode;
        extraBuilder.eyebrowMode3D = eyebrowMode3d;
        extraBuilder.wigColoringMode = itemDescriptor.attr_wig_coloring_mode;
        extraBuilder.faceArtLayer2 = itemDescriptor.attr_face_art_layer2;
        extraBuilder.hairDyePatternType = itemDescriptor.attr_type;
        extraBuilder.ombreRange = itemDescriptor.attr_ombre_range;
        extraBuilder.ombreLineOffset = itemDescriptor.attr_ombre_line_offset;
        extraBuilder.wigModelMode = itemDescriptor.attr_wig_model_mode;
        extraBuilder.widthEnlarge = itemDescriptor.attr_width_enlarge;
        extraBuilder.upperEnlarge = itemDescriptor.attr_upper_enlarge;
        extraBuilder.lowerEnlarge = itemDescriptor.attr_lower_enlarge;
        extraBuilder.transparency = itemDescriptor.attr_transparency;
        extraBuilder.light = itemDescriptor.attr_light;
        extraBuilder.reflection = itemDescriptor.attr_reflection;
        extraBuilder.contrast = itemDescriptor.attr_contrast;
        extraBuilder.roughness = itemDescriptor.attr_roughness;
        extraBuilder.finishType = itemDescriptor.attr_finish_type;
        extraBuilder.textureMode = itemDescriptor.attr_texture_mode;
        extraBuilder.color = itemDescriptor.attr_color;
        extraBuilder.tipRatioThumb = itemDescriptor.attr_tip_ratio_thumb;
        extraBuilder.tipRatioFore = itemDescriptor.attr_tip_ratio_fore;
        extraBuilder.tipRatioMiddle = itemDescriptor.attr_tip_ratio_middle;
        extraBuilder.tipRatioRing = itemDescriptor.attr_tip_ratio_ring;
        extraBuilder.tipRatioLittle = itemDescriptor.attr_tip_ratio_little;
        extraBuilder.shimmerOpacity = itemDescriptor.attr_shimmer_opacity;
        extraBuilder.texturedGranularity = itemDescriptor.attr_textured_granularity;
        extraBuilder.shimmerGranularity = itemDescriptor.attr_shimmer_granularity;
        extraBuilder.fullness = itemDescriptor.attr_fullness;
        extraBuilder.wrinkless = itemDescriptor.attr_wrinkless;
        final PatternTemplate.ExtraData extraData = new PatternTemplate.ExtraData(extraBuilder);

        // An empty thumbnail is replaced by "-_-". The download flag is true only for
        // SourceType.DOWNLOAD, and the default color is formatted only when non-empty.
        final PatternTemplate patternTemplate = new PatternTemplate(
                itemGuid,
                patternGuid,
                itemName,
                Collections.singletonList(TextUtils.isEmpty(thumbnail) ? "-_-" : thumbnail),
                sourceType.name(),
                supportedMode,
                patternVersion,
                sourceType == YMKPrimitiveData.SourceType.DOWNLOAD,
                itemDescriptor.attr_sku_guid,
                extraData,
                TextUtils.isEmpty(defaultColor) ? "" : TemplateUtils.formatColor(defaultColor),
                defaultColorGuid,
                TextUtils.isEmpty(textureSupportedModeList) ? "" : textureSupportedModeList,
                TextUtils.isEmpty(hiddenInRoom) ? "" : hiddenInRoom,
                position
        );

        // &= preserves an earlier mask failure; an empty thumb path passes, and only a non-empty
        // invalid one fails here.
        prepareTemplateSucceed &= (TextUtils.isEmpty(patternTemplate.firstThumbPath()) || TemplateUtils.isValidPath(patternTemplate.firstThumbPath()));

        // Descriptors, tattoo masks and the pattern template are committed together or not at all;
        // on failure only the item's id-system entry is added, if absent.
        if (prepareTemplateSucceed) {
            templateData.templateDescriptors.addAll(templateDescriptors);
            templateData.tattooMasks.addAll(tattooMaskList);
            templateData.patternTemplates.add(patternTemplate);
        } else {
            IdSystemDataHelper.addIdSystemTemplateIfAbsent(templateData, itemGuid, patternGuid, sourceType);
        }

        // Walks every palette list in patternsByGuid, including lists left by other items in this
        // templateData, and runs whether or not the build succeeded. hasIdSystemEntry keeps
        // repeated calls from registering a palette guid twice.
        for (List<PatternPalette> patternPalettes : patternPaletteMap.values()) {
            for (PatternPalette patternPalette : patternPalettes) {
                final String paletteGuid = patternPalette.paletteGuid;
                if (!IdcPalette.shouldSkipPalette(paletteGuid, sourceType) &&
                        !IdSystemDataHelper.hasIdSystemEntry(templateData, paletteGuid)) {
                    IdSystemDataHelper.putIdSystemTemplate(templateData, paletteGuid, patternGuid, sourceType);
                }
            }
        }

        return templateData;
    }

    // True when attr is set but the file it resolves to is not valid.
    public static boolean isResolvable(String itemGuid, String attr, Map<String, ResourceDownloadTask> templateInfoSetMap) {
        // An empty attr short-circuits to false before any map lookup, which is why
        // buildTemplate's validation treats unset attributes as acceptable.
        return !(TextUtils.isEmpty(attr) || TemplateUtils.isValidPath(ResourceDownloadTask.resolveFilePath(itemGuid, templateInfoSetMap.get(attr))));
    }

    /**
     * Copy of a mask object with the attr_ prefix removed from keys;
     * {"attr_front_src":"a","color":"x"} becomes {"front_src":"a","color":"x"}. Values are
     * deep-copied, so putString never changes the source object. If both attr_x and x are present,
     * whichever is iterated later replaces the other.
     */
    public static final class JsonAttrMap {
        public final JsonObject json = new JsonObject();

        public JsonAttrMap(JsonObject jsonObject) {
            super();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                final String key = entry.getKey();
                final JsonElement value = entry.getValue();

                if (key.startsWith("attr_")) {
                    json.add(key.substring("attr_".length()), value.deepCopy());
                } else {
                    json.add(key, value.deepCopy());
                }
            }
        }

        public final String getString(String property) {
            final JsonElement elem = json.get(property);
            // A JSON null arrives as a JsonNull element, not Java null, so it passes this check
            // and is handed to getAsString.
            return elem != null ? elem.getAsString() : "";
        }

        public final void putString(String property, String value) {
            // Replaces any existing value; buildTemplate relies on this to swap raw keys for
            // resolved paths.
            json.addProperty(property, value);
        }

        @Override
        public final String toString() {
            // Serializes with GsonHelper.stringGson; buildTemplate stores this string as the
            // descriptor's extra data.
            return GsonHelper.stringGson.toJson(json);
        }
    }

}
