/*
 * Holds template download results. The base set maps keys to resource download tasks, and the
 * extended set adds sticker, look, filter and makeup lists. Each has a shared empty instance built
 * from immutable empty collections.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TemplateInfoSet {
  public final Map<String, ResourceDownloadTask> templates;

  public static final TemplateInfoSet EMPTY = new TemplateInfoSet(Collections.emptyMap());

  public TemplateInfoSet(Map<String, ResourceDownloadTask> templates) {
    this.templates = templates;
  }

  public static final class ExtendedTemplateInfoSet extends TemplateInfoSet {

    public final List stickers;
    public final List looks;
    public final List filters;
    public final List makeups;

    public static final ExtendedTemplateInfoSet EMPTY2;

    static {
      // One immutable empty list serves all four lists of the shared empty instance.
      List emptyList = Collections.emptyList();
      EMPTY2 = new ExtendedTemplateInfoSet(emptyList, emptyList, emptyList, emptyList, Collections.emptyMap());
    }

    public ExtendedTemplateInfoSet(
        List stickers,
        List looks,
        List filters,
        List makeups,
        Map templates) {
      super(templates);
      this.stickers = stickers;
      this.looks = looks;
      this.filters = filters;
      this.makeups = makeups;
    }
  }
}
