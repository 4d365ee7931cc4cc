/*
 * Records completion of face attribute detection at version "1", turning each face quality label
 * into its own parameter with the value "yes".
 */
package com.renvivel.perfectlib.ymk.clflurry;

import java.util.HashMap;
import java.util.Set;

public final class MCSDKFaceAttributeDetectCompleteEvent extends BaseEvent {

  public MCSDKFaceAttributeDetectCompleteEvent(Set<String> faceQualityLabels) {
    super("MCSDK_FaceAttribute_Detect_Complete", "1");

    final HashMap params = createParamsWithVersion();
    for (String label : faceQualityLabels) {
      params.put(label, "yes");
    }

    setParams(params);
  }

}
