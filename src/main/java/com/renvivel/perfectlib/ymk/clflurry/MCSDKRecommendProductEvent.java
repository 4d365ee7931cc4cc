/*
 * Records recommended products at version "2", with a type, the fixed operation product_recommend
 * and the product ids joined into one parameter.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;
import java.util.List;

public final class MCSDKRecommendProductEvent extends BaseEvent {

  public MCSDKRecommendProductEvent(List<String> productIdList, Type type) {
    super("MCSDK_recommend_product", "2");

    final HashMap params = createParamsWithVersion();
    params.put("type", Type.nameOf(type));
    params.put("operation", "product_recommend");
    // Joins the ids with "^", so ["p1", "p2"] gives "p1^p2" and an empty list gives "".
    params.put("product_id", String.join("^", productIdList));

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
