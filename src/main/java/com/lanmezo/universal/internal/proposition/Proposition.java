/*
 * Holds one proposition parsed from JSON with Moshi and passed between components as a Parcelable.
 * fromJson parses only when the given use case carries a proposition template, and then attaches
 * that template so the dialog can read its title, button text and signature flag. The template and
 * the accepted and denied flags are transient, so Moshi skips them and the Parcel code does not
 * write them; they live only on the object in memory.
 */
package com.lanmezo.universal.internal.proposition;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.lanmezo.session.Reference;
import com.lanmezo.universal.agent.Usecase;
import com.lanmezo.universal.model.Moshi;
import com.squareup.moshi.Json;

@Keep
public class Proposition implements Parcelable {

    public static final Creator<Proposition> CREATOR = new Creator<Proposition>() {
        @Override
        public Proposition createFromParcel(Parcel in) {
            return new Proposition(in);
        }

        @Override
        public Proposition[] newArray(int size) {
            return new Proposition[size];
        }
    };

    @Json(name = "id")
    String id;

    @Json(name = "state")
    State state;

    @Json(name = "regular_fields")
    KeyValuePair[] fields;

    @Json(name = "extra_fields")
    KeyValuePair[] extras;

    @Json(name = "usecase_proposition")
    int parentId;

    @Json(name = "guest_uid")
    String guestUid;

    /**
     * writeToParcel stores the ordinal of these constants, so reordering them or inserting new
     * ones changes which state a parceled value reads back as.
     */
    public enum State {
        @Json(name = "created")
        CREATED,
        @Json(name = "accepted")
        ACCEPTED,
        @Json(name = "canceled")
        CANCELED,
        @Json(name = "deleted")
        DELETED;
    }

    @Keep
    public static class KeyValuePair implements Parcelable {

        public static final Parcelable.Creator<KeyValuePair> CREATOR = new Parcelable.Creator<KeyValuePair>() {
            @Override
            public KeyValuePair createFromParcel(Parcel in) {
                return new KeyValuePair(in);
            }

            @Override
            public KeyValuePair[] newArray(int size) {
                return new KeyValuePair[size];
            }
        };

        @Json(name = "name")
        String key;

        @Json(name = "value")
        String value;

        public KeyValuePair() {
        }

        /**
         * Reads key, then value, which is the order writeToParcel writes them; both may come back
         * null.
         */
        public KeyValuePair(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }
    }

    @Nullable
    public static Proposition fromJson(String json, @Nullable Usecase usecase) {
        if (usecase == null) {
            return null;
        }
        Reference.UseCase.PropositionTemplate template = usecase.propositionTemplate;
        if (template == null) {
            return null;
        }
        Proposition proposition = Moshi.fromJson(Proposition.class, json);
        if (proposition != null) {
            proposition.template = template;
        }
        return proposition;
    }

    /**
     * Set only by fromJson. The Parcel constructor leaves it null, so a copy rebuilt from a Parcel
     * has no template.
     */
    transient Reference.UseCase.PropositionTemplate template;

    /**
     * The dialog sets this after a successful accept. Like isDenied, it is neither parceled nor
     * read from JSON.
     */
    transient boolean isAccepted;

    transient boolean isDenied;

    public Proposition() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A stored state of -1
     * means null; any other value indexes State.values(), so a stored 2 becomes CANCELED.
     */
    public Proposition(Parcel in) {
        this.id = in.readString();
        this.parentId = in.readInt();
        this.guestUid = in.readString();
        this.fields = in.createTypedArray(KeyValuePair.CREATOR);
        this.extras = in.createTypedArray(KeyValuePair.CREATOR);
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : State.values()[tmpState];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String id() {
        return id;
    }

    /**
     * Compares references. With a null state, is(null) is true and every constant gives false.
     */
    public boolean is(State state) {
        return this.state == state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.guestUid);
        dest.writeTypedArray(this.fields, flags);
        dest.writeTypedArray(this.extras, flags);
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
    }
}
