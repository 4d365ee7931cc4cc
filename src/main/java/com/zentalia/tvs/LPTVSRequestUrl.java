/*
 * Builds the URL that asks a device for its TVS details by appending the getTvsDevInfo command to
 * the request's prefix.
 */
package com.zentalia.tvs;

import com.zentalia.network.HttpRequestUtils;
import com.zentalia.request.RequestItem;

class LPTVSRequestUrl {

    public LPTVSRequestUrl() {
    }

    //get tvs profile
    public static String getTvsProfileUrl(RequestItem request) {
        String command = "getTvsDevInfo";
        StringBuilder sb = new StringBuilder();
        return sb.append(HttpRequestUtils.getRequestPrefix(request)).append(command).toString();
    }


}
