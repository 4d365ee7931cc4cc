/*
 * Describes one saved picture and is stored as JSON by Moshi next to the image file, then read
 * back by the parse tasks. create builds a record when a picture is taken, from the call, the
 * session and the use case's save-picture settings. It also bumps a per-call picture counter kept
 * in the call's extras and expands ${key} placeholders in the configured name into pathName.
 * Storage and extension come from the config, with LOCAL and PNG as fallbacks, and their getters
 * apply the same fallbacks to records decoded without them. Group, number and upload fields are
 * left unset at creation and filled later through setters.
 */
package com.lanmezo.universal.media;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.agent.Agent;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.util.ReplacementUtils;
import com.squareup.moshi.Json;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.midanex.sdk.Call;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Metadata {
    // Group 1 captures only lowercase letters and underscores, so ${case_id} matches while ${Case}
    // or ${case-id} do not match at all.
    private final static Pattern REPLACEMENT_PATTERN = Pattern.compile("\\$\\{([a-z_]+)\\}");
    @Json(name = "caseReportId")
    final String caseReportId;
    @Json(name = "localGroup")
    String localGroup;
    @Json(name = "cloudGroup")
    String cloudGroup;
    @Json(name = "filename")
    String filename;
    @Json(name = "environment")
    String environment;
    @Json(name = "lat")
    final double lat;
    @Json(name = "lng")
    final double lng;
    // create does not set this; it stays 0 until setNumber is called.
    @Json(name = "number")
    int number;
    @Json(name = "origin")
    final Origin origin;
    @Json(name = "pathName")
    final String pathName;
    @Json(name = "reference")
    final String reference;
    @Json(name = "timecode")
    final long timecode;
    @Json(name = "timestamp")
    final long timestamp;
    // Neither constructor sets the upload URL or token; they are assigned only through
    // setUploadUrl and setUploadToken after creation.
    @Json(name = "uploadUrl")
    private String uploadUrl;
    @Json(name = "uploadToken")
    private String uploadToken;
    @Json(name = "usecaseId")
    final int usecaseId;
    @Json(name = "storage")
    private final Storage storage;
    @Json(name = "extension")
    private final Extension extension;

    // Used by create; filename, environment, localGroup, cloudGroup, number and the upload fields
    // keep their Java defaults.
    private Metadata(int usecaseId,
                     long timestamp,
                     long timecode,
                     String reference,
                     String caseReportId,
                     Origin origin,
                     double lat,
                     double lng,
                     String pathName,
                     Storage storage,
                     Extension extension) {
        super();
        this.usecaseId = usecaseId;
        this.timestamp = timestamp;
        this.timecode = timecode;
        this.reference = reference;
        this.caseReportId = caseReportId;
        this.origin = origin;
        this.lat = lat;
        this.lng = lng;
        this.pathName = pathName;
        this.storage = storage;
        this.extension = extension;
    }

    // Same as the constructor above, but it also fills filename, environment and localGroup.
    private Metadata(int usecaseId,
                     @Nullable String filename,
                     long timestamp,
                     long timecode,
                     String reference,
                     String caseReportId,
                     Origin origin,
                     double lat,
                     double lng,
                     String pathName,
                     String environment,
                     String localGroup,
                     Storage storage,
                     Extension extension) {

        super();
        this.usecaseId = usecaseId;
        this.timestamp = timestamp;
        this.timecode = timecode;
        this.reference = reference;
        this.caseReportId = caseReportId;
        this.origin = origin;
        this.lat = lat;
        this.lng = lng;
        this.environment = environment;
        this.localGroup = localGroup;
        this.pathName = pathName;
        this.storage = storage;
        this.extension = extension;
        this.filename = filename;
    }

    @NonNull
    public static Metadata create(@NonNull Call call, @NonNull Session session, @NonNull String caseReportId, @NonNull Origin origin, @NonNull Usecase usecase, @NonNull Usecase.SavePicture config, double lat, double lng) {
        // The counter is bumped before the name is built, so ${number} gives this picture's
        // 1-based index: the first picture of a call raises the count from 0 to 1 and the name
        // gets "1".
        increasePictureCount(call);
        // The timestamp is wall-clock ms at creation, while the timecode is the call's active
        // duration in ms at the same moment.
        return new Metadata(usecase.idInt(),
                System.currentTimeMillis(),
                call.activeDuration(),
                session.config.reference(),
                caseReportId,
                origin,
                lat,
                lng,
                parsePathName(config, call, session, origin),
                parseStorage(config),
                parseExtension(config)
        );
    }

    // ParseMediaTask and ParseMetadataTask treat a null result as an unreadable record and delete
    // its media.
    public static Metadata fromJson(String json) {
        return Moshi.fromJson(Metadata.class, json);
    }

    public static int countSavedPictures(Call call) {
        return getPictureCount(call);
    }

    // The count lives in the call's extras under "saved_picture_count", so it is kept per call and
    // reads as 0 before the first picture.
    private static int getPictureCount(@NonNull Call call) {
        return call.parameters().extras().getInt("saved_picture_count", 0);
    }

    private static void increasePictureCount(@NonNull Call call) {
        call.parameters().extras().putInt("saved_picture_count", getPictureCount(call) + 1);
    }

    @NonNull
    private static Extension parseExtension(@NonNull Usecase.SavePicture config) {
        // A null type or any type other than PNG and JPG falls back to Extension.DEFAULT.
        Usecase.SavePicture.Type type = config.type();
        if (null == type) {
            return Extension.DEFAULT;
        }
        switch (type) {
            case PNG:
                return Extension.PNG;
            case JPG:
                return Extension.JPG;
            default:
                return Extension.DEFAULT;
        }
    }

    @Nullable
    private static String parsePathName(@NonNull Usecase.SavePicture config, @NonNull Call call, @NonNull Session session, @NonNull final Origin origin) {
        // TextUtils.isEmpty is true for both null and "", so either gives a null pathName and no
        // placeholder is evaluated, which skips the agent lookup and the date formatting.
        if (TextUtils.isEmpty(config.name)) {
            return null;
        } else {
            // Each ${key} match is handed to the replacement below, which returns the text for
            // that key or null.
            return ReplacementUtils.replace(config.name, REPLACEMENT_PATTERN, createReplacementFactory(call, session, origin));
        }
    }

    // Resolves the ${key} placeholders of the picture name pattern
    private static ReplacementUtils.Replacement createReplacementFactory(@NonNull final Call call, @NonNull final Session session, @NonNull final Origin origin) {
        return new ReplacementUtils.Replacement() {
            @Nullable
            @Override
            public String replace(@NonNull Matcher matcher) {
                String key = matcher.group(1);
                switch (key) {
                    case "usecase_name":
                        return session.usecase.name();
                    case "type":
                        // Camera, video and unknown origins all read as "video", while photo, URL
                        // and picture origins read as "share".
                        switch (origin) {
                            case UNKNOWN:
                            case VIDEO:
                            case CAMERA:
                                return "video";
                            case PHOTO:
                            case URL:
                            case PICTURE:
                                return "share";
                            default:
                                return null;
                        }
                    case "reference":
                        return session.reference();
                    case "case_id":
                        return session.caseReportId();
                    case "agent_login":
                        // A login is given only when this side's role is HOST and an agent is
                        // present; every other case gives null.
                        if (session.config().role() == Session.Role.HOST) {
                            Agent agent = Universal.agent().get();
                            if (null != agent) {
                                return agent.login();
                            }
                        }
                        return null;
                    case "number":
                        // Reads the counter that create has already incremented for this picture.
                        return String.valueOf(countSavedPictures(call));
                    case "time_code":
                        // Active call seconds padded to six digits: 83,500 ms becomes 83 s and
                        // then "000083". Locale.ROOT keeps the digits ASCII.
                        return String.format(Locale.ROOT, "%06d", TimeUnit.MILLISECONDS.toSeconds(call.activeDuration()));
                    case "timestamp":
                        // Whole seconds since the epoch, computed now rather than taken from the
                        // record's timestamp field.
                        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                    case "date":
                        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    case "time":
                        // 'h' is a literal, so two past five in the afternoon plus nine seconds
                        // formats as "14h05:09".
                        return new SimpleDateFormat("HH'h'mm:ss", Locale.US).format(new Date());
                    default:
                        return null;
                }
            }
        };
    }

    @NonNull
    private static Storage parseStorage(@NonNull Usecase.SavePicture config) {
        // Mirrors parseExtension: a null or unlisted media value falls back to Storage.DEFAULT.
        if (null == config.media()) {
            return Storage.DEFAULT;
        }
        switch (config.media()) {
            case CLOUD:
                return Storage.CLOUD;
            case LOCAL:
                return Storage.LOCAL;
            default:
                return Storage.DEFAULT;
        }
    }

    public String caseReportId() {
        return caseReportId;
    }

    public String cloudGroup() {
        return cloudGroup;
    }

    @NonNull
    public String environment() {
        return environment;
    }

    @NonNull
    public Extension extension() {
        // The fallback covers JSON records that were decoded without an extension field.
        return null != extension ? extension : Extension.DEFAULT;
    }

    /**
     * @return An optional filename
     */
    @Nullable
    public String filename() {
        return filename;
    }

    public double latitude() {
        return lat;
    }

    @Nullable
    public String localGroup() {
        return localGroup;
    }

    public double longitude() {
        return lng;
    }

    public int number() {
        return number;
    }

    public Origin origin() {
        return origin;
    }

    /**
     * @return An optional path name built from the picture name pattern
     */
    @Nullable
    public String pathName() {
        return pathName;
    }

    public String reference() {
        return reference;
    }

    public void setCloudGroup(String cloudGroup) {
        this.cloudGroup = cloudGroup;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUploadToken(String token) {
        uploadToken = token;
    }

    public void setUploadUrl(String url) {
        uploadUrl = url;
    }

    /**
     * @return The location in which files are stored
     */
    @NonNull
    public Storage storage() {
        return null != storage ? storage : Storage.DEFAULT;
    }

    /**
     * @return Active call duration in ms when the picture was taken
     */
    public long timecode() {
        return timecode;
    }

    /**
     * @return Time in ms when the metadata was created
     */
    public long timestamp() {
        return timestamp;
    }

    public String toJson() {
        return Moshi.toJson(Metadata.class, this);
    }

    public String uploadToken() {
        return uploadToken;
    }

    public String uploadUrl() {
        return uploadUrl;
    }

    public int usecaseId() {
        return usecaseId;
    }

    @SuppressWarnings("unused")
    public enum Extension {
        @Json(name = "PNG") PNG,
        @Json(name = "JPG") JPG;

        /**
         * The fallback used both by parseExtension and by extension().
         */
        static Extension DEFAULT = PNG;
    }

    @SuppressWarnings("unused")
    public enum Origin {
        @Json(name = "UNKNOWN") UNKNOWN,
        @Json(name = "CAMERA") CAMERA,
        @Json(name = "PHOTO") PHOTO,
        @Json(name = "VIDEO") VIDEO,
        @Json(name = "PICTURE") PICTURE,
        @Json(name = "URL") URL,
    }

    public enum Storage {
        @Json(name = "CLOUD") CLOUD,
        @Json(name = "LOCAL") LOCAL;

        /**
         * The fallback used both by parseStorage and by storage().
         */
        static Storage DEFAULT = LOCAL;
    }
}
