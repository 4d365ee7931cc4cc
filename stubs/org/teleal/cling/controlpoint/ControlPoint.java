/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.controlpoint;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.model.types.NotificationSubtype;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;

/**
 * Sends SSDP searches (M-SEARCH over UDP) and hands the answers to the router; runs actions and
 * subscriptions on a thread pool. The search goes to the SSDP group 239.255.255.250:1900 unless the
 * system properties cling.ssdp.host / cling.ssdp.port point it elsewhere (e.g. this machine).
 */
public class ControlPoint {
    private final Registry registry;
    private final Router router;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private DatagramSocket socket;

    public ControlPoint(Registry registry, Router router) {
        this.registry = registry;
        this.router = router;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void execute(ActionCallback callback) {
        callback.setControlPoint(this);
        executor.execute(callback);
    }

    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        executor.execute(callback);
    }

    /** Runs an action without waiting for it. */
    public void e(ActionCallbackNotResponse callback) {
        execute(callback);
    }

    /** Searches for all devices. */
    public void b() {
        a(Collections.singletonList(NotificationSubtype.ALL.getHeaderString()));
    }

    /** Searches for each of the given search targets. */
    public void a(List<String> searchTargets) {
        try {
            DatagramSocket s = socket();
            String host = System.getProperty("cling.ssdp.host", "239.255.255.250");
            int port = Integer.getInteger("cling.ssdp.port", 1900);
            InetAddress address = InetAddress.getByName(host);
            for (String st : searchTargets) {
                byte[] data = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: " + st + "\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                s.send(new DatagramPacket(data, data.length, address, port));
            }
        } catch (Exception e) {
            // no network: the next search tries again
        }
    }

    private synchronized DatagramSocket socket() throws SocketException {
        if (socket == null || socket.isClosed()) {
            final DatagramSocket s = new DatagramSocket();
            socket = s;
            Thread t = new Thread(() -> {
                DatagramProcessorImpl processor = new DatagramProcessorImpl();
                byte[] buf = new byte[8192];
                while (!s.isClosed()) {
                    try {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        s.receive(p);
                        router.received(processor.read(s.getLocalAddress(), p));
                    } catch (Exception e) {
                        if (s.isClosed()) return;
                    }
                }
            }, "cling-search-responses");
            t.setDaemon(true);
            t.start();
        }
        return socket;
    }

    public synchronized void shutdown() {
        if (socket != null) socket.close();
        executor.shutdownNow();
    }
}
