/*
 * Serializable holder for two String values, apcIp and bindPort. Both start as empty strings and
 * are printed by toString as comma-separated key=value pairs.
 */
package app.service.model;

import java.io.Serializable;


public class ServiceAddress implements Serializable {
    @Override
    public final String toString() {
        // The eth_ip entry is printed with an empty value. For example, apcIp "x" and bindPort
        // "8080" give apc_ip=x,eth_ip=,bind_port=8080.
        StringBuilder builder = new StringBuilder("apc_ip=").append(apcIp).append(",eth_ip=,bind_port=");
        return builder.append(bindPort).toString();
    }

    public ServiceAddress() {
        this.apcIp = "";
        this.bindPort = "";
    }

    public String apcIp;
    public String bindPort;
}
