package unnamed

import android.util.Log

/** Plain logging helper over android.util.Log: a tag, a message and an optional error. */
object Logger {
    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, message: String?, error: Throwable? = null) {
        Log.i(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, message: String?, error: Throwable? = null) {
        Log.d(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, message: String?, error: Throwable? = null) {
        Log.w(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String?, error: Throwable? = null) {
        Log.e(tag, message.orEmpty(), error)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, error: Throwable? = null) = error(tag, message, error)
}
