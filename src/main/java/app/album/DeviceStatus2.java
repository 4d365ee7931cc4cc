/*
 * Serializable package description held as strings: version starts at "0.0.0", size and checksum
 * at "0", and the rest empty.
 */
package app.album;

import com.notproguard.NotProguard;

import java.io.Serializable;

@NotProguard
public class DeviceStatus2 implements Serializable {
    public String packageName = "";
    public String label = "";
    public String version = "0.0.0";
    public String url = "";
    public String size = "0";
    public String checksum = "0";
}
