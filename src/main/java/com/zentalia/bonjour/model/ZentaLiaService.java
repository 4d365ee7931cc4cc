/*
 * Carries what discovery learned about one mDNS service, filled in over stages. Builder starts
 * from browse data or from an earlier instance. Its chained setters then add the resolve results,
 * such as host, port, TXT record and uuid, followed by the resource-record data and the address.
 * Only ip, port and uuid can change after build; every other field is set only through Builder.
 */
package com.zentalia.bonjour.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A speaker found by its mDNS service: its address, port and UUID.
 */
public class ZentaLiaService implements Serializable {
    private String ip;
    private int port;
    /**
     * Identity of the device: ServiceManager keys on it and CompareTimer matches on it. A waiting
     * entry whose uuid is null is never matched.
     */
    private String uuid;
    private int flags;
    private int ifIndex;
    private String serviceName;
    private String regType;
    private String domain;
    private String fullName;
    private String hostName;
    private Map<String, String> txtRecord;
    private String security;
    private String version;
    private String manufacturer;
    /**
     * Raw DNS resource-record fields stored as given; nothing in this class interprets them.
     */
    private int rrtype;
    private int rrclass;
    private byte[] rdata;
    private int ttl;
    private Date time;

    public ZentaLiaService() {
    }

    public int getFlags() { return flags; }
    public int getIfIndex() { return ifIndex; }
    public String getServiceName() { return serviceName; }
    public String getRegType() { return regType; }
    public String getDomain() { return domain; }
    public String getFullName() { return fullName; }
    public String getHostName() { return hostName; }
    public Map<String, String> getTxtRecord() { return txtRecord; }
    public String getSecurity() { return security; }
    public String getVersion() { return version; }
    public String getManufacturer() { return manufacturer; }
    public int getRrtype() { return rrtype; }
    public int getRrclass() { return rrclass; }
    public byte[] getRdata() { return rdata; }
    public int getTtl() { return ttl; }
    public Date getTime() { return time; }

    @Override
    public String toString() {
        // regType and domain are joined with no space, so type "_zentalia._tcp." and domain
        // "local." print as "_zentalia._tcp.local.". Unset strings print as null and an unset port
        // as 0.
        return serviceName + " " + regType + domain + " " + hostName + " " + ip + ":" + port + " uuid:" + uuid;
    }

    /**
     * Builds a service from a browse result, or from an earlier, less complete one whose fields
     * are copied and then added to by each step (resolve, then the address query).
     */
    public static class Builder {
        /**
         * The one object this builder fills. build returns it without copying, so setters called
         * after build still change the returned service.
         */
        private final ZentaLiaService s = new ZentaLiaService();

        /**
         * Fields not passed here stay null or 0 until a setter fills them.
         */
        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            s.flags = flags;
            s.ifIndex = ifIndex;
            s.serviceName = serviceName;
            s.regType = regType;
            s.domain = domain;
        }

        /**
         * Copies field by field with plain assignment, so the txtRecord map, the rdata array and
         * the time Date are shared with from. Changing their contents through either instance
         * shows in both.
         */
        public Builder(ZentaLiaService from) {
            s.ip = from.ip; s.port = from.port; s.uuid = from.uuid; s.flags = from.flags; s.ifIndex = from.ifIndex;
            s.serviceName = from.serviceName; s.regType = from.regType; s.domain = from.domain;
            s.fullName = from.fullName; s.hostName = from.hostName; s.txtRecord = from.txtRecord;
            s.security = from.security; s.version = from.version; s.manufacturer = from.manufacturer;
            s.rrtype = from.rrtype; s.rrclass = from.rrclass; s.rdata = from.rdata; s.ttl = from.ttl; s.time = from.time;
        }

        public Builder fullName(String v) { s.fullName = v; return this; }
        public Builder hostName(String v) { s.hostName = v; return this; }
        public Builder port(int v) { s.port = v; return this; }
        public Builder txtRecord(Map<String, String> v) { s.txtRecord = v; return this; }
        public Builder uuid(String v) { s.uuid = v; return this; }
        public Builder security(String v) { s.security = v; return this; }
        public Builder version(String v) { s.version = v; return this; }
        public Builder setManufacturer(String v) { s.manufacturer = v; return this; }
        public Builder rrtype(int v) { s.rrtype = v; return this; }
        public Builder rrclass(int v) { s.rrclass = v; return this; }
        public Builder rdata(byte[] v) { s.rdata = v; return this; }
        public Builder ttl(int v) { s.ttl = v; return this; }
        public Builder ip(String v) { s.ip = v; return this; }
        public Builder time(Date v) { s.time = v; return this; }

        public ZentaLiaService build() {
            return s;
        }
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
