/*
 * Throttles repeated actions per string key, using one static map that stores the last accepted
 * time for each key and is shared by all callers.
 */
package app.throttle;

import android.text.TextUtils;

import java.util.HashMap;

public class ClickThrottle {
    public static HashMap<String, Long> lastCallTimes = new HashMap<>();

    // Returns true when the key was not seen within the last half second
    public static boolean shouldFire(String str) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so such keys are always
        // refused and never stored.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (lastCallTimes == null) {
            lastCallTimes = new HashMap<>();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (lastCallTimes.containsKey(str)) {
            // The gap is turned into seconds and must exceed 0.5. With the last accepted call at
            // 1000 ms, a call at 1500 ms gives 0.5 and is refused, while one at 1501 ms gives
            // 0.501 and is accepted. Refused calls leave the stored time unchanged.
            if ((currentTimeMillis - lastCallTimes.get(str).longValue()) / 1000.0d > 0.5d) {
                lastCallTimes.put(str, Long.valueOf(currentTimeMillis));
                return true;
            }
            return false;
        }
        lastCallTimes.put(str, Long.valueOf(currentTimeMillis));
        return true;
    }
}
