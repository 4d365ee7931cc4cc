/*
 * Holds one tattoo mask record as public final fields, all set once by the constructor. The nested
 * Builder starts from an existing record and copies four of its six fields: guid, name, tags and
 * thumbnail path.
 */
package com.renvivel.perfectlib.ph.database.ymk.tattooMask;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

/** Data class of TattooMask. Immutable class. */
public final class TattooMaskData {
  public final String guid;
  public final String name;
  public final List tags;
  public final String thumbnailPath;
  public final String maskPath;
  public final String description;

  public TattooMaskData(
          final String guid,
          final String name,
          final List<String> tags,
          String thumbnailPath,
          String maskPath,
          String description)
  {
    this.guid = guid;
    this.name = name;
    // A null tags argument becomes an empty list, so tags is never null. A non-null list is
    // copied, so later changes to the caller's list do not show up here.
    this.tags = tags != null ? ImmutableList.copyOf(tags) : Collections.emptyList();
    this.thumbnailPath = thumbnailPath;
    this.maskPath = maskPath;
    this.description = description;
  }

  /** A mutable data class holding a copy of a <code>{@link com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskData}</code>. */
  public static final class Builder {
    public final String guid;
    public final String name;
    public List tags;
    public final String thumbnailPath;

  public Builder(final TattooMaskData maskData) {
      this.guid = maskData.guid;
      this.name = maskData.name;
      // This takes over the record's immutable list. To change the tags, assign a new list instead
      // of editing this one.
      this.tags = maskData.tags;
      this.thumbnailPath = maskData.thumbnailPath;
    }
  }
}
