package com.renvivel.perfectlib.photo.template;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.database.ymk.color.ColorInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.localization.LocalizationEntry;
import com.renvivel.perfectlib.ph.database.ymk.look.LookAssetRef;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteColorSetInfo;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteTexture;
import com.renvivel.perfectlib.ph.database.ymk.palette.TextureInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.style.StyleEntry;
import com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the inputs for one template source and adds every parsed record to data, which is the same
 * object as context.data. findPaletteById, addDefaultPattern and linkPatternsAndPalettes read back
 * from that data what earlier steps of the same run added. The instance keeps no other state, so
 * the order of calls into it decides what those lookups can see.
 */
public final class TemplateParser
{
    private static final String TAG = "TemplateParser";

    /**
     * Shared parse context: its data receives the parsed records, and its error field receives any
     * exception that ends parse3.
     */
    public final TemplateUtils.ParseContext context;
    public final String basePath;
    public final String xmlPath;
    /**
     * Database queried by isPaletteAvailable to find palettes an earlier run already stored. The
     * wig and blush lookups in parseEffect open YMKDatabase's readable database instead.
     */
    public final SQLiteDatabase database;
    /**
     * Source of the template. Its name is written into most records. DOWNLOAD marks palettes,
     * patterns and looks as new. SKU makes the section pass add palettes again even when the
     * database already holds them.
     */
    public final YMKPrimitiveData.SourceType sourceType;
    /**
     * Alias of context.data, taken once in the constructor; both names reach the same lists.
     */
    public final TemplateUtils.TemplateData data;

    public TemplateParser(SQLiteDatabase database, TemplateUtils.TemplateSource source, final TemplateUtils.ParseContext context)
    {
        this.database = database;
        this.context = context;
        data = context.data;
        this.basePath = source.basePath;
        this.xmlPath = new StringBuilder().append(basePath).append(source.fileName).toString();
        this.sourceType = source.sourceType;
    }

    /**
     * Reads the index-th node's trimmed text as a float and truncates it toward zero, so "45.7"
     * gives 45 and "-0.5" gives 0. It returns -1 when the list is null, the index is past the end
     * or the text does not parse; a parse failure is logged, not thrown. The palette and effect
     * code reads every per-color shimmer, glow, density, granularity, metallic and shimmer color
     * value through it.
     */
    public static int getShimmerIntensity2(NodeList shimmerIntensityNodes, int index)
    {
        int ret = -1;
        if (shimmerIntensityNodes != null && index <= shimmerIntensityNodes.getLength() - 1)
        {
            try
            {
                final String temp = shimmerIntensityNodes.item(index).getTextContent().trim();
                ret = (int) Float.parseFloat(temp);
            } catch (final Throwable e)
            {
                Log.e(TAG, "getShimmerIntensity() fail. exception=" + e.getMessage(), e);
            }
        }
        return ret;
    }

    /**
     * Turns one color element into a ColorInfo in the given color set. The trimmed, normalized
     * element text becomes the color, and intensity is stored as text, so -1 becomes "-1". The
     * remaining arguments go into an extra-data JSON string. The element's guid attribute is
     * stored too; it is empty when the element has none, since DOM getAttribute returns an empty
     * string for a missing attribute.
     */
    public static ColorInfo parseColorInfo(
            final String setGUID,
            final Node node,
            final int intensity,
            final boolean isShimmer,
            final int shimmerIntensity,
            final int shineIntensity,
            final String category,
            final String engineString,
            final String hairDyeType,
            final int glowIntensity,
            final int shimmerDensity,
            final int shimmerGranularity,
            final int metallicIntensity,
            final int shimmerColor, String innerText, String sourceType)
    {
        final Element e = (Element) node;
        final String guid = e.getAttribute("guid");
        // The engine string is formatted by the MakeupColor helper. Callers pass null or an empty
        // string when the template gives no engine color for this index.
        final String levelMax = YMKPrimitiveData.MakeupColor.ExtraData.formatEngineColor(engineString);
        // A glow_intensity attribute on the color element wins over the glowIntensity argument.
        // Only a missing or empty attribute falls back to the argument as text, so -1 becomes
        // "-1".
        String glowTemp = e.getAttribute("glow_intensity");
        if (TextUtils.isEmpty(glowTemp))
        {
            glowTemp = String.valueOf(glowIntensity);
        }
        // Coverage and skin smooth values come only from the element's attributes, with no
        // argument fallback; a missing attribute puts an empty string into the JSON.
        String coverageTemp = e.getAttribute("coverage_intensity");
        String skinSmoothTemp = e.getAttribute("skin_smooth_intensity");
        final String strExtradata = YMKPrimitiveData.MakeupColor.ExtraData.createColorJson("", "",
                String.valueOf(isShimmer),
                String.valueOf(shimmerIntensity),
                levelMax,
                String.valueOf(shineIntensity),
                hairDyeType,
                glowTemp,
                coverageTemp,
                skinSmoothTemp,
                String.valueOf(shimmerDensity),
                String.valueOf(shimmerGranularity),
                String.valueOf(metallicIntensity),
                String.valueOf(shimmerColor), "", "", "", innerText).toString();
        // The set id groups the colors of one palette or effect: PaletteTemplate and EffectInfo
        // records refer to the whole set, not to single colors.
        return new ColorInfo(setGUID, category, TemplateUtils.normalizeText(e.getTextContent().trim()), String.valueOf(intensity), sourceType, strExtradata, guid, "");
    }

    /**
     * For templates below version 5, every "thumb/" in the path becomes "thumb_android/":
     * "thumb/a.png" with version 4.0 gives "thumb_android/a.png". Version 5.0 and above, and a
     * null path, return the path unchanged. The negated comparison also sends NaN to the rewrite.
     * The Float is unboxed, so a null version throws.
     */
    public static String fixThumbnailPath(String path, Float versionNumber)
    {
        return path != null && !(versionNumber >= 5.0f) ? path.replace("thumb/", "thumb_android/") : path;
    }

    /**
     * Builds a map with an entry for every LocaleEnum constant. Each value is the trimmed text of
     * the first descendant element named after the constant, or an empty string when there is
     * none. Because no key is missing, callers read the def entry without a null check.
     */
    public static EnumMap<TemplateConsts.LocaleEnum, String> parseLocalizedTexts(Node node)
    {
        final TemplateConsts.LocaleEnum[] locales = TemplateConsts.LocaleEnum.values();
        final EnumMap<TemplateConsts.LocaleEnum, String> textsMap = new EnumMap<TemplateConsts.LocaleEnum, String>(TemplateConsts.LocaleEnum.class);
        final Element element = (Element) node;
        for (final TemplateConsts.LocaleEnum loc : locales)
        {
            final NodeList values = element.getElementsByTagName(loc.name());
            final String text = values.getLength() > 0 ? values.item(0).getTextContent().trim() : "";
            textsMap.put(loc, text);
        }
        return textsMap;
    }

    /**
     * Collapses the palette pairs collected for one pattern-based effect, using only the last pair
     * of each pattern's list. Pairs merge into one PatternPalette, whose palette color index is
     * the sorted indexes joined with ", ", only when there are at least two, no list is empty and
     * all name the same palette and pattern. Otherwise each last pair is stored alone. Results go
     * into data.patternsByGuid under the pattern guid, creating the list when the guid has none.
     */
    public static void mergePatterns(TemplateUtils.TemplateData data, ArrayList<List<Pair<Integer, PatternPalette>>> pairsList)
    {
        final ArrayList<Pair<Integer, PatternPalette>> pairs = new ArrayList<Pair<Integer, PatternPalette>>();

        boolean isSameMaskIndexes = true;
        for (final List<Pair<Integer, PatternPalette>> list : pairsList)
        {
            if (list.isEmpty())
            {
                isSameMaskIndexes = false;
            }
            else
            {
                // Earlier palettes of the same pattern are not stored here; each of them still
                // produced its own effect in parseEffect.
                pairs.add(list.get(list.size() - 1));
            }
        }

        // A single pair, or any pattern that contributed no palette, cannot be merged.
        if (pairs.size() <= 1 || !isSameMaskIndexes)
        {
            isSameMaskIndexes = false;
        }
        else
        {
            // every last pair must point to the same palette and pattern as the first one
            final Iterator<Pair<Integer, PatternPalette>> it = pairs.iterator();
            // The first pair seeds pp, and the loop compares each later pair against it. The size
            // check above guarantees a first pair exists.
            for (PatternPalette pp = it.hasNext() ? it.next().second : null; it.hasNext(); )
            {
                final PatternPalette pp2 = it.next().second;
                isSameMaskIndexes = pp.paletteGuid.equals(pp2.paletteGuid) && pp.patternGuid.equals(pp2.patternGuid);
                if (!isSameMaskIndexes)
                {
                    break;
                }
            }
        }

        if (isSameMaskIndexes)
        {
            // The joined indexes follow PairIntComparator's order: two pairs with palette color
            // indexes "0C" and "3F", in sorted order, give "0C, 3F".
            Collections.sort(pairs, new PairIntComparator());

            final StringBuilder sb = new StringBuilder();
            for (final Pair<Integer, PatternPalette> pair : pairs)
            {
                sb.append(pair.second.paletteColorIndex).append(", ");
            }

            // Drops the trailing ", " left by the loop; pairs is not empty here, so the builder
            // holds at least two characters.
            sb.setLength(sb.length() - 2);

            final Pair<Integer, PatternPalette> pair = pairs.get(0);
            // Every field except the joined index list is copied from the first pair after
            // sorting.
            final PatternPalette pattern = new PatternPalette(pair.second.patternGuid, pair.second.paletteGuid, sb.toString(), pair.second.source, pair.second.colorCount, pair.second.colorIntensities, pair.second.radius, pair.second.hiddenIntensity, pair.second.extra);

            List<PatternPalette> patterns = data.patternsByGuid.get(pair.second.patternGuid);
            if (patterns == null)
            {
                patterns = new ArrayList<PatternPalette>();
                data.patternsByGuid.put(pair.second.patternGuid, patterns);
            }
            patterns.add(pattern);
        }
        else
        {
            // Unmerged pairs are stored as parseEffect created them, each under its own pattern
            // guid.
            for (final Pair<Integer, PatternPalette> pair : pairs)
            {
                List<PatternPalette> patterns = data.patternsByGuid.get(pair.second.patternGuid);
                if (patterns == null)
                {
                    patterns = new ArrayList<PatternPalette>();
                    data.patternsByGuid.put(pair.second.patternGuid, patterns);
                }
                patterns.add(pair.second);
            }
        }
    }

    /**
     * Builds the localized name JSON from the first name element in the list. It starts from
     * NameJsonBuilder's default object and sets only locales with non-empty text, so a missing
     * translation keeps the default object's value. An error on one locale is logged and the other
     * locales are still read. With an empty list the default object is returned unchanged.
     */
    public static JSONObject extractLookName(NodeList nameNodes)
    {
        final TemplateConsts.LocaleEnum[] locales = TemplateConsts.LocaleEnum.values();
        final JSONObject nameObj = new EffectTemplateHelper.NameJsonBuilder().builder.build();
        if (nameNodes.getLength() > 0)
        {
            // getElementsByTagName lists descendants at any depth in document order. For a preset
            // or palette, this is its first name element anywhere below it, which can belong to a
            // nested element.
            final Element nameElement = (Element) nameNodes.item(0);
            for (TemplateConsts.LocaleEnum loc : locales)
            {
                try
                {
                    final NodeList values = nameElement.getElementsByTagName(loc.name());
                    if (values.getLength() > 0)
                    {
                        final String value = values.item(0).getTextContent().trim();
                        if (!TextUtils.isEmpty(value))
                        {
                            nameObj.put(loc.name(), value);
                        }
                    }
                }
                catch (Throwable e)
                {
                    Log.e(TAG, "[extractLookNameToJSON] error occur on assign a name to JSON from a field: " + loc.name() + ", exception: " + e.getMessage(), e);
                }
            }
        }
        return nameObj;
    }

    /**
     * Level colors are 12 hex digits: level, level max, then the RGB color.
     */
    public final ColorInfo parseHexColor(String setGUID, int intensity, Node node, String category)
    {
        final Element e = (Element) node;
        final String text = e.getTextContent().trim();
        // Text of any other length yields the color "000000" with empty JSON extra data and no
        // guid, not an exception. For "3264FFA1B2C3", characters 0–1 give the level 0x32 = 50,
        // characters 2–3 give the level max 0x64 = 100, characters 6–11 give "A1B2C3", and
        // characters 4–5 are not read.
        if (text.length() != 12)
        {
            return new ColorInfo(setGUID, category, "000000", String.valueOf(intensity), sourceType.name(), "{}", "", "");
        }
        final String guid = e.getAttribute("guid");
        final String color = text.substring(6).toUpperCase(Locale.getDefault());
        // A non-hex character among the first four makes Integer.parseInt throw; parse3 catches
        // that and records it in context.error.
        final String extraData = YMKPrimitiveData.MakeupColor.ExtraData.buildColorJson(Integer.parseInt(text.substring(0, 2), 16),
                Integer.parseInt(text.substring(2, 4), 16), false, 0, -1, -1, -1, -1, -1, -1, "").toString();
        return new ColorInfo(setGUID, category, color, String.valueOf(intensity), sourceType.name(), extraData, guid, "");
    }

    /**
     * Entry point for one template file. It opens the stream, parses it with a DOM builder that
     * has external entities switched off where the parser allows, then runs the passes in a fixed
     * order. lookMetadata may be null; sku is only read when the file has no makeup element.
     * Nothing is returned: results go to data and a failure goes to context.error.
     */
    public final void parse3(MakeupLookMetadata lookMetadata, final Sku2 sku)
    {
        InputStream xmlInputStream = null;
        try
        {
            /* last version XML file default version */
            float defaultVersion = TemplateUtils.defaultVersion;

            if (xmlPath.indexOf("assets://") == 0)
            {
                final AssetManager assetManager = Globals.getInstance().getAssets();
                xmlInputStream = assetManager.open(xmlPath.substring("assets://".length()));
            }
            else
            {
                xmlInputStream = new FileInputStream(xmlPath);
            }

            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep external entities out where the parser supports these features
            try
            {
                // A parser that lacks one of these features throws ParserConfigurationException,
                // which is ignored so parsing goes on with the defaults. A failure on the first
                // call also skips the second.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException ignored)
            {
            }
            final DocumentBuilder builder = dbf.newDocumentBuilder();

            final Document doc = builder.parse(xmlInputStream);
            // normalize merges adjacent text nodes and drops empty ones across the whole tree
            // before any element is read.
            doc.getDocumentElement().normalize();
            // The makeup element is searched at any depth, not only as the document root, and the
            // first one found is used; item(0) is null when there is none.
            final Element root = (Element) doc.getElementsByTagName("makeup").item(0);


            // A file without a makeup element is read as a single pattern: the first pattern
            // element anywhere in the document is parsed with the SKU's type as its section name.
            // sku must then be non-null.
            if (root == null)
            {
                NodeList patternNodes = doc.getElementsByTagName("pattern");
                Node elementNode = patternNodes.item(0);
                Element patternElement = (Element) patternNodes.item(0);
                String sectionName = sku.type;
                parseMakeupPattern(sectionName, patternElement, defaultVersion);
            }

            // Such a file has no sections, looks or translations, so parsing stops here without
            // linking patterns to palettes.
            if (root == null)
            {
                return;
            }

            // Sections are parsed in the fixed MODE_NAMES order, and only the first element per
            // tag is read. They must run before the looks, because parseEffect looks up palettes
            // that the sections have already added to data.paletteTemplates.
            for (final String sectionName : TemplateConsts.MODE_NAMES)
            {
                /* for each type like lips, eyeshadow */
                final NodeList nodeList = root.getElementsByTagName(sectionName);
                if (nodeList.getLength() == 0)
                {
                    continue;
                }
                // Only the first element with the mode's name is parsed, and it may sit at any
                // depth below makeup.
                final Node sectionNode = nodeList.item(0); // section: lipstick, eye shadow
                parseSection(sectionName, (Element) sectionNode, defaultVersion);
            }

            // parse presets -> looks
            final NodeList presetNodes = root.getElementsByTagName("preset");
            // Preset elements are collected at any depth below makeup, in document order.
            parseLooks(lookMetadata, presetNodes, defaultVersion);
            // Runs after the looks, so pattern links created by both the section pass and the look
            // pass get their default entries.
            linkPatternsAndPalettes();
            // Translation elements are read last and become localization entries in the same form
            // as look categories.
            parseTranslations(root.getElementsByTagName("Translation"));
        }
        catch (Throwable e)
        {
            // Any Throwable lands here, including NumberFormatException from malformed numbers and
            // NullPointerException from a missing required element. Records added before the
            // failure stay in data.
            Log.logException(TAG, "TemplateParser.parse()", e);
            context.error = e;
        }
        finally
        {
            // Closes the asset or file stream on every path, including the early return and a
            // failure.
            IO.closeQuietly(xmlInputStream);
        }
    }

    /**
     * Parse related Effects, Palettes, patterns, textures
     */
    public final void parseLooks(final MakeupLookMetadata lookMetadata, final NodeList presetNodes, final float defaultVersion) throws JSONException
    {
        // parse presets -> looks
        for (int i = 0; i < presetNodes.getLength(); ++i)
        {
            // Each preset becomes one LookInfo2, plus localization entries for its categories and
            // the effects found below it. The lookups below return descendants at any depth, so
            // elements nested inside effects are included.
            final Element preset = (Element) presetNodes.item(i);
            final NodeList effectNodes = preset.getElementsByTagName("effect");
            final NodeList lookNameNodes = preset.getElementsByTagName("name");
            final NodeList lookCategories = preset.getElementsByTagName("look_category");
            final NodeList descriptionNodes = preset.getElementsByTagName("description");

            // Missing preset attributes read as empty strings; an empty thumbnail or preview image
            // resolves to an empty path further down.
            final String lookGUID = preset.getAttribute("guid");
            final String thumbnail = fixThumbnailPath(preset.getAttribute("thumbnail"), defaultVersion);
            final String previewImage = preset.getAttribute("preview_image");
            final String lookModeStrValue = preset.getAttribute("supported_mode");
            final String lookTypeStrValue = preset.getAttribute("look_type");

            // The look name is the text of extractLookName's JSON, so it carries every locale
            // rather than a single string.
            final String lookName = extractLookName(lookNameNodes).toString();

            final TemplateConsts.LocaleEnum[] locales = TemplateConsts.LocaleEnum.values();

            // Unlike the name, the description sets every locale from the first description
            // element and writes an empty string for a locale whose element is missing.
            final JSONObject descriptionObj = new EffectTemplateHelper.DescriptionJsonBuilder().builder.build();
            if (descriptionNodes.getLength() > 0)
            {
                final Element descriptionEE = (Element) descriptionNodes.item(0);
                for (TemplateConsts.LocaleEnum loc : locales)
                {
                    try
                    {
                        final NodeList descriptionNode = descriptionEE.getElementsByTagName(loc.name());
                        String value = "";
                        if (descriptionNode.getLength() > 0)
                        {
                            value = descriptionNode.item(0).getTextContent().trim();
                        }
                        descriptionObj.put(loc.name(), value);
                    }
                    catch (Throwable e)
                    {
                        Log.e(TAG, "[extractDescriptionToJSON] error occur on assign a description to JSON from a field: " + loc.name() + ", exception: " + e.getMessage(), e);
                    }
                }
            }
            final String description = descriptionObj.toString();

            //parse the look category
            for (int h = 0; h < lookCategories.getLength(); ++h)
            {
                // Each look_category element adds one localization entry per locale, keyed by the
                // category's def text. It also adds one LookAssetRef tying this look and its
                // look_type to that def text, so a preset with two categories yields two asset
                // refs.
                final EnumMap<TemplateConsts.LocaleEnum, String> text = parseLocalizedTexts(lookCategories.item(h));
                for (TemplateConsts.LocaleEnum locale : text.keySet())
                {
                    data.localizations.add(new LocalizationEntry(locale.name(), text.get(TemplateConsts.LocaleEnum.def), text.get(locale)));
                }
                data.lookAssetRefs.add(new LookAssetRef(lookGUID, lookTypeStrValue, text.get(TemplateConsts.LocaleEnum.def), null, null, null, null));
            }

            for (int j = 0; j < effectNodes.getLength(); j++)
            {
                final Element e = (Element) effectNodes.item(j);
                // An effect with a patterns element becomes one parseEffect call per palette
                // element of each pattern; an effect without one produces exactly one effect.
                final NodeList p = e.getElementsByTagName("patterns");
                if (p.getLength() > 0)
                {
                    // 3D Asset
                    /*
                     * <patterns>
                     *   <pattern thumb="/0" pattern_guid="1-1-4-53768278" anchor="5" interpolation_type="1" order="1">
                     *     <palettes>
                     *       <palette pattern_mask_index="1" color_intensities="0"       palette_guid="2"  interpolation_type="2" palette_color_index="0C"                   order="1"/>
                     *       <palette pattern_mask_index="1" color_intensities="45,0,45" palette_guid="2"  interpolation_type="2" palette_color_index="0C+0C+0C"           order="2"/>
                     *     </palettes>
                     *   </pattern>
                     *   <pattern thumb="/1" pattern_guid="6-1-4-64945456" anchor="2" interpolation_type="1" order="2">
                     *     <palettes>
                     *       <palette pattern_mask_index="2" color_intensities="100"     palette_guid="33"  interpolation_type="2" palette_color_index="0C"                   order="1"/>
                     *       <palette pattern_mask_index="2" color_intensities="0"       palette_guid="33"  interpolation_type="2" palette_color_index="3F"                   order="2"/>
                     *       <palette pattern_mask_index="2" color_intensities="100,0"   palette_guid="33"  interpolation_type="2" palette_color_index="0C+3F"              order="3"/>
                     *       <palette pattern_mask_index="2" color_intensities="100,100" palette_guid="33"  interpolation_type="2" palette_color_index="0C+0C"              order="4"/>
                     *       <palette pattern_mask_index="2" color_intensities="100,55"  palette_guid="33"  interpolation_type="2" palette_color_index="0C+19"              order="5"/>
                     *       <palette pattern_mask_index="2" color_intensities="100,0"   palette_guid="33"  interpolation_type="2" palette_color_index="0C+3F"              order="6"/>
                     *       <palette pattern_mask_index="2" color_intensities="0"       palette_guid="33"  interpolation_type="2" palette_color_index="493F"                 order="7"/>
                     *       <palette pattern_mask_index="2" color_intensities="25"      palette_guid="33"  interpolation_type="2" palette_color_index="0C"                   order="8"/>
                     *       <palette pattern_mask_index="2" color_intensities="41,0"    palette_guid="33"  interpolation_type="2" palette_color_index="0C+4D"                order="9"/>
                     *       <palette pattern_mask_index="2" color_intensities="49,100"  palette_guid="33"  interpolation_type="2" palette_color_index="0C+AF"                order="10"/>
                     *       <palette pattern_mask_index="2" color_intensities="49,41"   palette_guid="33"  interpolation_type="2" palette_color_index="0C+96"                order="11"/>
                     *       <palette pattern_mask_index="2" color_intensities="100,0"   palette_guid="33"  interpolation_type="2" palette_color_index="96+AF"                order="12"/>
                     *       <palette pattern_mask_index="2" color_intensities="27"      palette_guid="33"  interpolation_type="2" palette_color_index="4EFF"                 order="13"/>
                     *     </palettes>
                     *   </pattern>
                     * </patterns>
                     */
                    final NodeList pNodes = ((Element) p.item(0)).getElementsByTagName("pattern");

                    /**
                     * one list corresponds one pattern
                     */
                    final ArrayList<List<Pair<Integer, PatternPalette>>> pairsList = new ArrayList<List<Pair<Integer, PatternPalette>>>();

                    for (int k = 0; k < pNodes.getLength(); k++)
                    {
                        final Element pe = (Element) pNodes.item(k);
                        // Only the first palettes element of each pattern is read. A pattern
                        // without one makes item(0) null, and the resulting exception ends the
                        // parse.
                        final NodeList pls = ((Element) pe.getElementsByTagName("palettes").item(0)).getElementsByTagName("palette");
                        final ArrayList<Pair<Integer, PatternPalette>> pairs = new ArrayList<Pair<Integer, PatternPalette>>();
                        // The list is added before it is filled, so pairsList keeps one entry per
                        // pattern in document order, even for a pattern whose palettes add no
                        // pair.
                        pairsList.add(pairs);
                        for (int l = 0; l < pls.getLength(); l++)
                        {
                            // Every palette call passes j, so all effects made from one effect
                            // element share the same order value.
                            parseEffect(
                                e,
                                lookGUID,
                                defaultVersion,
                                j,
                                pe,
                                (Element) pls.item(l),
                                pairs);
                        }
                    }

                    // Merging runs once per effect element, after all of its patterns and palettes
                    // were parsed.
                    mergePatterns(data, pairsList);
                }
                else
                {
                    // Normal
                    parseEffect(
                        e,
                        lookGUID,
                        defaultVersion,
                        j,
                        null, null, null);
                }
            }

            final EffectTemplateHelper.SupportedMode lookMode;
            // Usermade looks are offered in every mode whatever supported_mode says; other looks
            // take their mode from that attribute.
            if (EffectTemplateHelper.LookType2.fromString(lookTypeStrValue) == EffectTemplateHelper.LookType2.USERMADE)
            {
                lookMode = EffectTemplateHelper.SupportedMode.ALL;
            }
            else
            {
                lookMode = EffectTemplateHelper.SupportedMode.fromString(lookModeStrValue);
            }

            // Only downloaded templates mark their looks as new.
            final boolean isNew = this.sourceType == YMKPrimitiveData.SourceType.DOWNLOAD;

            // construct look data
            final ArrayList<LookInfo2> lookInfos = data.lookInfos;
            final LookInfo2.Builder lookBuilder = new LookInfo2.Builder(lookGUID);
            lookBuilder.version = defaultVersion;
            lookBuilder.name = lookName;
            lookBuilder.description = description;
            // resolvePath prefixes basePath, or gives an empty string for a missing attribute.
            lookBuilder.thumbImage = resolvePath(thumbnail);
            lookBuilder.previewImage = resolvePath(previewImage);
            lookBuilder.source = this.sourceType.name();
            lookBuilder.supportMode = lookMode.name();
            lookBuilder.isNew = isNew;
            lookBuilder.extraData = "";
            // Without metadata the look type falls back to MAKEUP.
            lookBuilder.lookType = (lookMetadata != null ? lookMetadata.getLookType() : LookInfo2.LookType2.MAKEUP).label;
            lookInfos.add(new LookInfo2(lookBuilder));
        }
    }

    /**
     * Walks the direct children of one section element and dispatches on their names: colors,
     * palettes, patterns, styles, textures and shapes. Any other child, including whitespace text
     * nodes, is ignored. sectionName becomes the category of the colors and the mode of the
     * palettes and pattern templates created here. Palette records already in the database are
     * mostly skipped, unless the source is SKU.
     */
    public final void parseSection(
        final String sectionName,
        final Element sectionElement,
        final float defaultVersion) throws JSONException
    {
        final NodeList nodeList = sectionElement.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) // sub tag of section
        {
            final Node subNode = nodeList.item(i);
            if (subNode.getNodeName().equals("patterns"))
            {
                // Every pattern element below patterns is parsed as a full pattern template
                // through parseMakeupPattern.
                final NodeList patterns = ((Element) subNode).getElementsByTagName("pattern");
                for (int j = 0; j < patterns.getLength(); j++)
                {
                    final Node pattern = patterns.item(j);
                    parseMakeupPattern(sectionName, (Element) pattern, defaultVersion);
                }
            }
            else if (subNode.getNodeName().equals("colors"))
            {
                final Element e = (Element) subNode;
                // engine_colors is looked up in the whole section, not inside this colors element.
                // Engine colors are matched by position, so the k-th engine_color goes with the
                // k-th color.
                final NodeList engineListNodes = sectionElement.getElementsByTagName("engine_colors");
                final List<String> engineStringList;
                if (engineListNodes.getLength() > 0)
                {
                    engineStringList = new ArrayList<String>();
                    final Element ee = (Element) engineListNodes.item(0);
                    NodeList enginesNode = ee.getElementsByTagName("engine_color");
                    for (int k = 0; k < enginesNode.getLength(); k++)
                    {
                        engineStringList.add(enginesNode.item(k).getTextContent().trim());
                    }
                }
                else
                {
                    engineStringList = null;
                }
                final NodeList colorNodes = e.getElementsByTagName("color");
                final NodeList levelColorNodes = e.getElementsByTagName("level_color");
                for (int k = 0; k < colorNodes.getLength(); k++)
                {
                    final Node colorNode = colorNodes.item(k);
                    final Element ee = (Element) colorNode;
                    final String skuGUID = ee.getAttribute("sku_guid");
                    data.skuGuids.add(skuGUID);
                    final String strIntensity = ee.getAttribute("intensity");
                    // Each color gets its own freshly generated set id, so every color here forms
                    // a one-color set.
                    final ColorInfo colorInfo = parseColorInfo(TemplateUtils.generateId(), colorNode,
                        TemplateConsts.parseIntOrDefault(-1, strIntensity), false, -1, -1, sectionName,
                        engineStringList != null && engineStringList.size() > k ? engineStringList.get(k) : null, null, -1, -1, -1, -1, -1, null, sourceType.name());
                    // Palette and pattern records are keyed by the color's sku item id when
                    // present, otherwise by its generated set id.
                    final String setGUID = TextUtils.isEmpty(colorInfo.getSkuItemGUID()) ? colorInfo.getSetGUID(): colorInfo.getSkuItemGUID();
                    data.skuColors.add(colorInfo);
                    // A new empty list is stored under this key before any pattern link is added
                    // to it.
                    data.patternsByColor.put(setGUID, new ArrayList<PatternPalette>());
                    // Colors of these four sections get no single-color palette here. In every
                    // other section each color also becomes a one-color palette with default
                    // finish properties.
                    if (!sectionName.equals("eye_shadow") && !sectionName.equals("lipstick") &&
                        !sectionName.equals("face_contour_pattern") && !sectionName.equals("hair_dye"))
                    {
                        final PaletteTemplate palettes = new PaletteTemplate(setGUID, colorInfo.getSetGUID(), 1, "",
                            "", sourceType.name(), defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), skuGUID,
                            sectionName, ee.getAttribute("color_number"), "",
                            GsonHelper.plainGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder())));
                        // The skip comes after the color was added to skuColors and its pattern
                        // list was stored, so only the palette and its pattern link are left out.
                        if (isPaletteAvailable(palettes.guid) && sourceType != YMKPrimitiveData.SourceType.SKU)
                        {
                            continue;
                        }
                        data.paletteTemplates.add(palettes);
                        final String pattern_guid = ee.getAttribute("pattern_guid");
                        if (!TextUtils.isEmpty(pattern_guid))
                        {
                            // The color's intensity attribute is stored as the pattern's color
                            // intensities exactly as written, without parsing.
                            data.patternsByColor.get(setGUID).add(new PatternPalette(pattern_guid, palettes.guid, sourceType.name(), 1, strIntensity, "", "", PatternPalette.EMPTY_EXTRA));
                        }
                    }
                }
                // Level colors are keyed the same way but parsed by parseHexColor. Their color,
                // palette and pattern link are added together, and only when the palette is new to
                // the database or the source is SKU. Unlike plain colors, level colors get a
                // palette in every section.
                for (int k = 0; k < levelColorNodes.getLength(); k++)
                {
                    final Node levelColorNode = levelColorNodes.item(k);
                    final Element ee = (Element) levelColorNode;
                    final String strIntensity = ee.getAttribute("intensity");
                    final int intensity = TemplateConsts.parseIntOrDefault(-1, strIntensity);
                    final String guid = TemplateUtils.generateId();
                    final ColorInfo colorInfo = parseHexColor(guid, intensity, levelColorNode, sectionName);
                    final String setGUID = TextUtils.isEmpty(colorInfo.getSkuItemGUID()) ? colorInfo.getSetGUID(): colorInfo.getSkuItemGUID();
                    data.patternsByColor.put(setGUID, new ArrayList<PatternPalette>());
                    String pattern_guid = ee.getAttribute("pattern_guid");
                    final PaletteTemplate palettes = new PaletteTemplate(setGUID, colorInfo.getSetGUID(), 1, "", "", sourceType.name(), defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), ee.getAttribute("sku_guid"), sectionName, ee.getAttribute("color_number"), "", GsonHelper.plainGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder())));
                    if (!isPaletteAvailable(palettes.guid) || sourceType == YMKPrimitiveData.SourceType.SKU)
                    {
                        data.skuColors.add(colorInfo);
                        data.paletteTemplates.add(palettes);

                        if (!TextUtils.isEmpty(pattern_guid))
                        {
                            data.patternsByColor.get(setGUID).add(new PatternPalette(pattern_guid, palettes.guid, sourceType.name(), 1, intensity + "", "", "", PatternPalette.EMPTY_EXTRA));
                        }
                    }
                }
            }
            else if (subNode.getNodeName().equals("palettes"))
            {
                // Every palette element at any depth below palettes becomes colors, styles,
                // textures and pattern links, and finally one PaletteTemplate.
                final NodeList ps = ((Element) subNode).getElementsByTagName("palette");
                for (int k = 0; k < ps.getLength(); k++)
                {
                    final Element e = (Element) ps.item(k);
                    final String skuGUID = e.getAttribute("sku_guid");
                    // Empty sku guids are not recorded.
                    if (!TextUtils.isEmpty(skuGUID))
                    {
                        data.skuGuids.add(skuGUID);
                    }
                    final NodeList lookNameNodes = e.getElementsByTagName("name");
                    final NodeList cs = e.getElementsByTagName("colors");
                    final NodeList isShimmerNodes = e.getElementsByTagName("color_is_shimmers");
                    final NodeList shimmerIntensityNodes = e.getElementsByTagName("shimmer_intensity");
                    final NodeList glowIntensityNodes = e.getElementsByTagName("glow_intensity");
                    final NodeList shimmerDensityNodes = e.getElementsByTagName("shimmer_density");
                    final NodeList shimmerGranularityNodes = e.getElementsByTagName("shimmer_granularity");
                    final NodeList metallicIntensityNodes = e.getElementsByTagName("metallic_intensity");
                    final NodeList shimmerColorNodes = e.getElementsByTagName("shimmer_color");
                    final NodeList innerTextNodes = e.getElementsByTagName("inner_text");
                    final NodeList ps2 = e.getElementsByTagName("patterns");
                    final NodeList supportedPatterns = e.getElementsByTagName("supported_patterns");
                    final NodeList styles = e.getElementsByTagName("styles");
                    final NodeList texturesNode = e.getElementsByTagName("textures");
                    final String paletteGUID = e.getAttribute("guid");
                    // A palette already in the database is skipped as a whole, before any of its
                    // colors are read, unless the source is SKU.
                    if (isPaletteAvailable(paletteGUID) && sourceType != YMKPrimitiveData.SourceType.SKU)
                    {
                        continue;
                    }
                    // One new set id is shared by all colors of this palette and stored in its
                    // PaletteTemplate; that id is what links the palette to its colors.
                    final String colorsGUID = TemplateUtils.generateId();
                    int colorCount = 0;

                    final NodeList engineListNodes = e.getElementsByTagName("engine_colors");
                    final List<String> engineStringList;
                    if (engineListNodes.getLength() > 0)
                    {
                        engineStringList = new ArrayList<String>();
                        final Element ee = (Element) engineListNodes.item(0);
                        NodeList enginesNode = ee.getElementsByTagName("engine_color");
                        for (int l = 0; l < enginesNode.getLength(); l++)
                        {
                            final Node engineColorNode = enginesNode.item(l);
                            engineStringList.add(engineColorNode.getTextContent().trim());
                            Log.println(3, TAG, "engine color string=" + engineColorNode.getTextContent().trim());
                        }
                    } else {
                        engineStringList = null;
                    }

                    if (cs.getLength() > 0)
                    {
                        final Element colorsElement = (Element) cs.item(0);
                        final NodeList colorsChildNodes = colorsElement.getElementsByTagName("color");
                        final NodeList levelColorsChildNodes = colorsElement.getElementsByTagName("level_color");
                        // colorCount is the larger of the two counts, so a palette with 3 colors
                        // and 2 level colors reports 3 even though 5 color records are added.
                        colorCount = Math.max(colorsChildNodes.getLength(), levelColorsChildNodes.getLength());
                        final String colorIntensities = e.getAttribute("color_intensities");
                        final String[] colorIntensityList;
                        // An empty attribute becomes an empty array because "".split(",") yields
                        // one empty string, which Float.parseFloat would reject. With an empty
                        // array, every color falls back to -1.
                        if (colorIntensities.isEmpty())
                        {
                            colorIntensityList = new String[0];
                        }
                        else
                        {
                            colorIntensityList = colorIntensities.split(",");
                        }

                        final String shineIntensities = e.getAttribute("shine_intensities");
                        final String[] shineIntensityList;
                        if (shineIntensities.isEmpty())
                        {
                            shineIntensityList = new String[0];
                        }
                        else
                        {
                            shineIntensityList = shineIntensities.split(",");
                        }
                        final String hairDyeType = e.getAttribute("hair_dye_mode");
                        final NodeList isShimmerChildNodes;
                        if (isShimmerNodes.getLength() > 0)
                        {
                            final Element isShimmer = (Element) isShimmerNodes.item(0);
                            isShimmerChildNodes = isShimmer.getElementsByTagName("color_is_shimmer");
                            if (isShimmerChildNodes != null)
                            {
                                final int isShimmerChildNodesNum = isShimmerChildNodes.getLength();
                                // A count mismatch is only logged, and parsing continues.
                                if (isShimmerChildNodesNum != 0 && colorCount != isShimmerChildNodesNum)
                                {
                                    final StringBuilder sb = new StringBuilder();
                                    sb.append("parse() warning. colorCount(").append(colorCount).append(") != isShimmerCount(").append(isShimmerChildNodesNum).append(") (paletteGuid=").append(paletteGUID).append(")");

                                    Log.println(5, TAG, sb.toString());
                                }
                            }
                        }
                        else
                        {
                            isShimmerChildNodes = null;
                        }

                        for (int l = 0; l < colorsChildNodes.getLength(); l++)
                        {
                            // Each per-color value is looked up by the color's position l in lists
                            // spanning the whole palette element, so the l-th shimmer_intensity at
                            // any depth belongs to the l-th color. A missing entry gives -1.
                            final boolean isShimmer = TemplateUtils.isShimmerAt(isShimmerChildNodes, l);

                            final int shimmerIntensity = getShimmerIntensity2(shimmerIntensityNodes, l);
                            final int glowIntensity = getShimmerIntensity2(glowIntensityNodes, l);

                            final int shimmerDensity = getShimmerIntensity2(shimmerDensityNodes, l);
                            final int shimmerGranularity = getShimmerIntensity2(shimmerGranularityNodes, l);
                            final int metallicIntensity = getShimmerIntensity2(metallicIntensityNodes, l);

                            final int shimmerColor = getShimmerIntensity2(shimmerColorNodes, l);

                            String innerText = "";
                            if (innerTextNodes.getLength() > l)
                            {
                                // inner_text is matched by position and kept untrimmed.
                                innerText = innerTextNodes.item(l).getTextContent();
                            }
                            final Node colorNode = colorsChildNodes.item(l);
                            // With color_intensities "45.5,100", the first color gets 45 and the
                            // second 100, and a third color gets -1. A non-numeric entry throws
                            // and ends the parse.
                            final int intensity = l < colorIntensityList.length ? (int) Float.parseFloat(colorIntensityList[l]) : -1;
                            final int shineIntensity = l < shineIntensityList.length ? (int) Float.parseFloat(shineIntensityList[l]) : -1;
                            final ColorInfo color = parseColorInfo(colorsGUID, colorNode, intensity, isShimmer,
                                    shimmerIntensity, shineIntensity, sectionName,
                                    engineStringList != null && engineStringList.size() > l ? engineStringList.get(l) : null, hairDyeType, glowIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, innerText, sourceType.name());

                            data.colorInfos.add(color);
                        }

                        for (int l = 0; l < levelColorsChildNodes.getLength(); l++)
                        {
                            final Node levelColorNode = levelColorsChildNodes.item(l);
                            final Element ee = (Element) levelColorNode;
                            final String strIntensity = ee.getAttribute("intensity");
                            final int intensity = TemplateConsts.parseIntOrDefault(-1, strIntensity);
                            // Level colors join the same set as the plain colors, but take their
                            // intensity from their own intensity attribute.
                            final ColorInfo color = parseHexColor(colorsGUID, intensity, levelColorNode, sectionName);
                            data.colorInfos.add(color);
                        }
                    }
                    if (styles.getLength() > 0)
                    {
                        final Element ee = (Element) styles.item(0);
                        final NodeList nlStyleGuid = ee.getElementsByTagName("style_guid");
                        for (int l = 0; l < nlStyleGuid.getLength(); l++)
                        {
                            final NamedNodeMap map = nlStyleGuid.item(l).getAttributes();

                            // Both attributes are required: getNamedItem returns null for a
                            // missing one, and the resulting exception ends the whole parse.
                            final String innerRatio = map.getNamedItem("inner_ratio").getNodeValue();

                            final String feather_strength = map.getNamedItem("feather_strength").getNodeValue();

                            // Parsing as float and then truncating turns "0.5" into 0 and "70.9"
                            // into 70.
                            final int innerRatioValue = (int) Float.parseFloat(innerRatio);
                            final int featherStrengthValue = (int) Float.parseFloat(feather_strength);

                            // no global intensity in the template, so 100 is used
                            final int globalIntensity = (int) Float.parseFloat("100");

                            final String styleId = nlStyleGuid.item(l).getTextContent().trim();

                            // Each style_guid links this palette to one style, with that element's
                            // own inner ratio and feather strength.
                            data.colorSetInfos.add(new PaletteColorSetInfo(paletteGUID, styleId,
                                    innerRatioValue,
                                    featherStrengthValue,
                                    globalIntensity));
                        }
                    }
                    if (texturesNode.getLength() > 0)
                    {
                        final Element ee = (Element) texturesNode.item(0);
                        final NodeList textureNodes = ee.getElementsByTagName("texture");
                        for (int l = 0; l < textureNodes.getLength(); l++)
                        {
                            final Element textureEle = (Element) textureNodes.item(l);
                            final IdcPalette.TextureElement textureElement;
                            // A texture with attributes stores all of them in JSON, plus its text
                            // under inner_text. A texture without attributes is built from its
                            // text alone.
                            if (textureEle.hasAttributes())
                            {
                                final JsonObject json = new JsonObject();
                                final NamedNodeMap map = textureEle.getAttributes();
                                for (int m = 0; m < map.getLength(); ++m)
                                {
                                    final Node att = map.item(m);
                                    json.addProperty(att.getNodeName(), att.getNodeValue());
                                }
                                json.addProperty("inner_text", textureEle.getTextContent());
                                textureElement = new IdcPalette.TextureElement(json);
                            }
                            else
                            {
                                String innerText = textureEle.getTextContent();
                                textureElement = new IdcPalette.TextureElement(innerText);
                            }
                            // The texture id is read back from the element's JSON under
                            // inner_text, and the rest becomes extra data. Blush effects and
                            // linkPatternsAndPalettes look these records up by palette id.
                            data.paletteTextures.add(new PaletteTexture(paletteGUID, GsonHelper.getString(textureElement.json, "inner_text"), textureElement.toExtraData()));
                        }
                    }
                    // The palette's pattern list starts empty here; the pattern_guid and
                    // supported_patterns entries below append to it.
                    data.patternsByColor.put(paletteGUID, new ArrayList<PatternPalette>());
                    if (ps2.getLength() > 0)
                    {
                        final Element pps2 = (Element) ps2.item(0);
                        // Each non-empty pattern_guid text links a pattern to this palette.
                        // color_intensities and hidden_intensity become their own fields, and
                        // every other attribute goes into the pattern's extra JSON.
                        final NodeList p2s = pps2.getElementsByTagName("pattern_guid");
                        for (int l = 0; l < p2s.getLength(); l++)
                        {
                            final Element pe2 = (Element) p2s.item(l);
                            final String pattern_guid = pe2.getTextContent().trim();
                            if (!TextUtils.isEmpty(pattern_guid))
                            {
                                final String color_intensities = pe2.getAttribute("color_intensities");
                                final String hidden_intensity = pe2.getAttribute("hidden_intensity");
                                final JsonObject json = new JsonObject();
                                final NamedNodeMap map = pe2.getAttributes();
                                for (int m = 0; m < map.getLength(); ++m)
                                {
                                    final Node att = map.item(m);
                                    final String attrName = att.getNodeName();
                                    // skip attribute "color_intensities"
                                    if (!"color_intensities".equals(attrName))
                                    {
                                        // skip attribute "hidden_intensity"
                                        if (!"hidden_intensity".equals(attrName))
                                        {
                                            json.addProperty(attrName, att.getNodeValue());
                                        }
                                    }
                                }

                                data.patternsByColor.get(paletteGUID).add(new PatternPalette(pattern_guid,
                                        paletteGUID, sourceType.name(), colorCount, color_intensities, "", hidden_intensity,
                                        new PatternPalette.PatternExtra(json, false)));
                            }
                        }
                    }
                    if (supportedPatterns.getLength() > 0)
                    {

                        final Element ppsSP = (Element) supportedPatterns.item(0);
                        final NodeList patternSP = ppsSP.getElementsByTagName("pattern");
                        for (int m = 0; m < patternSP.getLength(); m++)
                        {
                            final Element pe = (Element) patternSP.item(m);
                            // Each supported pattern needs a color_references child; a missing one
                            // ends the parse with an exception.
                            final Element ppca = (Element) pe.getElementsByTagName("color_references").item(0);
                            final NodeList pcaEles = ppca.getElementsByTagName("color_reference");
                            final String pattern_guid = pe.getAttribute("pattern_guid");
                            final String thickness = pe.getAttribute("thickness");
                            final String smoothness = pe.getAttribute("smoothness");
                            if (!TextUtils.isEmpty(pattern_guid))
                            {
                                String palette_color_index = "";
                                String color_intensity = "";
                                String shine_intensity = "";
                                String ombre_range = "";
                                String ombre_line_offset = "";
                                String coloring_section = "";
                                String color_under_eye_intensity = "";
                                String coverage_level = "";
                                // Each attribute is joined across the color references with ", ",
                                // in document order. For example two references with
                                // color_intensity "40" and "60" give "40, 60". A separator goes
                                // before every reference except the first, even after an empty
                                // value, so positions stay aligned.
                                for (int n = 0; n < pcaEles.getLength(); n++)
                                {
                                    final Element item = (Element) pcaEles.item(n);
                                    palette_color_index += n == 0 ? "" : ", ";
                                    palette_color_index += item.getAttribute("palette_color_index");
                                    color_intensity += n == 0 ? "" : ", ";
                                    color_intensity += item.getAttribute("color_intensity");
                                    shine_intensity += n == 0 ? "" : ", ";
                                    shine_intensity += item.getAttribute("shine_intensity");
                                    ombre_range += n == 0 ? "" : ", ";
                                    ombre_range += item.getAttribute("ombre_range");
                                    ombre_line_offset += n == 0 ? "" : ", ";
                                    ombre_line_offset += item.getAttribute("ombre_line_offset");
                                    coloring_section += n == 0 ? "" : ", ";
                                    coloring_section += item.getAttribute("coloring_section");
                                    color_under_eye_intensity += n == 0 ? "" : ", ";
                                    color_under_eye_intensity += item.getAttribute("color_under_eye_intensity");
                                    coverage_level += n == 0 ? "" : ", ";
                                    coverage_level += item.getAttribute("coverage_level");
                                }
                                // The joined shine intensities go into the extra JSON under the
                                // plural key shine_intensities. The joined palette color indexes
                                // and color intensities become fields of the PatternPalette.
                                final JsonObject json = new JsonObject();
                                json.addProperty("thickness", thickness);
                                json.addProperty("smoothness", smoothness);
                                json.addProperty("shine_intensities", shine_intensity);
                                json.addProperty("ombre_range", ombre_range);
                                json.addProperty("ombre_line_offset", ombre_line_offset);
                                json.addProperty("coloring_section", coloring_section);
                                json.addProperty("color_under_eye_intensity", color_under_eye_intensity);
                                json.addProperty("coverage_level", coverage_level);
                                data.patternsByColor.get(paletteGUID).add(new PatternPalette(pattern_guid,
                                        paletteGUID, palette_color_index, sourceType.name(), colorCount, color_intensity, "", "",
                                        new PatternPalette.PatternExtra(json, false)));
                            }
                        }
                    }
                    final String transparency = e.getAttribute("transparency");
                    final String light = e.getAttribute("light");
                    final String diffuse = e.getAttribute("diffuse");
                    final String reflection = e.getAttribute("reflection");
                    final String contrast = e.getAttribute("contrast");
                    final String roughness = e.getAttribute("roughness");
                    final String finishType = e.getAttribute("finish_type");
                    // Finish properties come from the palette element's attributes; missing ones
                    // are empty strings.
                    final IdcPalette.FinishProperties.FinishPropertiesBuilder builder = new IdcPalette.FinishProperties.FinishPropertiesBuilder();
                    builder.transparency = transparency;
                    builder.light = light;
                    builder.diffuse = diffuse;
                    builder.roughness = roughness;
                    builder.reflection = reflection;
                    builder.finishType = finishType;
                    builder.contrast = contrast;
                    final IdcPalette.FinishProperties finishProperties = new IdcPalette.FinishProperties(builder);
                    // The palette name is the localized JSON of the first name element below the
                    // palette.
                    final String lookName = extractLookName(lookNameNodes).toString();
                    final String thumbnailPath = resolvePath(e.getAttribute("thumbnail"));
                    final String colorNumber = e.getAttribute("color_number");
                    // The PaletteTemplate is added last, after its colors, styles, textures and
                    // pattern links, and refers to its colors through colorsGUID.
                    data.paletteTemplates.add(new PaletteTemplate(paletteGUID, colorsGUID, colorCount, lookName, thumbnailPath, sourceType.name(), defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), skuGUID, sectionName, colorNumber, e.getAttribute("subtype"), GsonHelper.plainGson.toJson(finishProperties)));
                }
            }
            else if (subNode.getNodeName().equals("styles"))
            {
                // Style elements become StyleEntry records keyed by their own guid, with inner
                // ratio and feather strength kept as raw strings.
                final NodeList ns = ((Element) subNode).getElementsByTagName("style");
                for (int k = 0; k < ns.getLength(); k++)
                {
                    final Element e = (Element) ns.item(k);
                    final String guid = e.getAttribute("guid");
                    final String innerRatioString = e.getAttribute("inner_ratio");

                    final String featherStrength = e.getAttribute("feather_strength");

                    data.styles.add(new StyleEntry(guid, innerRatioString, featherStrength));
                }
            }
            else if ("textures".equals(subNode.getNodeName()))
            {
                // textures
                final Element textures = (Element) subNode;

                // textures -> texture
                final NodeList textureList = textures.getElementsByTagName("texture");
                // Each texture becomes an ItemGroup built from its guid and one thumbnail path, or
                // an empty path when it has no thumbnail. linkPatternsAndPalettes later compares
                // these group names with palette texture ids.
                for (int j = 0; j < textureList.getLength(); j++)
                {
                    // textures -> textures -> texture
                    final Element texture = (Element) textureList.item(j);

                    final String guid = texture.getAttribute("guid");
                    final String thumbnail = fixThumbnailPath(texture.getAttribute("thumbnail"), defaultVersion);

                    data.textureGroups.add(new ItemGroup(guid, Collections.singletonList(!TextUtils.isEmpty(thumbnail) ? basePath + thumbnail : ""), ""));
                }
            }
            else if ("shapes".equals(subNode.getNodeName()))
            {
                // A shape is kept only when each of its mask, shadow, highlight and lip-shape
                // ombre files is either unset or exists below basePath; the thumbnail is not
                // checked.
                final NodeList shapes = ((Element) subNode).getElementsByTagName("shape");
                for (int j = 0; j < shapes.getLength(); j++)
                {
                    final Element shape = (Element) shapes.item(j);
                    final String guid = shape.getAttribute("guid");

                    final String thumb = shape.getAttribute("thumbnail");
                    final String mask = shape.getAttribute("mask");
                    final String shadow = shape.getAttribute("shadow");
                    final String light = shape.getAttribute("highlight");
                    final String lipShapeOmbre = shape.getAttribute("lip_shape_ombre");
                    final String itemZip = shape.getAttribute("itemZIP");
                    final String heightIntensity = shape.getAttribute("height_intensity");
                    final String heightUpperIntensity = shape.getAttribute("height_upper_intensity");
                    final String heightLowerIntensity = shape.getAttribute("height_lower_intensity");
                    final String sizeIntensity = shape.getAttribute("size_intensity");
                    final String widthIntensity = shape.getAttribute("width_intensity");
                    final String mshapedIntensity = shape.getAttribute("mshaped_intensity");
                    final String lipShapeROIStart = shape.getAttribute("lip_shape_roi_start");

                    // The thumbnail is version-fixed before being joined to basePath.
                    String pathThumb = "";
                    if (!TextUtils.isEmpty(thumb))
                    {
                        pathThumb = new StringBuilder().append(basePath).append(fixThumbnailPath(thumb, defaultVersion)).toString();
                    }

                    final String pathMask = resolvePath(mask);

                    final String pathShadow = resolvePath(shadow);

                    final String pathLight = resolvePath(light);

                    final String pathLipShapeOmbre = resolvePath(lipShapeOmbre);

                    final boolean isMaskExist = TextUtils.isEmpty(mask) || TemplateUtils.pathExists(pathMask);
                    final boolean isShadowExist = TextUtils.isEmpty(shadow) || TemplateUtils.pathExists(pathShadow);
                    final boolean isLightExist = TextUtils.isEmpty(light) || TemplateUtils.pathExists(pathLight);
                    final boolean isLipOmbreExist = TextUtils.isEmpty(lipShapeOmbre) || TemplateUtils.pathExists(pathLipShapeOmbre);
                    final boolean isFileExist = isMaskExist && isShadowExist && isLightExist && isLipOmbreExist;
                    if (isFileExist)
                    {
                        // Numeric shape attributes are parsed with a default of -1.
                        final int heightIntensityValue = TemplateConsts.parseIntOrDefault(-1, heightIntensity);
                        final int heightUpperIntensityValue = TemplateConsts.parseIntOrDefault(-1, heightUpperIntensity);
                        final int heightLowerIntensityValue = TemplateConsts.parseIntOrDefault(-1, heightLowerIntensity);
                        final int sizeIntensityValue = TemplateConsts.parseIntOrDefault(-1, sizeIntensity);
                        final int widthIntensityValue = TemplateConsts.parseIntOrDefault(-1, widthIntensity);
                        final int mshapedIntensityValue = TemplateConsts.parseIntOrDefault(-1, mshapedIntensity);
                        String extra;
                        // A failure while building the JSON is logged and leaves extra empty; the
                        // shape is still added.
                        try
                        {
                            final JSONObject json = new JSONObject();
                            json.put("attr_guid", guid);
                            json.put("attr_thumbnail", pathThumb);
                            json.put("attr_mask", pathMask);
                            json.put("attr_shadow", pathShadow);
                            json.put("attr_highlight", pathLight);
                            json.put("attr_lip_shape_ombre", pathLipShapeOmbre);
                            json.put("attr_height_intensity", heightIntensityValue);
                            json.put("attr_height_upper_intensity", heightUpperIntensityValue);
                            json.put("attr_height_lower_intensity", heightLowerIntensityValue);
                            json.put("attr_size_intensity", sizeIntensityValue);
                            json.put("attr_width_intensity", widthIntensityValue);
                            json.put("attr_mshaped_intensity", mshapedIntensityValue);
                            json.put("attr_lip_shape_roi_start", lipShapeROIStart != null ? lipShapeROIStart : "");
                            json.put("attr_itemZIP", !TextUtils.isEmpty(itemZip) ? itemZip : "");
                            extra = json.toString();
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "parseShapes: JSON build failed", e);
                            extra = "";
                        }
                        // The LipShape carries all of its attributes and resolved paths as the
                        // extra JSON string.
                        data.lipShapes.add(new LipShape(guid, pathThumb, extra));
                    }
                }
            }
        }
    }


    /**
     * Turns one effect element into one EffectInfo, with its own color list and, when needed, a
     * new PaletteTemplate. With p and pl set, the pattern guid, mask index, palette guid and
     * palette color index come from those elements, and a pair is appended to pairs. With both
     * null, they come from the effect's first pattern_guid and palette_guid children, and pairs is
     * unused. Most scalar values are the trimmed text of the first matching element below the
     * effect.
     */
    public final void parseEffect(
            final Element e,
            final String lookGUID,
            final float defaultVersion,
            final int loop,
            final Element p,
            final Element pl,
            final ArrayList<Pair<Integer, PatternPalette>> pairs) throws JSONException
    {
        final NodeList nameNodes = e.getElementsByTagName("name");
        // Fresh ids on every call: each effect made from one palette of a pattern effect gets its
        // own effect id and color set, even when the colors repeat.
        final String effectGUID = TemplateUtils.generateId();
        final String setGUID = TemplateUtils.generateId();
        // loop is zero-based, so the first effect element of a preset has order "1".
        final String order = String.valueOf((loop + 1));

        int colorCount;

        String colorCountStr;

        List<String> textures = Collections.emptyList();

        final NodeList pat = e.getElementsByTagName("pattern_guid");

        final NodeList plt = e.getElementsByTagName("palette_guid");

        final NodeList sk = e.getElementsByTagName("sku_guid");

        final NodeList efType = e.getElementsByTagName("effect_type");
        final NodeList globalIntensityChildNodes = e.getElementsByTagName("global_intensity");

        final NodeList colorChildNodes = e.getElementsByTagName("color");
        final NodeList colorIntensityChildNodes = e.getElementsByTagName("color_intensity");
        final NodeList colorIsShimmerChildNodes = e.getElementsByTagName("color_is_shimmer");

        final NodeList shimmerIntensityChildNodes = e.getElementsByTagName("shimmer_intensity");
        final NodeList glowIntensityChildNodes = e.getElementsByTagName("glow_intensity");
        final NodeList shimmerDensityChildNodes = e.getElementsByTagName("shimmer_density");

        final NodeList patternIntensityChildNodes = e.getElementsByTagName("intensity");
        final NodeList patternHiddenIntensityChildNodes = e.getElementsByTagName("hidden_intensity");
        final NodeList shineIntensityChildNodes = e.getElementsByTagName("shine_intensity");
        final NodeList shi = e.getElementsByTagName("metallic_intensity");
        final NodeList shimmerColorChildNodes = e.getElementsByTagName("shimmer_color");
        final NodeList radiusChildNodes = e.getElementsByTagName("radius");
        final NodeList levelColorChildNodes = e.getElementsByTagName("level_color");

        final NodeList fs = e.getElementsByTagName("feather_strength");
        final NodeList ir = e.getElementsByTagName("inner_ratio");

        final String styleGUID;

        final NodeList coloredMaskIndex = e.getElementsByTagName("colored_mask_index");

        final NodeList positionNodes = e.getElementsByTagName("position");

        final NodeList isfm = e.getElementsByTagName("foundation_intensity_mode");
        final NodeList bd = e.getElementsByTagName("browdefinition");
        final NodeList bc = e.getElementsByTagName("browcurvature");
        final NodeList bt = e.getElementsByTagName("browthickness");
        final NodeList bp = e.getElementsByTagName("browpositionx");
        final NodeList bpy = e.getElementsByTagName("browpositiony");
        final NodeList bhl = e.getElementsByTagName("browheadlocation");
        final NodeList btl = e.getElementsByTagName("browtaillocation");

        final NodeList skuSetNodes = e.getElementsByTagName("sku_set");

        final NodeList ombreRangeNodes = e.getElementsByTagName("ombre_range");

        final NodeList ombreLineOffsetNodes = e.getElementsByTagName("ombre_line_offset");

        final NodeList texture = e.getElementsByTagName("textures");

        final NodeList tn = e.getElementsByTagName("thickness");
        final NodeList sn = e.getElementsByTagName("smoothness");
        final NodeList np = e.getElementsByTagName("nail_position");
        final NodeList transparencyChildNodes = e.getElementsByTagName("transparency");
        final NodeList lightChildNodes = e.getElementsByTagName("light");
        final NodeList diffuseChildNodes = e.getElementsByTagName("diffuse");
        final NodeList reflectionChildNodes = e.getElementsByTagName("reflection");
        final NodeList contrastChildNodes = e.getElementsByTagName("contrast");
        final NodeList roughnessChildNodes = e.getElementsByTagName("roughness");
        final NodeList finishTypeChildNodes = e.getElementsByTagName("finish_type");
        final NodeList shimmerOpacityChildNodes = e.getElementsByTagName("shimmer_opacity");
        final NodeList texturedGranularityChildNodes = e.getElementsByTagName("textured_granularity");
        final NodeList shimmerGranularityChildNodes = e.getElementsByTagName("shimmer_granularity");

        final NodeList distanceRatio = e.getElementsByTagName("object_distance_ratio");

        final NodeList rigidBody = e.getElementsByTagName("is_rigid_body");
        final NodeList distanceRatioBack = e.getElementsByTagName("object_distance_ratio_back");
        final NodeList distanceRatioPalm = e.getElementsByTagName("object_distance_ratio_palm");
        final NodeList adaptiveRotate = e.getElementsByTagName("adaptive_rotate");
        final NodeList fullness = e.getElementsByTagName("fullness");
        final NodeList wrinkless = e.getElementsByTagName("wrinkless");

        final String patternGUID;

        final String patternIdList;

        if (p != null)
        {
            patternGUID = p.getAttribute("pattern_guid");
            patternIdList = p.getAttribute("pattern_mask_index");
        }
        else
        {
            patternGUID = pat.getLength() > 0 ? pat.item(0).getTextContent().trim() : null;
            patternIdList = null;
        }

        String paletteGUID;

        final String colorIndexList;
        if (pl != null)
        {
            paletteGUID = pl.getAttribute("palette_guid");
            colorIndexList = pl.getAttribute("palette_color_index");
        }
        else
        {
            paletteGUID = plt.getLength() > 0 ? plt.item(0).getTextContent().trim() : null;
            colorIndexList = null;
        }

        // The first sku_guid below the effect is recorded in data.skuGuids when it is non-empty.
        final String skuGUID = sk.getLength() > 0 ? sk.item(0).getTextContent().trim() : null;
        if (!TextUtils.isEmpty(skuGUID))
        {
            data.skuGuids.add(skuGUID);
        }

        // effect_type sets the category of the colors and the mode of a new palette and default
        // pattern, and selects the wig and blush cases below.
        final String updateType = efType.getLength() > 0 ? efType.item(0).getTextContent().trim() : null;
        final String globalIntensityStr = globalIntensityChildNodes.getLength() > 0 ? globalIntensityChildNodes.item(0).getTextContent().trim() : "";
        final String coloredMaskIndexStr = coloredMaskIndex.getLength() > 0 ? coloredMaskIndex.item(0).getTextContent().trim() : "";
        final String position = positionNodes.getLength() > 0 ? positionNodes.item(0).getTextContent().trim() : "";

        boolean needParsePalette = false;

        final String skuSetValue = skuSetNodes.getLength() > 0 ? skuSetNodes.item(0).getTextContent().trim() : null;
        final String ombreRangeValue = ombreRangeNodes.getLength() > 0 ? ombreRangeNodes.item(0).getTextContent().trim() : null;
        final String ombreLineOffsetValue = ombreLineOffsetNodes.getLength() > 0 ? ombreLineOffsetNodes.item(0).getTextContent().trim() : null;
        final String thicknessStr;
        if (tn.getLength() > 0)
        {
            thicknessStr = tn.item(0).getTextContent().trim();
        }
        else
        {
            thicknessStr = "";
        }
        final String smoothnessStr = sn.getLength() > 0 ? sn.item(0).getTextContent().trim() : "";
        final String intensitiesStr = patternIntensityChildNodes.getLength() > 0 ? patternIntensityChildNodes.item(0).getTextContent().trim() : "";
        final String hiddenIntensitiesStr = patternHiddenIntensityChildNodes.getLength() > 0 ? patternHiddenIntensityChildNodes.item(0).getTextContent().trim() : "";

        final String strRadius = radiusChildNodes.getLength() > 0 ? radiusChildNodes.item(0).getTextContent().trim() : "";
        String strShineIntensity = shineIntensityChildNodes.getLength() > 0 ? shineIntensityChildNodes.item(0).getTextContent().trim() : "";
        // A non-empty hidden_intensity replaces shine_intensity, and the result is stored as the
        // hidden intensity: shine_intensity 30 with hidden_intensity 60 stores 60.
        if (!TextUtils.isEmpty(hiddenIntensitiesStr))
        {
            strShineIntensity = hiddenIntensitiesStr;
        }
        final String foundationIntensityMode = isfm.getLength() > 0 ? isfm.item(0).getTextContent().trim() : "";
        final String browDefinition = bd.getLength() > 0 ? bd.item(0).getTextContent().trim() : "";
        final String browCurvature = bc.getLength() > 0 ? bc.item(0).getTextContent().trim() : "";
        final String browThickness = bt.getLength() > 0 ? bt.item(0).getTextContent().trim() : "";
        final String browPositionX = bp.getLength() > 0 ? bp.item(0).getTextContent().trim() : "";
        final String browPositionY = bpy.getLength() > 0 ? bpy.item(0).getTextContent().trim() : "";
        final String browHeadLocation = bhl.getLength() > 0 ? bhl.item(0).getTextContent().trim() : "";
        final String browTailLocation = btl.getLength() > 0 ? btl.item(0).getTextContent().trim() : "";


        if (colorIsShimmerChildNodes.getLength() != 0 && colorIsShimmerChildNodes.getLength() != colorChildNodes.getLength())
        {
            StringBuilder sb = new StringBuilder();
            sb.append("parse() warning. colorCount(0) != isShimmerCount(").append(colorIsShimmerChildNodes.getLength()).append(") (presetGUID=").append(lookGUID).append(")");
            Log.println(5, TAG, sb.toString());
        }

        // The color list is created even when the effect has no colors, so every effect id has an
        // entry.
        data.colorsByEffect.put(effectGUID, new ArrayList<ColorInfo>());
        String colorIntensityValue = null;
        if (colorChildNodes.getLength() > 0)
        {
            final NodeList engineColorNodes = e.getElementsByTagName("engine_color");
            final NodeList innerTextNodes = e.getElementsByTagName("inner_text");
            colorCount = colorChildNodes.getLength();
            colorCountStr = String.valueOf(colorCount);
            for (int l = 0; l < colorChildNodes.getLength(); l++)
            {
                final int intensity;
                // Color intensities are matched by position and truncated from floats. A missing
                // one gives -1, and a non-numeric one ends the parse.
                if (colorIntensityChildNodes.getLength() > l)
                {
                    final String temp = colorIntensityChildNodes.item(l).getTextContent().trim();
                    intensity = (int) Float.parseFloat(temp);
                }
                else
                {
                    intensity = -1;
                }
                final boolean isShimmer = TemplateUtils.isShimmerAt(colorIsShimmerChildNodes, l);
                final int shimmerIntensity = getShimmerIntensity2(shimmerIntensityChildNodes, l);
                final int glowIntensity = getShimmerIntensity2(glowIntensityChildNodes, l);
                final int shimmerDensity = getShimmerIntensity2(shimmerDensityChildNodes, l);
                final int shimmerGranularity = getShimmerIntensity2(shimmerGranularityChildNodes, l);
                final int metallicIntensity = getShimmerIntensity2(shi, l);
                final int shimmerColor = getShimmerIntensity2(shimmerColorChildNodes, l);

                final String innerText = innerTextNodes.getLength() > l ? innerTextNodes.item(l).getTextContent() : "";
                // engine_color is matched by position and, unlike most texts here, not trimmed.
                String engineColor = engineColorNodes.getLength() > l ? engineColorNodes.item(l).getTextContent() : "";
                if(engineColor.isEmpty()){
                    // wigs without engine colors take them from the palette's stored colors
                    if("wig".equals(updateType)){
                        List<ColorInfo> colors = Collections.emptyList();
                        // The palette is searched first among palettes parsed in this run, whose
                        // colors are found in data.colorInfos by set id, and only then in the
                        // database.
                        PaletteTemplate palette = findPaletteById(paletteGUID);
                        if(palette != null){
                            colors = new ArrayList<>();
                            for(ColorInfo color : context.data.colorInfos){
                                if(color.getSetGUID().equals(palette.colorSetGuid)){
                                    colors.add(color);
                                }
                            }
                        }
                        else {
                            PaletteTemplate storedPalette = PaletteInfoDao.getById(YMKDatabase.getReadableDatabase(), paletteGUID);
                            if(storedPalette != null) {
                                colors = ColorInfoDao.getBySetGuid(YMKDatabase.getReadableDatabase(), storedPalette.colorSetGuid);
                            }
                        }
                        // The palette's l-th color supplies engine_color from its extra JSON. When
                        // there is no such color, new JSONObject("") throws and the catch leaves
                        // the engine color empty.
                        ColorInfo color = colors.size() > l ? colors.get(l) : null;
                        try{
                            String extraJson = color != null ? color.getExtraData() : "";
                            JSONObject json = new JSONObject(extraJson);
                            engineColor = json.optString("engine_color");
                        } catch (Throwable e1) {
                            Log.e(TAG, e1.getMessage(), e1);
                            engineColor = "";
                        }
                    }
                    else
                        engineColor = "";
                }
                final ColorInfo color = parseColorInfo(setGUID, colorChildNodes.item(l),
                    intensity, isShimmer,
                        shimmerIntensity, -1, updateType, engineColor, null, glowIntensity,
                        shimmerDensity, shimmerGranularity,
                        metallicIntensity, shimmerColor, innerText, sourceType.name());
                // Intensities are joined with "," and no space, so -1, 40 and 60 give "-1,40,60".
                // This string becomes the color intensities of the pattern pair below.
                colorIntensityValue = colorIntensityValue == null ? color.getIntensity() : colorIntensityValue + "," + color.getIntensity();
                // A color with a sku item id redirects the effect to that id as its palette; with
                // several such colors, the last one wins.
                if (!color.getSkuItemGUID().isEmpty())
                {
                    paletteGUID = color.getSkuItemGUID();
                }
                data.colorsByEffect.get(effectGUID).add(color);
            }
            // A palette is created below only when its id is neither among this run's palettes nor
            // in the database. A null or empty id is in neither, so an effect with colors but no
            // palette_guid gets a palette of its own.
            needParsePalette = findPaletteById(paletteGUID) == null && !isPaletteAvailable(paletteGUID);
        }
        else
        {
            colorCountStr = null;
            colorCount = 0;
        }
        // Level colors are added to the same list. When an effect has both kinds, colorCount ends
        // up as the level color count.
        if (levelColorChildNodes.getLength() > 0)
        {
            colorCount = levelColorChildNodes.getLength();
            colorCountStr = String.valueOf(colorCount);
            for (int l = 0; l < levelColorChildNodes.getLength(); l++)
            {
                final int intensity;
                if (colorIntensityChildNodes.getLength() > l)
                {
                    final String temp = colorIntensityChildNodes.item(l).getTextContent().trim();
                    intensity = (int) Float.parseFloat(temp);
                }
                else
                {
                    intensity = -1;
                }
                final ColorInfo color = parseHexColor(setGUID, intensity, levelColorChildNodes.item(l), updateType);
                if (!color.getSkuItemGUID().isEmpty())
                {
                    paletteGUID = color.getSkuItemGUID();
                }
                data.colorsByEffect.get(effectGUID).add(color);
            }
            needParsePalette = findPaletteById(paletteGUID) == null && !isPaletteAvailable(paletteGUID);
        }

        // A style is created only when both feather_strength and inner_ratio are present. It is
        // linked to the palette id, or to the color set id when the effect has no palette.
        if (fs.getLength() > 0 && ir.getLength() > 0)
        {
            styleGUID = TemplateUtils.generateId();
            final String fsStr = fs.item(0).getTextContent().trim();
            final String irStr = ir.item(0).getTextContent().trim();
            data.styles.add(new StyleEntry(styleGUID, irStr, fsStr));

            final String globalIntensity = "100";
            data.colorSetInfos.add(new PaletteColorSetInfo(paletteGUID != null ? paletteGUID : setGUID, styleGUID,
                    TemplateConsts.parseIntOrDefault(-1, irStr),
                    TemplateConsts.parseIntOrDefault(-1, fsStr),
                    TemplateConsts.parseIntOrDefault(-1, globalIntensity)));
        }
        else
        {
            styleGUID = null;
        }

        // The trimmed texts of all textures elements below the effect become its texture id list;
        // otherwise the list stays empty.
        if (texture.getLength() > 0)
        {
            final List<String> textureTemp = new LinkedList<String>();
            for (int i = 0; i < texture.getLength(); i++)
            {
                textureTemp.add(texture.item(i).getTextContent().trim());
            }
            textures = textureTemp;
        }
        final String transparency = transparencyChildNodes.getLength() > 0 ? transparencyChildNodes.item(0).getTextContent().trim() : "";
        final String light = lightChildNodes.getLength() > 0 ? lightChildNodes.item(0).getTextContent().trim() : "";
        final String diffuse = diffuseChildNodes.getLength() > 0 ? diffuseChildNodes.item(0).getTextContent().trim() : "";
        final String reflection = reflectionChildNodes.getLength() > 0 ? reflectionChildNodes.item(0).getTextContent().trim() : "";
        final String contrast = contrastChildNodes.getLength() > 0 ? contrastChildNodes.item(0).getTextContent().trim() : "";
        final String roughness = roughnessChildNodes.getLength() > 0 ? roughnessChildNodes.item(0).getTextContent().trim() : "";
        final String finishType = finishTypeChildNodes.getLength() > 0 ? finishTypeChildNodes.item(0).getTextContent().trim() : "";
        final String nailPosition = np.getLength() > 0 ? np.item(0).getTextContent().trim() : "";
        final String shimmerOpacity = shimmerOpacityChildNodes.getLength() > 0 ? shimmerOpacityChildNodes.item(0).getTextContent().trim() : "";
        final String texturedGranularity = texturedGranularityChildNodes.getLength() > 0 ? texturedGranularityChildNodes.item(0).getTextContent().trim() : "";
        final String shimmerGranularity = shimmerGranularityChildNodes.getLength() > 0 ? shimmerGranularityChildNodes.item(0).getTextContent().trim() : "";
        final String distanceRatioValue = distanceRatio.getLength() > 0 ? distanceRatio.item(0).getTextContent().trim() : "";
        final String rigidBodyValue = rigidBody.getLength() > 0 ? rigidBody.item(0).getTextContent().trim() : "";
        final String distanceRatioBackValue = distanceRatioBack.getLength() > 0 ? distanceRatioBack.item(0).getTextContent().trim() : "";
        final String distanceRatioPalmValue = distanceRatioPalm.getLength() > 0 ? distanceRatioPalm.item(0).getTextContent().trim() : "";
        final String adaptiveRotateValue = adaptiveRotate.getLength() > 0 ? adaptiveRotate.item(0).getTextContent().trim() : "";
        final String fullnessValue = fullness.getLength() > 0 ? fullness.item(0).getTextContent() : null;
        final String wrinklessValue = wrinkless.getLength() > 0 ? wrinkless.item(0).getTextContent() : null;
        final IdcPalette.FinishProperties.FinishPropertiesBuilder builder = new IdcPalette.FinishProperties.FinishPropertiesBuilder();
        builder.transparency = transparency;
        builder.light = light;
        builder.diffuse = diffuse;
        builder.reflection = reflection;
        builder.contrast = contrast;
        builder.roughness = roughness;
        builder.finishType = finishType;
        final IdcPalette.FinishProperties finishProperties = new IdcPalette.FinishProperties(builder);
        // With a known palette id, the new palette uses that id and the effect's finish
        // properties. Without one, it uses the color set id as its own id with default finish
        // properties, and paletteGUID switches to that id so the extras point at it. Either way
        // its colors are this effect's color set, and an empty pattern list is started for it.
        if (needParsePalette)
        {
            final String name;
            if (paletteGUID != null)
            {
                name = extractLookName(nameNodes).toString();
                data.paletteTemplates.add(new PaletteTemplate(paletteGUID, setGUID, colorCount, name, "", sourceType.name(), defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), "", updateType, "", "", GsonHelper.plainGson.toJson(finishProperties)));
            }
            else
            {
                name = extractLookName(nameNodes).toString();
                data.paletteTemplates.add(new PaletteTemplate(setGUID, setGUID, colorCount, name, "", sourceType.name(), defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), "", updateType, "", "", GsonHelper.plainGson.toJson(new IdcPalette.FinishProperties(new IdcPalette.FinishProperties.FinishPropertiesBuilder()))));
                paletteGUID = setGUID;
            }
            data.patternsByColor.put(paletteGUID, new ArrayList<PatternPalette>());
        }
        // Brow curvature, thickness, positions and head and tail locations are parsed with a
        // default of -1000; the other intensities use -1.
        final EffectInfo.Intensities.Builder builder2 = new EffectInfo.Intensities.Builder();
        builder2.intensity = TemplateConsts.parseIntOrDefault(-1, intensitiesStr);
        builder2.hiddenIntensity = TemplateConsts.parseIntOrDefault(-1, strShineIntensity);
        builder2.radius = TemplateConsts.parseIntOrDefault(-1, strRadius);
        builder2.definition = TemplateConsts.parseIntOrDefault(-1, browDefinition);
        builder2.curvature = TemplateConsts.parseIntOrDefault(-1000, browCurvature);
        builder2.thickness = TemplateConsts.parseIntOrDefault(-1000, browThickness);
        builder2.positionX = TemplateConsts.parseIntOrDefault(-1000, browPositionX);
        builder2.positionY = TemplateConsts.parseIntOrDefault(-1000, browPositionY);
        builder2.headLocation = TemplateConsts.parseIntOrDefault(-1000, browHeadLocation);
        builder2.tailLocation = TemplateConsts.parseIntOrDefault(-1000, browTailLocation);
        final EffectInfo.Intensities intensities = builder2.build();
        final EffectInfo.Extras.Builder builder3 = new EffectInfo.Extras.Builder();
        builder3.paletteId = paletteGUID != null ? paletteGUID : "";
        builder3.version = defaultVersion;
        builder3.globalIntensity = TemplateConsts.parseIntOrDefault(-1, globalIntensityStr);
        builder3.coloredMaskIndex = TemplateConsts.parseIntOrDefault(-1, coloredMaskIndexStr);
        builder3.position = position;
        builder3.foundationIntensityMode = foundationIntensityMode;
        // Only the pattern path sets the mask and palette color indexes and adds a pair, so pairs
        // must be non-null there. The pair's PatternPalette keeps the raw palette_color_index
        // text, such as "0C+3F", and the joined color intensities.
        if (patternIdList != null && colorIndexList != null)
        {
            builder3.patternMaskIndex = TemplateConsts.parseIntOrDefault(-1, patternIdList);
            builder3.paletteColorIndex = TemplateConsts.parseIntOrDefault(-1, colorIndexList);
            final Integer patternMaskIndex = TemplateConsts.parseIntOrDefault(-1, patternIdList);
            final PatternPalette patternPalette = new PatternPalette(patternGUID, paletteGUID, colorIndexList, sourceType.name(), colorCount, colorIntensityValue, "", "", null);
            pairs.add(new Pair<Integer, PatternPalette>(patternMaskIndex, patternPalette));
        }
        // Absent sku and palette ids are stored as empty strings, while absent sku set, ombre
        // range and ombre line offset stay null.
        builder3.skuGuid = skuGUID != null ? skuGUID : "";
        builder3.skuSetId = skuSetValue;
        builder3.ombreRange = ombreRangeValue;
        builder3.ombreLineOffset = ombreLineOffsetValue;
        builder3.textureIds = textures;
        builder3.thickness = TemplateConsts.parseIntOrDefault(-1, thicknessStr);
        builder3.smoothness = TemplateConsts.parseIntOrDefault(-1, smoothnessStr);
        builder3.nailPosition = nailPosition;
        builder3.transparency = transparency;
        builder3.light = light;
        builder3.diffuse = diffuse;
        builder3.reflection = reflection;
        builder3.contrast = contrast;
        builder3.roughness = roughness;
        builder3.finishType = finishType;
        builder3.shimmerOpacity = shimmerOpacity;
        builder3.texturedGranularity = texturedGranularity;
        builder3.shimmerGranularity = shimmerGranularity;
        builder3.objectDistanceRatio = distanceRatioValue;
        builder3.isRigidBody = rigidBodyValue;
        builder3.objectDistanceRatioBack = distanceRatioBackValue;
        builder3.objectDistanceRatioPalm = distanceRatioPalmValue;
        builder3.adaptiveRotate = adaptiveRotateValue;
        // Blush takes its texture from the first texture of its own palette parsed so far in this
        // run. Only when none has been parsed is the database read for this palette.
        if ("blush".equals(updateType))
        {
            PaletteTexture paletteTexture = null;
            if (!MoreCollections.isNullOrEmpty(data.paletteTextures))
            {
                for (PaletteTexture candidate : data.paletteTextures)
                {
                    if (TextUtils.equals(candidate.paletteId, paletteGUID))
                    {
                        paletteTexture = candidate;
                        break;
                    }
                }
            }
            if (paletteTexture == null)
            {
                List<PaletteTexture> textureList = TextureInfoDao.getByPaletteId(YMKDatabase.getReadableDatabase(), paletteGUID);
                if (!textureList.isEmpty())
                {
                    paletteTexture = textureList.get(0);
                }
            }
            // The texture id and the glow_strength, shimmer_density and shimmer_color values from
            // the texture's extra JSON go into the extras; a key missing from the JSON leaves its
            // value null.
            if (paletteTexture != null)
            {
                builder3.textureType = paletteTexture.textureId;
                JsonObject extraDataJson = paletteTexture.extraData.json;
                JsonElement element = extraDataJson.get("glow_strength");
                builder3.glowStrength = element != null ? element.getAsString() : null;
                element = extraDataJson.get("shimmer_density");
                builder3.shimmerDensity = element != null ? element.getAsString() : null;
                element = extraDataJson.get("shimmer_color");
                builder3.shimmerColor = element != null ? element.getAsString() : null;
            }
        }
        final EffectInfo.Extras extras = new EffectInfo.Extras(builder3);
        final ArrayList<EffectInfo> effectInfos = data.effectInfos;
        // The EffectInfo belongs to the look, reaches its colors through the color set id and its
        // style through styleGUID, which is null when no style was created.
        final EffectInfo.Builder builder4 = new EffectInfo.Builder(effectGUID, lookGUID, patternGUID, updateType);
        builder4.colorSetId = setGUID;
        builder4.colorCount = colorCountStr;
        builder4.intensitiesJson = intensities.toJson().toString();
        builder4.order = order;
        builder4.extrasJson = extras.toJson().toString();
        builder4.styleId = styleGUID;
        effectInfos.add(new EffectInfo(builder4));
        // Registers a default pattern entry when this effect names a pattern this run has not
        // parsed.
        addDefaultPattern(patternGUID, updateType);
    }

    /**
     * Each Translation element adds one localization entry per locale, keyed by its def text, as
     * look categories do.
     */
    public final void parseTranslations(NodeList translations) {
        for (int i = 0; i < translations.getLength(); i++) {
            Node content = translations.item(i);
            EnumMap<TemplateConsts.LocaleEnum, String> enumMap = parseLocalizedTexts(content);
            for (TemplateConsts.LocaleEnum locale : enumMap.keySet()) {
                data.localizations.add(new LocalizationEntry(locale.name(), enumMap.get(TemplateConsts.LocaleEnum.def), enumMap.get(locale)));
            }
        }
    }

    /**
     * Returns false for a null or empty id without a query. Otherwise it asks PaletteInfoDao
     * whether this parser's database already holds the palette.
     */
    public final boolean isPaletteAvailable(final String paletteGUID)
    {
        if (TextUtils.isEmpty(paletteGUID))
        {
            return false;
        }

        return PaletteInfoDao.exists(database, paletteGUID, false);
    }

    /**
     * Linear search of the palettes added so far in this run. It returns the first one with an
     * equal guid, or null when none matches, which includes a null id.
     */
    public final PaletteTemplate findPaletteById(String id)
    {
        final ArrayList<PaletteTemplate> palettes = this.context.data.paletteTemplates;
        for (final PaletteTemplate template : palettes)
        {
            if (template.guid.equals(id))
            {
                return template;
            }
        }
        return null;
    }

    /**
     * Runs after sections and looks. It adds default pattern entries for every pattern linked to a
     * palette of this run, using the palette's ext1 value as the mode. It also adds system
     * template entries for palette textures whose id matches no texture group of this run.
     */
    public final void linkPatternsAndPalettes()
    {
        // Pattern links are matched only against palettes of this run; links to palettes that
        // exist only in the database add nothing here.
        for (List<PatternPalette> patternList : data.patternsByColor.values())
        {
            for (PatternPalette pattern : patternList)
            {
                for (PaletteTemplate palette : data.paletteTemplates)
                {
                    if (palette.guid.equals(pattern.paletteGuid))
                    {
                        addDefaultPattern(pattern.patternGuid, palette.ext1);
                    }
                }
            }
        }
        for (List<PatternPalette> patternList : data.patternsByGuid.values())
        {
            for (PatternPalette pattern : patternList)
            {
                for (PatternTemplate pattern1 : data.patternTemplates)
                {
                    if (pattern1.guid.equals(pattern.patternGuid))
                    {

                    }
                }
            }
        }
        for (PaletteTexture texture : data.paletteTextures)
        {
            for (PaletteTemplate palette : data.paletteTemplates)
            {
                if (palette.guid.equals(texture.paletteId))
                {
                    final String mode = palette.ext1;
                    // Textures of blush and eye shadow palettes are skipped; blush effects read
                    // palette textures directly in parseEffect.
                    if (TemplateConsts.getModeFromName(mode) == BeautyMode.BLUSH || TemplateConsts.getModeFromName(mode) == BeautyMode.EYE_SHADOW)
                    {
                        continue;
                    }
                    final String textureId = texture.textureId;
                    if (!TextUtils.isEmpty(textureId))
                    {
                        ItemGroup res = null;
                        // A texture id that names a texture group from this template needs no
                        // extra entry.
                        for (ItemGroup item : context.data.textureGroups)
                        {
                            if (item.name.equals(textureId))
                            {
                                res = item;
                                break;
                            }
                        }
                        if (res == null && !TextUtils.isEmpty(textureId))
                        {
                            TemplateUtils.TemplateEntry patternList = new TemplateUtils.TemplateEntry(textureId, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM, TemplateConsts.getModeFromName(mode), sourceType);
                            data.templateEntries.put(textureId, patternList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds an ID_SYSTEM TemplateEntry keyed by guid when the guid is non-empty and no pattern
     * template with that guid was parsed in this run. Sections are parsed before looks, so
     * patterns defined in the same file are found here. Only patterns the template references but
     * does not keep get entries.
     */
    public final void addDefaultPattern(String guid, String mode)
    {
        if (!TextUtils.isEmpty(guid))
        {
            PatternTemplate res = null;
            for (PatternTemplate pattern : context.data.patternTemplates)
            {
                if (pattern.guid.equals(guid))
                {
                    res = pattern;
                    break;
                }
            }
            if (res == null && !TextUtils.isEmpty(guid))
            {
                TemplateUtils.TemplateEntry defaultPattern = new TemplateUtils.TemplateEntry(guid, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM, TemplateConsts.getModeFromName(mode), sourceType);
                data.templateEntries.put(guid, defaultPattern);
            }

        }
    }

    /**
     * @param sectionName section tag name
     * @param e           pattern element
     */
    public final void parseMakeupPattern(String sectionName, Element e, float defaultVersion) throws JSONException
    {
        // Builds one pattern template from a pattern element, with its mask descriptors, tattoo
        // masks and palette links. Descriptors and tattoo masks are collected in local lists and
        // added to data only when every required file and the thumbnail, if set, exist; otherwise
        // the template is dropped. The guid attribute keys the template, its descriptors and its
        // data.patternsByGuid entry.
        final String guid = e.getAttribute("guid");
        final String editMode = EffectTemplateHelper.SupportedMode.EDIT.name();
        final String thumb = fixThumbnailPath(e.getAttribute("thumbnail"), defaultVersion);
        final String textureSupportedMode = e.getAttribute("texture_supported_mode");

        final String hiddenInRoom = e.getAttribute("hidden_in_room");
        final String wigColoringMode = e.getAttribute("wig_coloring_mode");
        final String faceArt2Layer = e.getAttribute("face_art_layer2");
        final String wigModelMode = e.getAttribute("wig_model_mode");
        final String type = e.getAttribute("type");
        final String ombreRange = e.getAttribute("ombre_range");
        final String ombreLineOffset = e.getAttribute("ombre_line_offset");
        final String skuGUID = e.getAttribute("sku_guid");
        final String widthEnlarge = e.getAttribute("width_enlarge");
        final String upperEnlarge = e.getAttribute("upper_enlarge");
        final String lowerEnlarge = e.getAttribute("lower_enlarge");
        final String transparency = e.getAttribute("transparency");
        final String light = e.getAttribute("light");
        final String reflection = e.getAttribute("reflection");
        final String contrast = e.getAttribute("contrast");
        final String roughness = e.getAttribute("roughness");
        final String finishType = e.getAttribute("finish_type");
        final String textureMode = e.getAttribute("texture_mode");
        final String color = e.getAttribute("color");
        final String tipRatioThumb = e.getAttribute("tip_ratio_thumb");
        final String tipRatioFore = e.getAttribute("tip_ratio_fore");
        final String tipRatioMiddle = e.getAttribute("tip_ratio_middle");
        final String tipRatioRing = e.getAttribute("tip_ratio_ring");
        final String tipRatioLittle = e.getAttribute("tip_ratio_little");
        final String shimmerOpacity = e.getAttribute("shimmer_opacity");
        final String texturedGranularity = e.getAttribute("textured_granularity");
        final String shimmerGranularity = e.getAttribute("shimmer_granularity");
        final String position = e.getAttribute("position");
        final String fullness = e.getAttribute("fullness");
        final String wrinkless = e.getAttribute("wrinkless");
        // The sku guid is recorded as read, even when empty.
        data.skuGuids.add(skuGUID);

        final ArrayList<TemplateDescriptor> descriptors = new ArrayList<TemplateDescriptor>();
        final ArrayList<TattooMaskData> tattooMaskDataList = new ArrayList<TattooMaskData>();

        //
        // Name
        //
        final NodeList nameNodes = e.getElementsByTagName("name");
        final String jsonName = extractLookName(nameNodes).toString();

        final NodeList _2Ds = e.getElementsByTagName("pattern_mask");

        final NodeList _3Ds = e.getElementsByTagName("pattern_mask_real_3D");

        final NodeList d = e.getElementsByTagName("tattoo_mask");
        final NodeList lipstick = e.getElementsByTagName("lipstick_profile");
        final NodeList cms = e.getElementsByTagName("colored_mask");
        final NodeList color_guids = e.getElementsByTagName("color");

        final NodeList palettes = e.getElementsByTagName("palettes");

        final NodeList em = e.getElementsByTagName("eyebrow_mode");

        final NodeList em3d = e.getElementsByTagName("eyebrow_mode_3d");

        String defaultColor = "";
        String defaultColorGuid = "";
        // Set to false by any missing required file. Each mask loop stops once it is false, and
        // later loops do not start.
        boolean isFileExist = true;
        // union of the position flags of all 2D masks
        int patternPosition = 0;

        String lipstick_shape_type = "";
        String eyebrow_type = "";
        String eyebrow_type_3d = "";

        // Each pattern_mask element can hold several mask elements; their order numbers restart at
        // 1 in each pattern_mask.
        for (int i = 0; i < _2Ds.getLength() && isFileExist; ++i)
        {
            // 2Ds
            final Element e2D = (Element) _2Ds.item(i);
            final NodeList e2Ds = e2D.getElementsByTagName("mask");

            for (int j = 0; j < e2Ds.getLength(); ++j)
            {
                // mask (pattern element single frame)
                final Element subPattern = (Element) e2Ds.item(j);
                final String maskPath = subPattern.getAttribute("src");

                String path = resolvePath(maskPath);

                final String imageSrc = subPattern.getAttribute("imagesrc");

                final String path2b = resolvePath(imageSrc);

                // The second path is the first non-empty one of glpf_path, obc_path and obb_path,
                // each resolved against basePath.
                String path2bTemp = resolvePath(subPattern.getAttribute("glpf_path"));
                if (TextUtils.isEmpty(path2bTemp))
                {
                    path2bTemp = resolvePath(subPattern.getAttribute("obc_path"));
                }
                if (TextUtils.isEmpty(path2bTemp))
                {
                    path2bTemp = resolvePath(subPattern.getAttribute("obb_path"));
                }

                final String occluderPath2 = resolvePath(subPattern.getAttribute("occluder_path"));

                // Position flags are ORed over the masks, so a pattern whose masks sit at two
                // positions keeps both flags.
                patternPosition |= TemplateConsts.PatternPosition.of(subPattern.getAttribute("position")).getPosition();

                // A mask missing below basePath falls back to the in-place download folder, and
                // that fallback path is not checked.
                if (!TextUtils.isEmpty(maskPath) && !TemplateUtils.pathExists(path))
                {
                    path = DownloadFolderHelper.getInplaceDownloadPath() + maskPath;
                }
                // A set but missing imagesrc drops the whole pattern: isFileExist becomes false,
                // this loop breaks, and the outer loop condition ends the 2D pass.
                if (!TextUtils.isEmpty(imageSrc) && !TemplateUtils.pathExists(path2b))
                {
                    isFileExist = false;
                    break;
                }

                // Each mask overwrites these, so the last mask read supplies the template's
                // default color and its guid.
                defaultColor = subPattern.getAttribute("defaultcolor");
                defaultColorGuid = subPattern.getAttribute("defaultcolorguid");

                final String hair_warping_strength = subPattern.getAttribute("hair_warping_strength");
                final int hairWarpingStrength = TemplateConsts.parseIntOrDefault(-1, hair_warping_strength);

                // Path attributes in the metadata are resolved against basePath, and some are
                // wrapped by TemplatePaths.toJsonArray. The others are copied as raw strings,
                // empty when absent.
                final JSONObject metaData = new JSONObject();
                metaData.put("position", subPattern.getAttribute("position"));
                metaData.put("eyeleft", subPattern.getAttribute("eyeleft"));
                metaData.put("eyetop", subPattern.getAttribute("eyetop"));
                metaData.put("eyeright", subPattern.getAttribute("eyeright"));
                metaData.put("eyebottom", subPattern.getAttribute("eyebottom"));
                metaData.put("eyeshadowside", subPattern.getAttribute("eyeshadowside"));
                metaData.put("shapesrc", TemplatePaths.toJsonArray(resolvePath(subPattern.getAttribute("shapesrc"))));
                metaData.put("browhead", subPattern.getAttribute("browhead"));
                metaData.put("browtop", subPattern.getAttribute("browtop"));
                metaData.put("browtail", subPattern.getAttribute("browtail"));
                metaData.put("basicbrowhead", subPattern.getAttribute("basicbrowhead"));
                metaData.put("basicbrowtop", subPattern.getAttribute("basicbrowtop"));
                metaData.put("basicbrowtail", subPattern.getAttribute("basicbrowtail"));
                metaData.put("basiceyehead", subPattern.getAttribute("basiceyehead"));
                metaData.put("basiceyetop", subPattern.getAttribute("basiceyetop"));
                metaData.put("basiceyetail", subPattern.getAttribute("basiceyetail"));
                metaData.put("shapesrc3d", TemplatePaths.toJsonArray(resolvePath(subPattern.getAttribute("shapesrc3d"))));
                metaData.put("browhead3d", subPattern.getAttribute("browhead3d"));
                metaData.put("browtop3d", subPattern.getAttribute("browtop3d"));
                metaData.put("browtail3d", subPattern.getAttribute("browtail3d"));
                metaData.put("browcurvature", subPattern.getAttribute("browcurvature"));
                metaData.put("browthickness", subPattern.getAttribute("browthickness"));
                metaData.put("browpositionx", subPattern.getAttribute("browpositionx"));
                metaData.put("browpositiony", subPattern.getAttribute("browpositiony"));
                metaData.put("browdefinition", subPattern.getAttribute("browdefinition"));
                metaData.put("oversizedratio", subPattern.getAttribute("oversizedratio"));
                metaData.put("upperhead3d", subPattern.getAttribute("upperhead3d"));
                metaData.put("uppermiddle3d", subPattern.getAttribute("uppermiddle3d"));
                metaData.put("uppertail3d", subPattern.getAttribute("uppertail3d"));
                metaData.put("lowerhead3d", subPattern.getAttribute("lowerhead3d"));
                metaData.put("lowermiddle3d", subPattern.getAttribute("lowermiddle3d"));
                metaData.put("lowertail3d", subPattern.getAttribute("lowertail3d"));
                metaData.put("feathersrc3d", resolvePath(subPattern.getAttribute("feathersrc3d")));
                metaData.put("browgoldenratio", subPattern.getAttribute("browgoldenratio"));
                metaData.put("browmatchthickness", subPattern.getAttribute("browmatchthickness"));
                metaData.put("browheadlocation", subPattern.getAttribute("browheadlocation"));
                metaData.put("browtaillocation", subPattern.getAttribute("browtaillocation"));
                metaData.put("imagesrc", TemplatePaths.toJsonArray(path2b));
                metaData.put("modelanchorleft", subPattern.getAttribute("modelanchorleft"));
                metaData.put("modelanchorright", subPattern.getAttribute("modelanchorright"));
                metaData.put("modelanchorlefttop", subPattern.getAttribute("modelanchorlefttop"));
                metaData.put("modelanchorleftbottom", subPattern.getAttribute("modelanchorleftbottom"));
                metaData.put("modelanchorrighttop", subPattern.getAttribute("modelanchorrighttop"));
                metaData.put("modelanchorrightbottom", subPattern.getAttribute("modelanchorrightbottom"));
                metaData.put("eyewearwidth", subPattern.getAttribute("eyewearwidth"));
                metaData.put("secondsrc", TemplatePaths.toJsonArray(resolvePath(subPattern.getAttribute("secondsrc"))));
                metaData.put("left_obb_path", resolvePath(subPattern.getAttribute("left_obb_path")));
                metaData.put("left_obc_path", resolvePath(subPattern.getAttribute("left_obc_path")));
                metaData.put("left_glpf_path", resolvePath(subPattern.getAttribute("left_glpf_path")));
                metaData.put("right_obb_path", resolvePath(subPattern.getAttribute("right_obb_path")));
                metaData.put("right_obc_path", resolvePath(subPattern.getAttribute("right_obc_path")));
                metaData.put("right_glpf_path", resolvePath(subPattern.getAttribute("right_glpf_path")));
                metaData.put("modelanchorlefteye", subPattern.getAttribute("modelanchorlefteye"));
                metaData.put("modelanchorrighteye", subPattern.getAttribute("modelanchorrighteye"));
                metaData.put("modelanchorleftface", subPattern.getAttribute("modelanchorleftface"));
                metaData.put("modelanchorrightface", subPattern.getAttribute("modelanchorrightface"));
                metaData.put("wigshadowstrength", subPattern.getAttribute("wigshadowstrength"));
                metaData.put("object_distance_ratio", subPattern.getAttribute("object_distance_ratio"));
                metaData.put("is_rigid_body", subPattern.getAttribute("is_rigid_body"));
                metaData.put("object_distance_ratio_back", subPattern.getAttribute("object_distance_ratio_back"));
                metaData.put("object_distance_ratio_palm", subPattern.getAttribute("object_distance_ratio_palm"));
                metaData.put("adaptive_rotate", subPattern.getAttribute("adaptive_rotate"));

                final String maskOrder = String.valueOf(j + 1);

                // The descriptor holds the main mask path, the metadata JSON, the second path and
                // the occluder path, each as a one-element list.
                descriptors.add(new TemplateDescriptor(guid, maskOrder, Collections.singletonList(path), metaData.toString(),
                        Collections.singletonList(""), "", Collections.singletonList(path2bTemp), Collections.singletonList(occluderPath2), hairWarpingStrength));
            } // for each pattern (e2Ds)
        }

        //
        // 3D
        //
        for (int i = 0; i < _3Ds.getLength() && isFileExist; ++i)
        {
            // 3D
            final Element e3D = (Element) _3Ds.item(i);
            final NodeList e3Ds = e3D.getElementsByTagName("mask");
            for (int j = 0; j < e3Ds.getLength(); ++j)
            {
                final Element subPattern = (Element) e3Ds.item(j);
                // 3D masks have no file check. obb_path and occluder_path are resolved into their
                // own lists and left out of the metadata, which holds every other attribute as
                // written.
                final String path3b = resolvePath(subPattern.getAttribute("obb_path"));
                final String occluderPath = subPattern.getAttribute("occluder_path");
                final String occluderPath2 = resolvePath(occluderPath);

                final JsonObject metaData = new JsonObject();
                final NamedNodeMap map = subPattern.getAttributes();
                for (int m = 0; m < map.getLength(); ++m)
                {
                    final Node att = map.item(m);
                    final String attrName = att.getNodeName();
                    // skip attribute "obb_path"
                    if (!"obb_path".equals(attrName))
                    {
                        // skip attribute "occluder_path"
                        if (!"occluder_path".equals(attrName))
                        {
                            metaData.addProperty(attrName, att.getNodeValue());
                        }
                    }
                }

                final String jsonContent = GsonHelper.plainGson.toJson(metaData);
                final String maskOrder = String.valueOf(j + 1);
                // 3D descriptors have no main mask path and use -1 for hair warping strength.
                descriptors.add(new TemplateDescriptor(guid, maskOrder, Collections.<String>emptyList(), jsonContent, Collections.singletonList(""), "", Collections.singletonList(path3b), Collections.singletonList(occluderPath2), -1));
            }
        }

        // tattoo mask
        for (int i = 0; i < d.getLength() && isFileExist; i++)
        {
            final Element ed = (Element) d.item(i);
            final NodeList ds = ed.getElementsByTagName("mask");
            for (int j = 0; j < ds.getLength(); j++)
            {
                final Element subDs = (Element) ds.item(j);
                // Each tattoo mask src must exist below basePath; a missing one drops the pattern.
                final String path = resolvePath(subDs.getAttribute("src"));

                final JSONObject metaData = new JSONObject();
                metaData.put("eyeleft", subDs.getAttribute("eyeleft"));
                metaData.put("eyetop", subDs.getAttribute("eyetop"));
                metaData.put("eyeright", subDs.getAttribute("eyeright"));
                metaData.put("eyebottom", subDs.getAttribute("eyebottom"));
                metaData.put("browhead", subDs.getAttribute("browhead"));
                metaData.put("browtop", subDs.getAttribute("browtop"));
                metaData.put("browtail", subDs.getAttribute("browtail"));
                metaData.put("side", subDs.getAttribute("side"));
                metaData.put("position", subDs.getAttribute("position"));
                metaData.put("blend_mode", subDs.getAttribute("blend_mode"));
                metaData.put("intensity", subDs.getAttribute("intensity"));

                final String content = metaData.toString();

                if (!TemplateUtils.pathExists(path))
                {
                    isFileExist = false;
                    break;
                }
                final String maskOrder = String.valueOf(j + 1);
                tattooMaskDataList.add(new TattooMaskData(guid, maskOrder, Collections.singletonList(path), content, "", ""));
            }
        }

        // colored mask
        for (int i = 0; i < cms.getLength() && isFileExist; i++)
        {
            // Colored masks need their src, and their secondsrc when set, to exist; either one
            // missing drops the pattern.
            final Element ecm = (Element) cms.item(i);
            final NodeList ms = ecm.getElementsByTagName("mask");

            for (int j = 0; j < ms.getLength(); j++)
            {
                final Element subE = (Element) ms.item(j);
                final String maskPath = subE.getAttribute("src");
                final String secondASrc = subE.getAttribute("secondsrc");
                final String thumbPath = subE.getAttribute("thumbnail");
                final String path3b = resolvePath(maskPath);
                final String thumbPathTemp = resolvePath(thumbPath);
                final String secondAPath = resolvePath(secondASrc);
                final String hair_warping_strength = subE.getAttribute("hair_warping_strength");
                final int hairWarpingStrength = TemplateConsts.parseIntOrDefault(-1, hair_warping_strength);

                if (!TemplateUtils.pathExists(path3b))
                {
                    isFileExist = false;
                    break;
                }
                if (!TextUtils.isEmpty(secondASrc) && !TemplateUtils.pathExists(secondAPath))
                {
                    isFileExist = false;
                    break;
                }

                final JSONObject metaData = new JSONObject();
                metaData.put("modelanchorleft", subE.getAttribute("modelanchorleft"));
                metaData.put("modelanchorright", subE.getAttribute("modelanchorright"));
                metaData.put("modelanchorlefttop", subE.getAttribute("modelanchorlefttop"));
                metaData.put("modelanchorleftbottom", subE.getAttribute("modelanchorleftbottom"));
                metaData.put("modelanchorrighttop", subE.getAttribute("modelanchorrighttop"));
                metaData.put("modelanchorrightbottom", subE.getAttribute("modelanchorrightbottom"));
                metaData.put("eyewearwidth", subE.getAttribute("eyewearwidth"));
                metaData.put("secondsrc", TemplatePaths.toJsonArray(!TextUtils.isEmpty(secondASrc) ? secondAPath : ""));

                final String content = metaData.toString();

                // colors
                final String colorGUID = TemplateUtils.generateId();

                // color
                final NodeList subEs = subE.getElementsByTagName("color");
                // The mask's color elements form one new color set whose id the descriptor stores;
                // they go straight into data.skuColors.
                for (int k = 0; k < subEs.getLength(); k++)
                {
                    final ColorInfo colorInfo = parseColorInfo(colorGUID, subEs.item(k), -1,
                        false, -1, -1, sectionName, null,
                        null, -1, -1, -1, -1, -1, null, sourceType.name());

                    data.skuColors.add(colorInfo);
                }
                final String maskOrder = String.valueOf(j + 1);
                descriptors.add(new TemplateDescriptor(guid, maskOrder, Collections.singletonList(path3b), content,
                        Collections.singletonList(thumbPathTemp), colorGUID, Collections.singletonList(""),
                        Collections.singletonList(""), hairWarpingStrength));
            }
        }
        //
        // lipstick shape
        //
        for (int i = 0; i < lipstick.getLength(); ++i)
        {
            // Only the type of the last lipstick_profile element is kept; the two eyebrow loops
            // below work the same way.
            lipstick_shape_type = ((Element) lipstick.item(i)).getAttribute("type");
        }
        //
        // eyebrow shape
        //
        for (int i = 0; i < em.getLength(); ++i)
        {
            eyebrow_type = ((Element) em.item(i)).getAttribute("type");
        }

        //
        // eyebrow 3d shape
        //
        for (int i = 0; i < em3d.getLength(); ++i)
        {
            eyebrow_type_3d = ((Element) em3d.item(i)).getAttribute("type");
        }
        final List<PatternPalette> patternPalettes = new ArrayList<PatternPalette>();
        // The list is stored under the pattern guid during the section pass, so mergePatterns in
        // the later look pass appends to this same list.
        data.patternsByGuid.put(guid, patternPalettes);
        // Every color element with a guid, including those inside colored masks, links the pattern
        // to that color guid as a one-color palette.
        if (color_guids.getLength() > 0)
        {
            for (int i = 0; i < color_guids.getLength(); i++)
            {
                final Node colorNode = color_guids.item(i);
                final Element colorElement = (Element) colorNode;
                final String colorGUID = colorElement.getAttribute("guid");
                if (!TextUtils.isEmpty(colorGUID))
                {
                    patternPalettes.add(new PatternPalette(guid, colorGUID, sourceType.name(), 1, null, "", "", PatternPalette.EMPTY_EXTRA));
                }
            }
        }

        if (palettes.getLength() > 0)
        {
            final Element pps = (Element) palettes.item(0);
            // A palette link's color count is the number of comma-separated intensities, so
            // "100,0" gives 2 and an empty attribute gives 0.
            final NodeList pls = pps.getElementsByTagName("palette_guid");
            for (int i = 0; i < pls.getLength(); i++)
            {
                final Element pe = (Element) pls.item(i);
                final String palette_guid = pe.getTextContent().trim();
                final String color_intensities = pe.getAttribute("color_intensities");
                final String[] colorIntensityList;
                if (color_intensities.isEmpty()){
                    colorIntensityList = new String[0];
                } else {
                    colorIntensityList = color_intensities.split(",");
                }
                final int color_count = colorIntensityList != null ? colorIntensityList.length : 0;
                final String radius = pe.getAttribute("radius");
                patternPalettes.add(new PatternPalette(guid, palette_guid, sourceType.name(), color_count, color_intensities, radius, "", PatternPalette.EMPTY_EXTRA));
            }
        }

        final PatternTemplate.ExtraData.ExtraDataBuilder extraDataBuilder = new PatternTemplate.ExtraData.ExtraDataBuilder();
        extraDataBuilder.lipstickType = lipstick_shape_type;
        extraDataBuilder.eyebrowMode = eyebrow_type;
        extraDataBuilder.eyebrowMode3D = eyebrow_type_3d;
        extraDataBuilder.faceArtLayer2 = faceArt2Layer;
        extraDataBuilder.hairDyePatternType = type;
        extraDataBuilder.ombreRange = ombreRange;
        extraDataBuilder.ombreLineOffset = ombreLineOffset;
        extraDataBuilder.wigModelMode = wigModelMode;
        extraDataBuilder.widthEnlarge = widthEnlarge;
        extraDataBuilder.upperEnlarge = upperEnlarge;
        extraDataBuilder.lowerEnlarge = lowerEnlarge;
        extraDataBuilder.transparency = transparency;
        extraDataBuilder.light = light;
        extraDataBuilder.reflection = reflection;
        extraDataBuilder.contrast = contrast;
        extraDataBuilder.roughness = roughness;
        extraDataBuilder.finishType = finishType;
        extraDataBuilder.textureMode = textureMode;
        extraDataBuilder.color = color;
        extraDataBuilder.tipRatioThumb = tipRatioThumb;
        extraDataBuilder.tipRatioFore = tipRatioFore;
        extraDataBuilder.tipRatioMiddle = tipRatioMiddle;
        extraDataBuilder.tipRatioRing = tipRatioRing;
        extraDataBuilder.tipRatioLittle = tipRatioLittle;
        extraDataBuilder.shimmerOpacity = shimmerOpacity;
        extraDataBuilder.texturedGranularity = texturedGranularity;
        extraDataBuilder.shimmerGranularity = shimmerGranularity;
        extraDataBuilder.position = position;
        extraDataBuilder.fullness = fullness;
        extraDataBuilder.wrinkless = wrinkless;
        final PatternTemplate.ExtraData extraData = new PatternTemplate.ExtraData(extraDataBuilder);
        final String name = jsonName;
        // Without a thumbnail, the template gets the fixed path "-_-" instead of an empty one.
        final String pathThumb = !TextUtils.isEmpty(thumb) ? new StringBuilder().append(basePath).append(thumb).toString() : "-_-";
        final String modeStr = sourceType.name();
        final PatternTemplate template = new PatternTemplate(guid, sectionName, name, Collections.singletonList(pathThumb), modeStr, editMode, defaultVersion, (sourceType == YMKPrimitiveData.SourceType.DOWNLOAD), skuGUID, extraData, (!TextUtils.isEmpty(defaultColor)) ? TemplateUtils.normalizeText(defaultColor) : "", defaultColorGuid, TextUtils.isEmpty(textureSupportedMode) ? "" : textureSupportedMode, TextUtils.isEmpty(hiddenInRoom) ? "" : hiddenInRoom, patternPosition);

        // The thumbnail check joins the mask checks; a missing thumbnail file drops the template
        // just as a missing mask does.
        isFileExist = isFileExist & (TextUtils.isEmpty(template.firstThumbPath()) || TemplateUtils.pathExists(template.firstThumbPath()));
        if (isFileExist)
        {
            for (TemplateDescriptor desc : descriptors)
            {
                data.descriptors.add(desc);
            }
            // The loop variable shadows the data field, which is why the field is reached through
            // this.
            for (TattooMaskData data : tattooMaskDataList)
            {
                this.data.tattooMasks.add(data);
            }

            data.patternTemplates.add(template);
        }
    }

    /**
     * Prefixes basePath to a relative path, so with basePath "/tpl/" the value "mask/a.png"
     * becomes "/tpl/mask/a.png". A null or empty path gives an empty string, which callers treat
     * as unset.
     */
    public final String resolvePath(String path)
    {
        if (!TextUtils.isEmpty(path))
        {
            path = new StringBuilder().append(basePath).append(path).toString();
        }
        else
        {
            path = "";
        }
        return path;
    }

}
