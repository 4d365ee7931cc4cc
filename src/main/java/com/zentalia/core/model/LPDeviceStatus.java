/*
 * Holds one device's last reported status, filled from a JSON status string passed to
 * setDeviceStatus, which hands it to parseStatus to copy each known key into a field through that
 * field's setter. When a key is missing, most fields fall back to a default, so each new status
 * replaces the previous one; a few keep their old value. Hex-coded values are converted to ints. A
 * few setters add their own rules: the timestamped volume setter orders updates, the two-argument
 * battery setter caps the percentage at 100, and a change of the internet value notifies observers
 * through LPDeviceObserverManager. Getters and checks such as isHaveInternet, hasUpdate and
 * isSecurity3 read the stored fields.
 */
package com.zentalia.core.model;

import android.text.TextUtils;

import com.android.wiimu.utils.ByteIntConverter;
import com.zentalia.core.status.LPPendingMask;
import com.zentalia.core.status.LPPendingSlave;
import com.zentalia.core.utils.LPDeviceUtils;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String fields start empty, and numeric markers such as -100 and -1 stand for values no status
 * has supplied yet; parseStatus writes most of these defaults back whenever a key is missing from
 * a new status.
 */
public class LPDeviceStatus implements Serializable {
    String UUID = "";
    String UpnpUUID = "";
    String IP = "";
    int wifiStrength = 0;
    String MAC = "";
    String SSID = "";
    String friendlyName = "";
    String version = "";
    String hardware = "";
    String firmware = "";
    String language = "";
    int languages = 0;
    String release = "";
    /**
     * parseStatus never touches this field or pendSlave below, so they change only through their
     * setters; pendSlave stays null until setPendSlave is called.
     */
    LPPendingMask pendMask = LPPendingMask.LP_PENDING_UNMASK;
    LPPendingSlave pendSlave;
    String router = "";
    String alexaVer = "";
    String security = "";
    String securityVersion = "";
    String security_capabilities = "";
    boolean isSecurity3 = false;
    int netstat = 0;
    String build = "";
    /**
     * Starts at -1, which isHaveInternet reads as no connection and which parseStatus restores
     * when the key is missing. Because setInternet compares against the stored value, a first
     * status without the key sends no notification.
     */
    int internet = -1;
    String groupName = "";
    String project = "";
    String wifiChannel = "";
    String hideSSID = "";
    String MCUVer = "";
    String MCUNewVer = "";
    String UpnpVersion = "";
    String Eth2 = "";
    String Psk = "`";
    int verUpdateFlag = 0;
    String NewVer = "";
    String slaveList = "";
    private int volume_control;
    private int max_volume;


    /**
     * parseStatus never sets the volume; it changes only through the two setCurrentVolume
     * overloads.
     */
    int currentVolume = 1;
    /**
     * Kept as a decimal string because setCurrentVolume(int, String) reads it with
     * Integer.parseInt. Any value stored here, including one set through setTimeStamp, must be an
     * integer string within int range, or the next timestamped volume update throws
     * NumberFormatException.
     */
    String timeStamp = "0";
    int external = 0;
    private int group;
    /**
     * -100 marks a status without a streams key, which keeps it apart from a reported mask of 0.
     */
    int streams = -100;
    int streamAll = -100;
    String streamAllStr = "";
    int preset_key = 0;
    /**
     * This matches the fallback parseStatus uses when uart_pass_port is absent, so the port reads
     * 8899 both before and after a status that lacks the key.
     */
    int uartPassPort = 8899;
    /**
     * Null when the last status had no communication_port key; parseStatus sets iscommunication
     * together with this field, so the flag is true exactly when a port was parsed.
     */
    Integer communication_port = null;
    boolean iscommunication = false;//是否支持透传通道
    int versionUpdate;

    /**
     * Like streams, these three hex-decoded values use -100 to mark that the status did not
     * include the key.
     */
    int plm_support = -100;
    int capability = -100;
    int cap1 = -100;
    int batteryFlag = 0;//电池充电标志
    int batteryPercent = 0;//电池电量

    /**
     * Unlike the two-argument overload below, this stores the value as given, with no cap at 100
     * and no change to batteryFlag.
     */
    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    /**
     * 设置当前音量
     * @param currentVolume
     */
    public void setCurrentVolume(int currentVolume) {
        // UpnpVersion, when set, must hold an integer string here. When it is below 1000 this setter
        // ignores the value, so volume on those devices changes only through the timestamped overload.
        if (!TextUtils.isEmpty(this.UpnpVersion) && Integer.parseInt(this.UpnpVersion) < 1000) {
            return;
        }

        if (this.currentVolume != currentVolume) {
            this.currentVolume = currentVolume;
        }
    }

    /**
     * 电量为 0 时只更新电量，充电标志保持不变；电量不超过 100。
     */
    public void setBatteryPercent(int batteryFlag, int batteryPercent) {
        if (batteryPercent != 0) {
            this.batteryFlag = batteryFlag;
            // Only the upper bound is clamped: for example, flag 1 with percent 120 stores flag 1
            // and percent 100, while percent 57 is stored unchanged.
            if (batteryPercent >= 100) {
                this.batteryPercent = 100;
            } else {
                this.batteryPercent = batteryPercent;
            }
        } else if (batteryPercent == 0) {
            this.batteryPercent = batteryPercent;
        }
    }

    /**
     * Accepts a volume only when it differs from the stored one and its timestamp is not older
     * than the stored timestamp, or is 0. For example, with stored stamp "5000", a call with stamp
     * "4000" is ignored, but a call with "70000" first trips the 60000 gap rule, resets the stored
     * stamp to 0, and is then accepted because 70000 >= 0. Both stamps must parse as ints, or
     * NumberFormatException propagates to the caller.
     */
    public synchronized void setCurrentVolume(int currentVolume, String timeStamp) {
        int tempTime = Integer.parseInt(timeStamp);
        int currentTime = Integer.parseInt(this.timeStamp);
        // If the stored stamp lies more than 60000 away from the incoming one, it is dropped.
        // Without this, an incoming stamp far below a stale stored stamp would be rejected on
        // every later call.
        if (Math.abs(currentTime - tempTime) > 60000) {
            this.timeStamp = "0";
            currentTime = Integer.parseInt(this.timeStamp);
        }
        // A stamp of 0 always passes the ordering test, and an update that is accepted also
        // advances the stored stamp, so later calls are compared against it.
        if (this.currentVolume != currentVolume && (tempTime >= currentTime || tempTime == 0)) {
            this.timeStamp = timeStamp;
            this.currentVolume = currentVolume;
        }
    }

    String usb = "";
    int presetKey = 0;
    String time = "";
    String alexa_ver = "";
    String iheartradio_new = "";
    String tidal_version = "";
    String service_version = "";
    String new_tunein_preset_and_alarm = "";
    String new_iheart_podcast = "";
    String tvs_ver = "";
    String dueros_ver = "";
    String region = "";
    String auth = "";
    String encry = "";
    String date = "";
    int tz = 0;
    int tz2 = 0;
    /**
     * Stays null until a status carries TimeZone; unlike most fields, a later status without the
     * key leaves the previous value in place.
     */
    Double timeZone = null;//时区
    String tz_info_ver = null;
    private String ota_interface_ver = "";
    private int group_prefer = 0;
    private String master_uuid = "";
    public String wmrm_version = "";

    /**
     * Parses the whole status object and assigns each field in a fixed order. Each key present is
     * copied, and most absent keys reset their field to its default, so values from an earlier
     * status do not linger. DeviceName, TimeZone, tz_info_ver, wmrm_version, ota_interface_ver,
     * max_volume and volume_control are only written when present. Any exception stops the walk at
     * that point, leaving earlier fields updated and later ones as they were.
     */
    private void parseStatus(String deviceStatus) {
        try {
            // Only the length is logged, and a null argument is reported as length 0 rather than
            // failing here.
            ZentaliaLog.i("ZENTALIA_SDK", "device status received, length:" + (deviceStatus == null ? 0 : deviceStatus.length()));

            JSONObject object = new JSONObject(deviceStatus);
            // The raw string is saved only after it has parsed as a JSON object, so input that is
            // not valid JSON leaves getStatus returning the previous status.
            this.status = deviceStatus;
            if (object.has("uuid")) {
                String uuid = object.getString("uuid");
                setUUID(uuid);
            } else {
                setUUID("");
            }
            if (object.has("apcli0")) {
                setIP(object.getString("apcli0"));
            } else {
                setIP("");
            }
            if (object.has("ssid")) {
                setSSID(object.getString("ssid"));
            } else {
                setSSID("");
            }

            if (object.has("GroupName")) {
                setGroupName(object.getString("GroupName"));
            } else {
                setGroupName("");
            }
            if (object.has("project")) {
                setProject(object.getString("project"));
            } else {
                setProject("");
            }
            // UpnpUUID is assigned before internet further down, so an internet-change
            // notification raised during this parse carries the UUID from this same status.
            if (object.has("upnp_uuid")) {
                setUpnpUUID(object.getString("upnp_uuid"));
            } else {
                setUpnpUUID("");
            }
            if (object.has("hideSSID")) {
                setHideSSID(object.getString("hideSSID"));
            } else {
                setHideSSID("");
            }
            if (object.has("mcu_ver")) {
                setMCUVer(object.getString("mcu_ver"));
            } else {
                setMCUVer("");
            }
            if (object.has("mcu_ver_new")) {
                setMCUNewVer(object.getString("mcu_ver_new"));
            } else {
                setMCUNewVer("");
            }
            if (object.has("Release")) {
                String release = object.getString("Release");
                setRelease(release);
            } else {
                setRelease("");
            }
            if (object.has("build")) {
                String build = object.getString("build");
                setBuild(build);
            } else {
                setBuild("");
            }
            // hasUpdate reports an update only when this value is exactly 1; an absent key stores
            // 0.
            if (object.has("VersionUpdate")) {
                int versionUpdate = object.getInt("VersionUpdate");


                setVersionUpdate(versionUpdate);

            } else {
                setVersionUpdate(0);
            }
            if (object.has("upnp_version")) {
                setUpnpVersion(object.getString("upnp_version"));
            } else {
                setUpnpVersion("");
            }

            // With no else branch, a status without DeviceName keeps the name from an earlier
            // status or one set through setFriendlyName.
            if (object.has("DeviceName")) {
                setFriendlyName(object.getString("DeviceName"));
            }

            if (object.has("WifiChannel")) {
                setWifiChannel(object.getString("WifiChannel"));
            } else {
                setWifiChannel("");
            }
            // Goes through setInternet, so a changed value here also notifies the internet-status
            // observers during the parse.
            if (object.has("internet")) {

                setInternet(object.getInt("internet"));
            } else {
                setInternet(-1);
            }

            if (object.has("eth2")) {
                setEth2(object.getString("eth2"));
            } else {
                setEth2("");
            }

            if (object.has("new_version")) {
                setNewVer(object.getString("new_version"));
            } else {
                setNewVer("");
            }
            if (object.has("NewVer")) {
                setNewVer(object.getString("NewVer"));
            } else {
                setNewVer("");
            }

            if (object.has("hardware")) {
                this.setHardware(object.getString("hardware"));
            } else {
                setHardware("");
            }
            if (object.has("firmware")) {
                this.setFirmware(object.getString("firmware"));
            } else {
                setFirmware("");
            }
            if (object.has("netstat")) {
                setNetstat(object.getInt("netstat"));
            } else {
                setNetstat(0);
            }
            if (object.has("language")) {
                setLanguage(object.getString("language"));
            } else {
                setLanguage("");
            }

            // Cleared first so that the flag reflects only this status: it ends true only if the
            // capabilities below are present and qualify.
            isSecurity3 = false;
            if (object.has("security_capabilities")) {
                security_capabilities = object.getString("security_capabilities");
                try {
                    // security_capabilities is itself a JSON string nested inside the status. If
                    // it is malformed, the inner catch swallows the error and only leaves
                    // isSecurity3 false, so parsing of the outer status continues.
                    JSONObject json = new JSONObject(security_capabilities);
                    if (json.has("aes_ver")) {
                        String ver = json.getString("aes_ver");
                        // The comparison is by string order, not by number: "2.0" and "1.0.1" both
                        // sort after "1.0" and set the flag, while "1.0" and "0.9" do not.
                        if (ver.length() > 0 && ver.compareTo("1.0") > 0) {
                            isSecurity3 = true;
                        }
                    }
                } catch (JSONException e) {
                }
            }
            if (object.has("languages")) {
                // The hex-string value goes through ByteIntConverter.hexToLong and is then cast to
                // int, so only its low 32 bits are kept.
                setLanguages((int) ByteIntConverter.hexToLong(object.getString("languages")));
            } else {
                setLanguages(0);
            }
            if (object.has("uart_pass_port")) {
                // Integer.parseInt throws on a non-numeric port. The outer Throwable catch then
                // ends the parse here, and every field assigned after this point keeps its
                // previous value.
                setUartPassPort(Integer.parseInt(object.getString("uart_pass_port")));
            } else {
                setUartPassPort(8899);
            }
            if (object.has("security")) {
                setSecurity(object.getString("security"));
            } else {
                setSecurity("");
            }
            if (object.has("security_version")) {
                setSecurityVersion(object.getString("security_version"));
            } else {
                setSecurityVersion("");
            }
            if (object.has("Release")) {
                String version = object.getString("Release");
                setRelease(version);
            } else {
                setRelease("");
            }
            String securemode = "";
            if (object.has("securemode")) {
                securemode = object.getString("securemode");
            }


            // A securemode of "0" clears the stored psk even if the status also carries one;
            // otherwise psk is copied when present and cleared when absent.
            if (securemode.equals("0")) {
                setPsk("");
            } else if (object.has("psk")) {
                setPsk(object.getString("psk"));
            } else {
                setPsk("");
            }
            if (object.has("MAC")) {
                setMAC(object.getString("MAC"));
            } else {
                setMAC("");
            }
            if (object.has("alexa_ver")) {
                setAlexaVer(object.getString("alexa_ver"));
            } else {
                setAlexaVer("");
            }
            // The raw preset_key goes into presetKey here, while the same key is read again below
            // into preset_key with a substitution, so getPresetKey and getPreset_key can differ.
            if (object.has("preset_key")) {
                setPresetKey(object.getInt("preset_key"));
            } else {
                setPresetKey(0);
            }

            if (object.has("RSSI")) {
                // The RSSI string is converted through LPDeviceUtils.getRSSIDB before storing; a
                // status without RSSI stores 0.
                setWifiStrength(LPDeviceUtils.getRSSIDB(object.getString("RSSI")));

            } else {
                setWifiStrength(0);
            }

            // The port is sent as a string and parsed with Integer.parseInt, so a non-numeric
            // value ends the parse through the outer catch before the flag is set.
            if (object.has("communication_port")) {
                setCommunication_port(Integer.parseInt(object.getString("communication_port")));
                setIscommunication(true);
            } else {
                setCommunication_port(null);
                setIscommunication(false);
            }

            if (object.has("streams")) {
                // Decoded like languages: hexToLong, then narrowed to int.
                setStreams((int) ByteIntConverter.hexToLong(object.getString("streams")));
            } else {
                setStreams(-100);
            }

            if (object.has("streams_all")) {
                setStreamAll((int) ByteIntConverter.hexToLong(object.getString("streams_all")));

                // The binary digits are reversed so that character i of streamAllStr is bit i of
                // streamAll. For example, streamAll 6 is binary "110", stored as "011", where
                // index 1 and index 2 are '1' and index 0 is '0'.
                setStreamAllStr(
                        new StringBuffer(Long.toBinaryString(getStreamAll())).reverse().toString());
            } else {
                setStreamAll(-1);
                setStreamAllStr("");
            }

            if (object.has("external")) {
                setExternal((int) ByteIntConverter.hexToLong(object.getString("external")));
            } else {
                setExternal(0);
            }

            // A reported 0 and a missing key both become 6; for example, preset_key 0 gives
            // getPreset_key 6 while getPresetKey stays 0, and preset_key 10 gives 10 for both.
            if (object.has("preset_key")) {
                setPreset_key(object.getInt("preset_key"));
                if (getPreset_key() == 0) {
                    setPreset_key(6);
                }
            } else {
                setPreset_key(6);
            }

            if (object.has("plm_support")) {
                setPlm_support((int) ByteIntConverter.hexToLong(object.getString("plm_support")));
            } else {
                setPlm_support(-100);
            }

            if (object.has("usb")) {
                setUsb(object.getString("usb"));
            } else {
                setUsb("");
            }
            if (object.has("capability")) {
                // capability and cap1 follow the same pattern as plm_support: hex-decoded when
                // present, -100 when absent.
                setCapability((int) ByteIntConverter.hexToLong(object.getString("capability")));
            } else {
                setCapability(-100);
            }

            if (object.has("cap1")) {
                setCap1((int) ByteIntConverter.hexToLong(object.getString("cap1")));
            } else {
                setCap1(-100);
            }


            if (object.has("time")) {
                setTime(object.getString("time"));
            } else {
                setTime("");
            }
            // alexa_ver is stored twice, in alexaVer above and in alexa_ver here, so getAlexaVer
            // and getAlexa_ver return the same value after a parse.
            if (object.has("alexa_ver")) {
                setAlexa_ver(object.getString("alexa_ver"));
            } else {
                setAlexa_ver("");
            }
            if (object.has("iheartradio_new")) {
                setIheartradio_new(object.getString("iheartradio_new"));
            } else {
                setIheartradio_new("");
            }
            if (object.has("tidal_version")) {
                setTidal_version(object.getString("tidal_version"));
            } else {
                setTidal_version("");
            }

            if (object.has("service_version")) {
                setService_version(object.getString("service_version"));
            } else {
                setService_version("");
            }

            if (object.has("new_tunein_preset_and_alarm")) {
                setNew_tunein_preset_and_alarm(object.getString("new_tunein_preset_and_alarm"));
            } else {
                setNew_tunein_preset_and_alarm("");
            }
            if (object.has("new_iheart_podcast")) {
                setNew_iheart_podcast(object.getString("new_iheart_podcast"));
            } else {
                setNew_iheart_podcast("");
            }
            if (object.has("tvs_ver")) {
                setTvs_ver(object.getString("tvs_ver"));
            } else {
                setTvs_ver("");
            }
            if (object.has("dueros_ver")) {
                setDueros_ver(object.getString("dueros_ver"));
            } else {
                setDueros_ver("");
            }
            if (object.has("auth")) {
                setAuth(object.getString("auth"));
            } else {
                setAuth("");
            }
            if (object.has("encry")) {
                setEncry(object.getString("encry"));
            } else {
                setEncry("");
            }
            if (object.has("region")) {
                setRegion(object.getString("region"));
            } else {
                setRegion("");
            }

            if (object.has("date")) {
                setDate(object.getString("date"));
            } else {
                setDate("");
            }
            // tz and tz2 are read with getInt and reset to 0 when absent; the separate TimeZone
            // key further down is read as a double.
            if (object.has("tz")) {
                setTz(object.getInt("tz"));
            } else {
                setTz(0);
            }
            if (object.has("tz2")) {
                setTz2(object.getInt("tz2"));
            } else {
                setTz2(0);
            }

            if (object.has("group")) {
                setGroup(object.getInt("group"));
            } else {
                setGroup(0);
            }

            if (object.has("master_uuid")) {
                setMaster_uuid(object.getString("master_uuid"));
            } else {
                setMaster_uuid("");
            }
            if (object.has("group_prefer")) {
                setGroup_prefer(object.getInt("group_prefer"));
            } else {
                setGroup_prefer(0);
            }
            // From here to the end, each key is written only when present, so these fields keep
            // whatever an earlier status or setter stored.
            if (object.has("TimeZone")) {
                setTimeZone(object.getDouble("TimeZone"));
            }
            if (object.has("tz_info_ver")) {
                setTz_info_ver(object.getString("tz_info_ver"));
            }
            if (object.has("wmrm_version")) {
                setWmrm_version(object.getString("wmrm_version"));
            }
            if (object.has("ota_interface_ver")) {
                setOta_interface_ver(object.getString("ota_interface_ver"));
            }
            if (object.has("max_volume")) {
                setMax_volume(object.getInt("max_volume"));
            }
            if (object.has("volume_control")) {
                setVolume_control(object.getInt("volume_control"));
            }

        } catch (JSONException e) {
            // Parse errors are printed, and any other Throwable is dropped silently; in both cases
            // the fields assigned before the failure keep their new values.
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

    /**
     * The public entry point for a fresh status string; each call runs a full parse over the
     * current object, so repeated calls update the same instance in place.
     */
    public void setDeviceStatus(String deviceStatus) {
        parseStatus(deviceStatus);

    }

    public String getAlexaVer() {
        return alexaVer;
    }

    /**
     * True only for exactly "backup"; calling equals on the literal also keeps a null build from
     * throwing.
     */
    public boolean isBuildBackup() {
        return "backup".equals(this.build);
    }

    /**
     * 是否有升级
     *
     * @return
     */
    public boolean hasUpdate() {
        // True only for 1; any other value, including the default 0 stored when VersionUpdate is
        // absent, means no update.
        return (1 == versionUpdate);
    }

    public boolean hasVersionControl() {
        // Compares by string order against "1.0": "1.0" and "2.3" pass, "0.9" fails, and an empty
        // or null value is ruled out by the isEmpty check first.
        return !TextUtils.isEmpty(service_version) && service_version.compareTo("1.0") >= 0;
    }

    /**
     * Reflects the aes_ver check made in the last parse, unless setSecurity3 was called after it.
     */
    public boolean isSecurity3() {
        return isSecurity3;
    }

    public int getUartPassPort() {
        return uartPassPort;
    }

    public void setUartPassPort(int uartPassPort) {
        this.uartPassPort = uartPassPort;
    }

    public int getLanguages() {
        return languages;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String mac) {
        MAC = mac;
    }

    public int getNetstat() {
        return netstat;
    }

    public void setNetstat(int netstat) {
        this.netstat = netstat;
    }

    public String getWmrm_version() {
        return wmrm_version;
    }

    public void setWmrm_version(String wmrm_version) {
        this.wmrm_version = wmrm_version;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getBatteryFlag() {
        return batteryFlag;
    }

    public void setBatteryFlag(int batteryFlag) {
        this.batteryFlag = batteryFlag;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public String getPsk() {
        return Psk;
    }

    public void setPsk(String psk) {
        Psk = psk;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProject() {
        return project;
    }

    public int getVerUpdateFlag() {
        return verUpdateFlag;
    }

    public void setVerUpdateFlag(int verUpdateFlag) {
        this.verUpdateFlag = verUpdateFlag;
    }


    public String getNewVer() {
        return NewVer;
    }

    public void setNewVer(String NewVer) {
        this.NewVer = NewVer;
    }

    public String getSlaveList() {
        return slaveList;
    }

    public void setSlaveList(String slaveList) {
        this.slaveList = slaveList;
    }

    public boolean isIscommunication() {
        return iscommunication;
    }

    public void setIscommunication(boolean iscommunication) {
        this.iscommunication = iscommunication;
    }

    public Integer getCommunication_port() {
        return communication_port;
    }

    public void setCommunication_port(Integer communication_port) {
        this.communication_port = communication_port;
    }

    public int getPreset_key() {
        return preset_key;
    }

    public void setPreset_key(int preset_key) {
        this.preset_key = preset_key;
    }

    public int getPlm_support() {
        return plm_support;
    }

    public void setPlm_support(int plm_support) {
        this.plm_support = plm_support;
    }

    public String getUsb() {
        return usb;
    }

    public void setUsb(String usb) {
        this.usb = usb;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public int getCap1() {
        return cap1;
    }

    public void setCap1(int cap1) {
        this.cap1 = cap1;
    }

    public int getPresetKey() {
        return presetKey;
    }

    public void setPresetKey(int presetKey) {
        this.presetKey = presetKey;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlexa_ver() {
        return alexa_ver;
    }

    public void setAlexa_ver(String alexa_ver) {
        this.alexa_ver = alexa_ver;
    }

    public String getIheartradio_new() {
        return iheartradio_new;
    }

    public void setIheartradio_new(String iheartradio_new) {
        this.iheartradio_new = iheartradio_new;
    }

    public String getTidal_version() {
        return tidal_version;
    }

    public void setTidal_version(String tidal_version) {
        this.tidal_version = tidal_version;
    }

    public String getService_version() {
        return service_version;
    }

    public void setService_version(String service_version) {
        this.service_version = service_version;
    }

    public String getNew_tunein_preset_and_alarm() {
        return new_tunein_preset_and_alarm;
    }

    public void setNew_tunein_preset_and_alarm(String new_tunein_preset_and_alarm) {
        this.new_tunein_preset_and_alarm = new_tunein_preset_and_alarm;
    }

    public String getNew_iheart_podcast() {
        return new_iheart_podcast;
    }

    public void setNew_iheart_podcast(String new_iheart_podcast) {
        this.new_iheart_podcast = new_iheart_podcast;
    }

    public String getTvs_ver() {
        return tvs_ver;
    }

    public void setTvs_ver(String tvs_ver) {
        this.tvs_ver = tvs_ver;
    }

    public String getDueros_ver() {
        return dueros_ver;
    }

    public void setDueros_ver(String dueros_ver) {
        this.dueros_ver = dueros_ver;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTz() {
        return tz;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }

    public int getTz2() {
        return tz2;
    }

    public void setTz2(int tz2) {
        this.tz2 = tz2;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getMaster_uuid() {
        return master_uuid;
    }

    public void setMaster_uuid(String master_uuid) {
        this.master_uuid = master_uuid;
    }

    public int getGroup_prefer() {
        return group_prefer;
    }

    public void setGroup_prefer(int group_prefer) {
        this.group_prefer = group_prefer;
    }

    public Double getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(Double timeZone) {
        this.timeZone = timeZone;
    }

    public String getTz_info_ver() {
        return tz_info_ver;
    }

    public void setTz_info_ver(String tz_info_ver) {
        this.tz_info_ver = tz_info_ver;
    }

    public int getMax_volume() {
        return max_volume;
    }

    public void setMax_volume(int max_volume) {
        this.max_volume = max_volume;
    }

    public int getVolume_control() {
        return volume_control;
    }

    public void setVolume_control(int volume_control) {
        this.volume_control = volume_control;
    }


    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }


    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setAlexaVer(String alexaVer) {
        this.alexaVer = alexaVer;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSecurity3(boolean security3) {
        isSecurity3 = security3;
    }

    public String getSecurityVersion() {
        return securityVersion;
    }

    public void setSecurityVersion(String securityVersion) {
        this.securityVersion = securityVersion;
    }

    public LPPendingMask getPendMask() {
        return this.pendMask;
    }

    public void setPendMask(LPPendingMask pendMask) {
        this.pendMask = pendMask;
    }

    public LPPendingSlave getPendSlave() {
        return this.pendSlave;
    }

    public void setPendSlave(LPPendingSlave pendSlave) {
        this.pendSlave = pendSlave;
    }

    public String getWifiChannel() {
        return wifiChannel;
    }

    public void setWifiChannel(String wifiChannel) {
        this.wifiChannel = wifiChannel;
    }

    public boolean isHideSSID() {
        // Only the exact string "1" counts as hidden; TextUtils.equals also handles a null field
        // without throwing.
        return TextUtils.equals(this.hideSSID, "1");
    }

    public void setHideSSID(String hideSSID) {
        this.hideSSID = hideSSID;
    }

    public String getUpnpUUID() {
        return UpnpUUID;
    }

    public void setUpnpUUID(String upnpUuid) {
        this.UpnpUUID = upnpUuid;
    }

    /**
     * Returns the raw JSON of the last status that parsed as an object, even if parsing stopped
     * partway through its fields.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Declared here but set only by parseStatus; it is empty until the first status parses.
     */
    private String status = "";

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getStreams() {
        return streams;
    }

    public void setStreams(int streams) {
        this.streams = streams;
    }

    public int getStreamAll() {
        return streamAll;
    }

    public void setStreamAll(int streamAll) {
        this.streamAll = streamAll;
    }

    /**
     * Character i is '1' when bit i of streamAll is set, as built in parseStatus; it is empty when
     * the status had no streams_all key.
     */
    public String getStreamAllStr() {
        return streamAllStr;
    }

    public void setStreamAllStr(String streamAllStr) {
        this.streamAllStr = streamAllStr;
    }

    public int getExternal() {
        return external;
    }

    public void setExternal(int external) {
        this.external = external;
    }

    public int getVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(int versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    /**
     * Observers hear only about changes: parsing internet 1 twice in a row notifies once, and
     * going from 1 to 0 notifies again.
     */
    public void setInternet(int internet) {
        if (internet != this.internet) {
            this.internet = internet;
            // The notification carries no payload; observers get only the type and the current
            // UpnpUUID and must read the new value from this object.
            LPNotification notification = new LPNotification.NotifiyBuilder().setType(LPNotificationType.DEVICE_INTERNET_CHANGE).setUuid(getUpnpUUID()).setPayload("").build();
            LPDeviceObserverManager.getInstance().notifyInternetStatusObserver(notification);
        }
    }

    /**
     * 是否有外网连接
     *
     * @return
     */
    public boolean isHaveInternet() {
        // Only the values 1 and 2 count as connected; -1, 0 and any other number, such as 3, give
        // false.
        boolean isHaveInternet = false;
        if (internet == -1)
            isHaveInternet = false;
        else if (internet == 0)
            isHaveInternet = false;
        else if (internet == 1 || internet == 2)
            isHaveInternet = true;
        return isHaveInternet;
    }

    public String getMCUVer() {
        return MCUVer;
    }

    public void setMCUVer(String MCUVer) {
        this.MCUVer = MCUVer;
    }

    public String getMCUNewVer() {
        return MCUNewVer;
    }

    public void setMCUNewVer(String MCUNewVer) {
        this.MCUNewVer = MCUNewVer;
    }

    public String getUpnpVersion() {
        return UpnpVersion;
    }

    public void setUpnpVersion(String upnpVersion) {
        this.UpnpVersion = upnpVersion;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getEth2() {
        return Eth2;
    }

    public void setEth2(String eth2) {
        this.Eth2 = eth2;
    }

    public String getOta_interface_ver() {
        return ota_interface_ver;
    }

    public void setOta_interface_ver(String ota_interface_ver) {
        this.ota_interface_ver = ota_interface_ver;
    }

    public void setLanguages(int languages) {
        this.languages = languages;
    }

    public int getAudio_type_support() {
        return audio_type_support;
    }

    public void setAudio_type_support(int audio_type_support) {
        this.audio_type_support = audio_type_support;
    }

    /**
     * Starts at -1, and parseStatus never writes it, so only setAudio_type_support changes it.
     */
    private int audio_type_support = -1;

    /**
     * Because this field is public and not transient in a Serializable class, Java serialization
     * of this status also writes the timer, which must be serializable for that to succeed.
     */
    public DelayedTimer mVolumeDelayedTimer = new DelayedTimer(15000L);

    @Override
    public String toString() {
        // Only the four identifying fields are printed, under the label "LPDevice"; the other
        // values, including the raw status JSON, are left out.
        return "LPDevice{" +
                "UUID=\"" + UUID + '\"' +
                ", IP=\"" + IP + '\"' +
                ", SSID=\"" + SSID + '\"' +
                ", friendlyName=\"" + friendlyName + '\"' +
                '}';
    }
}
