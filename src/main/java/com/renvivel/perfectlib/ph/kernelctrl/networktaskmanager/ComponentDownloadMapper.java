/*
 * Maps one pair from a component stream to the download for that component, choosing the component
 * kind from the type given at construction. Each branch takes a new request number from the
 * IdSystemDataHelper counter and collects the files to fetch into a map rooted at the ID-system
 * data folder. It then logs the entry count and passes the map, the stored priority and the cancel
 * handle to IdSystemDataHelper.getIdSystemDataFromMap, whose result becomes the mapped value.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.template.idc.IdcItem;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.TemplateAttributes;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * Used as an RxJava flatMap function by IdSystemDataFilter, so the value returned from apply is
 * the inner source that stream subscribes to for each component.
 */
public final class ComponentDownloadMapper implements Function {

    /**
     * Selects the branch in apply: 0 is texture attributes, 1 a palette, 2 an IDC item, and any
     * other value an item descriptor whose files come from a pattern map.
     */
    public final int type;
    public final NetworkTaskManager.TaskPriority priority;
    /**
     * Every download this instance starts gets this handle, together with the same priority.
     */
    public final DownloadTaskCancelable cancelable;

    public ComponentDownloadMapper(NetworkTaskManager.TaskPriority priority, DownloadTaskCancelable cancelable, int type) {
        this.type = type;
        this.priority = priority;
        this.cancelable = cancelable;
    }

    @Override
    public Object apply(Object obj) {
        // Only the first element of the pair is read here; the Long in the second element, which
        // IdSystemDataFilter compares with lastModified, plays no part in the download.
        Pair pair = (Pair) obj;
        switch (type) {
            case 0: {
                TemplateAttributes entry = (TemplateAttributes) pair.first;

                // Taken before any work, so each component gets its own number to tag its log
                // lines and its download call.
                final int requestId = IdSystemDataHelper.requestCounter.getAndIncrement();
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #downloadTextureImages(); begin");
                String rootDir = DownloadFolderHelper.getIdSystemDataPath();
                HashMap fileInfoMap = new HashMap<>();
                // A texture component fetches only its thumbnail, filed under TEXTURE_THUMBNAIL in
                // the shared data folder.
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_thumbnail, ResourceDownloadTask.ResourceType.TEXTURE_THUMBNAIL.value, false, rootDir);
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #getDownloadComponents(); component count="
                        + fileInfoMap.size());
                return IdSystemDataHelper.getIdSystemDataFromMap(entry.attr_guid, fileInfoMap, priority, cancelable, requestId);
            }
            case 1: {
                IdcPalette entry = (IdcPalette) pair.first;

                final int requestId = IdSystemDataHelper.requestCounter.getAndIncrement();
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #downloadPaletteImages(); begin");
                String rootDir = DownloadFolderHelper.getIdSystemDataPath();
                HashMap fileInfoMap = new HashMap<>();
                // Palettes, like textures, fetch only a thumbnail, filed here as
                // PALETTE_THUMBNAIL.
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_thumbnail, ResourceDownloadTask.ResourceType.PALETTE_THUMBNAIL.value, false, rootDir);
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #downloadPaletteImages(); component count="
                        + fileInfoMap.size());
                return IdSystemDataHelper.getIdSystemDataFromMap(entry.attr_guid, fileInfoMap, priority, cancelable, requestId);
            }
            case 2: {
                IdcItem entry = (IdcItem) pair.first;

                final int requestId = IdSystemDataHelper.requestCounter.getAndIncrement();
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #downloadShapeImages(); begin");
                String rootDir = DownloadFolderHelper.getIdSystemDataPath();
                HashMap fileInfoMap = new HashMap<>();
                // An IDC item adds four more files after its thumbnail; mask, shadow, highlight
                // and lip ombre are all filed under the SHAPE_MASK type held in resourceType.
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_thumbnail, ResourceDownloadTask.ResourceType.SHAPE_THUMBNAIL.value, false, rootDir);
                String attrMask = entry.attr_mask;
                ResourceDownloadTask.ResourceType resourceType = ResourceDownloadTask.ResourceType.SHAPE_MASK;
                ResourceDownloadTask.putFileEntry(fileInfoMap, attrMask, resourceType.value, false, rootDir);
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_shadow, resourceType.value, false, rootDir);
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_highlight, resourceType.value, false, rootDir);
                ResourceDownloadTask.putFileEntry(fileInfoMap, entry.attr_lip_shape_ombre, resourceType.value, false, rootDir);
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #getDownloadComponents(); component count="
                        + fileInfoMap.size());
                return IdSystemDataHelper.getIdSystemDataFromMap(entry.attr_guid, fileInfoMap, priority, cancelable, requestId);
            }
            // Reached for the type 3 that IdSystemDataFilter passes and for any other unlisted
            // value; the pair's first element must then be an ItemDescriptor, or the cast throws
            // ClassCastException.
            default: {
                ItemDescriptor entry = (ItemDescriptor) pair.first;

                final int requestId = IdSystemDataHelper.requestCounter.getAndIncrement();
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #downloadPatternImages(); begin");
                // Unlike the other branches, buildPatternMap alone decides which files go into the
                // map, so the logged count is whatever that helper produced for the descriptor.
                HashMap patterMap = ResourceDownloadTask.buildPatternMap(entry, DownloadFolderHelper.getIdSystemDataPath());
                Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] #getDownloadComponents(); component count="
                        + patterMap.size());
                return IdSystemDataHelper.getIdSystemDataFromMap(entry.attr_guid, patterMap, priority, cancelable, requestId);
            }
        }
    }

}
