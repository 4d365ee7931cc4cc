/*
 * Holds a list of template ids as a Factory.Builder for BeautyTemplateData.ItemList, with no fetch
 * method of its own.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.photo.template.BeautyTemplateData;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;

import java.util.List;
import java.util.Objects;

public final class TemplateListHolder extends Factory.Builder<BeautyTemplateData.ItemList> {

  public final List templateIds;

  /**
   * A null list throws NullPointerException, and the list is kept by reference rather than copied.
   */
  public TemplateListHolder(List<String> templateIds) {
    this.templateIds = Objects.requireNonNull(templateIds);
  }

}
