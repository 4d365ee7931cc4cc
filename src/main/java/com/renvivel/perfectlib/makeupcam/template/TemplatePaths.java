/*
 * Converts string lists between JSON text (via one shared Gson instance), org.json JSONArray and
 * Java lists, filtering out empty entries along the way.
 */
package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import com.renvivel.common.guava.predicate.StringPredicates;
import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public abstract class TemplatePaths
{
    public static final Gson gson = (new GsonBuilder()).create();
    public static final Type stringListType = (new StringListTypeToken()).getType();

    /**
     * Null or empty input and a JSON literal null give an empty list, while malformed JSON throws
     * from Gson uncaught; results come from FluentIterable.toList, so they are immutable.
     */
    public static List parseStringList(String s)
    {
        if (!TextUtils.isEmpty(s))
        {
            List list = (List)gson.fromJson(s, stringListType);
            if (list != null)
            {
                return FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList();
            } else
            {
                return Collections.emptyList();
            }
        } else
        {
            return Collections.emptyList();
        }
    }

    /**
     * Reads only index 0: a null array, an empty array or an empty first entry gives "".
     */
    public static String firstString(JSONArray jsonarray)
    {
        if (jsonarray == null)
        {
            return "";
        }
        String s = jsonarray.optString(0);
        if (!TextUtils.isEmpty(s))
        {
            return s;
        }
        return "";
    }

    /**
     * A null or empty string gives [] rather than [""], so firstString reads it back as "".
     */
    public static JSONArray toJsonArray(String s)
    {
        JSONArray jsonarray = new JSONArray();
        if (!TextUtils.isEmpty(s))
        {
            jsonarray.put(s);
        }
        return jsonarray;
    }

    /**
     * The list must not be null, since FluentIterable.from rejects null.
     */
    public static String toJsonString(List list)
    {
        list = FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList();
        return gson.toJson(list, stringListType);
    }

    /**
     * For a non-null array this returns a new mutable ArrayList; skipped empty entries shift later
     * indexes, so ["a", "", "b"] becomes ["a", "b"].
     */
    public static List toStringList(JSONArray jsonarray)
    {
        if (jsonarray == null)
        {
            return Collections.emptyList();
        }
        ArrayList arraylist = new ArrayList();
        int j = jsonarray.length();
        for (int i = 0; i < j; i++)
        {
            String s = jsonarray.optString(i);
            if (!TextUtils.isEmpty(s))
            {
                arraylist.add(s);
            }
        }

        return arraylist;
    }

}
