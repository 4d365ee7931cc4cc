/*
 * Holds a named, tagged list of item strings, with Summary keeping only the name and tag.
 */
package com.renvivel.perfectlib.photo.template;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class ItemGroup {
  public final String name;
  public final ImmutableList<String> items;
  public final String tag;

  public ItemGroup(final String name, final Collection<String> items, final String tag) {
    this.name = name;
    // ImmutableList.copyOf snapshots items, so later changes to the caller's collection don't show
    // here, and a null element throws NullPointerException.
    this.items = ImmutableList.copyOf(items);
    this.tag = tag;
  }

  public static final class Summary {
    public final String name;
    public final String tag;

    public Summary(final ItemGroup g) {
      name = g.name;
      tag = g.tag;
    }
  }
}
