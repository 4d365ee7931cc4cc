// Stand-in for the try-on SDK's SelraTiaResponse (the shade finder's recommendation reply), which the tree does not
// hold: a Gson response whose result holds the recommended SKU guids.
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.List;

@Gsonlizable
public class SelraTiaResponse extends GsonBaseResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    @Gsonlizable
    public static class Result {
        private List<String> skuGuids;

        public List<String> getSkuGuids() {
            return skuGuids;
        }
    }
}
