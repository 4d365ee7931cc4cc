/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.types;

public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    /**
     * Builds the type without validating namespace or type, unlike Cling's ServiceType
     * constructor, which throws IllegalArgumentException on illegal characters.
     */
    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /** Parses "urn:namespace:service:Type:version". */
    public static ServiceType valueOf(String s) {
        String[] p = s.trim().split(":");
        if (p.length >= 5 && "urn".equals(p[0]) && "service".equals(p[2])) {
            return new ServiceType(p[1], p[3], Integer.parseInt(p[4]));
        }
        throw new IllegalArgumentException("Can't parse service type string: " + s);
    }

    /** Same namespace and type, at least the version asked for. */
    public boolean implementsVersion(ServiceType that) {
        return that != null && namespace.equals(that.namespace) && type.equals(that.type) && version >= that.version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceType && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}
