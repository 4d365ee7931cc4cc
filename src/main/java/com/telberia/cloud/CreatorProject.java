/*
 * Represents a project record with an id, name, trigger index, modification time, image URL, loop
 * flag and ordering index, and converts it to and from JSON text. Every date goes through one
 * shared UTC formatter, so strings from toJson and getLastModifiedDateAsString end in a literal Z
 * and read back through toObject or setLastModifiedDate. Equality and hashing use only the id,
 * while compareTo sorts by index. Both argument constructors set index to -1 and fall back to the
 * current time when no usable date is given.
 */
package com.telberia.cloud;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class CreatorProject implements Serializable, Comparable<CreatorProject> {

    private int triggerIndex;
    private String id;
    private String name;
    private Date lastModifiedDate;
    private String imageUrl;
    /**
     * Position used by compareTo; stays -1 until setIndex or toObject assigns one.
     */
    private int index;
    private boolean loop;

    /**
     * Shared by every instance and by CreatorProjectUtil through getLastModifiedDateAsString; the
     * quoted Z is matched as literal text, so the time zone comes only from the static block
     * below.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        // Without this the formatter would use the device time zone, and the same string could
        // stand for different instants on devices in different zones.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public CreatorProject() {
    }

    public CreatorProject(String id, String name, int triggerIndex, String lastModifiedDate, String imageUrl) {
        this.id = id;
        this.name = name;
        this.triggerIndex = triggerIndex;
        try {
            this.lastModifiedDate = format.parse(lastModifiedDate);
        } catch (ParseException ignored) {
            // An unparsable date string is replaced by the current time rather than left null.
            this.lastModifiedDate = new Date();
        }
        this.imageUrl = imageUrl;
        this.loop = true;
        this.index = -1;
    }

    @Override
    public int compareTo(CreatorProject o) {
        // Ascending by index, so projects still at -1 sort before those placed at 0, 1, 2; for
        // example indexes 2, -1, 0 sort to -1, 0, 2.
        return Integer.compare(index, o.index);
    }

    public CreatorProject(String id, String name, int triggerIndex, boolean loop) {
        this.id = id;
        this.name = name;
        this.triggerIndex = triggerIndex;
        this.lastModifiedDate = new Date();
        this.imageUrl = "";
        this.loop = loop;
        this.index = -1;
    }

    public static CreatorProject toObject(String json) {
        // Fields keep their defaults (null, 0, false) until overwritten, so loop falls back to
        // false when its key is absent.
        CreatorProject creatorProject = new CreatorProject();
        try {
            // Parsing stops at the first missing required key (id, triggerIndex, lastModifiedDate,
            // index) or bad date; fields read before that keep their values and the partly filled
            // object is still returned, so with index missing every other field is set and index
            // stays 0.
            JSONObject jsonObject = new JSONObject(json);
            creatorProject.id = jsonObject.getString("id");
            creatorProject.name = jsonObject.optString("name");
            creatorProject.triggerIndex = jsonObject.getInt("triggerIndex");
            creatorProject.lastModifiedDate = format.parse(jsonObject.getString("lastModifiedDate"));
            creatorProject.imageUrl = jsonObject.optString("imageUrl");
            creatorProject.loop = jsonObject.optBoolean("loop", creatorProject.loop);
            creatorProject.index = jsonObject.getInt("index");
        } catch (JSONException | ParseException e) {
            e.getMessage();
        }

        return creatorProject;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        CreatorProject that = (CreatorProject) obj;
        // Compares only ids; name, date and index play no part.
        return id.equals(that.id);
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastModifiedDateAsString() {

        // Output is in UTC with the same pattern that toObject and setLastModifiedDate accept.
        return format.format(this.lastModifiedDate);
    }

    public boolean getLoop() {
        return loop;
    }

    public String getName() {
        return name;
    }

    public int getTriggerIndex() {
        return triggerIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        try {
            // Same fallback as the string constructor: bad input sets the current time.
            this.lastModifiedDate = format.parse(lastModifiedDate);
        } catch (ParseException ignored) {
            this.lastModifiedDate = new Date();
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTriggerIndex(int triggerIndex) {
        this.triggerIndex = triggerIndex;
    }

    /**
     * Writes all seven fields under the keys toObject reads, so the text reads back through
     * toObject; returns null if a put fails.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("triggerIndex", triggerIndex);
            json.put("lastModifiedDate", format.format(lastModifiedDate));
            json.put("imageUrl", imageUrl);
            json.put("loop", loop);
            json.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }

        return json.toString();
    }

    @NotNull
    @Override
    public String toString() {
        // The loop flag is left out of this text.
        return "CreatorProject{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", triggerIndex=" + triggerIndex +
                ", lastModifiedDate=" + lastModifiedDate +
                ", imageUrl='" + imageUrl + '\'' +
                ", index='" + index + '\'' +
                '}';
    }
}
