package com.renvivel.perfectlib.makeupcam.template;

import android.text.TextUtils;

import java.util.HashMap;

// Putting an empty value removes the key instead of storing it.
final class NonBlankStringMap extends HashMap
{

    public NonBlankStringMap()
    {
    }

    /**
     * Keys and values must be Strings or a ClassCastException is thrown; the previous value is
     * returned in both cases.
     */
    @Override
    public final Object put(Object key, Object value)
    {
        String s = (String)key;
        value = (String)value;
        if (TextUtils.isEmpty(((CharSequence) (value))))
        {
            return (String)remove(s);
        } else
        {
            return (String)super.put(s, value);
        }
    }
}
