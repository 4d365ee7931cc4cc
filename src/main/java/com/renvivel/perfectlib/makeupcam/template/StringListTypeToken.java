/*
 * Carries the List<String> type that TemplatePaths hands to Gson.
 */
package com.renvivel.perfectlib.makeupcam.template;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>>
{

    public StringListTypeToken()
    {
    }
}
