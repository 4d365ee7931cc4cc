// Stand-in for the try-on SDK's SKU download-file descriptions, which the tree does not hold: where a
// SKU's zips (content zip, room-image zip) and its folder live, given to DownloadFolderHelper as
// DownloadMetadata (folder tag "sku", the SKU id and GUID, and the zip URL).
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadMetadata;

public final class SkuFiles {
    private SkuFiles() { }

    public enum ZipType {
        CONTENT_ZIP,
        IMAGE_ZIP;

        public static ZipType[] allValues() {
            return values();
        }
    }

    public static ZipFileSpec forZip(Sku2 sku, ZipType type) {
        return new ZipFileSpec(sku, type);
    }

    /**
     * The folder a SKU's zip of this type is unpacked into, ending with a separator; the image zip stays in the
     * "_temp" folder (SkuResult.ImageZipDownloader always unpacks in temp mode).
     */
    public static String getPath(final Sku sku, ZipType type) {
        DownloadMetadata folder = new DownloadMetadata() {
            @Override
            public String getExtraString() {
                return "sku";
            }

            @Override
            public long getDownloadId() {
                return sku.skuId;
            }

            @Override
            public String getGuid() {
                return sku.skuGuid;
            }

            @Override
            public String getDownloadUrl() {
                return "";
            }
        };
        return DownloadFolderHelper.getDownloadDirectoryPath(folder) + (type == ZipType.IMAGE_ZIP ? "_temp" : "") + "/";
    }

    /** One zip of a SKU. */
    public static final class ZipFileSpec implements DownloadMetadata {
        public final Sku2 sku;
        public final ZipType type;

        public ZipFileSpec(Sku2 sku, ZipType type) {
            this.sku = sku;
            this.type = type;
        }

        @Override
        public String getExtraString() {
            return "sku";
        }

        @Override
        public long getDownloadId() {
            return sku.skuId;
        }

        @Override
        public String getGuid() {
            return sku.skuGUID;
        }

        @Override
        public String getDownloadUrl() {
            return type == ZipType.IMAGE_ZIP ? sku.sku_images_room_zip : sku.content_zip;
        }
    }

    /** The folder of a SKU; it has no file of its own, so its URL is empty. */
    public static final class SkuFolder implements DownloadMetadata {
        public final Sku2 sku;
        public final String guid;

        public SkuFolder(Sku2 sku, String guid) {
            this.sku = sku;
            this.guid = guid;
        }

        @Override
        public String getExtraString() {
            return "sku";
        }

        @Override
        public long getDownloadId() {
            return sku.skuId;
        }

        @Override
        public String getGuid() {
            return guid;
        }

        @Override
        public String getDownloadUrl() {
            return "";
        }
    }
}
