/*
 * Holds one display text per language code and converts it between two JSON shapes. On input, the
 * nested deserializer walks a fixed list of 21 language keys and keeps only the first entry of
 * each array, and only if it is a string. It rebuilds a filtered object and hands it to a plain
 * Gson instance, which binds the keys to the same-named list fields. On output, toJson walks every
 * locale constant and writes each language's first trimmed, non-empty entry into a JSON object
 * from EffectTemplateHelper.LocaleJsonBuilder. Languages that are absent read as empty lists on
 * both sides.
 */
package com.renvivel.perfectlib.ph.template.idc;

import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.makeupcam.template.TemplateConsts;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@Gsonlizable
public final class MultiLangText {

    /**
     * Filters raw JSON before binding it. Any key outside languageKeys is dropped, so a new
     * language field needs its key added here as well.
     */
    public static final class MultiLangTextDeserializer implements JsonDeserializer<MultiLangText> {
        /**
         * Immutable list of the 21 keys the deserializer looks up, in fixed order: twelve written
         * one by one, then the nine from tailKeys.
         */
        public final List languageKeys;

        public MultiLangTextDeserializer() {
            String[] tailKeys = {"ptg", "prt", "rus", "nld", "idn", "mys", "tha", "tur", "fas"};
            ImmutableList iterator = ImmutableList.of();
            // Sized 21 so the twelve leading keys fill slots 0 to 11 and the nine tail keys fill
            // slots 12 to 20.
            Object[] objArr = new Object[21];
            objArr[0] = "def";
            objArr[1] = "enu";
            objArr[2] = "cht";
            objArr[3] = "chs";
            objArr[4] = "jpn";
            objArr[5] = "kor";
            objArr[6] = "deu";
            objArr[7] = "esp";
            objArr[8] = "fra";
            objArr[9] = "ita";
            objArr[10] = "plk";
            objArr[11] = "ptb";
            // Copies all nine tail keys into slots 12 to 20, which completes the array before it
            // is frozen into the list.
            System.arraycopy(tailKeys, 0, objArr, 12, 9);
            languageKeys = ImmutableList.copyOf(objArr);
        }

        @Override
        public final MultiLangText deserialize(JsonElement jsonElement, java.lang.reflect.Type typeOfT, JsonDeserializationContext jsonDeserializationContext) {
            // Calling getClass on the element throws a NullPointerException when the element is
            // null, so a null input fails here rather than later.
            jsonElement.getClass();
            // Arrays, primitives and JSON null all yield an instance whose every language list is
            // empty.
            if (!(jsonElement instanceof JsonObject)) {
                return new MultiLangText(0);
            }

            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Starts a fresh object so that only validated keys, each holding a one-element string
            // array, reach the binding step.
            JsonObject newJsonObj = new JsonObject();
            // Keep only the first entry of each language array, and only when it is a string.
            for (Object key : languageKeys) {
                String lang = (String) key;
                JsonElement element = jsonObject.get(lang);
                // The instanceof test alone excludes null. A key whose value is a bare string
                // rather than an array is dropped.
                if (element != null && element instanceof JsonArray) {
                    JsonArray jsonArray = element.getAsJsonArray();
                    // Empty arrays are skipped, so that language stays an empty list after
                    // binding.
                    if (jsonArray.size() != 0) {
                        JsonElement jsonElement1 = jsonArray.get(0);
                        // Same null check as above, applied to the first array entry.
                        jsonElement1.getClass();
                        // Only the first entry is examined. For example,
                        // {"enu":["Red","Rouge"],"jpn":[3],"xyz":["a"]} becomes {"enu":["Red"]}:
                        // jpn is dropped because its first entry is a number, and xyz because it
                        // is not a known key.
                        if (jsonElement1 instanceof JsonPrimitive) {
                            JsonPrimitive jsonPrimitive = jsonElement1.getAsJsonPrimitive();
                            if (jsonPrimitive.isString()) {
                                JsonArray newJsonArray = new JsonArray();
                                String nameStr = jsonPrimitive.getAsString();
                                newJsonArray.add(nameStr == null ? JsonNull.INSTANCE : new JsonPrimitive(nameStr));
                                newJsonObj.add(lang, newJsonArray);
                            }
                        }
                    }
                }
            }
            // Binds the filtered object through GsonHelper.plainGson. Keys that were dropped leave
            // their fields at the empty-list default.
            return (MultiLangText) GsonHelper.plainGson.fromJson(newJsonObj, MultiLangText.class);
        }
    }
    /**
     * Builds a locale-keyed JSON object from the first entry of each language list. The JSON
     * starts from whatever EffectTemplateHelper.LocaleJsonBuilder produces, and the loop adds keys
     * named after the locale constants. For example, enu = ["  Red "] adds "enu":"Red", while enu
     * = ["   "] trims to an empty string and adds nothing. If multiLangTextItem is null, each
     * field access throws inside the try, so every locale is logged and the builder's object comes
     * back unchanged.
     */
    public static JSONObject toJson(MultiLangText multiLangTextItem) {
        TemplateConsts.LocaleEnum[] localeEnums = TemplateConsts.LocaleEnum.values();
        JSONObject localeJsonItem = new EffectTemplateHelper.LocaleJsonBuilder().build();
        for (TemplateConsts.LocaleEnum aLocaleEnum : localeEnums) {
            try {
                String lang = "";
                // Each case reads the list field whose name matches the constant. Any constant
                // without its own case, such as a default locale, falls to the def list.
                switch (aLocaleEnum) {
                    case chs:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.chs)) {
                            lang = multiLangTextItem.chs.get(0).trim();
                        }
                        break;
                    case cht:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.cht)) {
                            lang = multiLangTextItem.cht.get(0).trim();
                        }
                        break;
                    case deu:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.deu)) {
                            lang = multiLangTextItem.deu.get(0).trim();
                        }
                        break;
                    case enu:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.enu)) {
                            lang = multiLangTextItem.enu.get(0).trim();
                        }
                        break;
                    case esp:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.esp)) {
                            lang = multiLangTextItem.esp.get(0).trim();
                        }
                        break;
                    case fas:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.fas)) {
                            lang = multiLangTextItem.fas.get(0).trim();
                        }
                        break;
                    case fra:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.fra)) {
                            lang = multiLangTextItem.fra.get(0).trim();
                        }
                        break;
                    case idn:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.idn)) {
                            lang = multiLangTextItem.idn.get(0).trim();
                        }
                        break;
                    case ita:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.ita)) {
                            lang = multiLangTextItem.ita.get(0).trim();
                        }
                        break;
                    case jpn:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.jpn)) {
                            lang = multiLangTextItem.jpn.get(0).trim();
                        }
                        break;
                    case kor:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.kor)) {
                            lang = multiLangTextItem.kor.get(0).trim();
                        }
                        break;
                    case mys:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.mys)) {
                            lang = multiLangTextItem.mys.get(0).trim();
                        }
                        break;
                    case nld:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.nld)) {
                            lang = multiLangTextItem.nld.get(0).trim();
                        }
                        break;
                    case plk:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.plk)) {
                            lang = multiLangTextItem.plk.get(0).trim();
                        }
                        break;
                    case ptb:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.ptb)) {
                            lang = multiLangTextItem.ptb.get(0).trim();
                        }
                        break;
                    case ptg:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.ptg)) {
                            lang = multiLangTextItem.ptg.get(0).trim();
                        }
                        break;
                    case prt:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.prt)) {
                            lang = multiLangTextItem.prt.get(0).trim();
                        }
                        break;
                    case rus:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.rus)) {
                            lang = multiLangTextItem.rus.get(0).trim();
                        }
                        break;
                    case tha:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.tha)) {
                            lang = multiLangTextItem.tha.get(0).trim();
                        }
                        break;
                    case tur:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.tur)) {
                            lang = multiLangTextItem.tur.get(0).trim();
                        }
                        break;
                    default:
                        if (!MoreCollections.isNullOrEmpty(multiLangTextItem.def)) {
                            lang = multiLangTextItem.def.get(0).trim();
                        }
                }
                // Skips blank results, so a language that is missing or holds only whitespace
                // leaves no key in the output.
                if (!TextUtils.isEmpty(lang)) {
                    localeJsonItem.put(aLocaleEnum.name(), lang);
                }
            } catch (Throwable t) {
                Log.e("IDC-MultiLangText", "[extractLookNameToJSON] error occur on assign a name to JSON from a field: " + aLocaleEnum.name() + ", exception: " + t.getMessage(), t);
            }
        }
        return localeJsonItem;
    }
    /**
     * Each language defaults to an immutable empty list. Deserialization replaces a field only
     * when its key survives filtering, so readers see an empty list, not null, for a missing
     * language.
     */
    public final List<String> def = Collections.emptyList();
    public final List<String> cht = Collections.emptyList();
    public final List<String> chs = Collections.emptyList();
    public final List<String> jpn = Collections.emptyList();
    public final List<String> kor = Collections.emptyList();
    public final List<String> deu = Collections.emptyList();
    public final List<String> enu = Collections.emptyList();
    public final List<String> esp = Collections.emptyList();
    public final List<String> fra = Collections.emptyList();
    public final List<String> ita = Collections.emptyList();
    public final List<String> plk = Collections.emptyList();
    public final List<String> ptb = Collections.emptyList();
    public final List<String> ptg = Collections.emptyList();
    public final List<String> prt = Collections.emptyList();
    public final List<String> rus = Collections.emptyList();
    public final List<String> nld = Collections.emptyList();
    public final List<String> idn = Collections.emptyList();
    public final List<String> mys = Collections.emptyList();
    public final List<String> tha = Collections.emptyList();
    public final List<String> tur = Collections.emptyList();
    public final List<String> fas = Collections.emptyList();

    /**
     * Constructor that deserialization can use when building instances, which runs the empty-list
     * field initializers.
     */
    private MultiLangText() {
    }

    /**
     * The int argument is ignored. This gives the deserializer a way to build an all-empty
     * instance for input that is not an object.
     */
    public MultiLangText(int i) {
        this();
    }
}
