// Stand-in for the DNS-SD library com.github.andriydruk:dnssd (not served): the members the speaker SDK calls.
package com.github.druk.dnssd;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * Browse, resolve, address query and register over multicast DNS, done by JmDNS (org.jmdns).
 * JmDNS binds to the address of the `dnssd.bind.address` setting, else to this host's address.
 * Answers arrive on a worker thread, as the daemon's do.
 */
public abstract class DNSSD {
    private static final ExecutorService worker = Executors.newCachedThreadPool();
    /** Addresses seen while resolving, by host name, answered by queryRecord. */
    private final Map<String, InetAddress> hosts = new ConcurrentHashMap<>();
    private JmDNS jmdns;

    protected DNSSD(Context context) {
    }

    private synchronized JmDNS engine() throws DNSSDException {
        if (jmdns == null) {
            try {
                String bind = System.getProperty("dnssd.bind.address");
                jmdns = JmDNS.create(bind != null ? InetAddress.getByName(bind) : InetAddress.getLocalHost());
            } catch (IOException e) {
                throw new DNSSDException("cannot start multicast DNS", e);
            }
        }
        return jmdns;
    }

    /** "_x._tcp" or "_x._tcp." in domain "local." as JmDNS writes it: "_x._tcp.local.". */
    private static String type(String regType, String domain) {
        String t = regType.endsWith(".") ? regType : regType + ".";
        String d = domain == null || domain.isEmpty() ? "local." : domain;
        return t + (d.endsWith(".") ? d : d + ".");
    }

    private static String regTypeOf(String type) {
        return type.endsWith("local.") ? type.substring(0, type.length() - "local.".length()) : type;
    }

    public DNSSDService browse(String regType, final BrowseListener listener) throws DNSSDException {
        final JmDNS engine = engine();
        final String type = type(regType, "local.");
        final DNSSDService[] self = new DNSSDService[1];
        final ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                // The flags and interface index passed on are always 0 here, whereas the library
                // hands on the values the daemon reports with each found or lost service.
                listener.serviceFound(self[0], 0, 0, event.getName(), regTypeOf(event.getType()), "local.");
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                listener.serviceLost(self[0], 0, 0, event.getName(), regTypeOf(event.getType()), "local.");
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
            }
        };
        self[0] = new DNSSDService() {
            @Override
            public void stop() {
                engine.removeServiceListener(type, serviceListener);
            }

            @Override
            public String toString() {
                return "browse " + type;
            }
        };
        engine.addServiceListener(type, serviceListener);
        return self[0];
    }

    public DNSSDService resolve(final int flags, final int ifIndex, final String serviceName, final String regType,
                                final String domain, final ResolveListener listener) throws DNSSDException {
        final JmDNS engine = engine();
        final DNSSDService self = new DNSSDService() {
            // This stop does nothing in this stub: the lookup already handed to the worker keeps
            // running and may still call the listener, unlike the library, where stop halts the
            // operation.
            @Override
            public void stop() {
            }

            @Override
            public String toString() {
                return "resolve " + serviceName;
            }
        };
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ServiceInfo info = engine.getServiceInfo(type(regType, domain), serviceName, 6000);
                if (info == null || info.getServer() == null) {
                    listener.operationFailed(self, -65537);
                    return;
                }
                InetAddress[] addresses = info.getInet4Addresses();
                if (addresses.length > 0) {
                    hosts.put(info.getServer(), addresses[0]);
                }
                Map<String, String> txt = new HashMap<>();
                Enumeration<String> names = info.getPropertyNames();
                while (names.hasMoreElements()) {
                    String name = names.nextElement();
                    txt.put(name, info.getPropertyString(name));
                }
                listener.serviceResolved(self, flags, ifIndex, info.getQualifiedName(), info.getServer(), info.getPort(), txt);
            }
        });
        return self;
    }

    /** Answers the address (A) record of a host name found by resolve. */
    public DNSSDService queryRecord(final int flags, final int ifIndex, final String fullName, final int rrtype,
                                    final int rrclass, final QueryListener listener) throws DNSSDException {
        final DNSSDService self = new DNSSDService() {
            @Override
            public void stop() {
            }

            @Override
            public String toString() {
                return "query " + fullName;
            }
        };
        worker.execute(new Runnable() {
            @Override
            public void run() {
                InetAddress address = hosts.get(fullName);
                if (address == null) {
                    try {
                        address = InetAddress.getByName(fullName);
                    } catch (IOException e) {
                        listener.operationFailed(self, -65537);
                        return;
                    }
                }
                // The rrtype and rrclass are not used: the answer is the cached or system-resolved
                // address bytes with a fixed 120-second TTL, whereas the library asks for the
                // requested record type and reports its real TTL.
                listener.queryAnswered(self, flags, ifIndex, fullName, rrtype, rrclass, address.getAddress(), 120);
            }
        });
        return self;
    }

    public DNSSDRegistration register(final String serviceName, final String regType, int port,
                                      final RegisterListener listener) throws DNSSDException {
        final JmDNS engine = engine();
        final ServiceInfo info = ServiceInfo.create(type(regType, "local."), serviceName, port, "");
        final DNSSDRegistration self = new DNSSDRegistration() {
            @Override
            public void stop() {
                engine.unregisterService(info);
            }
        };
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    engine.registerService(info);
                    listener.serviceRegistered(self, 0, info.getName(), regType, "local.");
                } catch (IOException e) {
                    listener.operationFailed(self, -65537);
                }
            }
        });
        return self;
    }

    /** Asks again for the service named by the record, so a stale entry is refreshed or dropped. */
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
        JmDNS engine = jmdns;
        if (engine == null || fullName == null) {
            return;
        }
        int dot = fullName.indexOf("._");
        if (dot > 0) {
            engine.requestServiceInfo(fullName.substring(dot + 1), fullName.substring(0, dot));
        }
    }
}
