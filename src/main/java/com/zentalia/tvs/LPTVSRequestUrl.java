package com.zentalia.tvs;

import com.google.android.filament.utils.a_2;
import com.zentalia.request.RequestItem;

/**
 * Builds command URLs for the TVS requests.
 */
class LPTVSRequestUrl {

    public LPTVSRequestUrl() {
    }

    //get tvs profile
    public static String getTvsProfileUrl(RequestItem request) {
        String command = "getTvsDevInfo";
        StringBuilder sb = new StringBuilder();
        return a_2.j(request, sb, command);
    }


}
