/*
 * Turns discovery results, either an Android NsdServiceInfo or a ZentaLiaService, into a
 * ServiceInfo, then builds a UPnP search-response text from it and passes it to the Cling router
 * of the shared LPSearchControlPoint. The control point then handles the device like one that
 * answered a search. The parse methods fill ipInfo, serviceName, version, notes and label, and
 * buildResponse reads those same fields back into headers. sendResponse uses ipInfo.apcIp both in
 * LOCATION and as the packet's source address. One lazily created instance and one ReentrantLock
 * serve all methods.
 */
package com.android.wiimu.service.online_service.util;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.core.utils.LPBytesUtils;
import com.zentalia.log.ZentaliaLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.UpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;

public class UpnpSearchResponder {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static UpnpSearchResponder instance = null;

    /**
     * Held only while a method runs on the caller's thread. In both sendResponse methods it is
     * released right after the worker thread starts, so the send itself runs outside it.
     */
    private ReentrantLock lock = new ReentrantLock();

    public static UpnpSearchResponder getInstance() {
        if(instance == null) {
            instance = new UpnpSearchResponder();
        }
        return instance;
    }


    /**
     * Copies the resolved host address and port twice: as strings into ipInfo and as raw values
     * into host and port. TXT values are then cut from the toString text at fixed widths. Any
     * Exception, such as a null host or a substring past the end, is caught. The object is then
     * returned filled only up to that point, so label and serviceType may stay unset.
     */
    public app.service.model.ServiceInfo parseServiceInfo(NsdServiceInfo nsdServiceInfo) {
        lock.lock();
        app.service.model.ServiceInfo serviceInfo = new app.service.model.ServiceInfo();
        try{
            serviceInfo.ipInfo.apcIp = nsdServiceInfo.getHost().getHostAddress();
            serviceInfo.ipInfo.bindPort = String.valueOf(nsdServiceInfo.getPort());
            serviceInfo.serviceName = nsdServiceInfo.getServiceName();
            serviceInfo.host = nsdServiceInfo.getHost().getHostAddress();
            serviceInfo.port = nsdServiceInfo.getPort();



            // TXT record values are read at fixed lengths from the string form of the service info
            String infoToString = nsdServiceInfo.toString();
            // TXT parsing runs only when the text contains "txtRecord" after its first character.
            if(infoToString.indexOf("txtRecord") > 0) {
                int begin;

                begin = infoToString.indexOf("bootid=");
                if(begin >= 0) {
                    // The value is the 36 characters after the key. For example, if "bootid="
                    // starts at index 120, version becomes characters 127 to 162. If fewer than 36
                    // characters follow, substring throws and the rest of parsing is skipped.
                    int end = begin + 7 + 36;
                    serviceInfo.version = infoToString.substring(begin + 7, end);
                }

                begin = infoToString.indexOf("MAC=");
                if(begin >= 0) {
                    // Takes the 17 characters after "MAC=". If fewer remain, this too throws and
                    // ends parsing.
                    int end = begin + 4 + 17;
                    String mac = infoToString.substring(begin + 4, end);
                }


                begin = infoToString.indexOf("uuid=");
                if(begin >= 0) {
                    // notes receives the 41 characters after "uuid=". buildResponse later places
                    // notes in front of "::urn:..." in the USN header.
                    int end = begin + 5 + 41;
                    serviceInfo.notes = infoToString.substring(begin + 5, end);
                }





                // Everything after "security=" up to the end of the text is taken. No fixed width
                // applies here, so this step cannot run past the end.
                begin = infoToString.indexOf("security=");
                if(begin >= 0) {
                    begin = begin + 9;
                    String secure = infoToString.substring(begin);
                }
            }


            // Becomes the DEVICE-SOURCE header value in buildResponse.
            serviceInfo.label = "mDNS";
            serviceInfo.serviceType = nsdServiceInfo.getServiceType();

        }
        catch(Exception e){
        }

        lock.unlock();
        return serviceInfo;

    }

    /**
     * A null service returns null before the lock is taken. Only ip, port and the uuid (as
     * serviceName) are set. version, notes and label keep whatever ServiceInfo starts with.
     */
    public app.service.model.ServiceInfo fromZentaLiaService(ZentaLiaService service) {
        if(service == null) {
            return null;
        }
        lock.lock();
        app.service.model.ServiceInfo serviceInfo = new app.service.model.ServiceInfo();
        serviceInfo.ipInfo.apcIp = service.getIp();
        serviceInfo.ipInfo.bindPort = String.valueOf(service.getPort());
        serviceInfo.serviceName = service.getUuid();

        lock.unlock();
        return serviceInfo;
    }


    /**
     * Same steps as parseServiceInfo, but the TXT keys read here are manufacturer= and deviceid=.
     * Only deviceid ends up in the result, as notes. A failure is caught the same way.
     */
    public app.service.model.ServiceInfo parseDeviceInfo(NsdServiceInfo nsdServiceInfo) {
        lock.lock();
        app.service.model.ServiceInfo serviceInfo = new app.service.model.ServiceInfo();
        try{
            serviceInfo.ipInfo.apcIp = nsdServiceInfo.getHost().getHostAddress();
            serviceInfo.ipInfo.bindPort = String.valueOf(nsdServiceInfo.getPort());
            serviceInfo.serviceName = nsdServiceInfo.getServiceName();
            serviceInfo.host = nsdServiceInfo.getHost().getHostAddress();
            serviceInfo.port = nsdServiceInfo.getPort();

            String infoToString = nsdServiceInfo.toString();
            if(infoToString.indexOf("txtRecord") > 0) {
                int begin;

                begin = infoToString.indexOf("manufacturer=");
                if(begin >= 0) {
                    // Takes the 6 characters after "manufacturer=". If fewer remain, substring
                    // throws and deviceid is never read.
                    int end = begin + 13 + 6;
                    String manufacturer = infoToString.substring(begin + 13, end);
                }


                begin = infoToString.indexOf("deviceid=");
                if(begin >= 0) {
                    // Takes 17 characters. For example, "deviceid=" at index 50 gives characters
                    // 59 to 75.
                    int end = begin + 9 + 17;
                    String deviceid = infoToString.substring(begin + 9, end);
                    serviceInfo.notes = deviceid;
                }
            }


            serviceInfo.label = "mDNS";
            serviceInfo.serviceType = nsdServiceInfo.getServiceType();


        }
        catch(Exception e){
        }

        lock.unlock();
        return serviceInfo;
    }


    /**
     * A null argument is logged and returns before locking. Everything else runs on a new thread,
     * so the caller returns right away. Any failure is seen only in the log.
     */
    public void sendResponse(final app.service.model.ServiceInfo ndsResolveInfo) {

        if(ndsResolveInfo == null) {
            ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess ndsResolveInfo is Null return");
            return;
        }
        lock.lock();

        new Thread(new Runnable() {
            @Override
            public void run() {


                // Each link in the chain is checked in turn: the control point's upnpservice, its
                // UpnpService, then the Router. The first missing one is logged and ends the
                // thread without sending.
                if(LPSearchControlPoint.getInstance().upnpservice == null) {
                    ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess upnpservice is Null return");
                    return ;
                }
                UpnpService upnpService = LPSearchControlPoint.getInstance().upnpservice.getUpnpService();
                if(upnpService == null) {
                    ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess getUpnpService is Null return");
                    return;
                }

                Router router = upnpService.getRouter();
                if(router == null) {
                    ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess getRouter is Null return");
                    return ;
                }

                String tempStr = buildResponse(ndsResolveInfo);

                // getBytes uses the platform default charset, so non-ASCII header text depends on
                // the device.
                byte[] sendData = tempStr.getBytes();

                // The packet holds the whole response, and read parses it as an incoming datagram
                // whose sender is the given address.
                DatagramPacket datagramPacket = new DatagramPacket(sendData, sendData.length);

                DatagramProcessorImpl datagramProcessor = new DatagramProcessorImpl();

                try{
                    // hand the search response to the local router as if it had been received from the device
                    router.received(datagramProcessor.read(InetAddress.getByName(ndsResolveInfo.ipInfo.apcIp), datagramPacket));

                }
                catch (Exception e) {
                    ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess getRouter Exception:" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
                catch (AssertionError e) {
                    ZentaliaLog.i("ZENTALIA_SDK", "OnlineServiceInfoProcess getRouter AssertionError:" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }

        }).start();

        lock.unlock();
    }



    /**
     * Sends for a bare udn and ip without a ServiceInfo. It checks the same chain as the other
     * overload but returns silently at each missing link, and no null check is made on the
     * arguments.
     */
    public void sendResponse(final String udn, final String ip) {

        lock.lock();

        new Thread(new Runnable() {
            @Override
            public void run() {


                if(LPSearchControlPoint.getInstance().upnpservice == null) {
                    return ;
                }
                UpnpService upnpService = LPSearchControlPoint.getInstance().upnpservice.getUpnpService();
                if(upnpService == null) {
                    return;
                }

                Router router = upnpService.getRouter();
                if(router == null) {
                    return ;
                }

                String tempStr = buildResponse(udn, ip);

                byte[] sendData = tempStr.getBytes();

                DatagramPacket datagramPacket = new DatagramPacket(sendData, sendData.length);

                DatagramProcessorImpl datagramProcessor = new DatagramProcessorImpl();

                try{
                    router.received(datagramProcessor.read(InetAddress.getByName(ip), datagramPacket));
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                catch (AssertionError e) {
                    e.printStackTrace();
                }
            }

        }).start();

        lock.unlock();
    }


    private String buildResponse(app.service.model.ServiceInfo serviceInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n");
        sb.append("LOCATION: "+ "http://" + serviceInfo.ipInfo.apcIp + ":" + serviceInfo.ipInfo.bindPort + "/description.xml" +"\r\n");

        if(!TextUtils.isEmpty(serviceInfo.version)) {
            sb.append("Bootid.upnp.org: " + serviceInfo.version + "\r\n");
        }

        sb.append("ServiceName: " + "##hexStr##" + LPBytesUtils.str2HexStr(serviceInfo.serviceName) + "\r\n");
        sb.append("SERVER: Linux/2.6.21 HTTPS 1.0\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("USN: " + serviceInfo.notes + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("DEVICE-SOURCE: " + serviceInfo.label + "\r\n");
        sb.append("\r\n");

        return sb.toString();
    }

    /**
     * Builds a shorter response: the port is always 59152, and the Bootid, ServiceName and
     * DEVICE-SOURCE headers are left out.
     */
    private String buildResponse(final String udn, final String localIp) {
        StringBuffer sb = new StringBuffer();

        sb.append("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n");
        sb.append("LOCATION: "+ "http" + "://" + localIp + ":59152/description.xml" +"\r\n");

        sb.append("SERVER: Linux/2.6.21\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("USN: " + udn + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        sb.append("\r\n");

        return sb.toString();
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UpnpSearchResponder() {
    }
}
