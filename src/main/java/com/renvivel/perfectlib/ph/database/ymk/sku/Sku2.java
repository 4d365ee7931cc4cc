/*
 * Models one SKU record as Gson reads it from JSON, with header attributes, a list of SkuItem
 * entries carrying nested content, a SkuInfo2 block and optional eyewear ExtraInfo. Each class has
 * a no-argument constructor that sets defaults, so fields missing from the JSON keep empty
 * strings, empty lists, -1 or shared DEFAULT instances rather than null. The exceptions are
 * customerInfo, extraInfo, eyewearInfo and backgroundInfo, which stay null. SkuBuilder offers a
 * second way to create a Sku2 in code, filling only some fields. ItemContent looks up image, text
 * and input entries by attribute name.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.AttrNamePredicate;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.photo.template.DisplayColorItem;
import com.renvivel.perfectlib.photo.template.ImageItem;
import com.renvivel.perfectlib.photo.template.InputItem;
import com.renvivel.perfectlib.photo.template.Manifest;
import com.renvivel.perfectlib.photo.template.TextItem;
import com.renvivel.perfectlib.ph.template.idc.IdcAttributes;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class Sku2 {

  /**
   * Maps numeric status codes to named states, with -1 reserved for UNKNOWN.
   */
  public enum Status2 {
    UNKNOWN(-1),
    OK(0),
    NOT_FOUND(1),
    NOT_SUPPORT(2);

    private final int value;

    /**
     * Static accessor for the stored code; passing null throws NullPointerException.
     */
    public static int getValue(Status2 status) {
      return status.value;
    }

    /**
     * Scans every constant in order and returns the first whose code matches. For example,
     * fromValue(2) gives NOT_SUPPORT, while an unlisted code such as 7 falls through to UNKNOWN,
     * the same result as -1.
     */
    public static Status2 fromValue(int value) {
      for (Status2 status : getAll()) {
        if (status.value == value) return status;
      }

      return UNKNOWN;
    }

    /**
     * Returns a copy of the constants array, so a caller that writes into it cannot disturb later
     * lookups in fromValue.
     */
    public static Status2[] getAll() {
      return Status2.values().clone();
    }

    Status2(int value) {
      this.value = value;
    }
  }

  /**
   * One item of the SKU, made of URL and flag attributes plus an info element holding its content.
   */
  @Gsonlizable
  public static final class SkuItem {

    /**
     * *** Attributes ***
     */
    public final String itemGUID;
    public final String freeSampleURL;
    public final String shoppingURL;
    public final String moreInfoURL;
    public final boolean hot;
    public final String shadeId;

    /**
     * *** Elements ***
     */
    public final SkuItemInfo info;
    public final String itemThumbnailURL;
    public final String itemDescription;
    /**
     * Kept as an unparsed JSON tree, and null when the JSON omits it, so readers must check for
     * null.
     */
    public final JsonElement customerInfo;

    /**
     * Gson calls this constructor before it fills in fields, so every field not present in the
     * JSON keeps the value set here.
     */
    public SkuItem() {
      itemGUID = "";
      freeSampleURL = "";
      shoppingURL = "";
      moreInfoURL = "";
      hot = false;
      shadeId = "";
      info = SkuItemInfo.DEFAULT;
      itemThumbnailURL = "";
      itemDescription = "";
      customerInfo = null;
    }

    /**
     * Item's information
     */
    @Gsonlizable
    public static final class SkuItemInfo {

      /**
       * *** Elements ***
       */
      public final ItemContent itemContent;
      public final JsonArray wearingStyle;
      public final List<String> pattern;

      /**
       * Shared instance used when an item has no info. Because it is final and its lists are
       * immutable, sharing it across items is harmless.
       */
      public static final SkuItemInfo DEFAULT = new SkuItemInfo();

      private SkuItemInfo() {
        itemContent = ItemContent.DEFAULT;
        wearingStyle = null;
        pattern = Collections.emptyList();
      }

      /**
       * Groups pattern details under one guid, with an empty list when none are given.
       */
      @Gsonlizable
      public static final class ItemPatternGroup {

        /**
         * *** Attributes ***
         */
        public final String guid;

        /**
         * *** Elements ***
         */
        public final List<ItemPatternDetail> pattern;

        private ItemPatternGroup() {
          guid = "";
          pattern = Collections.emptyList();
        }

        @Gsonlizable
        public static final class ItemPatternDetail {
          /**
           * *** Attributes ***
           */
          public final String patternGUID;
          public final String side;
          public final int piercedPosition;
          public final String nailPosition;
          public final String position;

          private ItemPatternDetail() {
            patternGUID = "";
            side = "";
            piercedPosition = 0;
            nailPosition = "";
            // Unlike the other fields, which default to empty, a missing position becomes the
            // string "ring".
            position = "ring";
          }

        }
      }


      /**
       * Item content, it may contain buttons, images, texts, colors, inputs, palettes and patterns.
       */
      @Gsonlizable
      public static final class ItemContent {

        /**
         * *** Elements ***
         */
        public final List<Object> button;
        public final List<ImageItem> image;
        public final List<TextItem> text;
        public final List<DisplayColorItem> display_color;
        public final List<InputItem> input;
        /**
         * These JSON keys are singular while the Java fields are plural, so renaming a field
         * without its annotation would stop it being filled.
         */
        @SerializedName("palette")
        public final List<IdcPalette> palettes;
        @SerializedName("color")
        public final List<IdcAttributes> colors;
        @SerializedName("pattern")
        public final List<ItemDescriptor> patterns;

        private ItemContent() {
          button = Collections.emptyList();
          image = Collections.emptyList();
          text = Collections.emptyList();
          display_color = Collections.emptyList();
          input = Collections.emptyList();
          palettes = Collections.emptyList();
          colors = Collections.emptyList();
          patterns = Collections.emptyList();
        }

        /**
         * Shared empty content used by SkuItemInfo.DEFAULT, so lookups on an item without content
         * return "".
         */
        public static final ItemContent DEFAULT = new ItemContent();

        /**
         * Returns attr_path from the first image entry that AttrNamePredicate accepts for
         * attrName, as stored and without a null check. It returns "" when nothing matches.
         */
        public final String getImagePath(String attrName) {
          try {
            final Optional<ImageItem> imageItem = FluentIterable.from(image)
                .filter(new AttrNamePredicate(attrName, 6))
                .first();

            if (imageItem.isPresent())
              return imageItem.get().attr_path;
          } catch(Throwable e){
            // Any failure, for example a list set to null by the JSON, is logged and the method
            // falls back to "" instead of throwing.
            Log.c("SkuMetadata", "[getImagePath]", e);
          }

          return "";
        }
        /**
         * Same lookup over the text entries, returning attr_value of the first match or "" on no
         * match or on failure.
         */
        public final String getTextValue(String attrName) {
          try{
            final Optional<TextItem> textItem = FluentIterable.from(text)
                .filter(new AttrNamePredicate(attrName, 5))
                .first();

            if (textItem.isPresent())
              return textItem.get().attr_value;
          } catch(Throwable e){
            Log.c("SkuMetadata", "[getTextValue]", e);
          }

          return "";
        }
        /**
         * Same lookup over the input entries, returning attr_hidden of the first match or "" on no
         * match or on failure.
         */
        public final String getInputHidden(String attrName) {
          try{
            final Optional<InputItem> inputItem = FluentIterable.from(input)
                .filter(new AttrNamePredicate(attrName,4))
                .first();

            if (inputItem.isPresent())
              return inputItem.get().attr_hidden;
          } catch(Throwable e){
            Log.c("SkuMetadata", "[getInputHidden]", e);
          }

          return "";
        }
      }
    }

  }


  @Gsonlizable
  public static final class SkuInfo2 {

    /**
     * *** Elements ***
     */
    public final Manifest room;
    /**
     * Starts as ExtraSkuInfo.DEFAULT, so without JSON input editMode is true and liveMode is
     * false.
     */
    public final ExtraSkuInfo extraskuinfo;


    /**
     * Extra information
     */
    @Gsonlizable
    public static final class ExtraSkuInfo {

      /**
       * *** Attributes ***
       */
      public final boolean editMode;
      public final boolean liveMode;

      public static final ExtraSkuInfo DEFAULT = new ExtraSkuInfo();

      private ExtraSkuInfo() {
        editMode = true;
        liveMode = false;
      }
    }


    /**
     * Default used by Sku2 and SkuBuilder when no info is given, with an empty manifest as the
     * room.
     */
    public static final SkuInfo2 DEFAULT = new SkuInfo2();

    private SkuInfo2() {
      room = Manifest.EMPTY;
      extraskuinfo = ExtraSkuInfo.DEFAULT;
    }

  }


  @Gsonlizable
  public static final class ExtraInfo {
    /**
     * Null unless the JSON carries eyewear data, so callers must check it before reading eyewear
     * items or frames.
     */
    public final EyewearInfo eyewearInfo;

    public ExtraInfo() {
      eyewearInfo = null;
    }


    @Gsonlizable
    public static final class EyewearInfo {
      public final List<EyewearItem> eyewear_items;
      public final EyewearAttributes eyewear_attributes;

      /**
       * Once an EyewearInfo exists, its list and attributes are never left at null by this
       * constructor.
       */
      public EyewearInfo() {
        eyewear_items = Collections.emptyList();
        eyewear_attributes = new EyewearAttributes();
      }

      @Gsonlizable
      public static final class EyewearItem {
        public final String item_guid;
        public final String frame_id;

        public EyewearItem() {
          item_guid = "";
          frame_id = "";
        }
      }

      @Gsonlizable
      public static final class EyewearAttributes {
        public final List<EyewearFrame> frames;

        public EyewearAttributes() {
          frames = Collections.emptyList();
        }

        @Gsonlizable
        public static final class EyewearFrame {
          public final String frame_id;
          public final String frame_thumbnail;

          public EyewearFrame() {
            frame_id = "";
            frame_thumbnail = "";
          }
        }
      }
    }


  }


  /**
   * *** Attributes ***
   */
  public final long skuId;
  public final String type;
  public final String subType;
  public final String skuName;
  public final String skuLongName;
  public final String skuGUID;
  public final String vendor;
  /**
   * The date fields use -1 when not set, both here and in the builder path.
   */
  public final long startDate;
  public final long endDate;
  public final long lastModified;

  /**
   * *** Elements ***
   */
  public final List<SkuItem> items;
  public final List<Object> subItems;
  public final int statusCode;
  public final long customerId;
  public final String sourceCustomerId;
  public final String sourceVendor;
  public final String productId;
  public final boolean hide;
  public final SkuInfo2 info;
  public final ExtraInfo extraInfo;
  /**
   * True if this is a "default" sku, false otherwise.
   */
  @SerializedName("default")
  public final boolean isDefault;

  /**
   * Each zip field has a matching _md5 field, and both default to "".
   */
  public final String content_zip;
  public final String sku_images_room_zip;
  public final String sku_images_dfp_zip;
  public final String content_zip_md5;
  public final String sku_images_room_zip_md5;
  public final String sku_images_dfp_zip_md5;
  public final String hidden;
  public final BackgroundInfo backgroundInfo;
  /**
   * Only Gson uses this constructor, and it fixes the defaults for every top-level field.
   */
  private Sku2() {
    skuId = -1;
    type = "";
    subType = "";
    skuName = "";
    skuLongName = "";
    skuGUID = "";
    vendor = "";
    startDate = -1L;
    endDate = -1L;
    lastModified = -1L;
    items = Collections.emptyList();
    subItems = Collections.emptyList();
    statusCode = -1;
    customerId = -1L;
    sourceCustomerId = "";
    sourceVendor = "";
    productId = "";
    hide = false;
    info = SkuInfo2.DEFAULT;
    extraInfo = null;
    isDefault = false;
    content_zip = "";
    sku_images_room_zip = "";
    sku_images_dfp_zip = "";
    content_zip_md5 = "";
    sku_images_room_zip_md5 = "";
    sku_images_dfp_zip_md5 = "";
    hidden = "";
    backgroundInfo = null;
  }

  /**
   * Copies only the values the builder carries. skuId, subType, the names, vendor, both dates,
   * hide, extraInfo and isDefault are always set to fixed defaults here. The lists are assigned by
   * reference, not copied.
   */
  public Sku2(SkuBuilder builder) {
    skuId = -1;
    type = builder.type;
    subType = "";
    skuName = "";
    skuLongName = "";
    skuGUID = builder.skuGuid;
    vendor = "";
    startDate = -1L;
    endDate = -1L;
    lastModified = builder.lastModified;
    items = builder.items;
    subItems = builder.subItems;
    statusCode = builder.statusCode;
    customerId = builder.customerId;
    sourceCustomerId = builder.sourceCustomerId;
    sourceVendor = builder.sourceVendor;
    productId = builder.productId;
    hide = false;
    info = builder.info;
    extraInfo = null;
    isDefault = false;
    content_zip = builder.contentZip;
    sku_images_room_zip = builder.skuImagesRoomZip;
    sku_images_dfp_zip = builder.skuImagesDfpZip;
    content_zip_md5 = builder.contentZipMd5;
    sku_images_room_zip_md5 = builder.skuImagesRoomZipMd5;
    sku_images_dfp_zip_md5 = builder.skuImagesDfpZipMd5;
    hidden = builder.hidden;
    backgroundInfo = builder.backgroundInfo;
  }

  /**
   * Returns the GUID, which may be "" or whatever the builder or JSON supplied.
   */
  @Override
  public final String toString() {
    return skuGUID;
  }

  /**
   * Only type, skuGuid, lastModified, statusCode and backgroundInfo can be changed after
   * construction. Every final field keeps the default set in the constructor, so a Sku2 built this
   * way always has customerId -1, empty zip fields and SkuInfo2.DEFAULT.
   */
  public static final class SkuBuilder {
    public String type;
    public String skuGuid;
    public long lastModified;
    public int statusCode;
    public final long customerId;
    public final String sourceCustomerId;
    public final String sourceVendor;
    public final String productId;
    public final SkuInfo2 info;
    public final String contentZip;
    public final String skuImagesRoomZip;
    public final String skuImagesDfpZip;
    public final String contentZipMd5;
    public final String skuImagesRoomZipMd5;
    public final String skuImagesDfpZipMd5;
    public final String hidden;
    public final List items;
    public final List subItems;
    public BackgroundInfo backgroundInfo;

    /**
     * backgroundInfo is not set here and stays null unless the caller assigns it.
     */
    public SkuBuilder(String guid) {
      type = "";
      skuGuid = "";
      lastModified = -1;
      items = Collections.emptyList();
      subItems = Collections.emptyList();
      statusCode = -1;
      customerId = -1;
      sourceCustomerId = "";
      sourceVendor = "";
      productId = "";
      info = SkuInfo2.DEFAULT;
      contentZip = "";
      skuImagesRoomZip = "";
      skuImagesDfpZip = "";
      contentZipMd5 = "";
      skuImagesRoomZipMd5 = "";
      skuImagesDfpZipMd5 = "";
      hidden = "";
      // Assigned last, overriding the "" above, so the GUID passed in is what Sku2 receives.
      skuGuid = guid;
    }
  }

}
