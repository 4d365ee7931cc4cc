/*
 * Manages one GATT link to an LPBluetoothDevice through the fastble library: it connects with
 * retries, finds the service and characteristic to use, negotiates the MTU, turns on
 * notifications, and then carries framed JSON requests and replies. Outgoing frames are built by
 * writeCommand and queued on the RequestManger handler. Incoming notify packets go through
 * handleLpPacket or handleLpPacketVariant, which rebuild a BLEResponse and pass it to the
 * listeners map via notifyResponse or handleResponse. timeoutHandler both runs the delayed connect
 * steps and delivers a per-command timeout that a matching reply cancels, while commandHandler
 * runs a separate chain of numbered messages that reads chunked values, sends credentials with an
 * RSA-encrypted password and polls for the outcome. serviceUuid and characteristicUuid are shared
 * state that discoverCharacteristics must fill before writes or notifications can work.
 */
package com.lp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.BleConnector;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.lp.ble.config.BleSetupConfig;
import com.lp.ble.entity.BLEResponse;
import com.lp.ble.entity.LPBluetoothDevice;
import com.lp.ble.utils.BLEUtil;
import com.lp.ble.utils.RsaEncryptUtil;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all state for one link; a caller constructs it with a non-null device, calls connect,
 * registers listeners with addListener and then sends with writeCommand or writeData.
 */
public class BLEConnector {

    /**
     * The device this connector serves; the constructor rejects null, and the device's active
     * flag, tag and platform decide both the connect path and which notify parser runs.
     */
    public final LPBluetoothDevice lpDevice;
    /**
     * Wrapper built from lpDevice in connect; it stays null until then, and both the command chain
     * and isConnected treat null as not connected.
     */
    public BleDevice bleDevice;
    /**
     * Outgoing frame queue, replaced after each successful characteristic discovery and quit on
     * disconnect; a write made while it is null is dropped without calling its callback.
     */
    public RequestManger requestManager;

    /**
     * Runs on the main looper and drives the numbered provisioning steps, each step sending the
     * next message from inside its BLE callback.
     */
    public final Handler commandHandler;
    /**
     * Also on the main looper: Runnables posted through it run directly, while empty messages
     * whose what is a command code reach handleMessage as timeouts for that code.
     */
    public final Handler timeoutHandler;

    /**
     * Counts connect failures since the last connect call; up to three retries are made before a
     * failure is reported.
     */
    public final AtomicInteger connectFailCount = new AtomicInteger(0);

    /**
     * Set false when a connect attempt starts; a retry after failure only happens while it is
     * still false.
     */
    public boolean idle = true;

    // 默认 MTU 大小
    private static final int default_mtu = 20;
    /**
     * Usable payload bytes per packet rather than the raw negotiated value: requestMtu stores the
     * granted value minus three, never below 20.
     */
    public int mtu = default_mtu;

    /**
     * Receiver for connect-flow events; cleared on disconnect, so later events from the old link
     * reach no one.
     */
    public BLEGattListener gattListener;

    /**
     * Only one response is assembled at a time: a new header packet replaces any partial one, and
     * continuation packets that arrive while this is null are ignored.
     */
    public BLEResponse pendingResponse; // response being assembled from notify packets

    /**
     * Listeners keyed by caller-chosen strings and guarded by locking on the map itself;
     * notifyResponse and the timeout handler broadcast to every entry, while handleResponse looks
     * up only the key equal to the decimal response code.
     */
    public final HashMap listeners = new HashMap<>();

    /**
     * Attempts made by sendKeepHotspot in the current round; reset to zero on a successful write
     * or when message 160 starts a new round.
     */
    public int retryCount = 0;

    /**
     * Rejects a null device, then builds both handlers on the main looper, so every handler
     * callback in this class runs on that thread.
     */
    public BLEConnector(LPBluetoothDevice device) {
        if (device == null) {
            throw new IllegalArgumentException("device must not be null");
        }
        this.lpDevice = device;

        retryCount = 0;
        commandHandler = new Handler(Looper.getMainLooper()) {
            // Messages are ignored until connect has set bleDevice. Message 9 writes the country
            // code on its own; 1 to 3 read one chunked value; 4 to 8 read a public key, send
            // credentials and poll for the outcome; 160 starts the keep-hotspot writes. A failed
            // read or write at any step ends that chain without a response, since every failure
            // callback here is empty.
            public void handleMessage(Message message) {
                if (bleDevice == null)
                    return;
                int what = message.what;
                if (what == 9) {
                    // The default locale's country code is sent as bytes in the platform default
                    // charset, which is UTF-8 on Android.
                    String country = Locale.getDefault().getCountry();
                    BleManager.getInstance().write(bleDevice, "0128fe40-002f-11e5-87d0-0002a5d5c51b", country.getBytes(), true, new BleWriteCallback() {
                        public void onWriteFailure(BleException exception) {
                        }

                        // Only a successful write reports back, with a fixed OK reply under code
                        // 4099.
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            // notify to caller
                            notifyResponse(4099, "{\"result\":\"OK\"}");
                        }
                    });
                } else if (what == 1) {
                    // Message 1 starts a chunked read: once this write succeeds, message 2 begins
                    // at index 0 with an empty accumulator.
                    BleManager.getInstance().write(bleDevice, "0228fe40-002f-11e5-87d0-0002a5d5c51b", new byte[]{1}, true, new BleWriteCallback() {
                        public void onWriteFailure(BleException exception) {
                        }

                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Message message = commandHandler.obtainMessage(2);
                            message.arg1 = 0;
                            message.obj = new byte[0];
                            commandHandler.sendMessage(message);
                        }
                    });
                } else if (what == 2) {
                    // Message 2 writes the chunk index as a single byte, so only its low eight
                    // bits reach the device (index 256 goes out as 0), then passes the index and
                    // the bytes collected so far on to message 3.
                    int index = message.arg1;
                    byte[] received = (byte[]) message.obj;
                    BleManager.getInstance().write(bleDevice, "156c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{
                            (byte) index
                    }, true, new BleWriteCallback() {
                        public void onWriteFailure(BleException exception) {
                        }

                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Message message = commandHandler.obtainMessage(3);
                            message.arg1 = index;
                            message.obj = received;
                            commandHandler.sendMessage(message);
                        }
                    });
                } else if (what == 3) {
                    int index = message.arg1;
                    byte[] received = (byte[]) message.obj;
                    // Message 3 reads one chunk. A non-empty chunk is appended and the loop
                    // returns to message 2 with index plus one; an empty or null read ends the
                    // loop and reports everything collected, as text, under code 4103. For
                    // example, chunks of 20, 20 and 5 bytes followed by an empty read write
                    // indexes 0 to 3 and report 45 bytes.
                    BleManager.getInstance().read(bleDevice, "157c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        public void onReadFailure(BleException exception) {
                        }

                        public void onReadSuccess(byte[] data) {
                            if (data != null && data.length > 0) {
                                // A null accumulator counts as empty, so the first chunk is copied
                                // on its own.
                                int length = received != null ? received.length : 0;
                                byte[] buffer = new byte[data.length + length];
                                if (length > 0) {
                                    System.arraycopy(received, 0, buffer, 0, received.length);
                                    System.arraycopy(data, 0, buffer, length, data.length);
                                } else {
                                    System.arraycopy(data, 0, buffer, 0, data.length);
                                }
                                Message message = commandHandler.obtainMessage(2);
                                message.arg1 = index + 1;
                                message.obj = buffer;
                                commandHandler.sendMessage(message);
                            } else {
                                // The empty read marks the end of the value; the concatenated
                                // chunks are converted to a string and broadcast to every
                                // listener.
                                String str = BLEUtil.bytesToString(received);
                                notifyResponse(4103, str);
                            }
                        }
                    });
                } else if (what == 4) {
                    // Message 4 repeats the chunked read on a second pair of characteristics,
                    // carrying the Bundle (ssid, password, wpa_auth, wpa_cipher) through every
                    // step so that message 6 can use it.
                    int index = message.arg1;
                    byte[] received = (byte[]) message.obj;
                    Bundle bundle = message.peekData();
                    BleManager.getInstance().write(bleDevice, "1a6c6160-fab2-11e4-9fbb-0002a5d5c51b", new byte[]{
                            (byte) index
                    }, true, new BleWriteCallback() {
                        public void onWriteFailure(BleException exception) {
                        }

                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Message message = commandHandler.obtainMessage(5);
                            message.arg1 = index;
                            message.obj = received;
                            message.setData(bundle);
                            commandHandler.sendMessage(message);
                        }
                    });
                } else if (what == 5) {
                    int index = message.arg1;
                    byte[] received = (byte[]) message.obj;
                    Bundle bundle = message.peekData();
                    BleManager.getInstance().read(bleDevice, "1a7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        public void onReadFailure(BleException exception) {
                        }

                        // When the read comes back empty, the collected text must be JSON holding
                        // device_info.public_key; only then does message 6 run, with the key added
                        // to the Bundle. Malformed JSON, a missing key or one that fails Base64
                        // decoding is printed, and the chain stops with no response.
                        public void onReadSuccess(byte[] data) {
                            if (data != null && data.length > 0) {
                                int length = received != null ? received.length : 0;
                                byte[] buffer = new byte[data.length + length];
                                if (length > 0) {
                                    System.arraycopy(received, 0, buffer, 0, received.length);
                                    System.arraycopy(data, 0, buffer, length, data.length);
                                } else {
                                    System.arraycopy(data, 0, buffer, 0, data.length);
                                }
                                Message message = commandHandler.obtainMessage(4);
                                message.arg1 = index + 1;
                                message.obj = buffer;
                                message.setData(bundle);
                                commandHandler.sendMessage(message);
                            } else {
                                String str = BLEUtil.bytesToString(received);
                                try {
                                    JSONObject json = new JSONObject(str);
                                    if (json.has("device_info")) {
                                        JSONObject deviceInfo = json.getJSONObject("device_info");
                                        if (deviceInfo.has("public_key")) {
                                            String publicKey = deviceInfo.getString("public_key");
                                            // fails on a key that is not valid Base64
                                            Base64.decode(publicKey, 0);
                                            bundle.putString("public_key", publicKey);
                                            Message message = commandHandler.obtainMessage(6);
                                            message.setData(bundle);
                                            commandHandler.sendMessage(message);
                                        }
                                    }
                                } catch (JSONException | IllegalArgumentException jsonException) {
                                    jsonException.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (what == 6) {
                    // Message 6 needs the Bundle; without one nothing is sent.
                    Bundle bundle = message.peekData();
                    if (bundle != null) {
                        String ssid = bundle.getString("ssid");
                        String password = bundle.getString("password");
                        int wpaAuth = bundle.getInt("wpa_auth");
                        int wpaCipher = bundle.getInt("wpa_cipher");
                        String publicKey = bundle.getString("public_key");
                        try {
                            // Strips the PEM header and footer lines and all newlines, so only the
                            // Base64 body is handed to RsaEncryptUtil to encrypt the password.
                            publicKey = publicKey.replaceAll("\n", "").replace("-----BEGIN PUBLIC KEY-----", "")
                                    .replace("-----END PUBLIC KEY-----", "").trim();
                            byte[] keyBytes = Base64.decode(publicKey, 0);
                            String encPassword = RsaEncryptUtil.encrypt(password, publicKey);
                            // The plain password never enters the JSON: only its encrypted form
                            // goes under enc_passwd, and wpa_id and scan_ssid are always 0.
                            JSONObject json = new JSONObject();
                            json.put("ssid", ssid);
                            json.put("wpa_auth", wpaAuth);
                            json.put("wpa_cipher", wpaCipher);
                            json.put("enc_passwd", encPassword);
                            json.put("wpa_id", 0);
                            json.put("scan_ssid", 0);
                            String payload = json.toString();
                            BleManager.getInstance().write(bleDevice, "0328fe40-002f-11e5-87d0-0002a5d5c51b", payload.getBytes(), false, new BleWriteCallback() {
                                public void onWriteFailure(BleException exception) {
                                }

                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    // Any pending poll is cancelled before a new one is scheduled
                                    // three seconds later, so repeated successes still leave a
                                    // single polling loop.
                                    commandHandler.removeMessages(7);
                                    commandHandler.sendEmptyMessageDelayed(7, 3000L);
                                }
                            });
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else if (what == 7) {
                    // Message 7 polls a one-byte status. Seven values move on to reading the
                    // address after one second; five others report code 4 and two report code 3,
                    // both under response code 4102; any other byte polls again after three
                    // seconds. An empty or failed read stops polling with no response.
                    BleManager.getInstance().read(bleDevice, "0c7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        public void onReadFailure(BleException exception) {
                        }

                        public void onReadSuccess(byte[] data) {
                            if (data != null && data.length >= 1) {
                                byte b = data[0];
                                if (b == 61 || b == 63 || b == 64 || b == 65 || b == 66 || b == 67 || b == 51) {
                                    commandHandler.sendEmptyMessageDelayed(8, 1000L);
                                } else {
                                    if (b == 32 || b == 21 || b == 10 || b == 11 || b == 33) {
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("code", 4);
                                        } catch (JSONException jsonException) {
                                            jsonException.printStackTrace();
                                        }
                                        // Returning here ends the poll, so no further message 7 is
                                        // scheduled.
                                        notifyResponse(4102, json.toString());
                                        return;
                                    }
                                    if (b == 41 || b == 52) {
                                        JSONObject json = new JSONObject();
                                        try {
                                            json.put("code", 3);
                                        } catch (JSONException jsonException) {
                                            jsonException.printStackTrace();
                                        }
                                        notifyResponse(4102, json.toString());
                                        return;
                                    }
                                    commandHandler.sendEmptyMessageDelayed(7, 3000L);
                                }
                            }
                        }
                    });
                } else if (what == 8) {
                    // Message 8 reads the device's address bytes, reports code 0 with the address
                    // as text under 4102, then starts the keep-hotspot writes through message 160.
                    BleManager.getInstance().read(bleDevice, "0d7c6160-fab2-11e4-9fbb-0002a5d5c51b", new BleReadCallback() {
                        public void onReadFailure(BleException exception) {
                        }

                        public void onReadSuccess(byte[] data) {
                            if (data != null && data.length > 0) {
                                try {
                                    String hostAddress = InetAddress.getByAddress(data).getHostAddress();
                                    JSONObject json = new JSONObject();
                                    json.put("code", 0);
                                    json.put("uuid", "");
                                    json.put("ip", hostAddress);
                                    notifyResponse(4102, json.toString());
                                    commandHandler.sendEmptyMessage(160);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (what == 160) {
                    // Resetting here gives sendKeepHotspot a fresh budget of two attempts.
                    retryCount = 0;
                    sendKeepHotspot(BLEConnector.this, bleDevice);
                }
            }
        };
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                Object[] listenerArray = snapshotListeners();
                if (listenerArray != null) {
                    for (int i = 0; i < listenerArray.length; i++)
                        ((BLECharacteristicChangedListener) listenerArray[i]).onResponseTimeout(what);
                }

            }
        };
    }

    /**
     * Copies the listener values under the map lock, so callbacks run outside it and may add or
     * remove listeners during a dispatch; returns null rather than an empty array when no listener
     * is registered.
     */
    public final Object[] snapshotListeners() {
        Object[] listenerArray = null;
        synchronized (listeners) {
            if (listeners.size() > 0)
                listenerArray = listeners.values().toArray();
        }
        return listenerArray;
    }

    /**
     * Produces a prefix of the form "[name] " from the platform device name.
     */
    private String getDeviceName() { //为了获取当前使用蓝牙的名字
        return (lpDevice == null) ? "" : ("[" + lpDevice.getBluetoothDevice().getName() + "] ");
    }

    /**
     * Queues work on timeoutHandler; a disconnect clears that queue, so tasks still pending at
     * that point are dropped.
     */
    public final void postDelayedTask(Runnable task, long delayInMs) {
        if (timeoutHandler == null) {
            return;
        }
        timeoutHandler.postDelayed(task, delayInMs);
    }

    public LPBluetoothDevice getDevice() {
        return lpDevice;
    }

    /**
     * With the default mtu of 20 this returns 14; after a granted 247, mtu is 244 and this returns
     * 238; a non-positive mtu falls back to 512, giving 506.
     */
    public int getOTAValidMTU() {
        int validMtu = mtu;
        if (validMtu <= 0) {
            validMtu = 512;
        }
        // leave room for the 6-byte frame header
        return validMtu - 6;
    }

    /**
     * A second listener put under the same key replaces the first.
     */
    public final void addListener(String key, BLECharacteristicChangedListener listener) {
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    /**
     * Removes the entry only while the key still maps to this same listener, so a newer listener
     * under that key is kept.
     */
    public final void removeListener(String key, BLECharacteristicChangedListener listener) {
        synchronized (listeners) {
            listeners.remove(key, listener);
        }
    }

    /**
     * Asks the platform BluetoothManager for the GATT connection state; 2 is
     * BluetoothProfile.STATE_CONNECTED, so a link that is still connecting or disconnecting counts
     * as not connected.
     */
    public final boolean isConnected() {
        if (bleDevice == null || lpDevice == null) {
            return false;
        }
        int connect = BleManager.getInstance().bluetoothManager.getConnectionState(bleDevice.getDevice(), BluetoothProfile.GATT);
        return (connect == 2);
    }

    /**
     * Frames jsonObject behind a six-byte little-endian header made of command, cmd and payload
     * length, two bytes each. For command 1, cmd 4097 and "{}" the frame is 01 00 01 10 02 00
     * followed by the two JSON bytes. Values above 65535 keep only their low 16 bits. The callback
     * fails at once when the link or either discovered UUID is missing.
     */
    public final void writeCommand(final int command, final int cmd, String jsonObject, BleWriteCallback callback) {
        byte[] json = jsonObject.getBytes();
        if (bleDevice == null || !isConnected() || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            callback.onWriteFailure(new OtherException("writeCommand before return"));
            return;
        }

        byte[] dataToSend = new byte[json.length + 6];
        dataToSend[0] = (byte) (command & 0xFF);
        dataToSend[1] = (byte) ((command >> 8) & 0xFF);
        dataToSend[2] = (byte) (cmd & 0xFF);
        dataToSend[3] = (byte) ((cmd >> 8) & 0xFF);
        int jsonLength = json.length;
        dataToSend[4] = (byte) (jsonLength & 0xFF);
        dataToSend[5] = (byte) ((jsonLength >> 8) & 0xFF);
        System.arraycopy(json, 0, dataToSend, 6, json.length);
        // data to write
        if (requestManager != null) {
            // The timeout is keyed by cmd, so the reply must carry the same response code for
            // notifyResponse or handleResponse to cancel it; otherwise every listener gets
            // onResponseTimeout(cmd) after 15 seconds.
            timeoutHandler.sendEmptyMessageDelayed(cmd, 15000L); // 15 secs for timeout
            // The callback key comes from the frame array's hashCode, which for Java arrays is the
            // identity hash of that object, not a hash of its contents.
            requestManager.callbacks.put(String.valueOf(dataToSend.hashCode()), callback);
            // Handing the frame to the RequestManger handler as message 52 leaves ordering and the
            // actual write to that queue.
            Message msg = requestManager.handler.obtainMessage(52);
            msg.obj = dataToSend;
            requestManager.handler.sendMessage(msg);
        }
    }

    /**
     * Same checks and queueing as writeCommand, but the bytes are sent as they are, with no header
     * and no response timeout.
     */
    public final void writeData(BleWriteCallback callback, String jsonData) {
        byte[] byteData = jsonData.getBytes();
        if (bleDevice == null || !isConnected() || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            callback.onWriteFailure(new OtherException("writeCommand before return"));
            return;
        }

        if (requestManager != null) {
            requestManager.callbacks.put(String.valueOf(byteData.hashCode()), callback);
            Message msg = requestManager.handler.obtainMessage(52);
            msg.obj = byteData;
            requestManager.handler.sendMessage(msg);
        }
    }

    /**
     * Throws unless BLEManager has been initialised and returns if there is no device. The attempt
     * runs as a task on timeoutHandler; on success the flow is: discover characteristics, replace
     * the request queue, request the MTU after 500 ms, enable notify one second after the MTU
     * change, and report success 500 ms after that.
     */
    public final void connect(final BLEGattListener bleGattCallback) {
        if (BLEManager.getInstance().getContext() == null)
            throw new RuntimeException("not call LPBLEManager.getInstance().init()");
        if (getDevice() == null) {
            return;
        }
        // Each call builds a fresh wrapper, replacing any earlier bleDevice.
        bleDevice = new BleDevice(getDevice().getBluetoothDevice());
        this.gattListener = bleGattCallback;
        Runnable connect = new Runnable() {
            public void run() {
                if (bleDevice != null) {
                    // Clearing idle and the fail count here starts a new retry budget for this
                    // attempt.
                    idle = false;
                    connectFailCount.set(0);
                    BLEManager.getInstance().bleStatistic(System.currentTimeMillis());
                    BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                        // Lets the retry below reuse this same callback object, keeping the fail
                        // count and the listener wiring.
                        private BleGattCallback getBleGattCallback() {
                            return this;
                        }

                        public void onStartConnect() {
                            if (gattListener != null)
                                gattListener.onStartConnect();
                        }

                        public void onConnectFail(final BleDevice device, BleException exception) {
                            // Failures one to three each schedule a new connect 500 ms later; the
                            // fourth failure, or any failure once idle is true, is passed to
                            // gattListener.
                            if (connectFailCount.addAndGet(1) <= 3 && !idle) {
                                // connect is failed and retry another round
                                postDelayedTask(new Runnable() {
                                    public void run() {
                                        BleManager.getInstance().connect(device, getBleGattCallback());
                                    }
                                }, 500L);
                            } else {
                                // connect is failed and return
                                if (gattListener != null)
                                    gattListener.onConnectFail(new Exception(exception.getDescription()));
                            }
                        }

                        public void onConnectSuccess(final BleDevice device, final BluetoothGatt gatt, final int status) {
                            // An active device skips discovery, MTU and notify: it gets only the
                            // country-code write (message 9) and a success report one second
                            // later.
                            if (lpDevice.active) {
                                commandHandler.sendEmptyMessage(9);
                                postDelayedTask(new Runnable() {
                                    public void run() {
                                        if (gattListener != null)
                                            gattListener.onConnectSuccess(gatt, status);
                                    }
                                }, 1000L);
                                return;
                            }

                            // discoverCharacteristics fills serviceUuid and characteristicUuid;
                            // when it fails it has already reported onFailed, and the connect flow
                            // stops here.
                            if (discoverCharacteristics(BLEConnector.this, gatt)) {
                                // renew request manager
                                if (requestManager != null) {
                                    // The old request thread is stopped and its queue cleared
                                    // before a new manager takes the fresh UUIDs, so no queued
                                    // frame goes through the previous manager.
                                    requestManager.handlerThread.quit();
                                    requestManager.handler.removeCallbacksAndMessages(null);
                                }
                                requestManager = new RequestManger(device, serviceUuid, characteristicUuid);

                                postDelayedTask(new Runnable() {
                                    public void run() {
                                        try {
                                            requestMtu(BLEConnector.this, device, new BleMtuChangedCallback() {
                                                @Override
                                                public void onSetMTUFailure(BleException exception) {
                                                    // An MTU failure is reported as a request to
                                                    // reconnect, not as a connect failure.
                                                    if (gattListener != null)
                                                        gattListener.onReConnectBLE(gatt, status);
                                                }

                                                @Override
                                                public void onMtuChanged(int mtu) {
                                                    postDelayedTask(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // Notify is enabled one second after the MTU change
                                                                // and success is reported at 1.5 seconds, so
                                                                // notification setup has already been started when
                                                                // the caller is told.
                                                                enableNotify(BLEConnector.this, device);
                                                            } catch (Exception e) {
                                                                // a failed notify setup does not stop the connect flow
                                                            }
                                                        }
                                                    }, 1000L);
                                                    postDelayedTask(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (gattListener != null)
                                                                gattListener.onConnectSuccess(gatt, status);
                                                        }
                                                    }, 1500L);
                                                }
                                            });
                                        } catch (Exception e) {
                                            // a failed MTU request does not stop the connect flow
                                        }
                                    }
                                }, 500L);
                            }
                        }

                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, final BluetoothGatt gatt, final int status) {
                            // The listener is captured before gattListener is cleared, so this
                            // disconnect is still reported to it.
                            final BLEGattListener listener = gattListener;
                            // Stopping the request thread and clearing both handlers drops queued
                            // frames, pending response timeouts, delayed connect tasks and any
                            // provisioning step that is waiting, so queued work from this link
                            // does not run later.
                            if (requestManager != null) {
                                requestManager.handlerThread.quit();
                                requestManager.handler.removeCallbacksAndMessages(null);
                            }
                            if (timeoutHandler != null) {
                                timeoutHandler.removeCallbacksAndMessages(null);
                            }
                            if (commandHandler != null) {
                                commandHandler.removeCallbacksAndMessages(null);
                            }

                            gattListener = null;
                            // Uses the UUIDs still held from the last discovery to turn
                            // notifications off and remove the stored callback.
                            disableNotify(device);
                            if (listener != null)
                                listener.onDisConnected(isActiveDisConnected, gatt, status);
                        }
                    });
                }
            }
        };

        // The connect task always runs on the main looper, in order after anything already posted
        // there.
        if (timeoutHandler != null) {
            timeoutHandler.post(connect);
        }
    }

    /**
     * Turns off notifications on the discovered characteristic through fastble's connector objects
     * and, only if that call succeeds, removes the stored notify callback under the BleBluetooth
     * lock. It returns early when the device or either UUID is missing.
     */
    public final void disableNotify(BleDevice bleDevice) {
        if (bleDevice == null)
            return;
        if (TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            return;
        }

        BleManager bleManager = BleManager.getInstance();
        boolean success = false;
        String serviceId = serviceUuid;
        String characteristicId = characteristicUuid;
        BleBluetooth bleBluetooth = bleManager.multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            BleConnector bleConnector = bleBluetooth.newBleConnector();
            bleConnector.withUUIDString(serviceId, characteristicId);
            if (bleConnector.mCharacteristic != null && (bleConnector.mCharacteristic.getProperties() | 0x10) > 0) {
                success = bleConnector.setCharacteristicNotification(bleConnector.mBluetoothGatt, bleConnector.mCharacteristic, false, null);
            }
            if (success) {
                synchronized (bleBluetooth) {
                    if (bleBluetooth.bleNotifyCallbackHashMap.containsKey(characteristicId))
                        bleBluetooth.bleNotifyCallbackHashMap.remove(characteristicId);
                }
            }
        }
    }

    /**
     * Filled by discoverCharacteristics and cleared at its start; while empty, writes fail at once
     * and notify setup returns early.
     */
    public String serviceUuid = "";
    public String characteristicUuid = "";

    /**
     * Sets up notification by hand through fastble's connector objects, so that incoming packets
     * reach this class's parsers: it registers the callback under the characteristic UUID, arms an
     * operation timeout (message 17 on the connector's handler, lasting getOperateTimeout) and
     * then enables notification on the characteristic.
     */
    public static void enableNotify(final BLEConnector connector, BleDevice bleDevice) {

        if (bleDevice == null)
            return;
        if (TextUtils.isEmpty(connector.serviceUuid) || TextUtils.isEmpty(connector.characteristicUuid))
            return;
        BleManager bleManager = BleManager.getInstance();
        String serviceUuid = connector.serviceUuid;
        String characteristicUuid = connector.characteristicUuid;
        BleNotifyCallback bleNotifyCallback = new BleNotifyCallback() {
            public void onCharacteristicChanged(byte[] data) {
                // A device with a known tag goes to handleLpPacket, which broadcasts to all
                // listeners; tag 19537 with a positive platform goes to handleLpPacketVariant,
                // which delivers to one keyed listener; anything else is passed on as text under
                // code 0.
                if (connector.lpDevice.isKnownTag()) {
                    handleLpPacket(connector, data);
                } else {
                    if (connector.lpDevice.tag == 19537 && connector.lpDevice.platform > 0) {
                        handleLpPacketVariant(connector, data);
                        return;
                    }
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android.
                    dispatchNotifyText(connector, new String(data));
                }
            }

            public void onNotifyFailure(BleException exception) {
            }

            public void onNotifySuccess() {
            }
        };
        BleBluetooth bleBluetooth = bleManager.multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            // Setup failures go only to the empty onNotifyFailure, so the caller gets no signal
            // that notify is off.
            bleNotifyCallback.onNotifyFailure(new OtherException("This device not connect!"));
            return;
        }

        BleConnector bleConnector = bleBluetooth.newBleConnector();
        bleConnector.withUUIDString(serviceUuid, characteristicUuid);
        if (bleConnector.mCharacteristic == null || (bleConnector.mCharacteristic.getProperties() | 0x10) <= 0) {
            bleNotifyCallback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        bleConnector.notifyMsgInit();
        bleNotifyCallback.setKey(characteristicUuid);
        bleNotifyCallback.setHandler(bleConnector.mHandler);
        BleBluetooth bleBluetooth1 = bleConnector.mBleBluetooth;
        // The map entry is written under the BleBluetooth lock, the same lock disableNotify holds
        // when it removes the entry.
        synchronized (bleBluetooth1) {
            bleBluetooth1.bleNotifyCallbackHashMap.put(characteristicUuid, bleNotifyCallback);
        }
        bleConnector.mHandler.sendMessageDelayed(bleConnector.mHandler.obtainMessage(17, bleNotifyCallback),
                BleManager.getInstance().getOperateTimeout());
        bleConnector.setCharacteristicNotification(bleConnector.mBluetoothGatt, bleConnector.mCharacteristic, true, bleNotifyCallback);
    }

    /**
     * Broadcasts raw notify text to every listener under code 0, with no framing or reassembly.
     */
    public static void dispatchNotifyText(BLEConnector connector, String text) {
        Object[] listenerArray = connector.snapshotListeners();
        if (listenerArray != null) {
            for (int i = 0; i < listenerArray.length; ++i)
                ((BLECharacteristicChangedListener) listenerArray[i]).onCharacteristicChanged(0, text);
        }
    }

    /**
     * Cancels the pending timeout for this code and broadcasts the reply to every listener. For
     * code 4097 it also reads commonInfo.protocolVersion, drops the dots and compares the result
     * as a number: "1.03" becomes 103, below 104, so split writes are switched on, while "1.04"
     * gives 104 and leaves the mode as it was. This rule can only switch the mode on.
     */
    public final void notifyResponse(int what, String reply) {
        timeoutHandler.removeMessages(what);
        int protocolVersion = 103; // 默认是 1.03版本
        if (what == 4097) {
            if (reply != null) {
                try {
                    JSONObject json = new JSONObject(reply);
                    if (json.has("commonInfo") && !json.isNull("commonInfo")) {
                        JSONObject commonInfo = json.getJSONObject("commonInfo");
                        if (commonInfo.has("protocolVersion") && !commonInfo.isNull("protocolVersion")) {
                            String stringProtoclVersion = commonInfo.getString("protocolVersion");
                            protocolVersion = Integer.parseInt(stringProtoclVersion.replaceAll("[.]", ""));
                            if (protocolVersion < 104 && requestManager != null)
                                requestManager.splitWriteEnabled = true;
                        }
                    }
                } catch (Exception e) {
                    // an unparsable version leaves the write mode unchanged
                }

            }
        }
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (int i = 0; i < listenerArray.length; ++i)
                ((BLECharacteristicChangedListener) listenerArray[i]).onCharacteristicChanged(what, reply);
        }
    }

    /**
     * Rebuilds a response from notify packets. A packet tagged 0x4c50 with flag 32768 has a
     * 12-byte header (tag, flag, two codes, two sequence values) before its data. A packet tagged
     * 0x4c50 with any other flag has a 6-byte header in which bytes 2 and 3 serve as a sequence
     * value. Any other packet is a continuation appended to pendingResponse. Whenever BLEResponse
     * reports complete data, the response is broadcast through notifyResponse and cleared.
     */
    public static void handleLpPacket(BLEConnector connector, byte[] data) {
        byte[] tag1 = BLEUtil.subBytes(0, 2, data);// 表识符
        byte[] flag1 = BLEUtil.subBytes(2, 2, data);// 是不是第一个包
        int flag = BLEUtil.bytesToInt(flag1);
        int tag = BLEUtil.bytesToInt(tag1);
        if (tag == 0x4c50 && flag == 32768) {
            // Short header packets are dropped without touching pendingResponse.
            if (data.length < 12) {
                return;
            }
            int cmd = BLEUtil.bytesToInt(BLEUtil.subBytes(4, 2, data));
            int cmd1 = BLEUtil.bytesToInt(BLEUtil.subBytes(6, 2, data));
            int seq1 = BLEUtil.bytesToInt(BLEUtil.subBytes(8, 2, data));
            int seq2 = BLEUtil.bytesToInt(BLEUtil.subBytes(10, 2, data));
            byte[] dataPart = BLEUtil.subBytes(12, data.length - 12, data);//// 第一个包的中数据
            // Starting a new response discards any partial one, so only one response can be in
            // progress at a time.
            connector.pendingResponse = new BLEResponse.Builder(seq1, cmd1, seq2).build();
            connector.pendingResponse.appendData(dataPart);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.notifyResponse(connector.pendingResponse.getResponsedCode(), connector.pendingResponse.getResponseData());
                connector.pendingResponse = null;
            }
        } else if (tag == 0x4c50) {
            if (data.length < 6) {
                return;
            }
            int seq2 = BLEUtil.bytesToInt(flag1);
            int cmd = BLEUtil.bytesToInt(BLEUtil.subBytes(4, 2, data));
            byte[] dataPart = BLEUtil.subBytes(6, data.length - 6, data);
            connector.pendingResponse = new BLEResponse.Builder(0, seq2, cmd).build();
            connector.pendingResponse.appendData(dataPart);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.notifyResponse(connector.pendingResponse.getResponsedCode(), connector.pendingResponse.getResponseData());
                connector.pendingResponse = null;
            }
        } else {
            // A continuation that arrives with no response in progress is dropped.
            if (connector.pendingResponse == null) {
                return;
            }
            connector.pendingResponse.appendData(data);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.notifyResponse(connector.pendingResponse.getResponsedCode(), connector.pendingResponse.getResponseData());
                connector.pendingResponse = null;
            }
        }

    }

    /**
     * Uses the same packet layout as handleLpPacket but with tag 19537, and sends each completed
     * response to handleResponse, which reaches only the listener registered under its response
     * code.
     */
    public static void handleLpPacketVariant(BLEConnector connector, byte[] data) {
        byte[] tag1 = BLEUtil.subBytes(0, 2, data);// 表识符
        byte[] flag1 = BLEUtil.subBytes(2, 2, data);// 是不是第一个包
        int flag = BLEUtil.bytesToInt(flag1);
        int tag = BLEUtil.bytesToInt(tag1);
        if (tag == 19537 && flag == 32768) {
            if (data.length < 12) {
                return;
            }
            int cmd = BLEUtil.bytesToInt(BLEUtil.subBytes(4, 2, data));
            int cmd1 = BLEUtil.bytesToInt(BLEUtil.subBytes(6, 2, data));
            int seq1 = BLEUtil.bytesToInt(BLEUtil.subBytes(8, 2, data));
            int seq2 = BLEUtil.bytesToInt(BLEUtil.subBytes(10, 2, data));
            byte[] dataPart = BLEUtil.subBytes(12, data.length - 12, data);//// 第一个包的中数据
            connector.pendingResponse = new BLEResponse.Builder(seq1, cmd1, seq2).build();
            connector.pendingResponse.appendData(dataPart);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.handleResponse(connector.pendingResponse);
                connector.pendingResponse = null;
            }
        } else if (tag == 19537) {
            if (data.length < 6) {
                return;
            }
            int seq2 = BLEUtil.bytesToInt(flag1);
            int cmd = BLEUtil.bytesToInt(BLEUtil.subBytes(4, 2, data));
            byte[] dataPart = BLEUtil.subBytes(6, data.length - 6, data);
            connector.pendingResponse = new BLEResponse.Builder(0, seq2, cmd).build();
            connector.pendingResponse.appendData(dataPart);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.handleResponse(connector.pendingResponse);
                connector.pendingResponse = null;
            }

        } else {
            if (connector.pendingResponse == null) {
                return;
            }
            connector.pendingResponse.appendData(data);
            if (connector.pendingResponse != null && null != connector.pendingResponse.getResponseData()) {
                connector.handleResponse(connector.pendingResponse);
                connector.pendingResponse = null;
            }
        }

    }

    /**
     * Cancels the timeout for the response code, applies the same protocolVersion rule as
     * notifyResponse for code 4097, and then delivers the whole BLEResponse to the single listener
     * whose key is the code in decimal, for example "4097"; if no such listener exists, the
     * response is dropped.
     */
    public final void handleResponse(BLEResponse response) {
        if (response == null)
            return;
        timeoutHandler.removeMessages(response.getResponsedCode());
        int protocolVersion = 103; // 默认是 1.03版本
        if (response.getResponsedCode() == 4097) {
            try {
                JSONObject json = new JSONObject(response.getResponseData());
                if (json.has("commonInfo") && !json.isNull("commonInfo")) {
                    JSONObject commonInfo = json.getJSONObject("commonInfo");
                    if (commonInfo.has("protocolVersion") && !commonInfo.isNull("protocolVersion")) {
                        String stringProtoclVersion = commonInfo.getString("protocolVersion");
                        protocolVersion = Integer.parseInt(stringProtoclVersion.replaceAll("[.]", ""));
                        if (protocolVersion < 104 && requestManager != null)
                            requestManager.splitWriteEnabled = true;

                    }
                }
            } catch (Exception e) {
                // an unparsable version leaves the write mode unchanged
            }
        }
        Object listener = listeners.get("" + response.getResponsedCode());
        if (listener != null) {
            ((BLECharacteristicChangedListener) listener).onCharacteristicChanged(response);
        }
    }

    /**
     * Asks the GATT for an MTU of 512 through fastble's connector objects. An operation timeout is
     * armed as message 97 and cancelled if the request cannot even be issued. On success, mtu
     * becomes the granted value minus three, floored at 20 (247 gives 244, 23 gives 20), and the
     * same size becomes fastble's split write size before the caller's callback runs.
     */
    public static void requestMtu(final BLEConnector connector, BleDevice bleDevice,
                                  final BleMtuChangedCallback bleMtuCallback) {
        if (bleDevice == null) {
            return;
        }

        BleMtuChangedCallback callback = new BleMtuChangedCallback() {

            @Override
            public void onSetMTUFailure(BleException exception) {
                bleMtuCallback.onSetMTUFailure(exception);
            }

            @Override
            public void onMtuChanged(int mtu) {
                connector.mtu = mtu - 3;
                if (connector.mtu <= default_mtu) // 小于默认大小的改成默认大小
                    connector.mtu = default_mtu;
                BleManager bleManager = BleManager.getInstance();
                if (connector.mtu > 0) {
                    bleManager.splitWriteNum = connector.mtu;
                }

                bleMtuCallback.onMtuChanged(connector.mtu);
            }

        };

        BleBluetooth bleBluetooth = BleManager.getInstance().multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onSetMTUFailure(new OtherException("This device is not connected!"));
            return;
        }
        BleConnector bleConnector = bleBluetooth.newBleConnector();
        // Clearing any earlier timeout first keeps only one MTU timeout pending.
        bleConnector.mHandler.removeMessages(97);
        callback.setHandler(bleConnector.mHandler);
        BleBluetooth bleBluetooth1 = bleConnector.mBleBluetooth;
        synchronized (bleBluetooth1) {
            bleBluetooth1.bleMtuChangedCallback = callback;
        }
        bleConnector.mHandler.sendMessageDelayed(bleConnector.mHandler.obtainMessage(97, callback),
                BleManager.getInstance().getOperateTimeout());
        if (!bleConnector.mBluetoothGatt.requestMtu(512)) {
            bleConnector.mHandler.removeMessages(97);
            callback.onSetMTUFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    /**
     * Writes the keep-hotspot flag with at most two attempts per round: the first call raises
     * retryCount to 1, a failure retries at 2, and a second failure raises it to 3 and stops. A
     * success resets the count to 0.
     */
    public static void sendKeepHotspot(final BLEConnector connector, final BleDevice bleDevice) {
        if ((++connector.retryCount) <= 2) {

            String json = "{\"keep_hotspot_until_connected\":true}";
            BleManager.getInstance().write(bleDevice, "147c6160-fab2-11e4-9fbb-0002a5d5c51b", json.getBytes(), false, new BleWriteCallback() {
                public void onWriteFailure(BleException exception) {
                    sendKeepHotspot(connector, bleDevice);
                }

                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    connector.retryCount = 0;
                }
            });
        }
    }

    //    获取提供的service
    public static boolean discoverCharacteristics(BLEConnector connector, BluetoothGatt gatt) {
        // Both UUIDs are cleared first, so a failed discovery leaves the characteristic empty, and
        // later writes and notify setup refuse to run.
        connector.serviceUuid = "";
        connector.characteristicUuid = "";
        BluetoothGattService service = null;

        if (gatt != null) {
            // The first UUID in BleSetupConfig.primaryUuids that the GATT offers wins, so the
            // order of that list sets the priority.
            for (String useUuid : BleSetupConfig.primaryUuids) {
                service = gatt.getService(UUID.fromString(useUuid));
                if (service != null) {
                    break;
                }
            }
        }
        if (service != null) {
            connector.serviceUuid = service.getUuid().toString();
            BluetoothGattCharacteristic characteristic = null;
            // Characteristics are looked up only within the chosen service, again taking the first
            // match in list order.
            for (String useUuid : BleSetupConfig.secondaryUuids) {
                characteristic = service.getCharacteristic(UUID.fromString(useUuid));
                if (characteristic != null) {
                    break;
                }
            }

            if (characteristic != null) {
                connector.characteristicUuid = characteristic.getUuid().toString();
                return true;
            }
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            StringBuffer sb = new StringBuffer("[");
            if (characteristics != null && 0 < characteristics.size()) {
                for (BluetoothGattCharacteristic gattCharacteristic :
                        characteristics) {
                    sb.append(gattCharacteristic.getUuid() + "  ");
                }
                sb.append("]");
            }
            // A matched service without a known characteristic is reported as 4100; serviceUuid
            // stays set, but the empty characteristicUuid still blocks writes.
            if (null != connector.gattListener)
                connector.gattListener.onFailed(4100, "characteristic == null");

            //---start statistic for connect ok, but device mismatch
            BLEManager.getInstance().bleStatistic(System.currentTimeMillis());
            //---end statistic
        } else {

            if (gatt != null) {
                List<BluetoothGattService> services = gatt.getServices();
                StringBuffer sb = new StringBuffer("[");
                if (services != null && 0 < services.size()) {
                    for (BluetoothGattService gattService :
                            services) {
                        sb.append(gattService.getUuid() + "  ");
                    }
                    sb.append("]");
                }
            }
            // No known service is reported as 4099; in both failure cases a statistic time is
            // recorded and false is returned.
            if (null != connector.gattListener)
                connector.gattListener.onFailed(4099, "service == null");

            //---start statistic for connect ok, but device mismatch
            BLEManager.getInstance().bleStatistic(System.currentTimeMillis());
            //---end statistic
        }
        return false;
    }
}
