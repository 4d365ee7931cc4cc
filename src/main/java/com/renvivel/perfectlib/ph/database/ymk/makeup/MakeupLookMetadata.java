/*
 * Parses one downloadable look's JSON description into immutable fields, exposed to the download
 * layer through DownloadMetadata. The JSON constructor reads top-level fields with lenient opt
 * lookups and takes reference elements and extra ids from the optional info object. It decodes the
 * zipInfo string into a MakeupProcessor through the shared Gson. EMPTY and the no-argument
 * constructor give a placeholder with null strings, zero numbers and MakeupProcessor.INSTANCE.
 */
package com.renvivel.perfectlib.ph.database.ymk.makeup;

import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.download.DownloadMetadata;
import com.google.common.primitives.Longs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MakeupLookMetadata implements DownloadMetadata {

    /**
     * Shared placeholder whose references list is empty and whose zipInfo is
     * MakeupProcessor.INSTANCE rather than null.
     */
    public static final MakeupLookMetadata EMPTY = new MakeupLookMetadata();

    public final JSONObject json;
    public final long downloadId;
    public final String type;
    public final String guid;
    public final String name;
    public final String description;
    public final String thumbnailUrl;
    public final ArrayList<ReferenceElement> references = new ArrayList<>();
    public final String downloadUrl;
    public final int statusCode;
    public final long downloadFileSize;
    public final String inZipUrl;
    public final long lastModified;
    public final MakeupProcessor zipInfo;
    public final String filterGuid;
    public final String backgroundGuid;
    public final String customId;

    public MakeupLookMetadata() {
        json = null;
        downloadId = 0;
        type = null;
        guid = null;
        name = null;
        description = null;
        thumbnailUrl = null;
        downloadUrl = null;
        statusCode = 0;
        downloadFileSize = 0;
        inZipUrl = null;
        lastModified = 0;
        zipInfo = MakeupProcessor.INSTANCE;
        filterGuid = null;
        backgroundGuid = null;
        customId = null;
    }

    /**
     * Missing string keys become "" through optString and missing numbers become 0, except
     * statusCode, which defaults to -1. A bad date, a non-object reference entry or malformed
     * zipInfo makes the constructor throw.
     */
    public MakeupLookMetadata(JSONObject json) throws JSONException, ParseException {
        this.json = json;

        downloadId = json.optLong("mkId");
        type = json.optString("type");
        guid = json.optString("guid");
        name = json.optString("name");
        json.optString("vendor");
        description = json.optString("description");
        thumbnailUrl = json.optString("thumbnailURL");
        json.optString("previewImgURL");
        downloadUrl = json.optString("downloadURL");


        // Created per call because SimpleDateFormat keeps mutable parsing state; Locale.US keeps
        // the pattern independent of the device locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

        final Calendar publishDate = Calendar.getInstance();
        {
            // A missing date or the literal "0" maps to the epoch; any other text must parse with
            // the yyyy/MM/dd pattern, or ParseException escapes the constructor.
            String dateString = json.optString("publishDate", "0");
            Date date;
            if ("0".equals(dateString)) {
                date = new Date(0);
            } else {
                date = sdf.parse(dateString);
            }
            publishDate.setTime(date);
        }

        final Calendar expiredDate = Calendar.getInstance();
        {
            String dateString = json.optString("expiredDate", "0");
            Date date;
            if ("0".equals(dateString)) {
                date = new Date(0);
            } else {
                date = sdf.parse(dateString);
            }
            expiredDate.setTime(date);
        }

        json.optBoolean("editMode");
        json.optBoolean("liveMode");

        this.statusCode = json.optInt("statusCode", -1);
        this.downloadFileSize = json.optLong("downloadFileSize", 0);
        this.inZipUrl = json.optString("inZipURL", "");

        // Without an info object the three guid and id fields fall back to "" and references stays
        // empty.
        JSONObject extra = json.optJSONObject("info");
        if (extra != null) {
            JSONArray referenceElements = extra.optJSONArray("reference_elements");
            JSONObject referenceElement;
            // A missing reference_elements array counts as length 0, leaving references empty.
            for (int i = 0, length = referenceElements == null ? 0 : referenceElements.length(); i < length; i++) {
                // Each entry must be a JSON object; otherwise the cast throws ClassCastException.
                referenceElement = (JSONObject) referenceElements.get(i);
                references.add(new ReferenceElement(referenceElement));
            }

            filterGuid = extra.optString("filterGUID", "");
            backgroundGuid = extra.optString("backgroundGUID", "");
            customId = extra.optString("custom_id", "");
        } else {
            filterGuid = "";
            backgroundGuid = "";
            customId = "";
        }
        // lastModified arrives as text; Longs.tryParse returns null for empty or non-numeric
        // input, so "1700000000" gives that number while "abc" or a missing key gives 0.
        String lastModified = json.optString("lastModified", "");
        Long timeStamp = Longs.tryParse(lastModified);
        this.lastModified = (timeStamp == null ? 0L : timeStamp);

        // A missing zipInfo gives "", which Gson turns into null, so the INSTANCE fallback
        // applies.
        String zipInfoJsonString = json.optString("zipInfo", "");
        MakeupProcessor zf = GsonProvider.GSON.fromJson(zipInfoJsonString, MakeupProcessor.class);
        this.zipInfo = (zf == null ? MakeupProcessor.INSTANCE : zf);
    }

    /**
     * Matches the raw type case-insensitively: "naillook" gives NAIL and "JewelryLook" gives
     * JEWELRY. Anything else, including "" or null, gives MAKEUP.
     */
    public final LookType2 getLookType() {
        final String type = this.type;

        if ("NailLook".equalsIgnoreCase(type)) {
            return LookType2.NAIL;
        } else if ("JewelryLook".equalsIgnoreCase(type)) {
            return LookType2.JEWELRY;
        } else {
            return LookType2.MAKEUP;
        }
    }

    @Override
    public final long getDownloadId() {
        return downloadId;
    }

    @Override
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public final String getExtraString() {
        // A fixed tag, the same for every instance regardless of look type.
        return "makeup";
    }

    @Override
    public final String getGuid() {
        return guid;
    }

    /**
     * One asset listed in info.reference_elements; a missing guid becomes "" and a missing size 0.
     */
    public static final class ReferenceElement {
        public final String guid;
        public final long size;

        public ReferenceElement(JSONObject referenceElement) {
            guid = referenceElement.optString("guid");
            size = referenceElement.optLong("size");
        }
    }

}
