/*
 * Callable that runs one of two generic tag lookups chosen by mode. Mode 0 queries the readable
 * database for tags matching the tag's featureType and the given value as the group id. Any other
 * mode passes the tag and value to TagHandler.getGenericTagGuids. Both lookups run on whichever
 * thread calls call().
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagDao;

import java.util.concurrent.Callable;

public final class TagQueryCallable implements Callable
{

    public final int mode;
    public final TagType tag;
    public final String value;

    public TagQueryCallable(TagType tag, String value, int mode)
    {
        this.mode = mode;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public Object call()
    {
        switch (mode)
        {
            case 0:
            {
                return GenericTagDao.instance.getByTypeAndGroupId(YMKDatabase.getReadableDatabase(),
                        this.tag.featureType, this.value);
            }
            default:
            {
                // Any mode other than 0 lands here; the value is passed through unchanged, not as
                // a group id for a database query.
                return TagHandler.getGenericTagGuids(this.tag, this.value);
            }
        }
    }
}
