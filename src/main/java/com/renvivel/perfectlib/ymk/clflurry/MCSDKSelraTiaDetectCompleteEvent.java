package com.renvivel.perfectlib.ymk.clflurry;

/**
 * When doing shade finder call sdk detect complete.
 */
public final class MCSDKSelraTiaDetectCompleteEvent extends BaseEvent {

  public MCSDKSelraTiaDetectCompleteEvent() {
    super("MCSDK_SelraTia_Detect_Complete", "1");
    // The only parameter is ver=1.
    setParams(createParamsWithVersion());
  }
}
