/*
 * Saves a look-list response into SharedPreferences once the emitted results arrive, with
 * caseIndex selecting jewelry (0), makeup (1) or nail looks (any other). The jewelry and nail
 * cases store both the message digest and the item list serialized to JSON with GsonHelper. The
 * makeup case stores only the digest, in statusPreferences. Each write uses commit(), so it
 * completes synchronously on the calling thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LookListSaveConsumer implements Consumer {
    public final int caseIndex;
    public final RequestTask.Response response;

    public LookListSaveConsumer(RequestTask.Response response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }

    @Override
    public void accept(Object o) {
        // The emitted list is cast but not otherwise used; the stored data comes from the response
        // captured at construction.
        List results = (List) o;
        switch (caseIndex) {
            case 0:
                // response.getResult() must hold the response type for the chosen case, or the
                // cast throws ClassCastException.
                String jewelryDigest = ((JewelryLookResponse) response.getResult()).getMessageDigest();
                String jewelryItems = GsonHelper.stringGson.toJson(((JewelryLookResponse) response.getResult()).getItems());
                JewelryLookHandlerPreferences.treePreferences.edit().putString("LOOK_LIST_MESSAGE_DIGEST", jewelryDigest)
                        .putString("LOOK_LIST_ITEMS", jewelryItems).commit();
                break;
            case 1:
                String digest = ((LookResponse) response.getResult()).getMessageDigest();
                LookHandlerPreferences.statusPreferences.edit().putString("LOOK_LIST_MESSAGE_DIGEST", digest).commit();
                break;
            default:
                String nailDigest = ((NailLookResponse) response.getResult()).getMessageDigest();
                String nailItems = GsonHelper.stringGson.toJson(((NailLookResponse) response.getResult()).getItems());
                NailLookHandlerPreferences.treePreferences.edit().putString("LOOK_LIST_MESSAGE_DIGEST", nailDigest)
                        .putString("LOOK_LIST_ITEMS", nailItems).commit();
        }
    }
}
