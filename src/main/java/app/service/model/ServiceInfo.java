/*
 * Serializable record of a service's name, type, host, port and several text fields. Every String
 * starts empty, port starts at 0, and a new ServiceAddress is attached. toString joins a subset of
 * these values into one comma-separated line.
 */
package app.service.model;

import java.io.Serializable;

public class ServiceInfo implements Serializable {
    /**
     * This field is final and created in the constructor, so the ipInfo.toString() call in
     * toString never meets a null ServiceAddress.
     */
    public final ServiceAddress ipInfo;
    public String label;
    public String serviceName;
    public String serviceType;

    @Override
    public final String toString() {
        // notes, version and label are not included. A public String set to null prints as "null"
        // through string concatenation instead of throwing.
        return "ServiceName=" + serviceName + ",ServiceType=" + serviceType + ",port=" + port + ",host=" + host + "," + ipInfo.toString();
    }

    public ServiceInfo() {
        this.serviceName = "";
        this.serviceType = "";
        this.notes = "";
        this.port = 0L;
        this.host = "";
        this.version = "";
        this.label = "";
        this.ipInfo = new ServiceAddress();
    }

    public String notes;
    public String host;
    public String version;
    public long port;
}
