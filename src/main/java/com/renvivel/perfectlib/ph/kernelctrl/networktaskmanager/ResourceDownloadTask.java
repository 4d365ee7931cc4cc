/*
 * Describes one resource file to fetch and turns descriptors into such tasks. The build methods
 * walk an ItemDescriptor's thumbnail and its pattern, eyewear, tattoo and colored mask lists. For
 * each non-empty source, putFileEntry creates a DirectoryDownloadTask keyed by that source string.
 * createDownloader then turns one task into a FileDownloader, using the target path that
 * resolveFilePath derives from the task's directory, a root name and the task's file name.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.renvivel.common.network.DownloadTaskHelper;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadStateMonitors;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.DownloadPriority;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Objects;

public abstract class ResourceDownloadTask {

    public final String fileName;
    public final String url;
    public final boolean useTempFile;

    /**
     * Each value is the file-name prefix that putFileEntry puts in front of a resource's own file
     * name.
     */
    public enum ResourceType {
        PATTERN_THUMBNAIL("pattern_thumbnail"),
        PATTERN_MASK("pattern_mask"),
        TATTOO_MASK("tattoo_mask"),
        COLORED_MASK("colored_mask"),
        TEXTURE_THUMBNAIL("texture_thumbnail"),
        PALETTE_THUMBNAIL("palette_thumbnail"),
        SHAPE_THUMBNAIL("shape_thumbnail"),
        SHAPE_MASK("shape_mask");

        final String value;

        ResourceType(String value) {
            this.value = value;
        }
    }

    public ResourceDownloadTask(String fileName, String url, boolean useTempFile) {
        this.fileName = fileName;
        this.url = url;
        this.useTempFile = useTempFile;
    }

    public static DownloadTaskHelper.FileDownloader createDownloader(String targetRoot, ResourceDownloadTask task, NetworkTaskManager.TaskPriority taskPriority) {
        DownloadTaskHelper.FileDownloader downloader = new DownloadTaskHelper.FileDownloader();
        // The server URI must resolve to non-null and the priority must be given, or
        // NullPointerException is thrown before any download starts.
        downloader.uri = Objects.requireNonNull(NetworkManager.toHeServerUri(task.url));
        downloader.monitor = DownloadStateMonitors.noOp;
        downloader.priority = Objects.requireNonNull(taskPriority, "priority can't be null");
        downloader.concurrency = DownloadPriority.getDownloadPriority();
        String filePath = resolveFilePath(targetRoot, task);
        // With a temp file, the download goes to a path formed from the final path plus "_tmp",
        // and the final path is also set as targetDirectory; otherwise the file is written
        // straight to the final path.
        if (task.useTempFile) {
            downloader.file = new File(UiStyleUtils.joinStrings(filePath, "_tmp"));
            downloader.targetDirectory = new File(filePath);
        } else {
            downloader.file = new File(filePath);
        }
        return downloader;
    }

    public static String resolveFilePath(String targetRoot, ResourceDownloadTask task) {
        // A null task or an empty file name returns "" and creates no directory.
        if (task == null || TextUtils.isEmpty(task.fileName)) {
            return "";
        }
        // The task must be a DirectoryDownloadTask or the cast throws. The path is
        // directory/targetRoot/fileName, so "/d", "sku" and "a.png" give "/d/sku/a.png", and any
        // missing folders are created first.
        File directory = new File(((DirectoryDownloadTask) task).directory, targetRoot);
        directory.mkdirs();
        return new File(directory, task.fileName).getAbsolutePath();
    }

    public static HashMap buildMaskMap(ItemDescriptor.MaskEntry maskEntry, String prefix, String directory) {
        HashMap map = new HashMap();
        putFileEntry(map, maskEntry.attr_src, prefix, false, directory);
        putFileEntry(map, maskEntry.attr_imagesrc, prefix, false, directory);
        putFileEntry(map, maskEntry.attr_shapesrc, prefix, false, directory);
        putFileEntry(map, maskEntry.attr_secondsrc, prefix, false, directory);
        putFileEntry(map, maskEntry.attr_thumbnail, prefix, false, directory);
        String obbPath = maskEntry.attr_obb_path;
        // The obb entry is the only one that can be flagged for a temp file, and only when its
        // path ends with ".zip".
        putFileEntry(map, obbPath, prefix, !TextUtils.isEmpty(obbPath) && maskEntry.attr_obb_path.endsWith(".zip"), directory);
        String occluderPath = maskEntry.attr_occluder_path;
        // An occluder path is added only when it parses as an absolute URI; a malformed string
        // makes URI.create throw IllegalArgumentException.
        if (!TextUtils.isEmpty(occluderPath) && URI.create(occluderPath).isAbsolute()) {
            putFileEntry(map, occluderPath, prefix, false, directory);
        }
        putFileEntry(map, maskEntry.attr_shapesrc3d, prefix, false, directory);
        putFileEntry(map, maskEntry.attr_feathersrc3d, prefix, false, directory);
        return map;
    }

    public static HashMap buildPatternMap(ItemDescriptor itemDescriptor, String directory) {
        HashMap map = new HashMap();
        putFileEntry(map, itemDescriptor.attr_thumbnail, ResourceType.PATTERN_THUMBNAIL.value, false, directory);
        for (ItemDescriptor.PatternMask patternMask : itemDescriptor.pattern_mask) {
            // Masks are numbered from 1 within each entry, so masks at the same index of different
            // entries share a prefix. Because keys are source strings, a repeated source keeps the
            // task added last.
            for (int i = 0; i < patternMask.mask.size(); i++) {
                map.putAll(buildMaskMap(patternMask.mask.get(i), ResourceType.PATTERN_MASK.value + "_" + (i + 1), directory));
            }
        }

        // Eyewear masks reuse the pattern mask prefix and take only these six named sources from
        // each mask's attributes.
        for (ItemDescriptor.PatternMaskCubeEyewear patternMaskCubeEyewear : itemDescriptor.pattern_mask_cube_eyewear) {
            for (int i = 0; i < patternMaskCubeEyewear.mask.size(); i++) {
                ItemDescriptor.JsonAttrMap jsonAttrMap = new ItemDescriptor.JsonAttrMap(patternMaskCubeEyewear.mask.get(i));
                String prefix = ResourceType.PATTERN_MASK.value + "_" + (i + 1);
                HashMap eyewearMap = new HashMap();
                putFileEntry(eyewearMap, jsonAttrMap.getString("front_src"), prefix, false, directory);
                putFileEntry(eyewearMap, jsonAttrMap.getString("left_src"), prefix, false, directory);
                putFileEntry(eyewearMap, jsonAttrMap.getString("right_src"), prefix, false, directory);
                putFileEntry(eyewearMap, jsonAttrMap.getString("env_region_src"), prefix, false, directory);
                putFileEntry(eyewearMap, jsonAttrMap.getString("env_map_src"), prefix, false, directory);
                putFileEntry(eyewearMap, jsonAttrMap.getString("env_frame_src"), prefix, false, directory);
                map.putAll(eyewearMap);
            }
        }

        for (ItemDescriptor.TattooMask tattooMask : itemDescriptor.tattoo_mask) {
            for (int i = 0; i < tattooMask.mask.size(); i++) {
                map.putAll(buildMaskMap(tattooMask.mask.get(i), ResourceType.TATTOO_MASK.value + "_" + (i + 1), directory));
            }
        }

        for (ItemDescriptor.ColoredMask coloredMask : itemDescriptor.colored_mask) {
            for (int i = 0; i < coloredMask.mask.size(); i++) {
                map.putAll(buildMaskMap(coloredMask.mask.get(i), ResourceType.COLORED_MASK.value + "_" + (i + 1), directory));
            }
        }
        return map;
    }

    public static void putFileEntry(HashMap map, String origin, String prefix, boolean temp, String directory) {
        // Null or empty sources are skipped. The file name joins the prefix, an underscore and the
        // last path segment of the source, so the same file name under different prefixes stays
        // distinct.
        if (!TextUtils.isEmpty(origin)) {
            map.put(origin, new DirectoryDownloadTask(UiStyleUtils.buildStringPair(prefix, "_").append(new File(origin).getName()).toString(), origin, directory, temp));
        }
    }
}
