/*
 * Models a tagging response made of a message digest plus a catalog of tag types and a map of info
 * for each key. Each TagType holds tag groups and a list of guid3Ds, each TagGroup holds tags, and
 * each Tag carries an ID, a name, GUIDs and an image URL. TagInfo answers lookups from its nested
 * map and returns an absent Optional rather than null. Nested objects and lists start as empty
 * defaults.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.tagging;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Gsonlizable
public final class TaggingResponse extends GsonBaseResponse {
    /**
     * Starts as an empty TagCatalog, so getResult does not return null when the result key is
     * absent.
     */
    private final TagCatalog result = new TagCatalog();
    @SerializedName("messagedigest") private final String messageDigest;

    public TaggingResponse() {
        messageDigest = "";
    }

    public final TagCatalog getResult() {
        return result;
    }

    public final String getMessageDigest() {
        // Unlike the SKU responses, this getter returns the digest as stored, with no mapping from
        // null to empty.
        return messageDigest;
    }

    @Gsonlizable
    public final static class TagCatalog {
        private final List<TagType> types = Collections.emptyList();
        private final TagInfo info = new TagInfo();

        public final List<TagType> getTypes() {
            return types;
        }

        public final TagInfo getInfo() {
            return info;
        }

        @Gsonlizable
        public final static class TagInfo {
            /**
             * Outer keys select an entry, and each inner map holds string attributes, of which
             * findSubType reads subType.
             */
            private final Map<String, Map<String, String>> items = Collections.emptyMap();

            public final Optional<String> findSubType(String key) {
                // The null check on items covers the map being set to null during deserialization.
                final Map<String, String> info = items != null ? items.get(key) : null;
                final String subType = info != null ? info.get("subType") : null;
                // Example: with items {"a": {"subType": "x"}}, findSubType("a") gives
                // Optional.of("x"), while an unknown key, a missing subType or an empty string
                // gives Optional.absent().
                return Optional.fromNullable(!TextUtils.isEmpty(subType) ? subType : null);
            }
        }

        @Gsonlizable
        public final static class TagType {
            private final String type;
            private final List<TagGroup> tagGroups = Collections.emptyList();
            private final List<String> guid3Ds = Collections.emptyList();

            public TagType() {
                type = "";
            }

            public final String getType() {
                return type;
            }

            public final List<TagGroup> getTagGroups() {
                return tagGroups;
            }

            public final List<String> getGuid3Ds() {
                return guid3Ds;
            }

            @Gsonlizable
            public final static class TagGroup {
                private final long id;
                private final String name;
                private final boolean isFreeTag;
                private final List<Tag> tags = Collections.emptyList();

                public TagGroup() {
                    // Group and tag IDs start at -1 and keep that value if the response omits
                    // them.
                    id = -1L;
                    name = "";
                    isFreeTag = false;
                }

                public final long getId() {
                    return id;
                }

                public final String getName() {
                    return name;
                }

                public final boolean isFreeTag() {
                    return isFreeTag;
                }

                public final List<Tag> getTags() {
                    return tags;
                }

                @Gsonlizable
                public final static class Tag {
                    private final long id;
                    private final String name;
                    private final List<String> guids = Collections.emptyList();
                    private final String imgURL;

                    public Tag() {
                        id = -1L;
                        name = "";
                        imgURL = "";
                    }

                    public final long getId() {
                        return id;
                    }

                    public final String getName() {
                        return name;
                    }

                    public final List<String> getGuids() {
                        return guids;
                    }

                    public final String getImgURL() {
                        return imgURL;
                    }
                }
            }
        }
    }
}
