/*
 * A single Guava function whose behavior is chosen by selector: it reads an effect's type, reads a
 * color's code, or copies a color.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.base.Function;

public final class EffectFunction implements Function {

    public final int selector;

    public EffectFunction(int attr) {
        selector = attr;
    }

    @Override
    public final Object apply(Object input) {
        // With 0 it returns the Effect's type. With 1 it returns the MakeupColor's code, or an
        // empty string for null. Any other value builds a copy with MakeupColor's copy
        // constructor.
        switch (selector){
            case 0:
                return (((YMKPrimitiveData.Effect) input)).getEffectType();
            case 1:
                final YMKPrimitiveData.MakeupColor makeupColor = ((YMKPrimitiveData.MakeupColor) input);
                return makeupColor != null ? makeupColor.getColorCode() : "";
            default:
                return new YMKPrimitiveData.MakeupColor((YMKPrimitiveData.MakeupColor) input);
        }
    }
}
