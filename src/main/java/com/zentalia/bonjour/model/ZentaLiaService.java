package com.zentalia.bonjour.model;

import java.io.Serializable;

/**
 * A speaker found by its mDNS service: its address, port and UUID.
 */
public class ZentaLiaService implements Serializable {
    private String ip;
    private int port;
    private String uuid;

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
