/*
 * Holds a login token, the board ids a license covers, its expiration date and a domain.
 * fromString builds one from a sign-in response, while toJson and fromJson store and restore it
 * through Gson field reflection, so renaming a field changes the stored format. Both factory
 * methods return null instead of throwing when the input cannot be used.
 */
package com.telberia.cloud.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class License {

    private String loginToken;
    /**
     * Initialized at declaration so the constructor can copy the caller's ids into it; later
     * changes to the caller's list do not reach this one.
     */
    private List<String> boardIds = new ArrayList<>();
    private Date expiration;
    /**
     * Neither fromString nor the constructor sets this; only setDomain or a stored JSON value
     * fills it.
     */
    private String domain;

    public License(List<String> boardIds, Date expiration, String loginToken) {
        this.boardIds.addAll(boardIds);
        this.expiration = expiration;
        this.loginToken = loginToken;
    }

    public static License fromJson(String json) {
        // Only the empty string is caught here; any other input goes straight to Gson.
        if(json.equals(""))
            return null;
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, License.class);
    }

    // The json should be line of
    // {"accessToken": {"id": "<login_token>", ...}, "user": {"license": {"boardIds": [<list_of_board_ids>], "endValidity": <date of expiration>, ...}, ...}, ...}
    // If not, null is returned
    public static License fromString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);

            String loginToken = json.getJSONObject("accessToken").getString("id");

            JSONObject license = json.getJSONObject("user").getJSONObject("license");

            JSONArray boards = license.getJSONArray("boardIds");
            List<String> boardIds = new ArrayList<>();
            // Ids are read as strings in array order, so the list keeps the order of the JSON
            // array.
            for(int i=0, size=boards.length(); i<size; i++)
                boardIds.add(boards.getString(i));

            String endValidity = license.getString("endValidity");
            // The pattern needs milliseconds and a trailing literal Z; any other shape throws
            // ParseException and the method returns null.
            Date end = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRANCE).parse(endValidity);

            return new License(boardIds, end, loginToken);

        }  catch (JSONException | ParseException e) {
            // Missing keys, wrong types or an unparsable date all end here and fall through to the
            // null return.
            e.getMessage();
        }

        return null;
    }

    public List<String> getBoardIds() {
        // Returns the internal list itself, so changes made by the caller alter this license.
        return boardIds;
    }

    public String getDomain() {
        return domain;
    }

    public Date getExpiration() {
        return expiration;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String toJson() {
        Gson gson = new GsonBuilder().create();

        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // The domain is left out of this text.
        return "token: " + this.loginToken + "\n" +
                "expiration: " + this.expiration + "\n" +
                "boardIds: " + this.boardIds;
    }
}
