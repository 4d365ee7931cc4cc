/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.types;

public class ServiceId {
    private final String namespace;
    private final String id;

    /**
     * Stores namespace and id unchecked, unlike Cling's ServiceId, which rejects illegal
     * characters with IllegalArgumentException.
     */
    public ServiceId(String namespace, String id) {
        this.namespace = namespace;
        this.id = id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getId() {
        return id;
    }

    /** Parses "urn:namespace:serviceId:Id". */
    public static ServiceId valueOf(String s) {
        String[] p = s.trim().split(":");
        if (p.length >= 4 && "urn".equals(p[0]) && "serviceId".equals(p[2])) {
            return new ServiceId(p[1], p[3]);
        }
        throw new IllegalArgumentException("Can't parse service ID string: " + s);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":serviceId:" + id;
    }
}
