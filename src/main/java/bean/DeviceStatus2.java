package bean;

/**
 * The network and firmware state a speaker reports about itself (its status JSON).
 */
public class DeviceStatus2 {
    public String ip = "";
    public String wifiSsid = "";
    public String upnpVersion = "";
    public String newVer = "";
    public String wifiAuth = "";
    public String hasPwd = "";
}
