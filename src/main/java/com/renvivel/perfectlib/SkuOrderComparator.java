/*
 * Orders two kinds of objects ascending by one integer: SKU data by order in mode 0, and effects
 * by pattern mask index in any other mode.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.google.common.collect.ImmutableSet;

import java.util.Comparator;

public final class SkuOrderComparator implements Comparator {

    public final int mode;

    public SkuOrderComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0:
                SelraTiaRecommendationHandler.SkuData skuData1 = (SelraTiaRecommendationHandler.SkuData) arg1;
                SelraTiaRecommendationHandler.SkuData skuData2 = (SelraTiaRecommendationHandler.SkuData) arg2;
                // The sign of the difference decides the order. For example, orders 3 and 5 give
                // -2, so the first sorts earlier, and equal orders give 0.
                return skuData1.order - skuData2.order;
            default:
                YMKPrimitiveData.Effect effect1 = (YMKPrimitiveData.Effect) arg1;
                YMKPrimitiveData.Effect effect2 = (YMKPrimitiveData.Effect) arg2;
                // Reading the field makes sure ApplyEffectUtility is initialized.
                ImmutableSet modes = ApplyEffectUtility.skinAndTeethModes;
                // The same rule applies to mask indexes; for example, 2 and 1 give 1, which places
                // the second effect first.
                return effect1.getPatternMaskIndex() - effect2.getPatternMaskIndex();
        }
    }
}
