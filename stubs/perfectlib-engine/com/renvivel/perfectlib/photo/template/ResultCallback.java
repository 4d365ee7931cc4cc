// Stand-in for the try-on SDK's ResultCallback, which the tree does not hold: members its callers use, neutral values.
// Id 15 (SkuSetSyncFunction) maps a queried SKU to the id-system entries of the patterns its items list
// (item.info.pattern), keeping only the items whose GUID is in the set.
package com.renvivel.perfectlib.photo.template;

import android.text.TextUtils;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ResultCallback implements Function {
    private final HashSet itemGuids;
    private final int id;

    public ResultCallback(java.util.HashSet p0, int p1) {
        this.itemGuids = p0;
        this.id = p1;
    }

    public ResultCallback() {
        this(new HashSet(), 0);
    }

    @Override
    public Object apply(Object input) {
        Sku2 sku = (Sku2) input;
        BeautyMode mode = BeautyMode.valueOfSkuFeatureType(sku.type);
        List<TemplateUtils.TemplateEntry> entries = new ArrayList<>();
        for (Sku2.SkuItem item : sku.items) {
            if (!itemGuids.contains(item.itemGUID) || item.info.pattern == null) {
                continue;
            }
            for (String patternGuid : item.info.pattern) {
                if (!TextUtils.isEmpty(patternGuid)) {
                    entries.add(new TemplateUtils.TemplateEntry(patternGuid, TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM,
                            mode, YMKPrimitiveData.SourceType.DOWNLOAD));
                }
            }
        }
        return entries;
    }
}
