/*
 * Reads the room.xml file of an unpacked SKU content folder and collects the image paths listed
 * for one SKU. The constructor parses the whole document with DOM and walks each skus element's
 * direct sku children. For the sku whose guid matches the given Sku2, it sorts each image child by
 * its name attribute into a RoomConfig. Each path is the content folder, run through
 * IO.addTrailingSlash, joined with the image's path attribute. The getters only read that finished
 * config, so every lookup after construction is a plain field or map read with no further file
 * access.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Featured room xml parser. <br>
 * For each sku, the downloaded sku content zip would contain a room.xml file which arranges images such as menu/ popup/ thumbnail.
 */
public final class RoomXmlParser {

    /**
     * Assigned only after the parse succeeds; on any failure the constructor throws, so no parser
     * exists with a half-filled config.
     */
    public final RoomConfig config;

    /**
     * @param sku v2 SKU
     * @param contentDir unzipped file path
     */
    public RoomXmlParser(Sku2 sku, String contentDir) throws IOException, ParserConfigurationException, SAXException {
        // Built in a local and published only at the end, keeping the field final and the object
        // complete.
        RoomConfig config = new RoomConfig();
        FileInputStream in = null;
        try {
            in = new FileInputStream(IO.addTrailingSlash(contentDir) + "room.xml");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Refuse external entities where the parser supports it.
            try {
                // Either setFeature call may throw on parsers without the feature; the empty catch
                // lets parsing go on with that parser's defaults.
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(in);
            // Normalizing merges adjacent text nodes so child walks below see one node per text
            // run.
            doc.getDocumentElement().normalize();
            // getElementsByTagName matches skus elements at any depth, and every match is scanned,
            // so a sku listed under several of them is merged into one config.
            NodeList skusList = doc.getElementsByTagName(Type.SKUS);
            int skuCount = skusList.getLength();
            for (int s = 0; s < skuCount; s++) {
                NodeList skuNodeList = skusList.item(s).getChildNodes();
                int nodeLength = skuNodeList.getLength();
                for (int i = 0; i < nodeLength; i++) {
                    Node skuNode = skuNodeList.item(i);
                    // Only direct element children named sku are considered; text and comment
                    // nodes between them are skipped by the type check.
                    if ((skuNode.getNodeType() == Node.ELEMENT_NODE) && skuNode.getNodeName().equals(Type.SKU)) {
                        Element skuElem = (Element) skuNode;
                        String skuGuid = skuElem.getAttribute(Tag.SKU.GUID);
                        // DOM getAttribute returns an empty string, not null, when guid is absent,
                        // so equals here cannot throw on a missing attribute.
                        if (skuGuid.equals(sku.skuGUID)) {
                            NodeList imageNodeList = skuElem.getChildNodes();
                            int len = imageNodeList.getLength();
                            for (int j = 0; j < len; j++) {
                                Node node = imageNodeList.item(j);
                                String type = node.getNodeName();
                                // Only direct image children are read; the cast is reached only
                                // for nodes named image, which are elements.
                                if (type.equals(Type.IMAGE)) {
                                    Element imageElem = (Element) node;
                                    // An image whose name matches no case is ignored. A repeated
                                    // name overwrites the earlier value, so the last one in
                                    // document order wins.
                                    switch (imageElem.getAttribute(Tag.IMAGE.NAME)) {
                                        case Type.MENU:
                                            config.menuPath = IO.addTrailingSlash(contentDir) + imageElem.getAttribute(Tag.IMAGE.PATH);
                                            break;
                                        case Type.MENU_POPUP:
                                            config.popupPath = IO.addTrailingSlash(contentDir) + imageElem.getAttribute(Tag.IMAGE.PATH);
                                            break;
                                        case Type.SKU_THUMBNAIL:
                                            config.skuThumbnailPath = IO.addTrailingSlash(contentDir) + imageElem.getAttribute(Tag.IMAGE.PATH);
                                            break;
                                        case Type.ITEM_THUMBNAIL:
                                            // Keyed by item_guid: for example, an item_thumbnail
                                            // with item_guid A and path t/a.png stores, under key
                                            // A, the content folder with trailing slash followed
                                            // by t/a.png.
                                            config.itemThumbnails.put(imageElem.getAttribute(Tag.IMAGE.ITEM_GUID), IO.addTrailingSlash(contentDir) + imageElem.getAttribute(Tag.IMAGE.PATH));
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Every failure, including parse and file errors, is logged and rethrown unchanged, so
            // callers still see the declared exception types.
            Log.e("RoomXmlParer", "parseFeatureRoomXml failed", e);
            throw e;
        } finally {
            // Runs on success and failure alike, so the input stream is closed even when parsing
            // throws.
            IO.closeQuietly(in);
        }
        this.config = config;
    }

    public final String getMenuPath() {
        return config.menuPath;
    }

    public final String getItemThumbnailPath(String itemGuid) {
        // Unknown item guids give an empty string rather than null.
        return config.itemThumbnails.containsKey(itemGuid) ? config.itemThumbnails.get(itemGuid) : "";
    }

    public final String getPopupPath() {
        return config.popupPath;
    }

    public final String getSkuThumbnailPath() {
        return config.skuThumbnailPath;
    }

    /**
     * The three single paths start as empty strings, so a role absent from room.xml reads back as
     * empty, not null.
     */
    public static final class RoomConfig {

        public String menuPath = "";
        public String popupPath = "";
        public String skuThumbnailPath = "";

        public final HashMap<String, String> itemThumbnails = new HashMap<>();
    }

    /**
     * Element and value names from room.xml: SKUS and SKU are tag names, IMAGE is a tag name, and
     * the others are values of the image name attribute.
     */
    static final class Type {

        private Type() {
        }

        static final String SKUS = "skus";

        static final String SKU = "sku";

        static final String IMAGE = "image";
        static final String MENU = "menu";
        static final String MENU_POPUP = "menu_popup_n";
        static final String SKU_THUMBNAIL = "sku_thumbnail";
        static final String ITEM_THUMBNAIL = "item_thumbnail";
    }

    /**
     * Attribute names, grouped by the element that carries them.
     */
    static final class Tag {

        private Tag() {
        }

        static final class IMAGE {

            private IMAGE() {
            }

            static final String PATH = "path";
            static final String NAME = "name";
            static final String ITEM_GUID = "item_guid";

        }

        static final class SKU {

            private SKU() {
            }

            static final String GUID = "guid";
        }
    }
}
