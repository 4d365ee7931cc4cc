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
    public final Object put(Object obj, Object obj1)
    {
        String s = (String)obj;
        obj1 = (String)obj1;
        if (TextUtils.isEmpty(((CharSequence) (obj1))))
        {
            return (String)remove(s);
        } else
        {
            return (String)super.put(s, obj1);
        }
    }
}
