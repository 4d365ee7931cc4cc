/*
 * Base class for replies parsed with Gson. It holds the Gson instance shared with other parsers
 * and maps the reply's status field to a response status, with OK as the default when the field is
 * absent from the JSON.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Locale;

@Gsonlizable
public class GsonBaseResponse {

    public static final Gson gson = new GsonBuilder().create();

    private final String status = NetworkManager.ResponseStatus.OK.name();

    public final NetworkManager.ResponseStatus getStatus() {
        // An empty or null status counts as ERROR. Otherwise the status is upper-cased with a
        // fixed locale, so "ok" maps to OK.
        if (TextUtils.isEmpty(status)) {
            return NetworkManager.ResponseStatus.ERROR;
        } else {
            return NetworkManager.ResponseStatus.valueOf(status.toUpperCase(Locale.US));
        }
    }
}
