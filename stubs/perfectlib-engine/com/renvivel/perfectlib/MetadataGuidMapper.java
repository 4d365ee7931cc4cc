// Stand-in for the try-on SDK's MetadataGuidMapper (numbered lambda class), which the tree does not hold: maps a
// nail look item of the stored list (LookHandler) to its GUID.
package com.renvivel.perfectlib;

import com.google.common.base.Function;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;

public final class MetadataGuidMapper implements Function<Object, Object> {
    public final int id;

    public MetadataGuidMapper(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Object item) {
        return ((NailLookResponse.NailLookItem) item).guid;
    }
}
