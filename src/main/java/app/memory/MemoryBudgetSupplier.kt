package app.memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.getSystemService

/**
 * Supplies [fraction] of the app's memory class in bytes, assuming 256 MB when it cannot be read.
 */
class MemoryBudgetSupplier(
    val fraction: Double,
    val context: Context,
) : () -> Long {
    override fun invoke(): Long {
        val ctx = context
        // Any failure while reading the memory class, including a missing ActivityManager hitting
        // the !!, falls back to 256 MB.
        val mb = try {
            val am = ctx.getSystemService<ActivityManager>()!!
            val large = (ctx.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            if (large) am.largeMemoryClass else am.memoryClass
        } catch (e: Exception) {
            256
        }
        // Widened to Long before multiplying so large memory classes cannot overflow Int; with 256
        // MB and fraction 0.25 this gives 67108864 bytes.
        return (mb.toLong() * 1024 * 1024 * fraction).toLong()
    }
}
