// Stand-in for the vendor's video-consultation SDK (not in the tree, not on Maven Central): what the try-on side
// tells a video call about its makeup support.
package com.renvivel.videoconsultsdk.api;

import java.util.Map;

public interface MakeupVideoSource {
    Map<String, Integer> getSupportedFeaturesWithProtocolVer();

    String getMakeupVer();
}
