package bean;

/**
 * A speaker found over UPnP: its ids, its role in a multiroom group (master or slave) and its
 * reported status.
 */
public class DeviceInfo {
    public String uuid;
    public String udn;
    public String deviceUDN;
    public String role;
    public String maskState;
    /** "mask" while a slave is masked from its group. */
    public String mode = "";
    /** Volume with the device time stamp it was reported at, and the subscription flag. */
    public final app.album.PlayerState2 playerState = new app.album.PlayerState2();
    public DeviceStatus2 deviceStatus = new DeviceStatus2();
    public final Properties properties = new Properties();

    /** What the speaker is called. */
    public static class Properties {
        public String name = "";
    }
}
