/*
 * Immutable record of one look: identity, version, display text, image paths, source, support
 * mode, a new flag, extra strings and a look type label. Values are gathered in the mutable
 * Builder, either starting from a guid alone or copied from an existing look. They are then frozen
 * by passing the builder to the LookInfo2 constructor. The nested enum maps the stored type labels
 * to constants.
 */
package com.renvivel.perfectlib.ph.database.ymk.look;

import com.renvivel.perfectlib.photo.template.UiStyleUtils;

public final class LookInfo2 {

    public enum LookType2 {
        MAKEUP("MAKEUP"), NAIL("NAIL"), JEWELRY("JEWELRY");
        public final String label;

        LookType2(String label) {
            this.label = label;
        }

        /**
         * Scans the three constants and compares labels case-sensitively, so "NAIL" returns NAIL
         * while "nail" or any unknown text throws IllegalArgumentException.
         */
        public static LookType2 fromString(String text) {
            for (LookType2 b : LookType2.values()) {
                if (b.label.equals(text)) {
                    return b;
                }
            }
            throw new IllegalArgumentException(UiStyleUtils.concatStrings("Unknown type string ", text));
        }
    }

    public final String guid;
    public final float version;
    public final String name;
    public final String description;
    public final String thumbImage;
    public final String previewImage;
    public final String source;
    public final String supportMode;
    public final boolean isNew;
    public final String extraData;
    public final String extStr2;
    public final String extStr3;

    public final String lookType;

    /**
     * Copies every builder field, so later changes to the builder do not affect this instance.
     */
    public LookInfo2(Builder builder) {
        guid = builder.guid;
        version = builder.version;
        name = builder.name;
        description = builder.description;
        thumbImage = builder.thumbImage;
        previewImage = builder.previewImage;
        source = builder.source;
        supportMode = builder.supportMode;
        isNew = builder.isNew;
        extraData = builder.extraData;
        extStr2 = builder.extStr2;
        extStr3 = builder.extStr3;
        lookType = builder.lookType;
    }

    /**
     * Only guid is fixed at creation; every other field is public and may be set freely before the
     * builder is passed to the LookInfo2 constructor.
     */
    public static final class Builder {

        public final String guid;
        public float version;
        public String name;
        public String description;
        public String thumbImage;
        public String previewImage;
        public String source;
        public String supportMode;
        public boolean isNew;
        public String extraData;
        /**
         * Unlike the other strings, these two start as "" rather than null, so a builder made from
         * only a guid yields "" for them.
         */
        public String extStr2 = "", extStr3 = "";
        /**
         * Defaults to the MAKEUP label, so a look built without setting a type counts as makeup.
         */
        public String lookType = LookType2.MAKEUP.label;

        public Builder(String guid) {
            this.guid = guid;
        }

        /**
         * Copies all thirteen fields of an existing look, so a caller can change a few values and
         * build a modified copy with the same guid.
         */
        public Builder(LookInfo2 look) {
            guid = look.guid;

            version = look.version;
            name = look.name;
            description = look.description;
            thumbImage = look.thumbImage;
            previewImage = look.previewImage;
            source = look.source;
            supportMode = look.supportMode;
            isNew = look.isNew;
            extStr2 = look.extStr2;
            extraData = look.extraData;
            extStr3 = look.extStr3;
            lookType = look.lookType;
        }

    }
}
