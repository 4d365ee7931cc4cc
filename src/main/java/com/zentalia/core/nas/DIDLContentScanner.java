/*
 * Static helpers over DIDL-Lite content from a UPnP ContentDirectory browse, using Cling model
 * types. doScan walks the top-level containers into doScanContainerInfo, and doScanItemInfo reads
 * a single item in the same way; both read fields into locals and assemble a text summary. The
 * other methods pull a play URI, a duration, album art or a named property out of an Item, each
 * returning an empty string for a null item. The last three classify a Container as image, audio
 * or video by its search classes.
 */
package com.zentalia.core.nas;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.DescMeta;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class DIDLContentScanner implements Serializable {
    private static final String tag = "didl";

    public DIDLContentScanner() {
    }

    /**
     * Throws if content or its container list is null, and an empty list does nothing. Nested
     * containers are not visited here.
     */
    public static void doScan(DIDLContent content) {
        List<Container> containers = content.getContainers();
        int containeCount = containers.size();
        for (int i = 0; i < containers.size(); ++i) {
            doScanContainerInfo(containers.get(i));
        }
    }

    /**
     * Reads the list sizes before building the summary, so a null item, property, subcontainer or
     * search-class list would throw. The summary joins the fields as "id=..., pid=..., ...,
     * searchSize=n".
     */
    public static void doScanContainerInfo(Container container) {
        if (container == null) return;
        int childCount = container.getChildCount();
        String creator = container.getCreator();
        String id = container.getId();
        String title = container.getTitle();
        String parentID = container.getParentID();
        List<Item> items = container.getItems();
        List<DIDLObject.Property> properties = container.getProperties();
        List<Container> subContainers = container.getContainers();
        List<DIDLObject.Class> search = container.getSearchClasses();
        int itemSize = items.size();
        int propSize = properties.size();
        int subSize = subContainers.size();
        int searchSize = search.size();
        /**
         * 填充container信息
         */
        String infoStr = "";
        infoStr = infoStr + "id=" + id + ", ";
        infoStr = infoStr + "pid=" + parentID + ", ";
        infoStr = infoStr + "creator=" + creator + ", ";
        infoStr = infoStr + "title=" + title + ", ";
        infoStr += ("childCount=" + childCount + ", ");
        infoStr += ("itemSize=" + itemSize + ", ");
        infoStr += ("propSize=" + propSize + ", ");
        infoStr += ("subSize=" + subSize + ", ");
        infoStr += ("searchSize=" + searchSize);

        for (DIDLObject.Class aSearch : search) {
            String friendlyName = aSearch.getFriendlyName();
            String value = aSearch.getValue();
        }

        return;
    }

    public static void doScanItemInfo(Item item) {
        if (item == null) return;
        String creator = item.getCreator();
        String id = item.getId();
        String parentID = item.getParentID();
        String title = item.getTitle();
        List<DescMeta> descMetaList = item.getDescMetadata();
        List<DIDLObject.Property> properties = item.getProperties();
        List<Res> resList = item.getResources();

        //将几个信息合并
        String infoStr = "";
        // The summary is built in stages, each copying the previous string. First come the
        // identity fields and list sizes, then every resource value after a res marker, then
        // descriptorName:value pairs after a property marker, and finally each desc metadata's
        // toString after a descMeta marker.
        infoStr = infoStr + "id=" + id + " ," + "pid=" + parentID + " ,";
        infoStr = infoStr + "title=" + title + " ," + "creator=" + creator + " ,";
        infoStr = infoStr + "metaDataSize=" + descMetaList.size() + " ," + "propertiesSize=" + properties.size() + " ," + "ResSize=" + resList.size() + " ,";
        String resInfo = infoStr;
        resInfo = resInfo + "===res====>";
        for (Res res : resList) {
            String value = res.getValue();
            resInfo = resInfo + value;
        }
        String propInfo = resInfo;
        propInfo = propInfo + "===property====>";
        for (DIDLObject.Property property : properties) {
            String descriptorName = property.getDescriptorName();
            Object value = property.getValue();
            propInfo =
                    propInfo + descriptorName + ":" + value + ",";

        }
        String metaInfo = propInfo;
        metaInfo = metaInfo + "===descMeta====>";
        for (DescMeta meta : descMetaList) {
            String content = meta.getMetadata().toString();
            metaInfo = metaInfo + content;
        }
        return;
    }

    /**
     * Returns the first resource value that is not blank. For example, resources with values "  "
     * and "u" give "u". An item with no such resource gives an empty string.
     */
    public static String getPlayUri(Item item) {
        if (item == null) return "";
        String url = "";
        List<Res> resList = item.getResources();
        for (Res res : resList) {
            String value = res.getValue();
            if (value != null && value.trim().length() != 0) {
                url = value;
                break;
            }
        }
        return url;
    }

    /**
     * Compares each descriptor name with "albumArtURI", ignoring case, and returns the first
     * match's value as a string, or an empty string when nothing matches. Unlike getNASMediaInfo,
     * the whole name must match, with no prefix splitting.
     */
    public static String getAlbumArtURI(Item item) {
        if (item == null) return "";
        String albumArtURI = "";
        List<DIDLObject.Property> properties = item.getProperties();
        for (DIDLObject.Property property : properties) {
            String name = property.getDescriptorName();
            if (name.equalsIgnoreCase(ENUMNASMEDIAINFOTYPE.ALBUMARTURI.getValue())) {
                albumArtURI = property.getValue().toString();
                break;
            }
        }
        return albumArtURI;
    }

    /**
     * Picks the same resource getPlayUri would, the first with a non-blank value, and returns that
     * resource's duration as stored.
     */
    public static String getDuration(Item item) {
        if (item == null) return "";
        String duration = "";
        List<Res> resList = item.getResources();
        for (Res res : resList) {
            String value = res.getValue();
            if (value != null && value.trim().length() != 0) {
                duration = res.getDuration();
                break;
            }
        }
        return duration;
    }

    /**
     * Keeps only the text after the last '$' of each descriptor name before comparing, so
     * "upnp$artist" matches ARTIST. Null properties and empty names are skipped. A name made only
     * of '$' characters splits to an empty array, which stops the search and returns an empty
     * string.
     */
    public static String getNASMediaInfo(Item item, ENUMNASMEDIAINFOTYPE infoType) {
        if (item == null) return "";
        String artist = "";
        List<DIDLObject.Property> properties = item.getProperties();
        for (DIDLObject.Property property : properties) {
            if (property == null || TextUtils.isEmpty(property.getDescriptorName())) continue;
            String name = property.getDescriptorName();
            String[] splitArr = name.split("\\$");
            if (splitArr != null && splitArr.length != 0) {
                name = splitArr[splitArr.length - 1];
                if (name.equalsIgnoreCase(infoType.getValue())) {
                    artist = property.getValue().toString();
                    break;
                }
            } else break;
        }
        return artist;
    }

    /**
     * True when any non-null search class contains one of the photo or image-item class strings,
     * compared in lower case. A null or empty list gives false.
     */
    public static boolean isImage(Container container) {
        if (container == null) return false;
        List<DIDLObject.Class> classes = container.getSearchClasses();
        if (classes == null) return false;
        for (DIDLObject.Class classObj : classes) {
            String value = classObj.getValue();
            String lowerValue = null;
            if (value != null) {
                lowerValue = value.toLowerCase();

                if (lowerValue.contains("object.item.imageItem.photo".toLowerCase()) || lowerValue.contains("object.container.album.photoAlbum".toLowerCase()) || lowerValue.contains("object.item.imageItem".toLowerCase()))
                    return true;
            }
        }
        return false;
    }

    /**
     * The audioItem check is a substring test, so "object.item.audioItem.musicTrack" qualifies.
     * The musicGenre and musicAlbum classes must match exactly, ignoring case.
     */
    public static boolean isAudio(Container container) {
        if (container == null) return false;
        List<DIDLObject.Class> classes = container.getSearchClasses();
        if (classes == null) return false;
        for (DIDLObject.Class classObj : classes) {
            String value = classObj.getValue();
            String lowerValue = null;
            if (value != null) {
                lowerValue = value.toLowerCase();
                if (lowerValue.contains("object.item.audioItem".toLowerCase()) || lowerValue.equalsIgnoreCase("object.container.genre.musicGenre".toLowerCase()) || lowerValue.equalsIgnoreCase("object.container.album.musicAlbum"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Any search class containing the movie actor, video item, video album or movie genre class
     * string marks the container as video.
     */
    public static boolean isVedio(Container container) {
        if (container == null) return false;
        List<DIDLObject.Class> classes = container.getSearchClasses();
        if (classes == null) return false;
        for (DIDLObject.Class classObj : classes) {
            String value = classObj.getValue();
            String lowerValue = null;
            if (value != null) {
                lowerValue = value.toLowerCase();
                if (lowerValue.contains("object.container.person.movieActor".toLowerCase()) || lowerValue.contains("object.item.videoItem".toLowerCase()) || lowerValue.contains("object.container.album.videoAlbum".toLowerCase()) || lowerValue.contains("object.container.genre.movieGenre".toLowerCase()))
                    return true;
            }
        }
        return false;
    }
}
