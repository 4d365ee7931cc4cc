/*
 * Holds the state of one makeup editing session. It has a slot for each kind of edit item, the
 * chosen reshape modes, live settings, a smoothing intensity and per-feature setting slots. The
 * nested EditItem hierarchy describes one applied effect: a SKU list whose first element is the
 * item's SKU, pattern, palette and style ids, a strength, and the item's own copies of its colors.
 * Subclasses add what their effect needs, and several offer a copy constructor that turns a null
 * source into an empty item. The three pattern-based items keep per-pattern entries instead of the
 * base colors, derive their ids and colors from those entries, and compare the stored colors with
 * current palette colors through a Guava LoadingCache built on one of the color list loaders.
 */
package com.renvivel.perfectlib.ph.kernelctrl.dataeditcenter;

import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveParameters;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class EditSession
{
    public EarringsItem earringsItem;
    public PlainItem plainItem;
    public PatternSetItem patternSetItem = null;
    public EyebrowItem eyebrowItem = null;
    public SizedItem sizedItem = null;
    public EditItem baseItem = null;
    public PatternGroupItem patternGroupItem = null;
    public SkuSetItem skuSetItem = null;
    public MakeupItem makeupItem = null;
    public LayerItem layerItem = null;
    public LayerItem secondLayerItem = null;
    public EditItem pendingItem = null;
    public EditItem originalItem = null;
    public BackgroundItem backgroundItem = null;
    public int count = 0;
    public HairDyeItem hairDyeItem = null;

    public PatternItem patternItem = null;
    /**
     * addReshapeModes creates this raw list on its first call and appends to it; until then it is
     * null.
     */
    public ArrayList reshapeModes = null;
    public LiveSettingCtrl liveSettings = null;
    public int skinSmoothIntensity;

    // The per-feature settings a captured look reports (PictureTakenHandler); nothing in this version fills them,
    // so they stay null and are reported as absent.
    public FoundationSetting foundation;
    public BlushSetting blush;
    public Setting eyelashes;
    public EyeColorSetting eyeColor;
    public EyeShadowSetting eyeShadow;
    public LipColorSetting lipColor;
    public EyewearSetting eyewear;
    public HairDyeSetting hairDye;
    public EyebrowSetting eyebrows;
    public ContourSetting contour;
    public ContourSetting highlight;
    public LipLinerSetting lipLiner;
    public EarringSetting earrings;
    public Setting concealer;
    public Setting bronzer;
    public BackgroundSetting background;
    public Object lookInfo;

    /**
     * Marker base for the per-feature setting slots above; neither it nor any subclass declares
     * members, so the slots carry nothing beyond being null or not.
     */
    public static class Setting {}
    public static class FoundationSetting extends Setting {}
    public static class BlushSetting extends Setting {}
    public static class EyeColorSetting extends Setting {}
    public static class EyeShadowSetting extends Setting {}
    public static class LipColorSetting extends Setting {}
    public static class EyewearSetting extends Setting {}
    public static class HairDyeSetting extends Setting {}
    public static class EyebrowSetting extends Setting {}
    public static class ContourSetting extends Setting {}
    public static class LipLinerSetting extends Setting {}
    public static class EarringSetting extends Setting {}
    public static class BackgroundSetting extends Setting {}

    /**
     * Appends each mode whose isReshape() is true, keeping list order; a mode already present is
     * appended again. The list is created even when modes is null or empty, so reshapeModes is
     * non-null after any call. Example: [A, B] with only A a reshape mode adds A alone.
     */
    public final void addReshapeModes(final List<BeautyMode> modes)
    {
        if (reshapeModes == null)
            reshapeModes = new ArrayList();
        if (modes == null || modes.isEmpty())
            return;
        for (BeautyMode mode : modes)
        {
            // A null element in modes throws NullPointerException here.
            if (mode.isReshape())
                reshapeModes.add(mode);
        }
    }

    //======================================================================================================================
    //================================================ [START] STATIC CLASSES ==============================================
    //======================================================================================================================
    public static class EditItem
    {
        /**
         * Base for all session items. Fields are public and mutable, and the pattern-based
         * subclasses override getPatternId, getPaletteId and getColors to read from their entries,
         * so callers should read through those getters rather than the fields.
         */
        public String patternId;
        public String paletteId;
        public String styleId;
        public String altId;
        public String styleTag;
        public int strength;
        /**
         * The list reference is fixed but its contents are not; getColors in this class returns it
         * directly, so a caller that modifies the result changes the item.
         */
        public final ArrayList<YMKPrimitiveData.MakeupColor> colors = new ArrayList<YMKPrimitiveData.MakeupColor>();
        /**
         * Each constructor sets this once; getSku reads its first element.
         */
        public final List<Sku> skus;

        /**
         * Uses the shared Sku.EMPTY, so getSku on an item built this way returns Sku.EMPTY rather
         * than null.
         */
        public EditItem()
        {
            skus = Collections.singletonList(Sku.EMPTY);
        }

        /**
         * Wraps meta in a one-element unmodifiable list; a null meta is kept as that element, so
         * getSku then returns null.
         */
        public EditItem(final Sku meta)
        {
            skus = Collections.unmodifiableList(new ArrayList<Sku>(Collections.singletonList(meta)));
        }

        /**
         * Leaves altId null. Each color is added as a new MakeupColor built from the given one, so
         * the item holds its own color objects; a null colors iterable throws
         * NullPointerException.
         */
        public EditItem(final Sku meta, final String patternID,
                 final String paletteID, final String styleTag,
                 final String styleID, final Iterable<YMKPrimitiveData.MakeupColor> colors,
                 final int strength)
        {
            this(meta);
            this.patternId = patternID;
            this.paletteId = paletteID;
            this.styleId = styleID;
            this.strength = strength;
            this.styleTag = styleTag;
            for (final YMKPrimitiveData.MakeupColor color : colors)
            {
                EditItem.this.colors.add(new YMKPrimitiveData.MakeupColor(color));
            }
        }

        /**
         * Same as the seven-argument form plus altId. altID comes before patternID here, and
         * BasicItem and BackgroundItem depend on this argument order.
         */
        public EditItem(final Sku meta, final String altID, final String patternID,
                 final String paletteID, final String styleTag,
                 final String styleID, final Iterable<YMKPrimitiveData.MakeupColor> color,
                 final int strength)
        {
            this(meta);
            this.altId = altID;
            this.patternId = patternID;
            this.paletteId = paletteID;
            this.styleTag = styleTag;
            this.styleId = styleID;
            this.strength = strength;
            for (final YMKPrimitiveData.MakeupColor color1 : color)
            {
                EditItem.this.colors.add(new YMKPrimitiveData.MakeupColor(color1));
            }
        }

        /**
         * Copy constructor. The skus list reference is shared with the source, not copied. Ids are
         * read through getPatternId and getPaletteId, so a pattern-based source gives the ids of
         * its first entry. Colors come from the colors field rather than getColors, so such a
         * source contributes none. altId is not copied. A null source gives no SKUs (getSku
         * returns null), null ids, strength 0 and no colors.
         */
        public EditItem(final EditItem item)
        {
            skus = item == null ? Collections.<Sku>emptyList() : item.skus;
            patternId = item == null ? null : item.getPatternId();
            paletteId = item == null ? null : item.getPaletteId();
            styleTag = item == null ? null : item.styleTag;
            styleId = item == null ? null : item.styleId;
            strength = item == null ? 0 : item.strength;
            styleTag = item == null ? null : item.styleTag;
            if (item != null)
            {
                for (final YMKPrimitiveData.MakeupColor color : item.colors)
                    this.colors.add(new YMKPrimitiveData.MakeupColor(color));
            }
        }

        public String getPatternId()
        {
            return patternId;
        }

        public String getPaletteId()
        {
            return paletteId;
        }

        public List<YMKPrimitiveData.MakeupColor> getColors()
        {
            return colors;
        }

        /**
         * Returns the first SKU, or null when the list is null or empty; an item built from a null
         * meta also gives null because that first element is null.
         */
        public final Sku getSku()
        {
            final List<Sku> metadatas = this.skus;
            return MoreCollections.isNullOrEmpty(metadatas) ? null : metadatas.get(0);
        }

        /**
         * Shows the SKUs, styleId, the ids and colors through the getters, and strength; altId and
         * styleTag are left out.
         */
        @Override
        public String toString()
        {
            String val = "";
            val += "Skus=" + skus;
            val = UiStyleUtils.buildStringPair(val, ", getStyleID=").append(styleId).toString();
            val = UiStyleUtils.buildStringPair(val, ", getPatternID=").append(this.getPatternId()).toString();
            val = UiStyleUtils.buildStringPair(val, ", getPaletteID=").append(this.getPaletteId()).toString();
            val = UiStyleUtils.buildStringPair(val, ", getStrength=").append(strength).toString();
            val = UiStyleUtils.buildStringPair(val, ", getColors=").append(this.getColors()).toString();

            return val;
        }
    }

    public final static class MakeupItem extends EditItem
    {
        /**
         * patternId is set to the empty string and styleId to null; only palette, style tag,
         * colors and strength come from the caller.
         */
        public MakeupItem(final Sku meta, final String paletteID, final String styleTag,
                   final Iterable<YMKPrimitiveData.MakeupColor> color, final int strength)
        {
            super(meta, "", paletteID, styleTag, null, color, strength);
        }

        /**
         * A null source gives an empty item, as with EditItem's copy constructor.
         */
        public MakeupItem(final MakeupItem makeupItem)
        {
            super(makeupItem);
        }
    }

    public final static class EyebrowItem extends EditItem
    {
        /**
         * setting must be non-null because its getters are called on it.
         */
        public EyebrowItem(final Sku meta, final String patternID, final String paletteID,
                    final String styleTag, final Iterable<YMKPrimitiveData.MakeupColor> color,
                    final int strength, final LiveParameters.Eyebrow.Setting setting)
        {
            super(meta, patternID, paletteID, styleTag, null, color, strength);

            setting.getPositionX();
            setting.getPositionY();
            setting.getThickness();
            setting.getCurvature();
            setting.getDefinition();
            setting.getOversizedRatio();
            setting.getHeadLocation();
            setting.getTailLocation();
        }

        /**
         * Rebuilds the copy through the seven-argument constructor, so the SKU goes into a fresh
         * one-element list and altId stays null. A null source gives a null SKU and ids, no colors
         * and strength 0.
         */
        public EyebrowItem(final EyebrowItem eyebrowItem)
        {
            super(eyebrowItem == null ? null : eyebrowItem.getSku(),
                    eyebrowItem == null ? null : eyebrowItem.patternId,
                    eyebrowItem == null ? null : eyebrowItem.paletteId,
                    eyebrowItem == null ? null : eyebrowItem.styleTag,
                    eyebrowItem == null ? null : eyebrowItem.styleId,
                    eyebrowItem == null ? Collections.<YMKPrimitiveData.MakeupColor>emptyList() : eyebrowItem.colors,
                    eyebrowItem == null ? 0 : eyebrowItem.strength);
        }
    }

    /**
     * Item made of pattern entries. The base fields patternId, paletteId and colors stay unset,
     * and the overridden getters derive their values from patternEntries.
     */
    public static final class PatternItem extends EditItem {
        /**
         * One pattern with its palette colors; paletteColorIndex picks which element of colors is
         * this entry's current color, as read by getColors and hasChangedColors.
         */
        public static final class PatternEntry {
            public final String patternId, paletteId, colorName;
            public final int paletteColorIndex, patternMaskIndex;
            public final ArrayList<YMKPrimitiveData.MakeupColor> colors;

            /**
             * Colors go into a new list of new MakeupColor objects; a null colors list throws
             * NullPointerException.
             */
            public PatternEntry(final String patternID, final String paletteID, final String colorName,
                         final int paletteColorIndex, final int patternMaskIndex,
                         final List<YMKPrimitiveData.MakeupColor> colors) {
                this.patternId = patternID;
                this.paletteId = paletteID;
                this.colorName = colorName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                this.colors = new ArrayList<YMKPrimitiveData.MakeupColor>();
                for (final YMKPrimitiveData.MakeupColor color : colors) {
                    this.colors.add(new YMKPrimitiveData.MakeupColor(color));
                }
            }

            /**
             * colorName is not included in the text.
             */
            @Override
            public final String toString() {
                String val = "";
                val += "patternId=" + patternId;
                val = UiStyleUtils.buildStringPair(val, ", paletteId=").append(paletteId).toString();
                val = UiStyleUtils.buildStringPair(val, ", paletteColorIndex=").append(paletteColorIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", patternMaskIndex=").append(patternMaskIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", colors=").append(colors).toString();
                return val;
            }
        }

        public final ArrayList<PatternEntry> patternEntries = new ArrayList<PatternEntry>();

        /**
         * Each given entry is rebuilt through the PatternEntry constructor, so this item holds its
         * own entries and colors; the SKU is wrapped as in EditItem(Sku).
         */
        public PatternItem(final Sku meta, final List<PatternEntry> entries) {
            super(meta);
            EditSession.PatternItem.this.patternEntries.clear();
            for (final PatternEntry entry : entries) {
                EditSession.PatternItem.this.patternEntries.add(
                        new PatternEntry(entry.patternId, entry.paletteId, entry.colorName,
                                entry.paletteColorIndex, entry.patternMaskIndex, entry.colors));
            }
        }

        /**
         * A null source gives a null SKU and no entries; otherwise the entries are copied through
         * the main constructor.
         */
        public PatternItem(final PatternItem patternItem)
        {
            this(patternItem==null?null:patternItem.getSku(), patternItem==null?Collections.<PatternEntry>emptyList():Collections.unmodifiableList(patternItem.patternEntries));
        }

        /**
         * Pattern id of the first entry, or null when there are no entries; later entries are not
         * consulted, and getPaletteId follows the same rule.
         */
        @Override
        public final String getPatternId() {
            if (!patternEntries.isEmpty()) {
                return patternEntries.get(0).patternId;
            } else {
                return null;
            }
        }

        @Override
        public final String getPaletteId() {
            if (!patternEntries.isEmpty()) {
                return patternEntries.get(0).paletteId;
            } else {
                return null;
            }
        }

        /**
         * Builds a new list holding the color at paletteColorIndex of each entry, in entry order,
         * and skips entries whose index is out of range. Example: an entry with 3 colors and index
         * 1 adds its second color; one with index 3 adds nothing.
         */
        @Override
        public final List<YMKPrimitiveData.MakeupColor> getColors() {
            final ArrayList<YMKPrimitiveData.MakeupColor> colorUnits =
                    new ArrayList<YMKPrimitiveData.MakeupColor>();
            for (final PatternEntry entry : patternEntries) {
                if (entry.paletteColorIndex < entry.colors.size())
                    colorUnits.add(entry.colors.get(entry.paletteColorIndex));
            }
            return colorUnits;
        }

        // True when a stored color no longer matches the current color of its palette.
        public final boolean hasChangedColors() {
            // A fresh cache is built on every call, so each distinct paletteId is loaded through
            // ColorListLoaderThree at most once per call and nothing is reused between calls.
            // getUnchecked rethrows loader failures as unchecked exceptions.
            final LoadingCache<String, List<YMKPrimitiveData.MakeupColor>> cache = CacheBuilder.newBuilder()
                    .build(new ColorListLoaderThree());
            for (final PatternEntry entry : patternEntries) {
                final List<YMKPrimitiveData.MakeupColor> colorMap = cache.getUnchecked(entry.paletteId);
                // An entry has changed when the palette now has too few colors, when the stored
                // color differs by equals, or when its intensity differs. The size test runs first
                // so the later get calls on colorMap stay in range; the entry's own colors must
                // still reach paletteColorIndex or get throws IndexOutOfBoundsException. Example:
                // index 2 against a palette of 2 colors counts as changed.
                if (colorMap.size() <= entry.paletteColorIndex
                        || !colorMap.get(entry.paletteColorIndex).equals(
                        Collections.unmodifiableList(entry.colors).get(entry.paletteColorIndex))
                        || colorMap.get(entry.paletteColorIndex).intensity != (Collections
                        .unmodifiableList(entry.colors).get(entry.paletteColorIndex)).intensity) {
                    cache.invalidateAll();
                    return true;
                }
            }
            // Reached when no entry has changed, including when there are no entries.
            cache.invalidateAll();
            return false;
        }

        /**
         * Shows the SKU guid, or a placeholder when there is no SKU, followed by the entries.
         */
        @Override
        public final String toString() {
            String val = "";
            val += "Sku guid=" + (getSku() == null ? "NULL metadata" : getSku().getSkuGuid());
            val = UiStyleUtils.buildStringPair(val, ", getColorUnits=")
                    .append(Collections.unmodifiableList(patternEntries)).toString();
            return val;
        }
    }

    /**
     * Item with a size strength kept alongside the base strength.
     */
    public static final class SizedItem extends EditItem
    {
        public final int sizeStrength;

        public SizedItem(final Sku meta, final String patternID, final String paletteID,
                  final String styleTag, final List<YMKPrimitiveData.MakeupColor> color,
                  final int strength, final int sizeStrength)
        {
            // styleId is null and altId stays unset.
            super(meta, patternID, paletteID, styleTag, null, color, strength);
            this.sizeStrength = sizeStrength;
        }

        /**
         * A null source gives sizeStrength 0 and the empty item from EditItem's copy constructor.
         */
        public SizedItem(final SizedItem sizedItem)
        {
            super(sizedItem);
            this.sizeStrength = sizedItem == null ? 0 : sizedItem.sizeStrength;
        }

        @Override
        public final String toString()
        {
            return UiStyleUtils.buildStringPair(super.toString(), ", getSizeStrength=").append(sizeStrength).toString();
        }
    }

    /**
     * Built only through the default constructor, so its SKU is Sku.EMPTY; colorList and colorMap
     * start empty and nothing in this class fills them.
     */
    public final static class ColorMapItem extends EditItem
    {
        public final ArrayList<YMKPrimitiveData.MakeupColor> colorList = new ArrayList<YMKPrimitiveData.MakeupColor>();
        public final HashMap<String, Integer> colorMap = new HashMap<String, Integer>();
    }

    public final static class LayerItem extends EditItem
    {
        public int selectedIndex;
        public int index;

        /**
         * selectedColor and selectedLayer are accepted but not stored; selectedIndex starts at -1,
         * index is kept as given, and styleId is the empty string.
         */
        public LayerItem(final Sku meta, final String patternID, final String paletteID,
                  final String styleTag, final List<YMKPrimitiveData.MakeupColor> color,
                  final int strength, final int selectedColor, final int selectedLayer,
                  final int index)
        {
            super(meta, patternID, paletteID, styleTag, "", color, strength);
            this.selectedIndex = -1;
            this.index = index;
        }

        /**
         * Copies any EditItem; selectedIndex and index keep the int default 0.
         */
        public LayerItem(final EditItem item)
        {
            super(item);
        }
    }

    /**
     * Pattern entry item that follows the same rules as PatternItem for ids, colors and change
     * checks, and also takes a style tag from the caller.
     */
    public final static class PatternSetItem extends EditItem
    {
        public static final class PatternSetEntry {
            public final String patternId, paletteId, colorName;
            public final int paletteColorIndex, patternMaskIndex;
            public final ArrayList<YMKPrimitiveData.MakeupColor> colors;

            public PatternSetEntry(final String patternID, final String paletteID, final String colorName,
                            final int paletteColorIndex, final int patternMaskIndex,
                            final List<YMKPrimitiveData.MakeupColor> colors) {
                this.patternId = patternID;
                this.paletteId = paletteID;
                this.colorName = colorName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                this.colors = new ArrayList<YMKPrimitiveData.MakeupColor>();
                for (final YMKPrimitiveData.MakeupColor color : colors) {
                    this.colors.add(new YMKPrimitiveData.MakeupColor(color));
                }
            }

            @Override
            public final String toString() {
                String val = "";
                val += "patternId=" + patternId;
                val = UiStyleUtils.buildStringPair(val, ", paletteId=").append(paletteId).toString();
                val = UiStyleUtils.buildStringPair(val, ", paletteColorIndex=").append(paletteColorIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", patternMaskIndex=").append(patternMaskIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", colors=").append(colors).toString();
                return val;
            }
        }

        public final ArrayList<PatternSetEntry> entries = new ArrayList<PatternSetEntry>();

        /**
         * styleTag is assigned after super(meta), which leaves it null; the entries are copied as
         * in PatternItem.
         */
        public PatternSetItem(final Sku meta, final List<PatternSetEntry> entries, final String styleTag)
        {
            super(meta);
            this.styleTag = styleTag;
            PatternSetItem.this.entries.clear();
            for (final PatternSetEntry entry : entries)
            {
                PatternSetItem.this.entries.add(
                        new PatternSetEntry(entry.patternId, entry.paletteId, entry.colorName,
                                entry.paletteColorIndex, entry.patternMaskIndex, entry.colors));
            }
        }

        /**
         * A null source gives a null SKU, no entries and a null style tag.
         */
        public PatternSetItem(final PatternSetItem patternSetItem)
        {
            this(patternSetItem==null?null:patternSetItem.getSku(), patternSetItem==null?Collections.<PatternSetEntry>emptyList():Collections.unmodifiableList(patternSetItem.entries),
                    patternSetItem==null?null:patternSetItem.styleTag);
        }

        @Override
        public final String getPatternId() {
            if (!entries.isEmpty()) {
                return entries.get(0).patternId;
            } else {
                return null;
            }
        }

        @Override
        public final String getPaletteId() {
            if (!entries.isEmpty()) {
                return entries.get(0).paletteId;
            } else {
                return null;
            }
        }

        /**
         * Derived as in PatternItem.getColors: the color at paletteColorIndex of each entry, with
         * out-of-range indexes skipped.
         */
        @Override
        public final List<YMKPrimitiveData.MakeupColor> getColors() {
            final ArrayList<YMKPrimitiveData.MakeupColor> colorUnits =
                    new ArrayList<YMKPrimitiveData.MakeupColor>();
            for (final PatternSetEntry entry : entries) {
                if (entry.paletteColorIndex < entry.colors.size())
                {
                    colorUnits.add(entry.colors.get(entry.paletteColorIndex));
                }
            }
            return colorUnits;
        }

        /**
         * Uses its own per-call cache over ColorListLoaderTwo and the same three change tests. It
         * returns true at the first changed entry and false when none changed or there are no
         * entries.
         */
        public final boolean hasChangedColors() {
            final LoadingCache<String, List<YMKPrimitiveData.MakeupColor>> cache = CacheBuilder.newBuilder()
                    .build(new ColorListLoaderTwo());
            for (final PatternSetEntry entry : entries) {
                final List<YMKPrimitiveData.MakeupColor> colorMap = cache.getUnchecked(entry.paletteId);
                if (colorMap.size() <= entry.paletteColorIndex
                        || !colorMap.get(entry.paletteColorIndex).equals(
                        Collections.unmodifiableList(entry.colors).get(entry.paletteColorIndex))
                        || colorMap.get(entry.paletteColorIndex).intensity != (Collections
                        .unmodifiableList(entry.colors).get(entry.paletteColorIndex)).intensity) {
                    cache.invalidateAll();
                    return true;
                }
            }
            cache.invalidateAll();
            return false;
        }

        @Override
        public final String toString() {
            String val = "";
            val += "Sku guid=" + (getSku() == null ? "NULL metadata" : getSku().getSkuGuid());
            val = UiStyleUtils.buildStringPair(val, ", getColorUnits=")
                    .append(Collections.unmodifiableList(entries)).toString();
            return val;
        }
    }

    /**
     * Holds no state: the camera and view sizes passed to the constructor are not kept.
     */
    public final static class Region
    {
        public Region(final int cameraWidth, final int cameraHeight, final int viewWidth, final int viewHeight) { }
    }

    public final static class SkuSetItem extends EditItem
    {
        /**
         * selectedColor, region and selectedLayer are accepted but not stored.
         */
        public SkuSetItem(final Sku meta, final String patternId, final String paletteId,
                final String styleTag, final String styleId,
                final Iterable<YMKPrimitiveData.MakeupColor> color, final int strength, final int selectedColor, final Region region, final int selectedLayer)
        {
            super(meta, patternId, paletteId, styleTag, styleId, color, strength);
        }

        public SkuSetItem(final SkuSetItem skuSetItem) {
            super(skuSetItem);
        }

        /**
         * Looks up the wearing style matched by styleTag and returns the skuGuid of each of its
         * color references, in their order. An empty tag returns null. A null tag, or a lookup
         * that returns null, throws NullPointerException.
         */
        public final ArrayList<String> getSkuGuids() {
            if (styleTag.isEmpty()) {
                return null;
            } else {
                final SkuSetWearingStyle skuSetWearingStyle = ApplyEffectUtility.getMatchedSkuSetWearingStyle(styleTag);
                final ArrayList<String> skuGuids = new ArrayList<String>();
                for (SkuSetWearingStyle.WearingStyleColorReference reference : skuSetWearingStyle.colorReferences) {
                    skuGuids.add(reference.skuGuid);
                }
                return skuGuids;
            }
        }

        /**
         * Does the same lookup as getSkuGuids but collects paletteGuid, so for the same lookup
         * result the two lists line up index by index.
         */
        public final List<String> getPaletteGuids() {
            if (styleTag.isEmpty()) {
                return null;
            } else {
                final SkuSetWearingStyle skuSetWearingStyle = ApplyEffectUtility.getMatchedSkuSetWearingStyle(styleTag);
                final List<String> paletteGuids = new ArrayList<String>();
                for (SkuSetWearingStyle.WearingStyleColorReference reference : skuSetWearingStyle.colorReferences) {
                    paletteGuids.add(reference.paletteGuid);
                }
                return paletteGuids;
            }
        }
    }

    /**
     * Hair dye item holding a palette, an intensity and a shine value for each payload color.
     */
    public final static class HairDyeItem extends EditItem
    {
        /**
         * palettes, strengths and shades are parallel lists: index i of each belongs to the same
         * payload color.
         */
        public final ArrayList<String> palettes = new ArrayList<String>();
        public final ArrayList<Integer> strengths = new ArrayList<Integer>();
        public final ArrayList<Integer> shades = new ArrayList<Integer>();
        public boolean ombreEnabled;

        /**
         * Leaves the three lists empty and ombreEnabled false.
         */
        public HairDyeItem(final EditItem meta)
        {
            super(meta);
            YMKPrimitiveData.HairDyePatternType patternType = YMKPrimitiveData.HairDyePatternType.UPPER_LOWER;
        }

        /**
         * payload must be non-null. The lists are filled in the payload's color order, so three
         * colors give three entries in each list; any earlier contents are cleared first.
         */
        public HairDyeItem(final EditItem editItem, final HairDyePayload payload)
        {
            super(editItem);
            YMKPrimitiveData.HairDyePatternType patternType = YMKPrimitiveData.HairDyePatternType.UPPER_LOWER;

            final List<HairDyePayload.Color> colors = payload.getColors();
            final ArrayList<String> palettes = new ArrayList<String>();
            final ArrayList<Integer> strengths = new ArrayList<Integer>();
            final ArrayList<Integer> shades = new ArrayList<Integer>();

            for (final HairDyePayload.Color color : colors)
            {
                palettes.add(color.getPalette());
                strengths.add(color.getColorIntensity());
                shades.add(color.getShineIntensity());
            }
            HairDyeItem.this.palettes.clear();
            HairDyeItem.this.palettes.addAll(palettes);

            HairDyeItem.this.strengths.clear();
            // strengths receives the color intensity values and shades the shine values.
            HairDyeItem.this.strengths.addAll(strengths);

            HairDyeItem.this.shades.clear();
            HairDyeItem.this.shades.addAll(shades);

            payload.getOmbreLineOffset();
            payload.getOmbreRange();

            // ombreEnabled is read straight from the payload field.
            this.ombreEnabled = payload.ombreEnabled;
            payload.getHairDyePatternType();
        }
    }

    /**
     * Base for items without colors. The eight-argument constructor stores barCode as altId and
     * styleID as patternId. paletteId, styleTag and styleId are empty strings, the color list is
     * empty and strength is 0.
     */
    public abstract static class BasicItem extends EditItem
    {
        public BasicItem(final Sku meta, final String barCode, final String styleID)
        {
            super(meta, barCode, styleID, "", "", "", Collections.<YMKPrimitiveData.MakeupColor>emptyList(), 0);
        }
    }

    public final static class PlainItem extends BasicItem
    {
        public PlainItem(final Sku meta, final String barCode, final String styleID)
        {
            super(meta, barCode, styleID);
        }
    }

    public final static class EarringsItem extends BasicItem
    {
        public final EarringsPayload payload;

        /**
         * Passes an empty styleID, so patternId is the empty string; the payload reference is kept
         * as given.
         */
        public EarringsItem(final Sku meta, final String barCode, final EarringsPayload payload)
        {
            super(meta, barCode, "");
            this.payload = payload;
        }
    }

    /**
     * Pattern entry item with the same id, color and change-check rules as PatternItem, with the
     * change tests written as an if-else chain.
     */
    public final static class PatternGroupItem extends EditItem
    {
        public static final class PatternGroupEntry
        {
            public final String patternId, paletteId, colorName;
            public final int paletteColorIndex, patternMaskIndex;
            public final ArrayList<YMKPrimitiveData.MakeupColor> colors;

            public PatternGroupEntry(final String patternID, final String paletteID, final String colorName,
                              final int paletteColorIndex, final int patternMaskIndex,
                              final List<YMKPrimitiveData.MakeupColor> colors) {
                this.patternId = patternID;
                this.paletteId = paletteID;
                this.colorName = colorName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                this.colors = new ArrayList<YMKPrimitiveData.MakeupColor>();
                for (final YMKPrimitiveData.MakeupColor color : colors)
                {
                    this.colors.add(new YMKPrimitiveData.MakeupColor(color));
                }
            }

            @Override
            public final String toString()
            {
                String val = "";
                val += "patternId=" + patternId;
                val = UiStyleUtils.buildStringPair(val, ", paletteId=").append(paletteId).toString();
                val = UiStyleUtils.buildStringPair(val, ", paletteColorIndex=").append(paletteColorIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", patternMaskIndex=").append(patternMaskIndex).toString();
                val = UiStyleUtils.buildStringPair(val, ", colors=").append(colors).toString();
                return val;
            }
        }

        public final ArrayList<PatternGroupEntry> entries = new ArrayList<PatternGroupEntry>();

        /**
         * Entries are copied into new PatternGroupEntry objects with their own color lists.
         */
        public PatternGroupItem(final Sku meta, final List<PatternGroupEntry> entries)
        {
            super(meta);
            PatternGroupItem.this.entries.clear();
            for (final PatternGroupEntry entry : entries)
            {
                PatternGroupItem.this.entries.add(new PatternGroupEntry(entry.patternId, entry.paletteId, entry.colorName, entry.paletteColorIndex, entry.patternMaskIndex, entry.colors));
            }
        }

        /**
         * A null source gives a null SKU and no entries.
         */
        public PatternGroupItem(final PatternGroupItem patternGroupItem)
        {
            this(patternGroupItem==null?null:patternGroupItem.getSku(), patternGroupItem==null?Collections.<PatternGroupEntry>emptyList():Collections.unmodifiableList(patternGroupItem.entries));
        }

        @Override
        public final String getPatternId()
        {
            if (!entries.isEmpty())
            {
                return entries.get(0).patternId;
            }
            else
            {
                return null;
            }
        }

        @Override
        public final String getPaletteId()
        {
            if (!entries.isEmpty())
            {
                return entries.get(0).paletteId;
            }
            else
            {
                return null;
            }
        }

        /**
         * The color at paletteColorIndex of each entry, in order, with out-of-range indexes
         * skipped.
         */
        @Override
        public final List<YMKPrimitiveData.MakeupColor> getColors()
        {
            final ArrayList<YMKPrimitiveData.MakeupColor> colorUnits = new ArrayList<YMKPrimitiveData.MakeupColor>();
            for (final PatternGroupEntry entry : entries)
            {
                if (entry.paletteColorIndex < entry.colors.size())
                    colorUnits.add(entry.colors.get(entry.paletteColorIndex));
            }
            return colorUnits;
        }

        public final boolean hasChangedColors()
        {
            // Builds a fresh cache over ColorListLoaderOne on each call, so palettes are loaded at
            // most once per call.
            final LoadingCache<String, List<YMKPrimitiveData.MakeupColor>> cache = CacheBuilder.newBuilder().build(new ColorListLoaderOne());

            for (final PatternGroupEntry entry : entries)
            {
                final List<YMKPrimitiveData.MakeupColor> colorMap = cache.getUnchecked(entry.paletteId);

                // The tests run in order: the palette is too short for the index, the color
                // differs by equals, or the intensity differs. The first hit clears the cache and
                // returns true.
                if (colorMap.size() <= entry.paletteColorIndex)
                {
                    cache.invalidateAll();
                    return true;
                }
                else if (!colorMap.get(entry.paletteColorIndex).equals(
                        Collections.unmodifiableList(entry.colors).get(entry.paletteColorIndex)))
                {
                    cache.invalidateAll();
                    return true;
                }
                else if (colorMap.get(entry.paletteColorIndex).intensity != (Collections
                            .unmodifiableList(entry.colors).get(entry.paletteColorIndex)).intensity)
                {
                    cache.invalidateAll();
                    return true;
                }
            }
            cache.invalidateAll();
            return false;
        }

        @Override
        public final String toString()
        {
            String val = "";
            val += "Sku guid=" + (getSku() == null ? "NULL metadata" : getSku().getSkuGuid());
            val = UiStyleUtils.buildStringPair(val, ", getColorUnits=").append(Collections.unmodifiableList(entries)).toString();
            return val;
        }
    }

    /**
     * Item for a background effect; the setting id of the payload's background setting is stored
     * as altId.
     */
    public final static class BackgroundItem extends EditItem
    {
        public final BackgroundPayload payload;

        public BackgroundItem(final Sku meta, final BackgroundPayload payload)
        {
            // Uses the eight-argument constructor, so pattern, palette, style tag and style id are
            // null. The color list holds one null element, which is passed to the MakeupColor copy
            // constructor. payload and its background setting must be non-null.
            super(meta, payload.getBackgroundSetting().settingId, null, null, null, null, Collections.<YMKPrimitiveData.MakeupColor>singletonList(null), 0);
            this.payload = payload;
        }

        /**
         * Unlike most copy constructors here, this one needs a non-null source, payload and
         * background setting. The payload reference is shared with the source.
         */
        public BackgroundItem(BackgroundItem backgroundItem)
        {
            super(backgroundItem.getSku(), backgroundItem.payload.getBackgroundSetting().settingId, null, null, null, null, Collections.<YMKPrimitiveData.MakeupColor>singletonList(null), 0);
            this.payload = backgroundItem.payload;
        }
    }
    //========================================== [END] STATIC CLASSES ======================================================
}
