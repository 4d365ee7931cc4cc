/*
 * Holds one text in several languages, keyed by LocaleEnum names such as "enu" plus a "def"
 * fallback. It is filled from a JSON object string or from an XML element whose child tags carry
 * those names. It is written back with toJson and read with getLocaleText or getDefault. Since
 * texts is a NonBlankStringMap, an empty translation is never stored, so absent and empty mean the
 * same.
 */
package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LocalizedString
{
    /**
     * Maps locale codes to key names, e.g. "zh_TW" to "cht"; "def" is not in it, so every reader
     * and writer here adds it separately.
     */
    public static final Map LOCALE_CODE_TO_NAME;
    public final Map texts = (Map)new NonBlankStringMap();

    public LocalizedString()
    {
    }

    public LocalizedString(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            try
            {
                JSONObject jsonobject = new JSONObject(s);
                for (Iterator iterator = LOCALE_CODE_TO_NAME.entrySet().iterator(); iterator.hasNext();)
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // A missing key yields "", which the map turns into a removal, so languages
                    // absent from the JSON stay absent in texts.
                    texts.put(entry.getValue(), jsonobject.optString((String)entry.getValue(), ""));
                }

                texts.put("def", jsonobject.optString("def", ""));
            }
            catch (Throwable throwable)
            {
                // Malformed JSON throws in the JSONObject constructor before any put, which leaves
                // texts empty.
                Log.e("LocalizedString", "[fromJSON]", throwable);
                Log.d("LocalizedString", s);
            }
        }
    }

    public LocalizedString(Node node)
    {
        Map map;
        if ((node instanceof Element))
        {
            Element element = (Element)node;
            map = LOCALE_CODE_TO_NAME;
            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                texts.put(entry.getValue(), firstNodeText(element.getElementsByTagName((String)entry.getValue())));
            }

            texts.put("def", firstNodeText(element.getElementsByTagName("def")));
        }
    }

    /**
     * Returns the trimmed value of the first child of the first matching node, e.g. "Hello" for
     * <enu> Hello </enu>; no match or a childless tag gives "".
     */
    public static String firstNodeText(NodeList nodelist)
    {
        if (nodelist != null && nodelist.item(0) != null)
        {
            nodelist = nodelist.item(0).getChildNodes();
            if (nodelist != null && nodelist.item(0) != null)
            {
                return nodelist.item(0).getNodeValue().trim();
            }
        }
        return "";
    }

    public final JSONObject toJson()
    {
        JSONObject jsonobject;
        Iterator iterator;
        jsonobject = new JSONObject();
        try
        {
            for (iterator = LOCALE_CODE_TO_NAME.entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iterator.next();
                String text = (String)texts.get(entry.getValue());
                // Absent texts are written as "", so the output has every key, and those "" values
                // are dropped again when the JSON constructor reads it back.
                jsonobject.put((String)entry.getValue(), text != null ? text : "");
            }

            String defaultText = (String)texts.get("def");
            jsonobject.put("def", defaultText != null ? defaultText : "");
        }
        catch (Throwable throwable)
        {
            Log.e("LocalizedString", "[toJSON]", throwable);
        }
        return jsonobject;
    }

    public final String getDefault()
    {
        return (String)texts.get("def");
    }

    /**
     * Tries language_country, then the bare language, then "cht" for other Chinese locales, then
     * "def", skipping any step whose text is absent: pt_BR gives the ptb text, else prt, else the
     * default, which is null if no "def" was stored.
     */
    public final String getLocaleText()
    {
        Locale locale = Locale.getDefault();
        String s = locale.getLanguage();
        String s1 = (new StringBuilder()).append(s).append("_").append(locale.getCountry()).toString();
        String name = (String)LOCALE_CODE_TO_NAME.get(s1);
        String text;
        if (name != null)
        {
            text = (String)texts.get(name);
        } else
        {
            text = null;
        }
        if (text != null)
        {
            return text;
        }
        s1 = (String)LOCALE_CODE_TO_NAME.get(s);
        if (s1 != null)
        {
            s1 = (String)texts.get(s1);
        } else
        {
            s1 = null;
        }
        if (s1 != null)
        {
            return s1;
        }
        if ("zh".equals(s))
        {
            s = (String)texts.get("cht");
            if (s != null)
            {
                return s;
            }
        }
        return getDefault();
    }

    static 
    {
        Map map = new HashMap();
        Iterator iterator = TemplateConsts.LocaleEnum.LOCALE_TO_ENUM.entrySet().iterator();
        while (iterator.hasNext()) 
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            map.put(entry.getKey(), ((TemplateConsts.LocaleEnum)entry.getValue()).name());
        }
        LOCALE_CODE_TO_NAME = (Map)Collections.unmodifiableMap(map);
    }
}
