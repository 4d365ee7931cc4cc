package org.teleal.cling

import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small speaker on this machine (loopback only): answers SSDP searches on a UDP port, serves its
 * device description over HTTP and takes SOAP actions on AVTransport and RenderingControl.
 * Volume is kept 0..100 like a speaker; a UPnP error 501 answers an unknown action.
 */
class StandInSpeaker : AutoCloseable {
    val udn = "uuid:standin-speaker-0001"
    private val loopback = InetAddress.getLoopbackAddress()
    val ssdp = DatagramSocket(0, loopback)
    private val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
    val actions = CopyOnWriteArrayList<String>()
    @Volatile var volume = 30
    @Volatile var transportState = "STOPPED"

    init {
        http.createContext("/description.xml") { ex ->
            val body = description().toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.createContext("/ctl/") { ex ->
            val soap = ex.requestBody.readBytes().decodeToString()
            val name = Regex("<u:(\\w+) ").find(soap)!!.groupValues[1]
            fun arg(n: String) = Regex("<$n>([^<]*)</$n>").find(soap)?.groupValues?.get(1)
            actions += name
            val out = when (name) {
                "Play" -> { transportState = "PLAYING"; "" }
                "Pause" -> { transportState = "PAUSED_PLAYBACK"; "" }
                "Stop" -> { transportState = "STOPPED"; "" }
                "Next", "Previous" -> ""
                "SetVolume" -> { volume = arg("DesiredVolume")!!.toInt().coerceIn(0, 100); "" }
                "GetVolume" -> "<CurrentVolume>$volume</CurrentVolume>"
                "GetChannel" -> "<CurrentChannel>2</CurrentChannel>"
                "GetTransportInfo" -> "<CurrentTransportState>$transportState</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>"
                else -> null
            }
            val (status, body) = if (out != null) {
                200 to "<u:${name}Response xmlns:u=\"urn:schemas-upnp-org:service:X:1\">$out</u:${name}Response>"
            } else {
                500 to "<s:Fault><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"
            }
            val bytes = ("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
                body + "</s:Body></s:Envelope>").toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
        Thread {
            val buf = ByteArray(2048)
            while (!ssdp.isClosed) {
                val p = DatagramPacket(buf, buf.size)
                try { ssdp.receive(p) } catch (e: Exception) { break }
                val msg = String(p.data, 0, p.length)
                if (!msg.startsWith("M-SEARCH")) continue
                val answer = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                    "LOCATION: http://127.0.0.1:${http.address.port}/description.xml\r\n" +
                    "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: $udn::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n").toByteArray()
                ssdp.send(DatagramPacket(answer, answer.size, p.socketAddress))
            }
        }.apply { isDaemon = true }.start()
    }

    private fun description() = """<?xml version="1.0"?>
        <root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major><minor>0</minor></specVersion>
        <device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>
        <friendlyName>Stand-in speaker</friendlyName><UDN>$udn</UDN>
        <serviceList>
        <service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>
        <SCPDURL>/avt.xml</SCPDURL><controlURL>/ctl/avt</controlURL><eventSubURL>/evt/avt</eventSubURL></service>
        <service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><serviceId>urn:upnp-org:serviceId:RenderingControl</serviceId>
        <SCPDURL>/rc.xml</SCPDURL><controlURL>/ctl/rc</controlURL><eventSubURL>/evt/rc</eventSubURL></service>
        </serviceList></device></root>"""

    override fun close() {
        ssdp.close()
        http.stop(0)
    }
}
