package com.zentalia.core.utils

import android.text.TextUtils
import androidx.annotation.RequiresPermission
import com.blankj.utilcode.util.ShellUtils
import com.zentalia.log.ZentaliaLog
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

object IPUtils {
    /**
     * With a socket connection, connect to the device's controlled port 443 to verify whether the device is reachable.
     * @param ip    IP address of the device to be checked
     * @return  END('false': no; 'true': yes)
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun connectTCP(ip: String): Boolean {
        val socket = Socket()
        try {
            // The read timeout matters only after connecting; the connect timeout below bounds the
            // wait at 5000 ms.
            socket.soTimeout = 5000
            socket.connect(
                InetSocketAddress(ip, 443),
                5000
            )
            // Any connect failure, including a timeout or a bad address, is caught and yields
            // false rather than throwing.
            return socket.isConnected
        } catch (ignored: Exception) {
        } finally {
            // The socket is closed in every case, so this checks reachability only and no
            // connection is kept.
            socket.close()
        }
        return false
    }

    @RequiresPermission
    fun isAvailableByPing(ip: String): Boolean {
        // An empty ip falls back to a fixed public address (the `ping.fallback.host` setting
        // points it elsewhere, e.g. at this machine), while the log lines still print the empty ip.
        val host = if (TextUtils.isEmpty(ip)) System.getProperty("ping.fallback.host", "223.5.5.5") else ip
        // Only plain host names and addresses are passed to the shell
        if (!host.matches(Regex("[A-Za-z0-9][A-Za-z0-9.:-]*"))) {
            return false
        }
        val ret: Boolean
        // Two echo requests are sent with the system default TTL.
        val result = ShellUtils.execCmd(String.format("ping -c 2 %s", host), false)
        // Only exit status 0 counts as reachable.
        ret = if (result.result == 0) {
            true
        } else {
            false
        }
        if (ret) {
            ZentaliaLog.d("ZENTALIA_SDK", """
     PingUtil:pingIP:host=${ip},REPLY>
     ${result.successMsg}
     """.trimIndent()
            )
        } else {
            ZentaliaLog.w("ZENTALIA_SDK", "PingUtil:pingIP:host=$ip,FAIL> ${result.errorMsg}")
        }
        return ret
    }
}
