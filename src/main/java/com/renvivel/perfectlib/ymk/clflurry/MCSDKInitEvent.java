/*
 * Records the SDK_Init-style MCSDK_Init event with only the version "1" parameter; the
 * two-argument constructor lets subclasses choose their own name and version.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;

public class MCSDKInitEvent extends BaseEvent {

  public MCSDKInitEvent(String name, String version) {
    super(name, version);
  }

  public MCSDKInitEvent() {
    super("MCSDK_Init", "1");
    setParams(createParamsWithVersion());
  }

  public static final class ParamHolder {
    public final HashMap params = new HashMap();
  }
}
