/*
 * Builds a SKU collection from a raw response body, using the status and jsonObject that the
 * BaseResponse constructor provides and then decoding the skus value with Gson.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public final class SkuResponse extends BaseResponse {
    /**
     * The no-arg constructor sets this to an empty list; the parsing constructor sets it to null
     * when the status is not OK or when no usable skus value is found.
     */
    public final Collection<Sku2> skus;

    public SkuResponse() {
        skus = new ArrayList<>();
    }

    public SkuResponse(String rawResponseBody) throws IOException, JSONException {
        super(rawResponseBody);

        // A non-OK response returns before any parsing, leaving skus null.
        if (status != NetworkManager.ResponseStatus.OK) {
            skus = null;
            return;
        }

        String objectsString = jsonObject.optString("skus", null);
        // Fall back to the JSON array form when no string value is present.
        if (objectsString == null || objectsString.isEmpty()) {
            JSONArray skusArray = jsonObject.optJSONArray("skus");
            if (skusArray != null) {
                objectsString = skusArray.toString();
            }
        }

        // Gson returns null for a null or empty string, so a body without skus leaves skus null;
        // otherwise the JSON text is decoded into Sku2 objects through SkuListTypeToken.
        this.skus = (Collection<Sku2>) GsonHelper.plainGson.fromJson(objectsString, new SkuListTypeToken().getType());
    }
}
