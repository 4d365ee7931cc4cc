/*
 * Serializable device record: a title, a source defaulting to "unkown", a mask, a DeviceStatus2,
 * and a per-instance PlayerState2 that can be changed but never replaced.
 */
package app.album;

import com.notproguard.NotProguard;

import java.io.Serializable;

@NotProguard
public class DeviceInfo implements Serializable {
    public String title = "";
    public String source = "unkown";
    public String mask = "mask";
    public DeviceStatus2 versionInfo = new DeviceStatus2();
    public final PlayerState2 sequence = new PlayerState2();
}
