/*
 * Matches template items by attribute name for Guava filtering. The constructor fixes a name and a
 * type code, and apply casts each input to the item class that the code selects, then compares
 * that item's attr_name field with the stored name.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import androidx.annotation.Nullable;

import com.google.common.base.Predicate;

public final class AttrNamePredicate implements Predicate
{
    /**
     * Codes 0 to 2 select this package's input, text and image item classes, and codes 3 to 5
     * select the photo template package's image, input and text item classes.
     */
    public final int type;
    public final String attrName;

    public AttrNamePredicate(final String attrName, final int type)
    {
        this.type = type;
        this.attrName = attrName;
    }

    @Override
    public final boolean apply(final @Nullable Object input)
    {
        // The type selects which attribute class the input is read as.
        switch (type) {
            case 0:
                // equals is called on the stored name, so an item whose attr_name is null yields
                // false, while a null input or an input of another class throws on the field read
                // or the cast.
                return attrName.equals(((InputItem) input).attr_name);
            case 1:
                return attrName.equals(((TextItem) input).attr_name);
            case 2:
                return attrName.equals(((ImageItem) input).attr_name);
            case 3:
                return attrName.equals(((com.renvivel.perfectlib.photo.template.ImageItem) input).attr_name);
            case 4:
                return attrName.equals(((com.renvivel.perfectlib.photo.template.InputItem) input).attr_name);
            case 5:
                return attrName.equals(((com.renvivel.perfectlib.photo.template.TextItem) input).attr_name);
            default:
                // Unknown type values fall back to the image item cast, the same as type 3.
                return attrName.equals(((com.renvivel.perfectlib.photo.template.ImageItem) input).attr_name);
        }
    }
}
