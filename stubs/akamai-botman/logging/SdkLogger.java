// Stand-in for the bot-manager SDK's logger (logging.SdkLogger), which no file holds: it writes to the
// platform log.
package logging;

import android.util.Log;

public final class SdkLogger {
    private SdkLogger() {
    }

    public static void error(String tag, String message, Throwable... throwables) {
        Log.e(tag, message, throwables.length > 0 ? throwables[0] : null);
    }

    public static void warn(String tag, String message, Throwable... throwables) {
        Log.w(tag, message, throwables.length > 0 ? throwables[0] : null);
    }
}
