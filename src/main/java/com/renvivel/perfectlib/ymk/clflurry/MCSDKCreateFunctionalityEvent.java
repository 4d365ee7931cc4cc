/*
 * Records which feature was created, with version "4" and the functionality's lowercase wire name;
 * the enum maps each feature to that string.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;

public final class MCSDKCreateFunctionalityEvent extends BaseEvent {

  /**
   * A null functionality throws NullPointerException when its name is read.
   */
  public MCSDKCreateFunctionalityEvent(Functionality functionality) {
    super("MCSDK_Create_Functionality", "4");

    final HashMap params = createParamsWithVersion();
    params.put("functionality", functionality.getName());

    setParams(params);
  }

  public enum Functionality {
    MAKEUP("makeup"),
    NAILS("nails"),
    SKINCARE("skincare"),
    SKINCAREHD("skincareHD"),
    SHADE_FINDER("shade_finder"),
    FACE_ATTRIBUTE("face_attribute"),
    RING("ring"),
    BRACELET("bracelet"),
    WATCH("watch"),
    JEWELRY("jewelry"),
    NECKLACE("necklace"),
    ;

    private final String name;

    Functionality(String name) {
      this.name = name;
    }

    public final String getName() {
      return name;
    }
  }
}
