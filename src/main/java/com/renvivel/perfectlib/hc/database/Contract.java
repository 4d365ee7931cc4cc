/*
 * Defines the SQLite schema of a local store as string constants. Per-table holder classes give
 * column-name arrays used as query projections, plus prebuilt CREATE INDEX statements. The
 * DatabaseTable enum pairs each table name with its CREATE TABLE statement and that table's index
 * list. The two static helpers at the top build the index statements; each holder calls them while
 * its class initializes, and the enum constants read those lists when the enum initializes. A
 * table's createTableCommand has to run before its index commands, since SQLite rejects CREATE
 * INDEX on a table that doesn't exist. The only fields assigned after class initialization are
 * four lazily filled column caches.
 */
package com.renvivel.perfectlib.hc.database;

import android.provider.BaseColumns;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Table names, columns, and the SQL commands that create the tables and their indexes.
 * </p>
 */
public abstract class Contract {
    /**
     * Shared empty list used as the index list of tables that get no extra index.
     * Collections.emptyList() is immutable, so adding to it throws UnsupportedOperationException.
     * Being raw-typed, it passes to DatabaseTable's Collection<String> parameter through an
     * unchecked conversion.
     */
    public static final List emptyList = Collections.emptyList();

    /**
     * Builds a composite-index statement whose index name is made from the table and column list,
     * so callers pass no name. Every call in this class passes at least one column.
     */
    public static String createIndexOnColumns(String tableName, String... columns) {
        StringBuilder sb = new StringBuilder();
        sb.append(tableName);
        sb.append("(");
        // Columns are joined with bare commas and no spaces. Guava's Joiner throws
        // NullPointerException if any column is null, because no null substitute is configured.
        sb.append(Joiner.on(",").join(Arrays.asList(columns)));
        sb.append(")");
        // The same "table(columns)" text is used twice: quoted as the index name and unquoted as
        // the index target. For ("SkinCare3ProductRelation", "ProductId", "ReferencedId") the
        // result is CREATE INDEX IF NOT EXISTS
        // 'indexing_SkinCare3ProductRelation(ProductId,ReferencedId)' ON
        // SkinCare3ProductRelation(ProductId,ReferencedId). The single quotes keep the parentheses
        // and commas inside one name. IF NOT EXISTS makes a second run a no-op instead of an
        // error.
        return "CREATE INDEX IF NOT EXISTS 'indexing_" + sb.toString() + "' ON " + sb.toString();
    }

    /**
     * Builds a single-column index statement whose name is the given prefix plus "_" plus the
     * table. For ("index_sku_guid", "Sku", "skuGuid") it returns CREATE INDEX IF NOT EXISTS
     * 'index_sku_guid_Sku' ON Sku(skuGuid). The suffix keeps names distinct where one prefix
     * serves two tables, such as index_sku_guid for Sku and SkuOnly. SQLite index names share one
     * namespace per database, so without the suffix the second statement would be skipped by IF
     * NOT EXISTS.
     */
    public static String createIndexOnColumn(String indexName, String tableName, String columnName) {
        return "CREATE INDEX IF NOT EXISTS '" + indexName + "_" + tableName + "' ON " + tableName + "(" + columnName + ")";
    }

    /**
     * Table contains the metadata of tutorial.
     */
    public static abstract class TutorialInfo {
        /**
         * No extra index; SQLite already builds an automatic index for the UNIQUE (guid)
         * constraint in TUTORIAL_INFO, so lookups by guid use that.
         */
        public static final List indexCommands = emptyList;
        /**
         * The order here puts payload before type, while the CREATE TABLE statement has type
         * before payload. Cursor column positions follow whatever projection is passed, so
         * positional reads must use this array's order and not the table's.
         */
        public static final String[] columnNames = new String[]{
                "guid", "payload", "type", "expiredDate", "lastModified", "isDownloaded"
        };
    }

    /**
     * table contains the metadata of background.
     */
    public static abstract class BackgroundInfo {
        /**
         * No extra index; the UNIQUE (guid) constraint of BACKGROUND_INFO gives SQLite an
         * automatic index on guid.
         */
        public static final List indexCommands = emptyList;
        /**
         * Same names and order as the CREATE TABLE of BACKGROUND_INFO, excluding _id.
         */
        public static final String[] columnNames = new String[]{
                "guid", "payload", "usageType", "expiredDate", "rootFolder", "version", "data", "isDeleted"
        };
    }

    /**
     * Table contains the metadata of shade finder tone mapping
     */
    @SuppressWarnings("unused")
    public static abstract class ConditionalInfo {
        /**
         * Produces the index named 'indexing_ConditionalInfo(GUID)'. The table it indexes is
         * created by the SHADE_FINDER_TONE_MAPPING constant.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("ConditionalInfo", "GUID")
        );

        /**
         * Upper-case GUID matches the CREATE TABLE text; SQLite compares column names without
         * regard to case in any event.
         */
        public static final String[] columnNames = new String[]{
                "GUID", "Info"
        };
    }

    public static abstract class SkinCare3ProductRelation {
        /**
         * Private, yet the SKIN_CARE_3_PRODUCT_RELATION enum constant reads it. Java lets any code
         * inside the same top-level class reach a nested class's private members.
         */
        private static final String TABLE = "SkinCare3ProductRelation";
        /**
         * Composite index on (ProductId, ReferencedId). By SQLite's leftmost-prefix rule it serves
         * lookups on ProductId alone or on both columns, but not on ReferencedId alone.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns(TABLE, "ProductId", "ReferencedId")
        );

        /**
         * Same names and order as the table's columns after _id. The Payload and LastModified
         * columns of the product table are not part of this relation table.
         */
        public static final String[] columnNames = new String[]{
                "ProductId", "ReferencedId"
        };
    }

    public static abstract class SkinCare3Product {
        /**
         * Index on ProductId alongside the automatic one SQLite builds for UNIQUE (ProductId). The
         * resulting name is 'indexing_SkinCare3Product(ProductId)'.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("SkinCare3Product", "ProductId")
        );
        public static final String[] columnNames = new String[]{
                "ProductId", "Payload", "LastModified"
        };
    }

    /**
     * Holds only the index list; the column names appear only in the SKIN_CARE_PRODUCT_RELATION
     * CREATE TABLE text.
     */
    public static abstract class SkinCareProductRelation {
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("SkinCareProductRelation", "ProductId", "ReferencedId")
        );
    }

    /**
     * Index named 'indexing_SkinCareProduct(ProductId)'. The table's columns are listed only in
     * the SKIN_CARE_PRODUCT CREATE TABLE text.
     */
    public static abstract class SkinCareProduct {
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("SkinCareProduct", "ProductId")
        );
    }

    public static abstract class GenericTagGuid {

        /**
         * Index on all four filter columns in the order Type, SubType, TagId, Is3d. It differs
         * from the table's UNIQUE (Type,TagId,Guid) constraint, which decides which rows replace
         * each other.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("GenericTagGuid", "Type", "SubType", "TagId", "Is3d")
        );
        /**
         * Order matches the CREATE TABLE. Type, SubType and Guid are NOT NULL there, so inserts
         * must supply them.
         */
        public static final String[] columnNames = new String[]{
                "Type", "SubType", "TagId", "Is3d", "Guid"
        };
    }

    public static abstract class GenericTag {
        /**
         * Index on (Type, TagGroupId) for listing the tags of one group. Uniqueness is on (Type,
         * Id), so a second tag with the same Type and Id replaces the first.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("GenericTag", "Type", "TagGroupId")
        );
        public static final String[] columnNames = new String[]{
                "Type", "TagGroupId", "Id", "Name", "ImgURL"
        };
    }

    public static abstract class GenericTagGroup {
        /**
         * Index on Type alone. The UNIQUE (Type, Id) constraint of GENERIC_TAG_GROUP makes a
         * re-inserted group replace the old row.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumns("GenericTagGroup", "Type")
        );
        public static final String[] columnNames = new String[]{
                "Type", "Id", "Name", "IsFreeTag"
        };
    }

    public static abstract class HairCareProduct {
        /**
         * Produces 'index_hair_care_product_guid_HairCareProduct' on Guid. The table's REPLACE
         * conflict rule is on ProductId, so two rows may share a Guid.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_hair_care_product_guid", "HairCareProduct", "Guid")
        );
    }

    public static final class DownloadImage {
        /**
         * Three separate single-column indexes, so each of url, referenceId and type can be
         * filtered on its own. Arrays.asList gives a fixed-size list, so adding entries later
         * throws.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_downloaded_image_url", "DownloadImage", "url"),
                createIndexOnColumn("index_downloaded_image_reference_id", "DownloadImage", "referenceId"),
                createIndexOnColumn("index_downloaded_image_type", "DownloadImage", "type")
        );
        /**
         * Same order as the DownloadImage CREATE TABLE after _id; size defaults to 0 there when
         * omitted.
         */
        public static final String[] columnNames = new String[]{"url", "path", "referenceId", "type", "size"};
    }

    public static abstract class ProductMaskDetail {
        /**
         * Both ProductMask tables use the prefixes index_product_guid and index_feature_type. The
         * table suffix turns them into index_product_guid_ProductMaskDetail versus
         * index_product_guid_ProductMaskList, so both sets get created.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_product_guid", "ProductMaskDetail", "productGuid"),
                createIndexOnColumn("index_feature_type", "ProductMaskDetail", "featureType")
        );

        /**
         * skuGuid appears only in this detail table. Its UNIQUE key is (productGuid, skuGuid), so
         * one product may have many rows, one per sku.
         */
        public static final String[] columnNames = new String[]{"productGuid", "skuGuid", "lastModified", "featureType"};
    }

    public static abstract class ProductMaskList {
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_product_guid", "ProductMaskList", "productGuid"),
                createIndexOnColumn("index_feature_type", "ProductMaskList", "featureType")
        );

        /**
         * UNIQUE (productGuid) in PRODUCT_MASK_LIST keeps at most one row per product; writing the
         * same productGuid again replaces it.
         */
        public static final String[] columnNames = new String[]{"productGuid", "lastModified", "featureType"};
    }

    public static abstract class SkuSetListWearingStyle {
        /**
         * Same names as SkuSetWearingStyle, but this array belongs to the SkuSetListWearingStyle
         * table, so the two must be kept apart when building queries.
         */
        public static final String[] columnNames = new String[]{
                "SkuSetId", "WearingStyleGuid", "Metadata"
        };


    }

    public static abstract class SkuSetListSupportedPattern {
        /**
         * Maps to SkuSetListSupportedPattern, whose UNIQUE (SkuSetId, SupportedPatternGuid)
         * REPLACE rule keeps one row per pair.
         */
        public static final String[] columnNames = new String[]{
                "SkuSetId", "SupportedPatternGuid", "Metadata"
        };
    }


    /**
     * Implementing BaseColumns brings the _ID and _COUNT constants into scope. The SkuSetListItem
     * table itself is created without an _id column.
     */
    public static final class SkuSetListItem implements BaseColumns {
        /**
         * Returns a new array on each call, so a caller may change its copy without affecting
         * anyone else.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "SkuSetId", "SkuGuid", "ItemGuid", "Metadata"
            };
        }
    }


    public static final class SkuSetList implements BaseColumns {
        /**
         * "SkuSetID" here and "SkuSetId" in the item tables name the same kind of key. SQLite
         * treats column names case-insensitively, so either spelling works in SQL.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "SkuSetID", "Type", "Vendor", "CustomerId", "LastModified", "MakeupVersion", "Metadata", "IsDeleted"
            };
        }
    }

    public static abstract class SkuSetWearingStyle {
        /**
         * Same three names as the list variant, for the SkuSetWearingStyle table.
         */
        public static final String[] columnNames = new String[]{
                "SkuSetId", "WearingStyleGuid", "Metadata"
        };
    }

    public static abstract class SkuSetSupportedPattern {

        /**
         * Column names for SkuSetSupportedPattern; _id is left out, although that table has one.
         */
        public static final String[] columnNames = new String[]{
                "SkuSetId", "SupportedPatternGuid", "Metadata"
        };
    }


    public static final class SkuSetItem implements BaseColumns {
        /**
         * Column names for the SkuSetItem table, built fresh on each call.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "SkuSetId", "SkuGuid", "ItemGuid", "Metadata"
            };
        }
    }


    public static final class SkuSet implements BaseColumns {

        /**
         * Identical to SkuSetList.getAllColumns() but used for the SkuSet table; the two CREATE
         * TABLE statements are also identical.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "SkuSetID", "Type", "Vendor", "CustomerId", "LastModified", "MakeupVersion", "Metadata", "IsDeleted"
            };
        }
    }

    /**
     * Table maps a key id to its value: a timestamp, a type, a folder path and the folder size.
     */
    public static class IdUsage implements BaseColumns {
        /**
         * Produces 'index_id_usage_IdUsage' on KeyId, which is also the table's primary key.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_id_usage", "IdUsage", "KeyId")
        );
        /**
         * Lazily filled column array. volatile makes the array built by one thread fully visible
         * to the others once they see the reference.
         */
        public static volatile String[] cachedColumns;

        public static String[] getAllColumns() {
            // Builds the array on the first call and returns that same array afterwards. Two
            // threads racing on the first call may each build one; the last write wins, and both
            // hold equal contents. Because the array is shared, writing into it changes what every
            // later call returns.
            return cachedColumns != null ? cachedColumns : (cachedColumns = new String[]{
                    "KeyId", "ValueTimestamp", "ValueType", "ValueFolderPath", "ValueFolderSizeInByte"
            });
        }
    }

    /**
     * Table contains the cached JSON results for CACHE_STRATEGY_FOR_CACHE_FIRST_THEN_UPDATE.
     */
    public static final class CacheStrategyForCacheFirstThenUpdate implements BaseColumns {
        /**
         * Index on Guid, which is already the table's primary key; the resulting name is
         * 'index_cache_strategy_for_cache_first_then_update_CacheStrategyForCacheFirstThenUpdate'.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_cache_strategy_for_cache_first_then_update",
                        "CacheStrategyForCacheFirstThenUpdate", "Guid")
        );
        /**
         * Same lazy, volatile cache pattern as IdUsage.cachedColumns.
         */
        public static volatile String[] cachedColumns;

        public static String[] getAllColumns() {
            // The list covers three of the table's four columns: State, which defaults to 0, isn't
            // in it, so a query using this projection doesn't return State.
            return cachedColumns != null ? cachedColumns : (cachedColumns = new String[]{"Guid", "Type", "JsonString"});
        }
    }

    public static class ReferenceElementInfo implements BaseColumns {
        /**
         * Index on Id, the table's TEXT primary key.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_reference_element_id", "ReferenceElementInfo", "Id")
        );

        /**
         * Fresh array each call; ReferencedIds is stored as a single TEXT value per Id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "Id", "ReferencedIds"
            };
        }
    }

    public static class IdSystemInfo implements BaseColumns {
        /**
         * Produces 'index_id_system_id_IdSystemInfo' on Id.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_id_system_id", "IdSystemInfo", "Id")
        );

        /**
         * Order matches ID_SYSTEM_INFO; Size defaults to 0 when an insert omits it.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "Id", "ReferencedIds", "Size", "LastModified"
            };
        }
    }

    public abstract static class SkuItem {
        /**
         * Twenty-one names, in the same order as the SkuItem CREATE TABLE after _id. Seven of
         * them, from itemThumbnailPath through itemLongName, are NOT NULL, so inserts that leave
         * any out fail.
         */
        public static final String[] columnNames = new String[]{
                "itemGuid", "skuGuid", "isHot", "freeSampleUrl", "shoppingUrl", "moreInfoUrl",
                "itemDescription", "customerInfo", "isDeleted", "itemThumbnailPath", "itemThumbnailIndexedPath",
                "itemPaletteThumbnail", "displayColorList", "colorNumber", "itemName", "itemLongName",
                "isIntensitySliderHidden", "isRadiusSliderHidden", "isHiddenIntensitySliderHidden", "isShineIntensitySliderHidden", "extraData"
        };
        /**
         * Produces index_sku_item_guid_SkuItem and index_sku_item_sku_guid_SkuItem; the
         * SkuItemOnly table reuses the prefixes with its own suffix.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_sku_item_guid", "SkuItem", "itemGuid"),
                createIndexOnColumn("index_sku_item_sku_guid", "SkuItem", "skuGuid")
        );
    }

    public abstract static class Sku {

        /**
         * Sixteen names matching the Sku CREATE TABLE after _id. skuGuid is the only NOT NULL
         * column and is also the REPLACE key.
         */
        public static final String[] columnNames = new String[]{
                "skuId", "skuGuid", "name", "longName", "isDefault", "vendor", "startDate", "endDate",
                "featureType", "featureSubtype", "lastModified", "info", "customerId", "isDeleted", "extraInfo", "hidden"
        };

        /**
         * Index on skuGuid, beside the automatic one SQLite builds for UNIQUE (skuGuid).
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_sku_guid", "Sku", "skuGuid")
        );
    }


    public static abstract class SkuItemOnly {
        /**
         * Same contents as SkuItem.columnNames but a separate array, so editing one leaves the
         * other unchanged.
         */
        public static final String[] columnNames = new String[]{
                "itemGuid", "skuGuid", "isHot", "freeSampleUrl", "shoppingUrl", "moreInfoUrl",
                "itemDescription", "customerInfo", "isDeleted", "itemThumbnailPath", "itemThumbnailIndexedPath",
                "itemPaletteThumbnail", "displayColorList", "colorNumber", "itemName", "itemLongName",
                "isIntensitySliderHidden", "isRadiusSliderHidden", "isHiddenIntensitySliderHidden", "isShineIntensitySliderHidden", "extraData"
        };
        /**
         * The table suffix gives index_sku_item_guid_SkuItemOnly, so these don't collide with
         * SkuItem's indexes.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_sku_item_guid", "SkuItemOnly", "itemGuid"),
                createIndexOnColumn("index_sku_item_sku_guid", "SkuItemOnly", "skuGuid")
        );
    }


    public static abstract class SkuOnly {

        /**
         * Same sixteen names as Sku.columnNames, for the SkuOnly table.
         */
        public static final String[] columnNames = new String[]{
                "skuId", "skuGuid", "name", "longName", "isDefault", "vendor", "startDate", "endDate",
                "featureType", "featureSubtype", "lastModified", "info", "customerId", "isDeleted", "extraInfo", "hidden"
        };

        /**
         * Produces 'index_sku_guid_SkuOnly'.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_sku_guid", "SkuOnly", "skuGuid")
        );
    }

    /**
     * Table caches the JSON of makeup items.
     */
    public static final class MakeupItemCache implements BaseColumns {
        /**
         * Lazily filled, neither final nor volatile. Another thread may not see it set and will
         * then build its own equal array.
         */
        public static String[] projectionCache;

        public static String[] getProjection() {
            // Once built, the same array is returned on every call, so callers must not write into
            // it.
            if (projectionCache != null) return projectionCache;

            // The five names follow the MakeupItemCache CREATE TABLE order, without _id.
            final List<String> projections = new ArrayList<>();
            projections.add("MIid");
            projections.add("Cid");
            projections.add("JsonString");
            projections.add("Ext_1");
            projections.add("Ext_2");
            return projectionCache = projections.toArray(new String[0]);
        }
    }

    /**
     * Table contains the file info of makeup templates.
     */
    @SuppressWarnings("ConstantConditions")
    public static final class MakeupTemplateFileInfo implements BaseColumns {
        /**
         * Lazily filled projection, with the same sharing rules as
         * MakeupItemCache.projectionCache.
         */
        public static String[] projectionCache;

        public static String getCreateTableCommand() {
            // The only CREATE TABLE statement kept outside the enum; MAKEUP_TEMPLATE_FILE_INFO
            // reads it from here, so a change to this text changes what the enum runs.
            return "CREATE TABLE MakeupTemplateFileInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,Tid BIGINT,GUID TEXT,Stamp BIGINT,FolderPath TEXT,TemplateType INT,PublishDate BIGINT,ExpiredDate BIGINT,IsNew INT,Ext_1 TEXT,Ext_2 TEXT,Ext_3 INT,Ext_4 INT);";
        }

        public static String[] getProjection() {
            if (projectionCache != null) return projectionCache;

            // The twelve names follow the CREATE TABLE order from Tid to Ext_4, leaving out _id.
            final List<String> projections = new ArrayList<>();
            projections.add("Tid");
            projections.add("GUID");
            projections.add("Stamp");
            projections.add("FolderPath");
            projections.add("TemplateType");
            projections.add("PublishDate");
            projections.add("ExpiredDate");
            projections.add("IsNew");
            projections.add("Ext_1");
            projections.add("Ext_2");
            projections.add("Ext_3");
            projections.add("Ext_4");
            return projectionCache = projections.toArray(new String[0]);
        }
    }


    /**
     * Table contains the shape metadata of palette.
     */
    public static final class PaletteShapeInfo implements BaseColumns {

        /**
         * Two single-column indexes, on palette_guid and shape_guid, in addition to the automatic
         * one for the table's UNIQUE pair.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_palette_shape_palette_guid", "PaletteShapeInfo", "palette_guid"),
                createIndexOnColumn("index_palette_shape_shape_guid", "PaletteShapeInfo", "shape_guid")
        );

        /**
         * Both columns are NOT NULL in PALETTE_SHAPE_INFO, and a duplicate (palette_guid,
         * shape_guid) pair is silently skipped.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "palette_guid",
                    "shape_guid"
            };
        }
    }

    /**
     * Table contains the style metadata of palette.
     */
    public static final class PaletteStyleInfo implements BaseColumns {

        /**
         * Lowercase underscore names, matching PALETTE_STYLE_INFO exactly; inner_ratio,
         * feather_strength and intensity are stored as TEXT.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "palette_guid",
                    "style_guid",
                    "inner_ratio",
                    "feather_strength",
                    "intensity"
            };
        }
    }


    /**
     * Table contains the metadata of shape.
     */
    public static final class ShapeInfo implements BaseColumns {

        /**
         * Produces 'index_shape_guid_ShapeInfo' on GUID.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_shape_guid", "ShapeInfo", "GUID")
        );

        /**
         * Names match the ShapeInfo table after _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "Thumbnail",
                    "ExtraData"
            };
        }
    }


    /**
     * Table contains the metadata of style.
     */
    public static final class StyleInfo implements BaseColumns {

        /**
         * Order matches STYLE_INFO after _id, with GUID first and five Ext columns last.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "ExtraData",
                    "Ext1",
                    "Ext2",
                    "Ext3",
                    "Ext4",
                    "Ext5"
            };
        }
    }


    /**
     * Table contains the mapping between pattern and palette.
     */
    public static class PatternPaletteInfo implements BaseColumns {
        /**
         * Three single-column indexes. The four-column UNIQUE key (PatternGUID, PaletteGUID,
         * PaletteColorIndex, Source) is separate and decides which rows replace each other.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_pattern_palette_pattern_guid", "PatternPaletteInfo", "PatternGUID"),
                createIndexOnColumn("index_pattern_palette_palette_guid", "PatternPaletteInfo", "PaletteGUID"),
                createIndexOnColumn("index_pattern_palette_palette_color_index", "PatternPaletteInfo", "PaletteColorIndex")
        );

        /**
         * Order matches the PATTERN_PALETTE_INFO CREATE TABLE after _id; isDeleted defaults to 0.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "PatternGUID",
                    "PaletteGUID",
                    "PaletteColorIndex",
                    "Source",
                    "Type",
                    "ColorCount",
                    "ColorIntensities",
                    "Radius",
                    "HiddenIntensity",
                    "extra",
                    "isDeleted"
            };
        }
    }

    /**
     * Table contains the metadata of pattern.
     */
    public static final class PatternInfo implements BaseColumns {
        /**
         * Indexes on GUID, PatternType and SkuGUID, with names suffixed by _PatternInfo.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_pattern_guid", "PatternInfo", "GUID"),
                createIndexOnColumn("index_pattern_type", "PatternInfo", "PatternType"),
                createIndexOnColumn("index_pattern_sku_guid", "PatternInfo", "SkuGUID")
        );

        /**
         * Order matches the PATTERN_INFO CREATE TABLE after _id; Version is REAL and the ExtInt
         * columns are INTEGER.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "PatternType",
                    "Name",
                    "ThumbPath",
                    "Source",
                    "SupportMode",
                    "Version",
                    "ColorImagePath",
                    "ToolImagePath",
                    "IsNew",
                    "SkuGUID",
                    "ExtraData",
                    "ExtStr1",
                    "ExtStr2",
                    "ExtStr3",
                    "ExtInt1",
                    "ExtInt2",
                    "ExtInt3",
                    "TextureSupportedMode",
                    "HiddenInRoom",
                    "Positions"
            };
        }
    }

    /**
     * Table contains the metadata of palette.
     */
    public static final class PaletteInfo implements BaseColumns {
        /**
         * The index called index_palette_type is built on the Ext1 column, so its final name
         * index_palette_type_PaletteInfo refers to Ext1.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_palette_guid", "PaletteInfo", "GUID"),
                createIndexOnColumn("index_palette_type", "PaletteInfo", "Ext1"),
                createIndexOnColumn("index_palette_sku_guid", "PaletteInfo", "SkuGUID")
        );

        /**
         * Order matches PALETTE_INFO after _id; ColorCount and PaletteOrder are stored as TEXT
         * there.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "ColorSetGUID",
                    "ColorCount",
                    "Name",
                    "Thumbnail",
                    "Source",
                    "Version",
                    "PaletteOrder",
                    "isNew",
                    "SkuGUID",
                    "ExtraData",
                    "Ext1",
                    "Ext2",
                    "Ext3",
                    "Ext4",
                    "Ext5"
            };
        }
    }

    /**
     * Table contains the metadata of mask
     */
    public static final class MaskInfo implements BaseColumns {
        /**
         * Index on PatternId, the first column of the table's UNIQUE (PatternId, MaskOrder) key.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_mask_pattern_id", "MaskInfo", "PatternId")
        );

        /**
         * The trailing comma after the last name is legal Java and adds no element; the array has
         * fourteen names.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "PatternId",
                    "MaskOrder",
                    "MaskPath",
                    "ExtraData",
                    "Ext_1",
                    "Ext_2",
                    "ObbPath",
                    "OccluderPath",
                    "HairWarpingStrength",
                    "BrowPositionX",
                    "BrowPositionY",
                    "BrowThickness",
                    "BrowCurvature",
                    "BrowDefinition",
            };
        }
    }

    /**
     * Table contains the metadata of tattoo
     */
    public static final class TattooMaskInfo implements BaseColumns {

        /**
         * Names match TATTOO_MASK_INFO, including the TattoMaskPath spelling used in that table.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "PatternId",
                    "TattooMaskOrder",
                    "TattoMaskPath",
                    "ExtraData",
                    "Ext_1",
                    "Ext_2"
            };
        }
    }


    /**
     * Table contains the metadata of color for a specific color set.
     */
    public static final class ColorInfo implements BaseColumns {
        /**
         * Index on Set_GUID, so all colors of one set can be fetched together.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_color_set_guid", "ColorInfo", "Set_GUID")
        );

        /**
         * Order matches COLOR_INFO after _id; Color and Intensity are TEXT columns.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "Set_GUID",
                    "PatternType",
                    "Color",
                    "Intensity",
                    "Source",
                    "ExtraData",
                    "Ext_1",
                    "Ext_2"
            };
        }
    }

    /**
     * Table contains the metadata of look.
     */
    public static final class LookInfo implements BaseColumns {
        /**
         * Produces 'index_look_guid_LookInfo' on GUID.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_look_guid", "LookInfo", "GUID")
        );

        /**
         * Order matches LOOK_INFO after _id, with LookType placed between ExtStr3 and ExtInt1.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "Version",
                    "Name",
                    "Description",
                    "ThumbImage",
                    "PreviewImage",
                    "Source",
                    "SupportMode",
                    "IsNew",
                    "ExtraData",
                    "ExtStr1",
                    "ExtStr2",
                    "ExtStr3",
                    "LookType",
                    "ExtInt1",
                    "ExtInt2",
                    "ExtInt3"
            };
        }
    }

    /**
     * Table contains the metadata of effect.
     */
    public static final class EffectInfo implements BaseColumns {
        /**
         * Indexes on PresetGUID and PatternGUID, the two columns an effect row links to.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_effect_preset_guid", "EffectInfo", "PresetGUID"),
                createIndexOnColumn("index_effect_pattern_guid", "EffectInfo", "PatternGUID")
        );

        /**
         * Order matches EFFECT_INFO after _id.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "GUID",
                    "PresetGUID",
                    "PatternGUID",
                    "EffectType",
                    "ColorCount",
                    "ColorSetGUID",
                    "Intensity",
                    "ListOrder",
                    "ExtraData",
                    "Ext_1",
                    "Ext_2"
            };
        }
    }

    /**
     * Table contains the metadata of texture.
     */
    public static final class TextureInfo implements BaseColumns {
        /**
         * Index on GUID, which the table also constrains with UNIQUE ... ON CONFLICT IGNORE.
         */
        public static final List indexCommands = Collections.singletonList(
                createIndexOnColumn("index_texture_guid", "TextureInfo", "GUID")
        );

        /**
         * Unlike most lists here, this one starts with _id, so a cursor built from it has the row
         * id at position 0.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "_id",
                    "GUID",
                    "Thumbnail",
                    "ExtraData"
            };
        }
    }

    /**
     * Table contains mapping between palette and texture
     */
    public static final class PaletteTextureInfo implements BaseColumns {
        /**
         * Indexes on PaletteID and TextureID, so the mapping can be read from either side.
         */
        public static final List indexCommands = Arrays.asList(
                createIndexOnColumn("index_palette_texture_palette_guid", "PaletteTextureInfo", "PaletteID"),
                createIndexOnColumn("index_palette_texture_texture_guid", "PaletteTextureInfo", "TextureID")
        );

        /**
         * Lists _id first, then TextureID before PaletteID, which is the reverse of the CREATE
         * TABLE order.
         */
        public static String[] getAllColumns() {
            return new String[]{
                    "_id",
                    "TextureID",
                    "PaletteID",
                    "ExtraData"
            };
        }
    }

    /**
     * Each constant carries the SQL name, the CREATE TABLE text and the index statements of one
     * table. Index lists reached through a holder class trigger that class's initialization when
     * the enum initializes.
     */
    public enum DatabaseTable {

        /**
         * ON CONFLICT REPLACE: inserting a row whose four key columns equal an existing row's
         * deletes the old row and inserts the new one, which then gets a new AUTOINCREMENT _id.
         */
        PATTERN_PALETTE_INFO(
                "PatternPaletteInfo",
                "CREATE TABLE PatternPaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternGUID TEXT,PaletteGUID TEXT,PaletteColorIndex TEXT,Source TEXT,Type TEXT,ColorCount INTEGER,ColorIntensities TEXT,Radius TEXT,HiddenIntensity TEXT,extra TEXT,isDeleted INTEGER DEFAULT 0, UNIQUE (PatternGUID, PaletteGUID, PaletteColorIndex, Source) ON CONFLICT REPLACE);",
                PatternPaletteInfo.indexCommands
        ),
        PATTERN_INFO(
                "PatternInfo",
                "CREATE TABLE PatternInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,PatternType TEXT,Name TEXT,ThumbPath TEXT,Source TEXT,SupportMode TEXT,Version REAL,ColorImagePath TEXT,ToolImagePath TEXT,IsNew INTEGER,SkuGUID TEXT,ExtraData TEXT,ExtStr1 TEXT,ExtStr2 TEXT,ExtStr3 TEXT,ExtInt1 INTEGER,ExtInt2 INTEGER,ExtInt3 INTEGER,TextureSupportedMode TEXT,HiddenInRoom TEXT,Positions INTEGER);",
                PatternInfo.indexCommands
        ),
        PALETTE_INFO(
                "PaletteInfo",
                "CREATE TABLE PaletteInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,ColorSetGUID TEXT,ColorCount TEXT,Name TEXT,Thumbnail TEXT,Source TEXT,Version REAL,PaletteOrder TEXT,isNew INTEGER,SkuGUID TEXT,ExtraData TEXT,Ext1 TEXT,Ext2 TEXT,Ext3 TEXT,Ext4 TEXT,Ext5 TEXT);",
                PaletteInfo.indexCommands
        ),
        /**
         * UNIQUE (PatternId, MaskOrder) REPLACE keeps one mask per order slot of a pattern. The
         * Brow columns take their declared default when an insert omits them.
         */
        MASK_INFO(
                "MaskInfo",
                "CREATE TABLE MaskInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternId TEXT,MaskOrder TEXT,MaskPath TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT,ObbPath TEXT,OccluderPath TEXT, HairWarpingStrength INTEGER,BrowPositionX INTEGER DEFAULT 999,BrowPositionY INTEGER DEFAULT 999,BrowThickness INTEGER DEFAULT 999,BrowCurvature INTEGER DEFAULT 999,BrowDefinition INTEGER DEFAULT 999, UNIQUE (PatternId, MaskOrder) ON CONFLICT REPLACE);",
                MaskInfo.indexCommands
        ),
        /**
         * No extra index list; the automatic index for the UNIQUE pair covers lookups on
         * PatternId.
         */
        TATTOO_MASK_INFO(
                "TattooMaskInfo",
                "CREATE TABLE TattooMaskInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,PatternId TEXT,TattooMaskOrder TEXT,TattoMaskPath TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT, UNIQUE (PatternId, TattooMaskOrder) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        COLOR_INFO(
                "ColorInfo",
                "CREATE TABLE ColorInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,Set_GUID TEXT,PatternType TEXT,Color TEXT,Intensity TEXT,Source TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT);",
                ColorInfo.indexCommands
        ),
        LOOK_INFO(
                "LookInfo",
                "CREATE TABLE LookInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,Version REAL,Name TEXT,Description TEXT,ThumbImage TEXT,PreviewImage TEXT,Source TEXT,SupportMode TEXT,IsNew INTEGER,ExtraData TEXT,ExtStr1 TEXT,ExtStr2 TEXT,ExtStr3 TEXT,LookType TEXT,ExtInt1 INTEGER,ExtInt2 INTEGER,ExtInt3 INTEGER);",
                LookInfo.indexCommands
        ),
        EFFECT_INFO(
                "EffectInfo",
                "CREATE TABLE EffectInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,PresetGUID TEXT,PatternGUID TEXT,EffectType TEXT,ColorCount TEXT,ColorSetGUID TEXT,Intensity TEXT,ListOrder TEXT,ExtraData TEXT,Ext_1 TEXT,Ext_2 TEXT);",
                EffectInfo.indexCommands
        ),
        /**
         * ON CONFLICT IGNORE: inserting a second row with an existing GUID is skipped, and the
         * first row stays unchanged.
         */
        TEXTURE_INFO(
                "TextureInfo",
                "CREATE TABLE TextureInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,Thumbnail TEXT,ExtraData TEXT, UNIQUE (GUID) ON CONFLICT IGNORE);",
                TextureInfo.indexCommands
        ),
        PALETTE_TEXTURE_INFO(
                "PaletteTextureInfo",
                "CREATE TABLE PaletteTextureInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,PaletteID TEXT,TextureID TEXT,ExtraData TEXT, UNIQUE (PaletteID, TextureID) ON CONFLICT IGNORE);",
                PaletteTextureInfo.indexCommands
        ),
        /**
         * Both GUID columns are NOT NULL; a repeated (palette_guid, shape_guid) pair is skipped
         * rather than replaced.
         */
        PALETTE_SHAPE_INFO(
                "PaletteShapeInfo",
                "CREATE TABLE PaletteShapeInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, palette_guid TEXT NOT NULL, shape_guid TEXT NOT NULL, UNIQUE(palette_guid, shape_guid) ON CONFLICT IGNORE);",
                PaletteShapeInfo.indexCommands
        ),
        CATEGORY_METADATA_CACHE(
                "CategoryMetadataCache",
                "CREATE TABLE CategoryMetadataCache (_id INTEGER PRIMARY KEY AUTOINCREMENT,BCid BIGINT,JsonString TEXT,Ext_1 TEXT,Ext_2 TEXT);",
                Collections.<String>emptyList()
        ),
        /**
         * Reads its SQL from MakeupTemplateFileInfo.getCreateTableCommand().
         */
        MAKEUP_TEMPLATE_FILE_INFO(
                "MakeupTemplateFileInfo",
                MakeupTemplateFileInfo.getCreateTableCommand(),
                Collections.<String>emptyList()
        ),
        MAKEUP_ITEM_CACHE(
                "MakeupItemCache",
                "CREATE TABLE MakeupItemCache (_id INTEGER PRIMARY KEY AUTOINCREMENT,MIid BIGINT,Cid BIGINT,JsonString TEXT,Ext_1 TEXT,Ext_2 TEXT);",
                Collections.<String>emptyList()
        ),
        SKU_METADATA_CACHE(
                "SkuCache",
                "CREATE TABLE SkuCache (_id INTEGER PRIMARY KEY AUTOINCREMENT,Skuid BIGINT,SkuType TEXT,SkuStartDate BIGINT,SkuEndDate BIGINT,JsonString TEXT,Ext_1 TEXT,IsDeleted INTEGER DEFAULT 0,Ext_2 TEXT);",
                Collections.<String>emptyList()
        ),
        /**
         * No _id column, so rows are addressed only by SQLite's implicit rowid; no uniqueness rule
         * applies.
         */
        LOOK_CATEGORY_INFO(
                "LookCategoryInfo",
                "CREATE TABLE LookCategoryInfo (GUID TEXT,Type TEXT,Category TEXT,ExtStr1 TEXT,ExtStr2 TEXT,ExtInt1 INTEGER,ExtInt2 INTEGER);",
                Collections.<String>emptyList()
        ),
        /**
         * UNIQUE (Lang, Name) REPLACE: writing the same Lang and Name twice leaves one row holding
         * the later Value.
         */
        LOCALIZATION_INFO(
                "LocalizationInfo",
                "CREATE TABLE LocalizationInfo (Lang TEXT,Name TEXT,Value TEXT,ExtStr1 TEXT,ExtStr2 TEXT,ExtInt1 INTEGER,ExtInt2 INTEGER, UNIQUE (Lang, Name) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        STYLE_INFO(
                "StyleInfo",
                "CREATE TABLE StyleInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,ExtraData TEXT,Ext1 TEXT,Ext2 TEXT,Ext3 TEXT,Ext4 TEXT,Ext5 TEXT);",
                Collections.<String>emptyList()
        ),
        SHAPE_INFO(
                "ShapeInfo",
                "CREATE TABLE ShapeInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT,Thumbnail TEXT,ExtraData TEXT);",
                Collections.<String>emptyList()
        ),
        PALETTE_STYLE_INFO(
                "PaletteStyleInfo",
                "CREATE TABLE PaletteStyleInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,palette_guid TEXT,style_guid TEXT,inner_ratio TEXT,feather_strength TEXT,intensity TEXT);",
                Collections.<String>emptyList()
        ),
        /**
         * Id is a TEXT primary key; inserting an existing Id fails, since this table declares no
         * conflict clause.
         */
        ID_SYSTEM_INFO(
                "IdSystemInfo",
                "CREATE TABLE IdSystemInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT, Size INTEGER DEFAULT 0, LastModified INTEGER)",
                IdSystemInfo.indexCommands),
        REFERENCE_ELEMENT_INFO(
                "ReferenceElementInfo",
                "CREATE TABLE ReferenceElementInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT)",
                ReferenceElementInfo.indexCommands),
        /**
         * Guid, Type and JsonString must all be non-null; State defaults to 0.
         */
        CACHE_STRATEGY_FOR_CACHE_FIRST_THEN_UPDATE(
                "CacheStrategyForCacheFirstThenUpdate",
                "CREATE TABLE CacheStrategyForCacheFirstThenUpdate (Guid TEXT PRIMARY KEY NOT NULL,Type TEXT NOT NULL,JsonString TEXT NOT NULL,State INTEGER DEFAULT 0);",
                CacheStrategyForCacheFirstThenUpdate.indexCommands),
        ID_USAGE(
                "IdUsage",
                "CREATE TABLE IdUsage(KeyId TEXT PRIMARY KEY NOT NULL DEFAULT '',ValueTimestamp INTEGER DEFAULT 0,ValueType TEXT NOT NULL DEFAULT '',ValueFolderPath TEXT NOT NULL DEFAULT '',ValueFolderSizeInByte INTEGER DEFAULT 0);",
                IdUsage.indexCommands),
        /**
         * SkuSetID is the primary key, so a duplicate insert fails unless the caller picks a
         * conflict algorithm.
         */
        SKU_SET(
                "SkuSet",
                "CREATE TABLE SkuSet (SkuSetID TEXT NOT NULL PRIMARY KEY,Type TEXT DEFAULT '',Vendor TEXT DEFAULT '',CustomerId TEXT DEFAULT '',LastModified BIGINT,MakeupVersion TEXT DEFAULT '',Metadata TEXT DEFAULT '',IsDeleted INTEGER DEFAULT 0);",
                Collections.<String>emptyList()
        ),
        /**
         * No _id column; UNIQUE (SkuSetId, SkuGuid, ItemGuid) REPLACE keeps one row per triple.
         */
        SKU_SET_ITEM(
                "SkuSetItem",
                "CREATE TABLE SkuSetItem (SkuSetId TEXT NOT NULL,SkuGuid TEXT DEFAULT '',ItemGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '', UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        SKU_SET_SUPPORTED_PATTERN(
                "SkuSetSupportedPattern",
                "CREATE TABLE SkuSetSupportedPattern (_id INTEGER PRIMARY KEY AUTOINCREMENT,SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '',UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        SKU_SET_WEARING_STYLE(
                "SkuSetWearingStyle",
                "CREATE TABLE SkuSetWearingStyle (_id INTEGER PRIMARY KEY AUTOINCREMENT,SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '',UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        SKU_SET_LIST(
                "SkuSetList",
                "CREATE TABLE SkuSetList (SkuSetID TEXT NOT NULL PRIMARY KEY,Type TEXT DEFAULT '',Vendor TEXT DEFAULT '',CustomerId TEXT DEFAULT '',LastModified BIGINT,MakeupVersion TEXT DEFAULT '',Metadata TEXT DEFAULT '',IsDeleted INTEGER DEFAULT 0);",
                Collections.<String>emptyList()
        ),
        SKU_SET_LIST_ITEM(
                "SkuSetListItem",
                "CREATE TABLE SkuSetListItem (SkuSetId TEXT NOT NULL,SkuGuid TEXT DEFAULT '',ItemGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '', UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        SKU_SET_LIST_SUPPORTED_PATTERN(
                "SkuSetListSupportedPattern",
                "CREATE TABLE SkuSetListSupportedPattern (_id INTEGER PRIMARY KEY AUTOINCREMENT,SkuSetId TEXT NOT NULL,SupportedPatternGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '',UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        SKU_SET_LIST_WEARING_STYLE(
                "SkuSetListWearingStyle",
                "CREATE TABLE SkuSetListWearingStyle (_id INTEGER PRIMARY KEY AUTOINCREMENT,SkuSetId TEXT NOT NULL,WearingStyleGuid TEXT DEFAULT '',Metadata TEXT DEFAULT '',UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE);",
                Collections.<String>emptyList()
        ),
        /**
         * UNIQUE (skuGuid) REPLACE: re-inserting a sku with the same skuGuid replaces the whole
         * row. Columns not supplied in that insert take their defaults, not the old values.
         */
        SKU(
                "Sku",
                "CREATE TABLE Sku (_id INTEGER PRIMARY KEY AUTOINCREMENT,skuId BIGINT DEFAULT -1,skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0,vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT,featureSubtype TEXT,lastModified INTEGER DEFAULT -1,info TEXT,customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0,extraInfo TEXT,hidden TEXT,UNIQUE (skuGuid) ON CONFLICT REPLACE);",
                Sku.indexCommands
        ),
        SKU_ONLY(
                "SkuOnly",
                "CREATE TABLE SkuOnly (_id INTEGER PRIMARY KEY AUTOINCREMENT,skuId BIGINT DEFAULT -1,skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0,vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT,featureSubtype TEXT,lastModified INTEGER DEFAULT -1,info TEXT,customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0,extraInfo TEXT,hidden TEXT,UNIQUE (skuGuid) ON CONFLICT REPLACE);",
                SkuOnly.indexCommands
        ),
        /**
         * UNIQUE (skuGuid,itemGuid) has no conflict clause, so SQLite's default ABORT applies: a
         * duplicate insert fails with a constraint error unless the caller asks for REPLACE or
         * IGNORE.
         */
        SKU_ITEM(
                "SkuItem",
                "CREATE TABLE SkuItem (_id INTEGER PRIMARY KEY AUTOINCREMENT,itemGuid TEXT,skuGuid TEXT,isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT,moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT,isDeleted INTEGER DEFAULT 0,itemThumbnailPath TEXT NOT NULL,itemThumbnailIndexedPath TEXT NOT NULL,itemPaletteThumbnail TEXT NOT NULL,displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL,itemName TEXT NOT NULL,itemLongName TEXT NOT NULL,isIntensitySliderHidden INTEGER DEFAULT 0,isRadiusSliderHidden INTEGER DEFAULT 0,isHiddenIntensitySliderHidden INTEGER DEFAULT 0,isShineIntensitySliderHidden TEXT,extraData TEXT,UNIQUE (skuGuid,itemGuid));",
                SkuItem.indexCommands
        ),
        SKU_ITEM_ONLY(
                "SkuItemOnly",
                "CREATE TABLE SkuItemOnly (_id INTEGER PRIMARY KEY AUTOINCREMENT,itemGuid TEXT,skuGuid TEXT,isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT,moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT,isDeleted INTEGER DEFAULT 0,itemThumbnailPath TEXT NOT NULL,itemThumbnailIndexedPath TEXT NOT NULL,itemPaletteThumbnail TEXT NOT NULL,displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL,itemName TEXT NOT NULL,itemLongName TEXT NOT NULL,isIntensitySliderHidden INTEGER DEFAULT 0,isRadiusSliderHidden INTEGER DEFAULT 0,isHiddenIntensitySliderHidden INTEGER DEFAULT 0,isShineIntensitySliderHidden TEXT,extraData TEXT,UNIQUE (skuGuid,itemGuid));",
                SkuItemOnly.indexCommands
        ),
        /**
         * UNIQUE (productGuid) REPLACE keeps a single row per product.
         */
        PRODUCT_MASK_LIST(
                "ProductMaskList",
                "CREATE TABLE ProductMaskList (_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT,lastModified INTEGER,featureType TEXT,UNIQUE (productGuid) ON CONFLICT REPLACE);",
                ProductMaskList.indexCommands
        ),
        PRODUCT_MASK_DETAILS(
                "ProductMaskDetail",
                "CREATE TABLE ProductMaskDetail (_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT,skuGuid TEXT,lastModified INTEGER,featureType TEXT,UNIQUE (productGuid,skuGuid) ON CONFLICT REPLACE);",
                ProductMaskDetail.indexCommands
        ),
        /**
         * UNIQUE (url,referenceId) REPLACE: the same url stored for two referenceIds gives two
         * rows, while the same pair again replaces the row.
         */
        DOWNLOAD_IMAGE(
                "DownloadImage",
                "CREATE TABLE DownloadImage (_id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,path TEXT,referenceId TEXT,type TEXT,size INTEGER DEFAULT 0,UNIQUE (url,referenceId) ON CONFLICT REPLACE);",
                DownloadImage.indexCommands
        ),
        /**
         * Guid and ProductId are NOT NULL; uniqueness is on ProductId, while the index built from
         * HairCareProduct is on Guid.
         */
        HAIR_CARE_PRODUCT(
                "HairCareProduct",
                "CREATE TABLE HairCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,Guid TEXT NOT NULL,Type TEXT,ProductId TEXT NOT NULL,Category TEXT,CustomerId INTEGER,Vendor TEXT,ExpiredDate TEXT,LastModified INTEGER,ProductLastModified INTEGER,MakeupVersion TEXT,Metadata TEXT,UNIQUE (ProductId) ON CONFLICT REPLACE);",
                HairCareProduct.indexCommands
        ),
        /**
         * UNIQUE (Type,Id) REPLACE; Type is NOT NULL and IsFreeTag is stored as INTEGER.
         */
        GENERIC_TAG_GROUP(
                "GenericTagGroup",
                "CREATE TABLE GenericTagGroup (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,Id INTEGER,Name TEXT,IsFreeTag INTEGER,UNIQUE (Type,Id) ON CONFLICT REPLACE);",
                GenericTagGroup.indexCommands
        ),
        /**
         * Same (Type,Id) REPLACE rule as GenericTagGroup; TagGroupId links a tag to its group.
         */
        GENERIC_TAG(
                "GenericTag",
                "CREATE TABLE GenericTag (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,TagGroupId INTEGER,Id INTEGER,Name TEXT,ImgURL TEXT,UNIQUE (Type,Id) ON CONFLICT REPLACE);",
                GenericTag.indexCommands
        ),
        /**
         * UNIQUE (Type,TagId,Guid) REPLACE; SubType is NOT NULL but not part of the key.
         */
        GENERIC_TAG_GUID(
                "GenericTagGuid",
                "CREATE TABLE GenericTagGuid (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,SubType TEXT NOT NULL,TagId INTEGER,Is3d INTEGER,Guid TEXT NOT NULL,UNIQUE (Type,TagId,Guid) ON CONFLICT REPLACE);",
                GenericTagGuid.indexCommands
        ),
        /**
         * UNIQUE (ProductId) REPLACE; Payload holds the product body as TEXT.
         */
        SKIN_CARE_PRODUCT(
                "SkinCareProduct",
                "CREATE TABLE SkinCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);",
                SkinCareProduct.indexCommands
        ),
        /**
         * Each (ProductId, ReferencedId) pair appears at most once, and both columns are required.
         */
        SKIN_CARE_PRODUCT_RELATION(
                "SkinCareProductRelation",
                "CREATE TABLE SkinCareProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);",
                SkinCareProductRelation.indexCommands
        ),
        SKIN_CARE_3_PRODUCT(
                "SkinCare3Product",
                "CREATE TABLE SkinCare3Product (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);",
                SkinCare3Product.indexCommands
        ),
        /**
         * Takes its table name from the private TABLE constant, not from a literal like the other
         * constants.
         */
        SKIN_CARE_3_PRODUCT_RELATION(
                SkinCare3ProductRelation.TABLE,
                "CREATE TABLE SkinCare3ProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);",
                SkinCare3ProductRelation.indexCommands
        ),
        /**
         * Creates the ConditionalInfo table, whose holder class supplies the index list.
         */
        SHADE_FINDER_TONE_MAPPING(
                "ConditionalInfo",
                "CREATE TABLE ConditionalInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT NOT NULL,Info TEXT,UNIQUE (GUID) ON CONFLICT REPLACE);",
                ConditionalInfo.indexCommands
        ),
        /**
         * The SQL table name is the string given here, so queries for this data must use tableName
         * rather than the BackgroundInfo class name.
         */
        BACKGROUND_INFO(
                "BackgruondInfo",
                "CREATE TABLE BackgruondInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,guid TEXT NOT NULL,payload TEXT,usageType TEXT,expiredDate TEXT,rootFolder TEXT NOT NULL,version INT,data TEXT,isDeleted INTEGER,UNIQUE (guid) ON CONFLICT REPLACE);",
                BackgroundInfo.indexCommands
        ),
        /**
         * UNIQUE (guid) REPLACE; isDownloaded defaults to 0 when an insert omits it.
         */
        TUTORIAL_INFO(
                "TutorialInfo",
                "CREATE TABLE TutorialInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,guid TEXT NOT NULL,type TEXT,payload TEXT,expiredDate TEXT,lastModified INTEGER,isDownloaded INTEGER DEFAULT 0,UNIQUE (guid) ON CONFLICT REPLACE);",
                TutorialInfo.indexCommands
        );

        /**
         * The table name as SQL sees it.
         */
        public final String tableName;
        /**
         * The CREATE TABLE text; it has no IF NOT EXISTS, so running it against an existing table
         * fails.
         */
        public final String createTableCommand;
        /**
         * Index statements to run after createTableCommand; the collection is empty for tables
         * that get no extra index.
         */
        public final Collection<String> createIndexCommand;

        /**
         * Stores the three values exactly as given; the index collection is the holder's own list
         * object, not a copy.
         */
        DatabaseTable(String tableName, String createTableCommand, Collection<String> createIndexCommand) {
            this.tableName = tableName;
            this.createTableCommand = createTableCommand;
            this.createIndexCommand = createIndexCommand;
        }

    }


}
