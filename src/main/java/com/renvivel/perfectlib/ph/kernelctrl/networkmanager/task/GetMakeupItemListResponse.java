/*
 * Parses a makeup item list response: once the superclass has handled the raw input, each element
 * of the "itemList" array becomes a MakeupLookMetadata in makeupItems.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networkmanager.task;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.BaseResponse;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetMakeupItemListResponse extends BaseResponse {

    public final ArrayList makeupItems = new ArrayList();

    public GetMakeupItemListResponse(String input) throws IOException, JSONException {
        super(input);
        // A non-OK status leaves makeupItems empty, and the body is never read.
        if (status != NetworkManager.ResponseStatus.OK) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("itemList");
        for (int index = 0; index < jsonArray.length(); index++) {
            // A ParseException drops only that element, so makeupItems can be shorter than the
            // array; a missing "itemList" or an element that is not an object still throws.
            try {
                makeupItems.add(new MakeupLookMetadata((JSONObject) jsonArray.get(index)));
            } catch (ParseException e) {
                Log.e("GetMakeupItemListResponse", "Parse MakeupItemMetadata failed.", e);
            }
        }
    }
}
