/*
 * Singleton that drives a phone-side Bluetooth LE workflow: it scans for devices, connects to one,
 * and sends Wi-Fi credentials to it, reporting progress through listener interfaces. startScan
 * runs a scan and then restarts it every four minutes from a main-looper Handler until stopScan.
 * connectBLE creates the BLEConnector and remembers the device. connectWLAN then copies the
 * credentials into mBLEInfo, registers the shared characteristicChangedListener and starts the
 * exchange. Device replies are routed by response code to device-info parsing, an optional AP-list
 * lookup, sendPWD and result reporting. Because connectWLAN and the command helpers read
 * mBLEConnector and lpBluetoothDevice, connectBLE has to succeed before them, and init must run
 * before either.
 */
package com.lp.ble.manager;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.zentalia.lpmdpkit.utils.Version;
import com.google.gson.Gson;
import com.lp.ble.BLECharacteristicChangedListener;
import com.lp.ble.BLEConnector;
import com.lp.ble.BLEManager;
import com.lp.ble.BLEScanListener;
import com.lp.ble.BLEScanner;
import com.lp.ble.RequestManger;
import com.lp.ble.entity.BLEResponse;
import com.lp.ble.entity.LPBluetoothDevice;
import com.lp.ble.statistic.StatisticCallback;
import com.lp.ble.utils.AesCBC;
import com.lp.ble.utils.BLELog;
import com.lp.ble.utils.BLEUtil;
import com.lp.ble.utils.HexUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LPBLEManager {


    /**
     * Joins the two JSON parts that getCommandInfo builds for newer devices, and sendPWD splits on
     * it. onResponseTimeout also puts it between the code and the text of its messages, and
     * getSplitCharacter exposes it so callers can split those messages the same way.
     */
    private final String SplitCharacter = "######";


    //内部消息处理
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Only message 4 is acted on; every other what value is ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each message 4 runs a fresh scan and reposts itself 240000 ms (4 * 60 * 1000) later,
            // so scanning restarts every four minutes until stopScan clears the queue.
            if(msg.what == 4) {
                scan();
                sendEmptyMessageDelayed(4, 4 * 60 * 1000);
            }
        }
    };

    /**
     * Returns the fixed version string of this manager. This is not the device BLE version that
     * isDevBLEVersionMoreThanInput checks.
     */
    public String getVersion(){
        return version;
    }

    //当前版本号
    private String version = "1.0.1";

    //扫描监听
    private LPBLEScanListener scanListener;

    //注册连接过程监听器所用的标识
    private int MultiCmdId = 101010;

    /**
     * Private so that getInstance is the only way to get an object.
     */
    private LPBLEManager() {}

    /**
     * The device from the last connectBLE call. Its tag goes into every writeCommand, and its
     * lpbleDeviceInfo, filled by connectBLE or parseDeviceInfo, feeds the version checks. Many
     * paths dereference it without a null check, so it must be set before connectWLAN or any
     * command is sent.
     */
    private LPBluetoothDevice lpBluetoothDevice;

    /**
     * Read when a 4097 response arrives to pick the next step: the hex-password path, the
     * country-code command, or sending credentials directly. A null config means a 4097 response
     * only updates the device info.
     */
    private LPBLEConfig lpbleConfig;

    private static LPBLEManager instance;

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating one.
     */
    public static LPBLEManager getInstance() {
        if(instance == null) {
            synchronized (LPBLEManager.class) {
                if (instance == null) {
                    instance = new LPBLEManager();
                }
            }
        }
        return instance;
    }

    //连接过程监听
    LPConnectWiFiListener listener;

    /**
     * Uses a default LPBLEConfig with bHexPasswordCommand off; its other flags keep the values
     * LPBLEConfig gives them. It then initialises the underlying BLEManager with the application.
     */
    public void init(Application application) {
        LPBLEConfig config = new LPBLEConfig();
        config.bHexPasswordCommand = false;
        this.lpbleConfig = config;
        BLEManager.getInstance().init(application);
    }

    /**
     * Stores the caller's config as is, so whatever flags it carries decide the 4097 follow-up in
     * characteristicChangedListener.
     */
    public void init(Application application,LPBLEConfig config) {
        this.lpbleConfig = config;
        BLEManager.getInstance().init(application);
    }

    /**
     * 开始扫描
     */
    public void startScan(LPBLEScanListener scanListener) {
        // Kept in a field so that the periodic rescans triggered by the handler report to the same
        // listener.
        this.scanListener = scanListener;
        scan();
        // Any pending message 4 is removed before a new one is posted, so calling startScan
        // repeatedly keeps a single four-minute timer instead of stacking several.
        if(handler != null) {
            handler.removeMessages(4);
            handler.sendEmptyMessageDelayed(4, 4 * 60 * 1000);
        }
    }

    /**
     * 结束扫描
     */
    public void stopScan() {
        // Clearing all messages cancels the pending rescan. Without it the handler would start
        // scanning again within four minutes of stopScan.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BLEScanner.getInstance().stopScan();
    }


    /**
     * @param ssid ssid
     * @param password 被连接wifi密码
     * @param auth apcli的认证模式
     * @param encry 加密方式
     *
     */
    public void connectWLAN(String ssid, String password, String auth, String encry, LPConnectWiFiListener listener) {
        // Fails at once when connectBLE has not produced a connector. Otherwise it fills mBLEInfo
        // with the given values and clears appIP, identity and bOtherNetwork, which may be left
        // over from an earlier call.
        if(mBLEConnector == null) {
            if(listener != null)
                listener.LPConnectFailed(new Exception("ble connector is null"));
            return;
        }
        if (mBLEInfo == null) {
            mBLEInfo = new ConnectBLEInfo();
        }
        mBLEInfo.appIP = "";
        mBLEInfo.ssid = ssid;
        mBLEInfo.password = password;
        mBLEInfo.auth = auth;
        mBLEInfo.encry = encry;
        mBLEInfo.bOtherNetwork = false;
        mBLEInfo.identity = "";

        // The session id is the current epoch time in whole seconds, written as a decimal string.
        // For example, 5250 ms becomes "5".
        long timeMillis = System.currentTimeMillis() / 1000;
        String tag = timeMillis + "";
        mBLEInfo.sessionId = tag;

        // Passes mBLEInfo itself to the overload below, so its field copy writes each value onto
        // itself. The session id set here is not empty and is therefore kept.
        connectWLAN(mBLEInfo, listener);

    }

    /**
     * Sends empty auth and encry. For known-tag devices those empty values make the response
     * handlers fetch the AP list and take auth and encry from the matching access point.
     */
    public void connectWLAN(String ssid, String password, LPConnectWiFiListener listener){
        connectWLAN(ssid, password, "", "", listener);
    }


    /**
     * 连接wifi
     *
     */
    public void connectWLAN(ConnectBLEInfo info, LPConnectWiFiListener listener) {
        // Values are copied field by field into the shared mBLEInfo, so the caller's object is not
        // kept, and later changes to it do not reach this session.
        if (mBLEInfo == null) {
            mBLEInfo = new ConnectBLEInfo();
        }
        mBLEInfo.appIP = info.appIP;
        mBLEInfo.ssid = info.ssid;
        mBLEInfo.password = info.password;
        mBLEInfo.auth = info.auth;
        mBLEInfo.encry = info.encry;
        mBLEInfo.bOtherNetwork = info.bOtherNetwork;
        mBLEInfo.identity = info.identity;

        // A caller-supplied session id is reused; an empty one is replaced with the current epoch
        // seconds, as in the other overload.
        if (TextUtils.isEmpty(info.sessionId)) {
            long timeMillis = System.currentTimeMillis() / 1000;
            String tag = timeMillis + "";
            mBLEInfo.sessionId = tag;
        } else {
            mBLEInfo.sessionId = info.sessionId;
        }

        // Every later result of this session goes through this field, from
        // characteristicChangedListener, sendPWD and the timeouts. A newer connectWLAN call
        // therefore redirects pending results to its own listener.
        this.listener = listener;

        // This check comes after mBLEInfo and the listener field are updated, so a failing call
        // still leaves them changed.
        if(mBLEConnector == null) {
            listener.LPConnectFailed(new Exception("mBLEConnector is null"));
            return;
        }

        //先清掉
        mBLEConnector.removeListener(MultiCmdId + "", LPBLEManager.this.characteristicChangedListener);
        //再添加
        mBLEConnector.addListener(MultiCmdId + "", LPBLEManager.this.characteristicChangedListener);

        // Devices whose tag is not known get a text protocol of "LP0.1:" strings sent through
        // writeData. Known-tag devices use numbered commands through writeCommand instead.
        if(!lpBluetoothDevice.isKnownTag()){
            String name = lpBluetoothDevice.getBluetoothDevice().getName();
            HashMap logMap = BLELog.logMap;
            if(mBLEConnector != null) {
                 // An identification ending in "1" selects the two-write variant. First
                 // "LP0.1:NNETS:SSID:<hex ssid>:SESSIONID:<session id>" is written, and only after
                 // it succeeds the encrypted password follows with the same session id.
                 if(!TextUtils.isEmpty(lpBluetoothDevice.identification) && lpBluetoothDevice.identification.endsWith("1")) {
                    String ssid1 = mBLEInfo.sessionId;
                    String ssid = mBLEInfo.ssid;
                    String netPrefix = "LP0.1:NNETS:SSID:";
                    String netPostfix = ":SESSIONID:";
                    String strValue = null;
                    try {
                        // The SSID bytes come from String.getBytes with the platform default
                        // charset. If building the string throws, the exception is only printed
                        // and strValue remains null when it is handed to writeData.
                        strValue = netPrefix + HexUtil.toHex(ssid.getBytes()) + netPostfix + ssid1;
                        // Newline characters are removed from the assembled command before it is
                        // written.
                        strValue = strValue.replace("\n", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The password write is nested in this callback, so it is sent only after the
                    // SSID write has reported success.
                    mBLEConnector.writeData(new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            HashMap logMap = BLELog.logMap;
                            BLEConnector connector = mBLEConnector;
                            // mBLEConnector and mBLEInfo are read when the callback runs, not when
                            // the first write was issued, so they reflect any change made in
                            // between.
                            String sessionId = mBLEInfo.sessionId;
                            String password = mBLEInfo.password;
                            String netPrefix = "LP0.1:NNETP:PASS:";
                            String netPostfix = ":SESSIONID:";
                            String strValue = null;
                            try {
                                AesCBC aesCBC = AesCBC.getInstance();
                                String mwKey = "BLE_AES_KEY_HERE";
                                // The password is AES-CBC encrypted through AesCBC with the fixed
                                // mwKey string. The result is framed as
                                // "LP0.1:NNETP:PASS:<encrypted>:SESSIONID:<session id>".
                                strValue = netPrefix + aesCBC.encrypt(password, mwKey) + netPostfix + sessionId;
                                strValue = strValue.replace("\n", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String finalStrValue = strValue;
                            connector.writeData(new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    HashMap logMap = BLELog.logMap;
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {

                                }
                            }, finalStrValue);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            // Only a failure of the SSID write is forwarded to the listener,
                            // carrying the BleException description as its message.
                            if(listener != null)
                                listener.LPConnectFailed(new Exception(exception.getDescription()));
                        }
                    }, strValue);
                } else {
                    // Single-write variant: "LP0.1:NET:SSID:<hex ssid>:PASS:<encrypted password>"
                    // goes out in one write, without a session id.
                    String ssid = mBLEInfo.ssid;
                    String password = mBLEInfo.password;

                    String netPrefix = "LP0.1:NET:SSID:";
                    String netPostfix = ":PASS:";
                    String strValue = null;
                    try {
                        AesCBC aesCBC = AesCBC.getInstance();
                        String mwKey = "BLE_AES_KEY_HERE";
                        String encPwd = aesCBC.encrypt(password, mwKey);
                        strValue = netPrefix + HexUtil.toHex(ssid.getBytes()) + netPostfix + encPwd;
                        strValue = strValue.replace("\n", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBLEConnector.writeData(new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {

                        }
                    }, strValue);
                }


            }
        } else {
            HashMap logMap = BLELog.logMap;
            // Known-tag devices flagged connectable skip the device-info exchange. connectBLE sets
            // that flag when the 4097 request fails on an API level above S_V2.
            if(mBLEConnector != null && mBLEConnector.getDevice().connectable) {
                // Forcing mNeedHexStr makes getCommandInfo hex-encode the password, because no
                // protocol version was read for this device.
                mNeedHexStr = true;
                // A null AP makes isPasswordValid judge the auth mode stored in mBLEInfo.
                boolean passwordValid = isPasswordValid(null);
                if(!passwordValid) {
                    if(listener != null)
                        listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                    return;
                }
                String commandInfo = getCommandInfo(null);
                sendPWD(commandInfo);
            } else {
                if(mBLEConnector != null) {
                    // Otherwise command 4097 goes out with an empty payload. Its reply reaches
                    // characteristicChangedListener, which parses the device info and continues
                    // according to lpbleConfig.
                    mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), 4097, "", new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {

                        }
                    });
                }
            }
        }
    }


    /**
     * 获取通信信息
     *
     */
    private String getCommandInfo(ApItem apItem) {

        // Two formats, chosen by the device BLE version. For version 1.0.2 and above it builds two
        // JSON objects joined by SplitCharacter, and for older versions one object. A null apItem
        // means ssid, auth and encry come from mBLEInfo; otherwise they come from the chosen
        // access point.
        if (isBLEVersionMore102()) {
            JSONObject ssidObject = new JSONObject();
            try {
                String ssid = apItem == null ? mBLEInfo.ssid : apItem.getSsid();
                ssidObject.put("ssid", ssid);
                ssidObject.put("sessionId", mBLEInfo.getSessionId());
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                String ssidObjectTmp = ssidObject.toString();
            }
            // The first part holds only ssid and sessionId. For example, ssid "Home" and session
            // "42" give {"ssid":"Home","sessionId":"42"} followed by "######", and the password
            // object is appended after it.
            String strForConnectWiFi = ssidObject.toString() + SplitCharacter;
            JSONObject passwordObject = new JSONObject();

            String dstIP = "appIP";
            try {
                // With mNeedHexStr set, the password is hex-encoded. The same value is written
                // under both "pass" and "password".
                String passwd = mNeedHexStr ? HexUtil.toHexString(mBLEInfo.password) : mBLEInfo.password;
                String auth1 = apItem == null ? mBLEInfo.auth : apItem.getAuth();
                String encry = apItem == null ? mBLEInfo.encry : apItem.getEncry();
                String identity = mBLEInfo.getIdentity();

                passwordObject.put("sessionId", mBLEInfo.getSessionId());
                passwordObject.put("pass", passwd);
                passwordObject.put("password", passwd);
                passwordObject.put("auth", auth1);
                passwordObject.put("encry", encry);
                // identity is hex-encoded in both formats, whatever mNeedHexStr says.
                passwordObject.put("identity", HexUtil.toHexString(identity));
                passwordObject.put(dstIP, mBLEInfo.getAppIP());
                passwordObject.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                String passwordObjectTmp = passwordObject.toString();
            }
            strForConnectWiFi += passwordObject.toString();
            return strForConnectWiFi;
        } else {
            // Older devices receive a single object that also carries ssid. sendPWD sends it with
            // command 4098.
            JSONObject passwordObject = new JSONObject();
            String dstIP = "appIP";
            try {
                String ssid = apItem == null ? mBLEInfo.ssid : apItem.getSsid();
                String password = mNeedHexStr ? HexUtil.toHexString(mBLEInfo.password) : mBLEInfo.password;
                String auth1 = apItem == null ? mBLEInfo.auth : apItem.getAuth();
                String encry = apItem == null ? mBLEInfo.encry : apItem.getEncry();
                String appIP = mBLEInfo.getAppIP();
                String identity = mBLEInfo.getIdentity();

                passwordObject.put("ssid", ssid);
                passwordObject.put("pass", password);
                passwordObject.put("password", password);
                passwordObject.put("auth", auth1);
                passwordObject.put("encry", encry);
                passwordObject.put("identity", HexUtil.toHexString(identity));
                passwordObject.put(dstIP, appIP);
                passwordObject.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If a put throws, the exception is only printed and the object is returned with the
            // keys added so far.
            return passwordObject.toString();
        }
    }

    /**
     * 判断设备BLE版本是否不低于1.0.2
     *
     */
    private boolean isBLEVersionMore102() {
        // The single threshold "1.0.2" is shared by getCommandInfo and sendPWD, so both choose the
        // same one- or two-part format for a given device.
        String bleVersion = "1.0.2";
        return isDevBLEVersionMoreThanInput(bleVersion);
    }

    /**
     * 是否是iEastSpecial
     *
     */
    private boolean isiEastSpecial;


    /**
     * 解析应答中的 AP 列表
     *
     */
    private List<ApItem> getWLANApInfo(String result) {
        // Parses the device's AP-list JSON with Gson. It returns null when the text is empty,
        // cannot be parsed, or holds no aplist entries, and callers must be ready for that null.
        if(TextUtils.isEmpty(result))
            return null;
        try {
            Gson gson = new Gson();
            ApInfo apInfo = null;
            try {
                apInfo = gson.fromJson(result, ApInfo.class);
            } catch (Exception e) {
                // A Gson failure is swallowed here; apInfo stays null and the method returns null
                // below.
                e.getMessage();
            }
            if(apInfo == null) {
                return null;
            }
            List<ApItem> aplist = apInfo.getAplist();
            if (aplist == null || aplist.size() == 0) {
                return null;
            }
            for (int i=0; i<aplist.size(); i++) {
                ApItem item = aplist.get(i);
                // Null entries are skipped but stay in the returned list.
                if (item != null) {
                    // When parseDeviceInfo marked the device with isiEastSpecial, each SSID is
                    // hex-encoded first. The following fromHex step then works the same for both
                    // device kinds, and displaySSID is filled from its result.
                    if (isiEastSpecial) {
                        item.setSsid(HexUtil.toHexString(item.getSsid()));
                    }
                    String displaySSID = HexUtil.fromHex(item.getSsid());
                    item.setDisplaySSID(displaySSID);
                }
            }
            return aplist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在列表中查找与 ssid 匹配的 AP
     *
     */
    private ApItem getCurrApItem(List<ApItem> datas, String ssid) {
        // Returns the first AP whose raw SSID or displaySSID equals the given text, so callers may
        // pass either form. It returns null for a null or empty list or when nothing matches, and
        // the callers then fall back to mBLEInfo values.
        if (datas == null || datas.size() == 0) {
            return null;
        }
        for (int i=0; i<datas.size(); i++) {
            ApItem apItem = datas.get(i);
            if (TextUtils.equals(apItem.getSsid(), ssid) || TextUtils.equals(apItem.getDisplaySSID(), ssid)) {
                String displaySSID = apItem.getDisplaySSID();
                HashMap logMap = BLELog.logMap;
                return apItem;
            }
        }
        return null;
    }

    /**
     * 判断公共信息中是否包含指定Key值
     *
     */
    private boolean isCommonInfoContainsKey(String commonInfo, String key) {
        // A plain substring test on the raw text. A key that appears anywhere, even inside a
        // value, counts as present.
        if (TextUtils.isEmpty(commonInfo))
            return false;
        boolean contains = commonInfo.contains(key);
        if(contains)
            return true;
        return false;
    }



    /*判断设备信息中BLE的版本是否不低于输入值*/
    private boolean isDevBLEVersionMoreThanInput(String versionInput) {
        // Walks the device, its info and its commonInfo, and returns false as soon as any of them
        // or the version text is missing. It then compares the version with Version.isAtLeast; any
        // exception, such as an unparsable version, also gives false.
        String bleVersion;
        try {
            if (TextUtils.isEmpty(versionInput)) {
                return false;
            }
            if (lpBluetoothDevice == null) {
                return false;
            }
            if (lpBluetoothDevice.getLpbleDeviceInfo() == null) {
                return false;
            }
            if (lpBluetoothDevice.getLpbleDeviceInfo().getCommonInfo() == null) {
                return false;
            }
            bleVersion = lpBluetoothDevice.getLpbleDeviceInfo().getCommonInfo().getBleVersion();
            if (TextUtils.isEmpty(bleVersion)) {
                return false;
            }
            return new Version(bleVersion).isAtLeast(versionInput);
        } catch (Exception e) {
            return false;
        }
    }



    /*判断密码是否可用：已填写密码，或认证方式无需密码*/
    private boolean isPasswordValid(ApItem apItem) {
        // A non-empty password is accepted whatever the auth mode. Otherwise the mode of the given
        // AP, or of mBLEInfo when apItem is null, must be "OPEN" in any case or exactly "WPA3OWE".
        // For example, an empty password with auth "open" passes, and with "WPA2PSK" it fails.
        if (mBLEInfo != null
                && !TextUtils.isEmpty(mBLEInfo.password)) {
            return true;
        }
        String currAuth = apItem != null ? apItem.getAuth() : mBLEInfo.auth;
        if ("OPEN".equalsIgnoreCase(currAuth) || "WPA3OWE".equals(currAuth)) {
            return true;
        }
        HashMap logMap = BLELog.logMap;
        return false;
    }

    /**
     * 蓝牙连接结果接收
     *
     */
    BLECharacteristicChangedListener characteristicChangedListener = new BLECharacteristicChangedListener() {

        // Shared handler for the provisioning replies, registered by connectWLAN. It branches on
        // the response code: 4099 sends credentials, 4101 and 4102 report progress and results,
        // 4097 handles device info, and 0 handles the text-protocol result. Other codes are
        // ignored.
        @Override
        public void onCharacteristicChanged(int code, String string) {
            HashMap logMap = BLELog.logMap;
            // For 4099, a known-tag device with auth or encry still empty, and not on another
            // network, first fetches the AP list to learn them. Otherwise the stored values are
            // used directly.
            if (code == 4099) {
                if (lpBluetoothDevice.isKnownTag()
                        && (TextUtils.isEmpty(mBLEInfo.auth) || TextUtils.isEmpty(mBLEInfo.encry))
                        && !mBLEInfo.bOtherNetwork
                ) {
                    getWLANList(new LPBLEAPListListener() {
                        @Override
                        public void onSuccess(List<ApItem> result) {
                            // If the SSID is not in the list, currApItem is null, and both the
                            // password check and the command fall back to mBLEInfo.
                            ApItem currApItem = getCurrApItem(result, mBLEInfo.ssid);
                            boolean passwordValid = isPasswordValid(currApItem);
                            if(!passwordValid) {
                                if(listener != null)
                                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                return;
                            }
                            String commandInfo = getCommandInfo(currApItem);
                            sendPWD(commandInfo);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            if(listener != null)
                                listener.LPConnectFailed(new Exception(e.getMessage()));
                        }
                    });
                } else {
                    boolean passwordValid = isPasswordValid(null);
                    if(!passwordValid) {
                        if(listener != null)
                            listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                        return;
                    }
                    String commandInfo = getCommandInfo(null);
                    sendPWD(commandInfo);
                }

            } else if (code == 4101) {
                if(listener != null)
                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_AP_START, string);
            } else if (code == 4102) {
                // 4102 carries a JSON result. A code of 0 is success, other codes are mapped by
                // BLEUtil.toConnectResult, and a payload without "code" reports nothing. Invalid
                // JSON is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if(jsonObject.has("code")){
                        int resultCode = jsonObject.getInt("code");
                        if(resultCode == 0) {
                            if(listener != null)
                                listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, string);
                        } else {
                            if(listener != null)
                                listener.LPConnectResult(BLEUtil.toConnectResult(resultCode), string);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(code == 4097) {
                // 4097 carries device information. parseDeviceInfo stores it and sets mNeedHexStr
                // from the protocol version before lpbleConfig picks the next step.
                parseDeviceInfo(string);
                if (lpbleConfig != null) {
                    if (lpbleConfig.bHexPasswordCommand) {
                        // This runs after parseDeviceInfo, so hex passwords are enabled even when
                        // the protocol version alone would not enable them.
                        mNeedHexStr = true;
                        getDeviceInfo();
                    } else if (lpbleConfig.bNeedCountryCode) {
                        // The same country code goes under both "code" and "ccode". The device's
                        // 4099 reply then triggers the credential step above, and a missing reply
                        // ends in the 4099 timeout.
                        String json = "{\n" +
                                "\"code\":\"" + BLEUtil.getCountryCode() + "\",\n" +
                                "\"ccode\":\"" + BLEUtil.getCountryCode() + "\"\n" +
                                "}";
                        BLEConnector bleConnector = mBLEConnector;
                        if(bleConnector != null)
                            bleConnector.writeCommand(lpBluetoothDevice.getTag(), 4099, json, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    HashMap logMap = BLELog.logMap;
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    exception.toString();
                                    HashMap logMap = BLELog.logMap;
                                    if(listener != null) {
                                        listener.LPConnectFailed(new Exception(exception.getDescription()));
                                    }

                                }
                            });
                    } else {
                        // Same AP-list lookup as for 4099, except that bOtherNetwork is not
                        // checked on this path.
                        if (lpBluetoothDevice.isKnownTag()
                                && (TextUtils.isEmpty(mBLEInfo.auth) || TextUtils.isEmpty(mBLEInfo.encry))
                        ) {
                            getWLANList(new LPBLEAPListListener() {
                                @Override
                                public void onSuccess(List<ApItem> result) {
                                    ApItem currApItem = getCurrApItem(result, mBLEInfo.ssid);
                                    boolean passwordValid = isPasswordValid(currApItem);
                                    if(!passwordValid) {
                                        if(listener != null)
                                            listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                        return;
                                    }
                                    String commandInfo = getCommandInfo(currApItem);
                                    sendPWD(commandInfo);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    if(listener != null)
                                        listener.LPConnectFailed(new Exception(e.getMessage()));
                                }
                            });
                        } else {
                            boolean passwordValid = isPasswordValid(null);
                            if(!passwordValid) {
                                if(listener != null)
                                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                return;
                            }
                            String commandInfo = getCommandInfo(null);
                            sendPWD(commandInfo);
                        }
                    }
                }
            } else if(code == 0) {
                // Code 0 carries the older text-format result, which setupResultOld parses.
                setupResultOld(string, listener);
            }
        }

        // Mirrors the string overload step for step, but reads the code and the payload from the
        // BLEResponse object.
        @Override
        public void onCharacteristicChanged(BLEResponse response) {
            int responsedCode = response.getResponsedCode();
            String responseData = response.getResponseData();
            HashMap logMap = BLELog.logMap;
            if(response.getResponsedCode() == 4099) {
                if (lpBluetoothDevice.isKnownTag()
                        && (TextUtils.isEmpty(mBLEInfo.auth) || TextUtils.isEmpty(mBLEInfo.encry))
                        && !mBLEInfo.bOtherNetwork
                ) {
                    getWLANList(new LPBLEAPListListener() {
                        @Override
                        public void onSuccess(List<ApItem> result) {
                            ApItem currApItem = getCurrApItem(result, mBLEInfo.ssid);
                            boolean passwordValid = isPasswordValid(currApItem);
                            if(!passwordValid) {
                                if(listener != null)
                                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                return;
                            }
                            String commandInfo = getCommandInfo(currApItem);
                            sendPWD(commandInfo);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            if(listener != null)
                                listener.LPConnectFailed(new Exception(e.getMessage()));
                        }
                    });
                } else {
                    boolean passwordValid = isPasswordValid(null);
                    if(!passwordValid) {
                        if(listener != null)
                            listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                        return;
                    }
                    String commandInfo = getCommandInfo(null);
                    sendPWD(commandInfo);
                }

            } else if (response.getResponsedCode() == 4101) {
                if(listener != null)
                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_AP_START, response.getResponseData());
            } else if (response.getResponsedCode() == 4102) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResponseData());
                    if(jsonObject.has("code")){
                        int resultCode = jsonObject.getInt("code");
                        if(resultCode == 0) {
                            if(listener != null) {
                                listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, response.getResponseData());
                            }
                        } else {
                            if(listener != null) {
                                listener.LPConnectResult(BLEUtil.toConnectResult(resultCode), response.getResponseData());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(response.getResponsedCode() == 4097) {
                response.getResponseData();
                // Like the string path: the device info is parsed first, and lpbleConfig then
                // chooses between hex mode, country code or direct sending.
                parseDeviceInfo(response.getResponseData());
                if (lpbleConfig != null) {
                    if (lpbleConfig.bHexPasswordCommand) {
                        mNeedHexStr = true;
                        getDeviceInfo();
                    } else if (lpbleConfig.bNeedCountryCode) {
                        String json = "{\n" +
                                "\"code\":\"" + BLEUtil.getCountryCode() + "\",\n" +
                                "\"ccode\":\"" + BLEUtil.getCountryCode()+ "\"\n" +
                                "}";
                        BLEConnector bleConnector = mBLEConnector;
                        if(bleConnector != null)
                            bleConnector.writeCommand(lpBluetoothDevice.getTag(), 4099, json, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    HashMap logMap = BLELog.logMap;
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    exception.toString();
                                    HashMap logMap = BLELog.logMap;
                                    if(listener != null) {
                                        listener.LPConnectFailed(new Exception(exception.getDescription()));
                                    }

                                }
                            });
                    } else {
                        // As in the string overload, bOtherNetwork is not checked before the
                        // AP-list lookup on this path.
                        if (lpBluetoothDevice.isKnownTag()
                                && (TextUtils.isEmpty(mBLEInfo.auth) || TextUtils.isEmpty(mBLEInfo.encry))
                        ) {
                            getWLANList(new LPBLEAPListListener() {
                                @Override
                                public void onSuccess(List<ApItem> result) {
                                    ApItem currApItem = getCurrApItem(result, mBLEInfo.ssid);
                                    boolean passwordValid = isPasswordValid(currApItem);
                                    if(!passwordValid) {
                                        if(listener != null)
                                            listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                        return;
                                    }
                                    String commandInfo = getCommandInfo(currApItem);
                                    sendPWD(commandInfo);
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    if(listener != null)
                                        listener.LPConnectFailed(new Exception(e.getMessage()));
                                }
                            });
                        } else {
                            boolean passwordValid = isPasswordValid(null);
                            if(!passwordValid) {
                                if(listener != null)
                                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                                return;
                            }
                            String commandInfo = getCommandInfo(null);
                            sendPWD(commandInfo);
                        }
                    }
                }
            } else if(response.getResponsedCode() == 0) {
                // The text-format result arrives here with code 0, the same as in the string
                // overload.
                setupResultOld(response.getResponseData(), listener);
            }
        }

        // Reached from the 4097 hex-password path, which has just set mNeedHexStr, so it continues
        // into sendWiFiInfoCommand. The else branch sends the credentials directly after the
        // password check.
        private void getDeviceInfo() {
            if (mNeedHexStr) {
                sendWiFiInfoCommand(2);
            } else {
                boolean passwordValid = isPasswordValid(null);
                if(!passwordValid) {
                    if(listener != null)
                        listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                    return;
                }
                String commandInfo = getCommandInfo(null);
                sendPWD(commandInfo);
            }
        }

        // When bOtherNetwork is set, the SSID is not looked up in the AP list and the stored
        // values are sent. Otherwise the list is fetched and the matching AP supplies auth and
        // encry.
        private void getWLNListInfo(int id) {
            HashMap logMap = BLELog.logMap;
            if (mBLEInfo.bOtherNetwork) {
                boolean passwordValid = isPasswordValid(null);
                if(!passwordValid) {
                    if(listener != null)
                        listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                    return;
                }
                String commandInfo = getCommandInfo(null);
                sendPWD(commandInfo);
                return;
            }
            getWLANList(new LPBLEAPListListener() {

                @Override
                public void onFailed(Exception e) {
                    if(listener != null) {
                        // The failure is wrapped with a "getWLANList onFailed:" prefix so it can
                        // be told apart from write failures.
                        listener.LPConnectFailed(new Exception("getWLANList onFailed:" + e.getLocalizedMessage()));
                    }

                }

                @Override
                public void onSuccess(List<ApItem> result) {
                    ApItem currApItem = getCurrApItem(result, mBLEInfo.ssid);
                    boolean passwordValid = isPasswordValid(currApItem);
                    if(!passwordValid) {
                        if(listener != null)
                            listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                        return;
                    }
                    String commandInfo = getCommandInfo(currApItem);
                    sendPWD(commandInfo);
                }
            });
        }

        // Uses the same known-tag and missing auth/encry test as the response branches to decide
        // between the AP-list lookup and sending directly.
        private void sendWiFiInfoCommand(int id) {
            if (lpBluetoothDevice.isKnownTag()
                    && (TextUtils.isEmpty(mBLEInfo.auth) || TextUtils.isEmpty(mBLEInfo.encry))
            ) {
                getWLNListInfo(id);
            } else {
                boolean passwordValid = isPasswordValid(null);
                if(!passwordValid) {
                    if(listener != null)
                        listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_NEED_PASSWORD_ERROR, "need password");
                    return;
                }
                String commandInfo = getCommandInfo(null);
                sendPWD(commandInfo);
            }
        }

        // A 4099 timeout reports a country-code failure, and a 4098, 4114 or 4115 timeout reports
        // a credential failure. Messages look like "4114######send ssid password timeout". The
        // shared listener is then removed, so later replies are ignored until connectWLAN
        // registers it again.
        @Override
        public void onResponseTimeout(int code) {
            if (4099 == code){
                if(listener != null) {
                    listener.LPConnectFailed(new Exception(code + SplitCharacter + "set country code timeout"));
                }
                if (mBLEConnector != null) {
                    mBLEConnector.removeListener(MultiCmdId + "", this);
                }
            } else if (4098 == code ||
                    4114 == code ||
                    4115 == code) {
                if(listener != null) {
                    listener.LPConnectFailed(new Exception(code + SplitCharacter + "send ssid password timeout"));
                }
                if (mBLEConnector != null) {
                    mBLEConnector.removeListener(MultiCmdId + "", this);
                }
            }
        }
    };

    /**
     * 连接 BLE 设备
     *
     */
    public void connectBLE(LPBluetoothDevice info, LPConnectBLEListener listener) {
        // mNeedHexStr is reset for the new connection. A connector for a different device object,
        // compared by reference, is torn down first; one for the same object is reused.
        mNeedHexStr = false;
        if(mBLEConnector != null && lpBluetoothDevice != info) {
            disConnect();
        }
        if(mBLEConnector == null) {
            mBLEConnector = new BLEConnector(info);
        }
        // Set before connect so that sendCustomerCMD in onConnectSuccess uses this device's tag.
        lpBluetoothDevice = info;
        mBLEConnector.connect(new LPConnectBLEListener() {
            @Override
            public void onStartConnect() {
                if(listener != null) {
                    listener.onStartConnect();
                }
            }

            @Override
            public void onConnectFail(Exception exception) {
                if(listener != null) {
                    listener.onConnectFail(exception);
                }
            }

            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status) {
                // Unknown-tag devices report success at once. Known-tag devices first request
                // their device info with command 4097, and success is reported only after that
                // reply or its failure.
                if (!info.isKnownTag()) {
                    if(listener != null) {
                        listener.onConnectSuccess(gatt, status);
                    }
                } else {
                    sendCustomerCMD(4097, "", new LPBLEResultListener() {
                        @Override
                        public void onFailed(Exception e) {
                            // If the 4097 request fails on an API level above S_V2, the device is
                            // marked connectable and still reported as connected; connectWLAN then
                            // sends credentials without a device-info exchange. On older levels
                            // the failure is reported.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                                if (mBLEConnector != null) {
                                    mBLEConnector.getDevice().connectable = true;
                                }
                                if(listener != null) {
                                    listener.onConnectSuccess(gatt, status);
                                }
                            } else {
                                if(listener != null) {
                                    listener.onConnectFail(e);
                                }
                            }

                        }

                        @Override
                        public void onResult(String data) {
                            try {
                                HashMap logMap = BLELog.logMap;
                                // The parsed info is stored on the device passed in. Parse errors
                                // are swallowed, and the finally block still reports success.
                                LPBLEDeviceInfo lpbleDeviceInfo = parseCommonInfoGson(data);
                                if(info != null && lpbleDeviceInfo != null) {
                                    info.lpbleDeviceInfo = lpbleDeviceInfo;
                                }
                            } catch (Exception exception) {

                            } finally {
                                if(listener != null) {
                                    listener.onConnectSuccess(gatt, status);
                                }
                            }
                        }

                        @Override
                        public void onResult(BLEResponse response) {
                            // Delegates to the string overload, so both response forms store the
                            // device info and report success the same way.
                            onResult(response.getResponseData());
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }
                    });
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BluetoothGatt gatt, int status) {
                if(listener != null) {
                    listener.onDisConnected(isActiveDisConnected, gatt, status);
                }
            }

            @Override
            public void onReConnectBLE(BluetoothGatt gatt, int status) {
                if(listener != null) {
                    listener.onReConnectBLE(gatt, status);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * 断开当前 BLE 连接
     *
     * 每次主动断开时要释放掉资源
     */
    public void disConnect() {
        // Stops the connector's request thread, clears its timeout and command handlers, and drops
        // its GATT listener so no further events arrive. It then disables notifications and
        // disconnects the device through BleManager, marks the connector idle and removes the
        // shared listener. Nulling mBLEConnector makes the next connectBLE build a new connector.
        if(mBLEConnector != null) {
            RequestManger requestManger = mBLEConnector.requestManager;
            if(requestManger != null) {
                // The handler thread is quit and its queue cleared, so queued requests are not
                // sent after the disconnect.
                requestManger.handlerThread.quit();
                requestManger.handler.removeCallbacksAndMessages(null);
            }
            Handler timeoutHandler = mBLEConnector.timeoutHandler;
            if(timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            Handler commandHandler = mBLEConnector.commandHandler;
            if(commandHandler != null) {
                commandHandler.removeCallbacksAndMessages(null);
            }
            mBLEConnector.gattListener = null;
            BleDevice bleDevice = mBLEConnector.bleDevice;
            if(bleDevice != null) {
                mBLEConnector.disableNotify(bleDevice);
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
                BleManager.getInstance().disconnect(mBLEConnector.bleDevice);
                mBLEConnector.bleDevice = null;
            }
            mBLEConnector.connectFailCount.set(3);
            mBLEConnector.idle = true;
            if(characteristicChangedListener != null) {
                mBLEConnector.removeListener(MultiCmdId + "", characteristicChangedListener);
            }
            // From here on isConnect returns false, and commands fail with "mBLEConnector is null"
            // until connectBLE runs again.
            mBLEConnector = null;
        }
    }

    /**
     * 断开所有已连接设备
     */
    public void disConnectAll() {
        // Same teardown as disConnect, plus it destroys every BleBluetooth held in the BleManager
        // multipleBluetoothController map and empties the map. That extra step runs only when the
        // connector still has a bleDevice.
        if(mBLEConnector != null) {
            RequestManger requestManger = mBLEConnector.requestManager;
            if(requestManger != null) {
                requestManger.handlerThread.quit();
                requestManger.handler.removeCallbacksAndMessages(null);
            }
            Handler timeoutHandler = mBLEConnector.timeoutHandler;
            if(timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            Handler commandHandler = mBLEConnector.commandHandler;
            if(commandHandler != null) {
                commandHandler.removeCallbacksAndMessages(null);
            }
            mBLEConnector.gattListener = null;
            BleDevice bleDevice = mBLEConnector.bleDevice;
            if(bleDevice != null) {
                mBLEConnector.disableNotify(bleDevice);
                BLEManager.logThreadId();
                HashMap logMap = BLELog.logMap;
                BleManager.getInstance().disconnect(mBLEConnector.bleDevice);
                
                MultipleBluetoothController multipleBluetoothController = BleManager.getInstance().multipleBluetoothController;
                if (multipleBluetoothController != null) {
                    // Iterating and clearing under the controller's monitor keeps other code that
                    // locks the same controller from changing the map in the middle of the loop.
                    synchronized (multipleBluetoothController) {
                        for (Map.Entry<String, BleBluetooth> entry : multipleBluetoothController.bleLruHashMap.entrySet()) {
                            BleBluetooth bluetooth = entry.getValue();
                            bluetooth.destroy();
                        }
                        multipleBluetoothController.bleLruHashMap.clear();
                    }
                }
                
                mBLEConnector.bleDevice = null;
            }
            mBLEConnector.connectFailCount.set(3);
            mBLEConnector.idle = true;
            if(characteristicChangedListener != null) {
                mBLEConnector.removeListener(MultiCmdId + "", characteristicChangedListener);
            }
            mBLEConnector = null;
        }
    }


    /**
     * 判断蓝牙是否开启
     */
    public boolean isBluetoothEnable() {
        // True only when BLEManager.getBluetoothState returns 0.
        return BLEManager.getInstance().getBluetoothState() == 0;
    }

    /**
     * 获取通信信息分割字符
     */
    public String getSplitCharacter() {
        return SplitCharacter;
    }


    /**
     * False whenever there is no connector, for example before connectBLE or after disConnect.
     */
    public boolean isConnect() {
        if(mBLEConnector != null) {
            return mBLEConnector.isConnected();
        }
        return false;
    }


    /**
     * Reset at the start of each two-step sendPWD, so that failures of the 4114 and 4115 writes
     * reach the listener at most once per attempt.
     */
    boolean failedCallback;


    private BLEConnector mBLEConnector;
    /**
     * When true, getCommandInfo hex-encodes the password. connectBLE and parseDeviceInfo clear it;
     * a protocol version above 102, the hex-password config and the connectable path set it.
     */
    private boolean mNeedHexStr;

    /**
     * 通信信息
     * */
    ConnectBLEInfo mBLEInfo = null;


    /**
     *  获取当前环境Wi-Fi 信息列表
     *
     */
    public void getWLANList(final LPBLEAPListListener listener) {
        // Public entry point for the AP-list request; see privateGetWLANList.
        privateGetWLANList(listener);
    }

    /**
     * 发送自定义命令
     *
     */
    public void sendCustomerCMD(final int cmdId, String customerCMD, final LPBLEResultListener listener) {
        // Registers a one-shot listener under the command id as a string, then writes the command
        // with the current device's tag. With no connector, onFailed is called at once.
        if(mBLEConnector != null) {
            mBLEConnector.addListener(cmdId + "", new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int code, String result) {
                    if (mBLEConnector != null) {
                        // The listener removes itself on the first reply or timeout before
                        // checking the code, so a reply with a different code still uses up the
                        // registration without calling the caller.
                        mBLEConnector.removeListener(cmdId + "", this);
                    }
                    HashMap logMap = BLELog.logMap;
                    if(code == cmdId) {
                        if(listener != null)
                            listener.onResult(result);
                    }
                }

                @Override
                public void onCharacteristicChanged(BLEResponse response) {
                    if (mBLEConnector != null) {
                        mBLEConnector.removeListener(cmdId + "", this);
                    }
                    response.getResponseData();
                    HashMap logMap = BLELog.logMap;
                    if(response.getResponsedCode() == cmdId) {
                        if(listener != null)
                            listener.onResult(response);
                    }
                }

                @Override
                public void onResponseTimeout(int code) {
                    HashMap logMap = BLELog.logMap;
                    if (mBLEConnector != null) {
                        mBLEConnector.removeListener(cmdId + "", this);
                    }
                    if(code == cmdId) {
                        if(listener != null)
                            listener.onFailed(new Exception("response timeout"));
                    }
                }
            });
            mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), cmdId, customerCMD, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {

                }

                @Override
                public void onWriteFailure(BleException exception) {
                    HashMap logMap = BLELog.logMap;
                    if(listener != null)
                        listener.onFailed(new Exception(exception.getDescription()));
                }
            });

        } else {
            listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * 通知设备 OOBE 已完成
     *
     */
    public void setOOBEDone(LPBLEResultListener listener) {
        // Sends command 4108 with the JSON body {"oobe": "1"} through sendCustomerCMD, so the
        // result or timeout arrives on the given listener.
        sendCustomerCMD(4108, "{\"oobe\": \"1\"}", listener);
    }

    /**
     * Calls onStatisticReady on the callback stored by setStatisticCallback, if one is set.
     */
    public void addModule(String parma1, String parma2, String parma3) {
        StatisticCallback callback = BLEManager.getInstance().statisticCallback;
        if(callback != null) {
            callback.onStatisticReady();
        }
    }

    /**
     * Stored on the BLEManager singleton, so it is shared with everything that uses that manager.
     */
    public void setStatisticCallback(StatisticCallback callback) {
        BLEManager.getInstance().statisticCallback = callback;
    }

    /**
     * A payload that has "protocolVersion" but no "commonInfo" is wrapped as {"commonInfo": ...}
     * and sets isiEastSpecial, which changes how getWLANApInfo treats SSIDs.
     */
    private void parseDeviceInfo(String deviceInfo) {
        isiEastSpecial = false;
        if (!deviceInfo.contains("commonInfo") && deviceInfo.contains("protocolVersion")) {
            deviceInfo = "{\"commonInfo\":" + deviceInfo + "}";
            isiEastSpecial = true;
        }
        // mNeedHexStr is cleared first, so any parse failure below leaves it false.
        mNeedHexStr = false;
        try {
            LPBLEDeviceInfo lpbleDeviceInfo = parseCommonInfoGson(deviceInfo);
            if (lpbleDeviceInfo != null) {
                LPBluetoothDevice lbd = lpBluetoothDevice;
                if (lbd != null) {
                    lbd.lpbleDeviceInfo = lpbleDeviceInfo;
                }
            }
            String protocolVersion = "";
            JSONObject jsonObject = new JSONObject(deviceInfo);
            if (jsonObject.has("commonInfo")) {
                JSONObject commonObj = jsonObject.getJSONObject("commonInfo");
                if (commonObj.has("protocolVersion")) {
                    protocolVersion = commonObj.getString("protocolVersion");
                }
            }
            int parseInt = 0;
            HashMap logMap = BLELog.logMap;
            // The version digits are joined and compared as one integer. "1.0.3" becomes 103,
            // above 102, so hex is on. "1.0.2" gives 102 and stays off, and "1.1" gives 11, also
            // off. A missing version is "" and fails to parse, leaving it off.
            protocolVersion = protocolVersion.replaceAll("\\.","");
            parseInt = Integer.parseInt(protocolVersion);
            mNeedHexStr = parseInt > 102;
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            HashMap logMap = BLELog.logMap;
        }
    }



    //gson 解析 LPBLEDeviceInfo
    private LPBLEDeviceInfo parseCommonInfoGson(String deviceInfo) {
        // Returns null for empty text or when Gson fails.
        if (TextUtils.isEmpty(deviceInfo))
            return null;
        LPBLEDeviceInfo info = null;
        try {
            Gson gson = new Gson();

            try {
                info = gson.fromJson(deviceInfo, LPBLEDeviceInfo.class);
            } catch (Exception e) {
                String message = e.getMessage();
            }
            if (info == null) {
                return null;
            }
            // When commonInfo was parsed but the raw text never mentions "first_oobe", the field
            // is set to -1. Callers then see -1 instead of the field's default when the device
            // omitted the key.
            if (info.getCommonInfo() != null && !isCommonInfoContainsKey(deviceInfo, "first_oobe")) {
                info.getCommonInfo().setFirst_oobe(-1);
            }
        } catch (Exception e) {
            info = null;
        }
        return info;
    }



    /**
     * Registers a listener under "4103", then writes command 4103 with an empty payload. The reply
     * is parsed by getWLANApInfo, which may hand null to onSuccess. A timeout calls onFailed.
     */
    private void privateGetWLANList(final LPBLEAPListListener listener) {
        if(mBLEConnector != null) {
            mBLEConnector.addListener("4103", new BLECharacteristicChangedListener() {
                @Override
                public void onCharacteristicChanged(int code, String result) {
                    // Only a 4103 reply is handled, and the listener stays registered until that
                    // reply or its timeout.
                    if (code == 4103) {
                        List<ApItem> apItemList = getWLANApInfo(result);
                        if(listener != null)
                            listener.onSuccess(apItemList);
                        if (mBLEConnector != null) {
                            mBLEConnector.removeListener(4103 + "", this);
                        }
                    }
                }

                @Override
                public void onCharacteristicChanged(BLEResponse response) {
                    if (response.getResponsedCode() == 4103) {
                        List<ApItem> apItemList = getWLANApInfo(response.getResponseData());
                        if(listener != null)
                            listener.onSuccess(apItemList);
                        if (mBLEConnector != null) {
                            mBLEConnector.removeListener(4103 + "", this);
                        }

                    }
                }

                @Override
                public void onResponseTimeout(int code) {
                    if (4103 == code){
                        if (mBLEConnector != null) {
                            mBLEConnector.removeListener(4103 + "", this);
                        }
                        if(listener != null)
                            listener.onFailed(new Exception("response timeout"));
                    }
                }
            });
            mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), 4103, "", new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    
                }

                @Override
                public void onWriteFailure(BleException exception) {

                }
            });
        } else {
            listener.onFailed(new Exception("mBLEConnector is null"));
        }
    }

    /**
     * Stops any running scan before starting a new one, so the periodic restarts never run two
     * scans at once. scanListener is read when each result arrives, so the latest startScan
     * listener receives it.
     */
    private void scan() {
        BLEScanner.getInstance().stopScan();
        BLEScanner.getInstance().startScan(new BLEScanListener() {
            @Override
            public void onScanResult(LPBluetoothDevice LPBluetoothDevice) {
                if(scanListener != null) {
                    scanListener.LPBLEScanResult(LPBluetoothDevice);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if(scanListener != null) {
                    scanListener.LPBLEScanFailed(errorCode);
                }
            }

            @Override
            public void onScanFinished() {
                if(scanListener != null) {
                    scanListener.LPBLEScanFinish();
                }
            }
        });
    }


    /**
     * Synchronized so that two callers cannot interleave their writes. For devices at BLE 1.0.2 or
     * above, a string with two SplitCharacter parts goes out as 4114 (SSID part) and then 4115
     * (password part). Anything else is sent whole as 4098.
     */
    private synchronized void sendPWD(String deviceInfo) {
        if (mBLEConnector == null) {
            if(listener != null) {
                listener.LPConnectFailed(new Exception("BLEConnector is null."));
            }
            return;
        }
        boolean isHaveLocalPwd = isBLEVersionMore102();
        if (isHaveLocalPwd) {
            failedCallback = false;
            // For example, {"ssid":"A","sessionId":"7"}######{"pass":...} gives part 0 for 4114
            // and part 1 for 4115. Text after a third separator would be dropped.
            String[] deviceInfostrs = deviceInfo.split(SplitCharacter);
            String connectInfoStr = "";
            boolean isNeedTwoStep = false;
            if (deviceInfostrs == null || deviceInfostrs.length < 2) {
                //仍然走一步连接配网
            } else {
                isNeedTwoStep = true;
                connectInfoStr = deviceInfostrs[0];
                deviceInfo = deviceInfostrs[1];
            }

            if (isNeedTwoStep) {
                HashMap logMap = BLELog.logMap;
                final String finalStrPwdCmd = deviceInfo;
                mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), 4114, connectInfoStr, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        HashMap logMap = BLELog.logMap;
                        // The 4115 write is issued from the 4114 success callback, so the password
                        // part goes out only after the SSID part has been written.
                        mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), 4115, finalStrPwdCmd, new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                HashMap logMap = BLELog.logMap;
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                exception.getDescription();
                                HashMap logMap = BLELog.logMap;
                                if (!failedCallback) {
                                    failedCallback = true;
                                    if(listener != null) {
                                        listener.LPConnectFailed(new Exception(exception.getDescription()));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        exception.getDescription();
                        HashMap logMap = BLELog.logMap;
                        if (!failedCallback) {
                            failedCallback = true;
                            if(listener != null) {
                                listener.LPConnectFailed(new Exception(exception.getDescription()));
                            }
                        }
                    }
                });

                return;
            }
        }
        HashMap logMap = BLELog.logMap;
        // Single-step path for older devices, or when the two-part split found fewer than two
        // parts. The whole string goes out as command 4098.
        mBLEConnector.writeCommand(lpBluetoothDevice.getTag(), 4098, deviceInfo, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
                exception.getDescription();
                HashMap logMap = BLELog.logMap;
                if(listener != null) {
                    listener.LPConnectFailed(new Exception(exception.getDescription()));
                }

            }
        });
    }

    /**
     * 接收设备返回的处理结果
     * {"code":0,"IP":"testIP","UUID":"testUUID"}
     *
     */
    private void setupResultOld(String result, LPConnectWiFiListener listener) {
        if (result.contains("IP:") && result.contains(":UUID:")) {
            int ipIndex = result.indexOf("IP:");
            int uuidIndex = result.indexOf(":UUID:");
            String ip = result.substring(ipIndex, uuidIndex).replace("IP:", "");
            String uuid = result.substring(uuidIndex).replace(":UUID:","");
            if(listener != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("IP", ip);
                    object.put("UUID", uuid);
                    object.put("code", "0");
                    listener.LPConnectResult(BLEConnectApResult.LP_CONNECT_AP_SUCCESS, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if(result.startsWith("LP0.1:NETRES:ERR:CODE:")) {
            // A text starting with the NETRES error prefix is reported as a link failure. Any
            // other text produces no callback.
            if(listener != null)
                listener.LPConnectFailed(new Exception("ble link error"));
        }
    }
}
