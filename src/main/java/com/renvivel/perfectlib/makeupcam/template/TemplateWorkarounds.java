/*
 * Sets the intensity of MakeupColor entries from lists of integer values, treating 0 to 100 as the
 * valid range.
 */
package com.renvivel.perfectlib.makeupcam.template;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

import java.util.Iterator;
import java.util.List;

public abstract class TemplateWorkarounds
{

    // Replaces every intensity outside 0..100 with the given value.
    public static void clampInvalidIntensities(int i, List list)
    {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) 
        {
            YMKPrimitiveData.MakeupColor makeupcolor = (YMKPrimitiveData.MakeupColor)iterator.next();
            if (makeupcolor.getIntensity() < 0 || makeupcolor.getIntensity() > 100)
            {
                makeupcolor.intensity = i;
            }
        }
    }

    /**
     * Copies values by position, uses i where the values run out, then clamps: with three colors,
     * values [50, 150] and i = 30 give 50, 30, 30, and values beyond the color count are ignored.
     */
    public static void applyIntensities(List list, List list1, int i)
    {
        for (int j = 0; j < list.size(); j++)
        {
            int k;
            if (j < list1.size())
            {
                k = ((Integer)list1.get(j)).intValue();
            } else
            {
                k = i;
            }
            ((YMKPrimitiveData.MakeupColor)list.get(j)).intensity = k;
        }

        clampInvalidIntensities(i, list);
    }

    /**
     * Stops at the shorter list and leaves a color unchanged when its value is outside 0 to 100,
     * so [40, -1] sets only the first color.
     */
    public static void applyValidIntensities(List list, List list1)
    {
        for (int i = 0; i < list1.size() && i < list.size(); i++)
        {
            Integer integer = (Integer)list1.get(i);
            if (integer.intValue() >= 0 && integer.intValue() <= 100)
            {
                ((YMKPrimitiveData.MakeupColor)list.get(i)).intensity = integer.intValue();
            }
        }

    }
}
