// Stand-in for the try-on SDK's SkuIdFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does. Its one caller (SkuTemplateLoader, id 11) uses it as a Guava
// Function from a Sku2 to its SKU guid, for a log line.
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;

public final class SkuIdFunction extends StandInLambda implements com.google.common.base.Function {
    public SkuIdFunction(int id) {
        super(id);
    }

    @Override
    public Object apply(Object value) {
        return value instanceof Sku2 ? ((Sku2) value).skuGUID : super.apply(value);
    }
}
