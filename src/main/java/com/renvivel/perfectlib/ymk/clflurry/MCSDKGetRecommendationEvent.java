/*
 * Records a recommendation request at version "1"; its type parameter is the wire name of the Type
 * enum, either skincare or shade_finder.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;

public final class MCSDKGetRecommendationEvent extends BaseEvent {

  public MCSDKGetRecommendationEvent(Type type) {
    super("MCSDK_Get_Recommendation", "1");

    final HashMap params = createParamsWithVersion();
    params.put("type", Type.nameOf(type));

    setParams(params);
  }

  public enum Type {
    SKINCARE("skincare"),
    SHADE_FINDER("shade_finder");

    private final String name;

    Type(String name) {
      this.name = name;
    }

    public static String nameOf(Type type) {
      return type.name;
    }

    public final String getName() {
      return name;
    }
  }
}
