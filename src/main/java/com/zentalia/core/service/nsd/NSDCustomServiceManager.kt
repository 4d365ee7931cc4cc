/*
 * Watches the local network over DNS-SD for services of one configured type and passes them to the
 * UPnP search responder and the device list. Callers set the type, build the discovery listener,
 * then start discovery. A found service whose type contains the configured type is resolved,
 * parsed and answered through UpnpSearchResponder. A lost service is matched by name against the
 * master devices, and each match is probed over TCP on a background thread and reported removed
 * when unreachable. The NsdManager and listener are kept between start and stop, and both are
 * cleared on stop.
 */
package com.zentalia.core.service.nsd

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.text.TextUtils
import com.android.wiimu.service.online_service.util.UpnpSearchResponder
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.clingx.LPSearchControlPoint
import com.zentalia.core.device.LPDevice
import com.zentalia.core.utils.IPUtils
import com.zentalia.log.ZentaliaLog
import java.io.IOException

/**
 * Discover initialization
 *
 */
class NSDCustomServiceManager private constructor() {
    /**
     * Prefix put in front of every log message from this manager, so its lines can be told apart
     * under the shared SDK log tag.
     */
    internal val NSDTAG = "NSD-SERVICE"
    /**
     * Need to discover the service type
     */
    internal var mServiceType: String? = ""
    private var mNsdManager: NsdManager? = null
    private var mNsdListener: NsdManager.DiscoveryListener? = null
    /**
     * Must run before startNsdService, because discovery is started with whatever listener is
     * stored at that moment.
     */
    fun initListener(): NSDCustomServiceManager {
        initDiscoveryListener()
        return this
    }

    fun setServiceType(serviceType: String): NSDCustomServiceManager {
        this.mServiceType = serviceType
        return this
    }

    private fun initDiscoveryListener() {
        mNsdListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String?) {
                ZentaliaLog.i("ZENTALIA_SDK", "$NSDTAG onDiscoveryStarted:serviceType=$serviceType")
            }

            override fun onDiscoveryStopped(serviceType: String?) {
                ZentaliaLog.i("ZENTALIA_SDK", "$NSDTAG onDiscoveryStopped:serviceType=$serviceType")
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
                ZentaliaLog.i("ZENTALIA_SDK", "$NSDTAG onServiceFound:serviceInfo=$serviceInfo")
                // Blocks the discovery callback thread for one second before the type check and
                // the resolve request.
                Thread.sleep(1000)
                val type = mServiceType
                // Case-sensitive substring check: with type "_x._tcp", a reported type "_x._tcp."
                // passes and gets resolved.
                if (type != null && serviceInfo?.serviceType?.contains(type, false) == true) {
                    mNsdManager?.resolveService(serviceInfo, object :
                        NsdManager.ResolveListener {
                        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                            ZentaliaLog.i(
                                "ZENTALIA_SDK", "$NSDTAG onStopDiscoveryFailed:serviceInfo=${serviceInfo}," +
                                        "errorCode=$errorCode"
                            )
                        }

                        override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
                            // The resolved info is checked against the type again before it is
                            // parsed and sent as a search response.
                            if (serviceInfo?.serviceType?.contains(mServiceType!!, false) == true) {
                                val nsdServiceInfo = UpnpSearchResponder.getInstance()
                                    .parseServiceInfo(serviceInfo)
                                ZentaliaLog.i(
                                    "ZENTALIA_SDK", "$NSDTAG onServiceResolved->NsdServiceInfo="
                                            + nsdServiceInfo?.toString()
                                )
                                UpnpSearchResponder.getInstance().sendResponse(nsdServiceInfo)
                            }
                        }
                    })
                }
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
                ZentaliaLog.i(
                    "ZENTALIA_SDK", "$NSDTAG onServiceLost->NsdServiceInfo="
                            + serviceInfo?.toString()
                )
                serviceLost(serviceInfo)
            }

            override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
                ZentaliaLog.i(
                    "ZENTALIA_SDK", "$NSDTAG onStartDiscoveryFailed:serviceType=${serviceType}," +
                            "errorCode=$errorCode"
                )
            }

            override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
                ZentaliaLog.i(
                    "ZENTALIA_SDK", "$NSDTAG onStopDiscoveryFailed:serviceType=${serviceType}," +
                            "errorCode=$errorCode"
                )
                // Asks NsdManager again to stop discovery for this same listener.
                mNsdManager?.stopServiceDiscovery(this)
            }
        }
    }

    private fun serviceLost(serviceInfo: NsdServiceInfo?) {
        if (serviceInfo == null) return
        // Each master device whose friendly name equals the lost service name gets its own probe
        // thread; TextUtils.equals also treats two nulls as equal.
        val devices = LPDeviceManager.getInstance().masterDevices
        for (deviceItem in devices) {
            if (TextUtils.equals(
                    deviceItem.deviceStatus.friendlyName,
                    serviceInfo.serviceName
                )
            ) {
                // Check over TCP whether the device is still reachable, otherwise report it removed
                Thread {
                    try {
                        val ip: String = deviceItem.deviceStatus.getIP()
                        // Blocking connect with a timeout, which is why it runs off the callback
                        // thread; an IOException from it is only printed.
                        val isConnected = IPUtils.connectTCP(ip)
                        if (isConnected) {
                            ZentaliaLog.i(
                                "ZENTALIA_SDK",
                                "connectTCP->NsdServiceInfo=" + deviceItem.deviceStatus.friendlyName + " TCP connected status=" + isConnected
                            )
                        } else {
                            // Removal is reported by UPnP UUID, and only when a browse listener is
                            // registered; otherwise the unreachable device is left as it is.
                            if (LPSearchControlPoint.getInstance().lpBrowseListener != null) {
                                LPSearchControlPoint.getInstance().lpBrowseListener.deviceRemove(
                                    deviceItem.upnpUUID
                                )
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
    }

    //开始扫描
    fun startNsdService() {
        // The NsdManager is looked up again on each start from the device manager's context, then
        // DNS-SD discovery begins for mServiceType.
        mNsdManager = LPDeviceManager.getInstance().getContext()
            .getSystemService(Context.NSD_SERVICE) as NsdManager?
        mNsdManager?.discoverServices(mServiceType, NsdManager.PROTOCOL_DNS_SD, mNsdListener)
    }

    //停止扫描
    fun stopNsdService() {
        mNsdManager?.stopServiceDiscovery(mNsdListener)
        // After stop both fields are null, so initListener has to be called again before the next
        // startNsdService.
        mNsdManager = null
        mNsdListener = null
    }

    companion object {
        /**
         * Each read of instance builds a new manager, so setServiceType, initListener, start and
         * stop have to go through one held reference.
         */
        val instance: NSDCustomServiceManager
            get() = NSDCustomServiceManager()
    }
}
