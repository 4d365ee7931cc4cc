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
    public String deviceName = "";
    public String firmwareVersion = "";
    /** The status protocol version, a number ("0" until reported). */
    public String protocolVersion = "0";
    public String security = "";
    /** Group mode and play state as the master reports them. */
    public String mode = "";
    public String state = "";
}
