/*
 * Serialises writes to one characteristic of one FastBle device through a private HandlerThread.
 * Message 52 carrying a byte array appends it to queue. Message 51 runs processQueue, which sends
 * one packet through FastBle with a QueuedWriteCallback whose completion posts the next 51. A send
 * starts only after a write completes or when an item enters an empty queue. Per-packet callbacks
 * are found in callbacks by the array's hash code as a string.
 */
package com.lp.ble;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.BleConnector;
import com.clj.fastble.bluetooth.SplitWriter;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.lp.ble.utils.BLELog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

public class RequestManger {

    public final BleDevice device;

    public final String serviceUuid;

    public final String characteristicUuid;

    /**
     * Passed directly to the SplitWriter constructor for payloads above FastBle's split size;
     * short writes do not use it.
     */
    public boolean splitWriteEnabled = false;

    //用于存储进入消息队列的数据。
    public final LinkedList<byte[]> queue;

    //用于存储queue队列存入时的byte数组与对应的callback。
    public final HashMap<String, BleWriteCallback> callbacks = new HashMap<>();

    //用于接收，发送延时消息。
    public final Handler handler;

    public final HandlerThread handlerThread;

    private String getDeviceName() {
        return device == null ? "RequestManger" : "RequestManger [" + device.getName() + "] ";
    }

    //用于初始化handler，运行在单独的HandlerThread上。
    public RequestManger(BleDevice device, String serviceUUID, String characteristicUuid) {
        this.device = device;
        this.serviceUuid = serviceUUID;
        this.characteristicUuid = characteristicUuid;
        queue = new LinkedList<>();
        handlerThread = new HandlerThread(RequestManger.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 51:
                        processQueue(RequestManger.this);
                        break;
                    case 52:
                        byte[] result = (byte[])msg.obj;
                        // Only an enqueue into an empty queue starts draining here. Otherwise the
                        // item waits for the 51 that QueuedWriteCallback posts after the current
                        // write.
                        if(queue.size() == 0) {
                            queue.offer(result);
                            //通知线程获取队列中要发送的数据进行发送。
                            Message message = handler.obtainMessage(51);
                            handler.sendMessageDelayed(message,1);
                        }else {
                            queue.offer(result);
                        }
                        break;
                }
            }
        };
    }

    public static void logDeviceName(RequestManger instance) {
        instance.getDeviceName();
    }

    public static void processQueue(RequestManger currentRequestManger) {
        //获取queue队列中要发送的数据进行发送。
        LinkedList<byte[]> currentQueue = currentRequestManger.queue;
        if (currentQueue == null) {
            return;
        }
        currentRequestManger.getDeviceName();
        Objects.toString(currentQueue);
        HashMap logMap = BLELog.logMap;
        // Exactly one packet is taken per call. An empty queue ends the chain of 51 messages until
        // the next enqueue.
        final byte[] data = currentQueue.poll();
        if (data == null) {
            currentRequestManger.getDeviceName();
            return;
        }
        // Array hash codes are identity-based, so a callback is found only if it was registered
        // under this same array instance. Removing the entry means each entry serves one send, so
        // enqueueing one array twice leaves the second send without a callback.
        BleWriteCallback callback = currentRequestManger.callbacks.remove(String.valueOf(data.hashCode()));
        long intervalMs = BLEManager.getInstance().getIntervalBetweenTwoPackage();
        QueuedWriteCallback writeCallback = new QueuedWriteCallback(currentRequestManger, data, callback);
        //根据蓝牙设备，写入数据。
        BleDevice bleDevice = currentRequestManger.device;
        if (bleDevice != null && !TextUtils.isEmpty(currentRequestManger.serviceUuid) && !TextUtils.isEmpty(currentRequestManger.characteristicUuid)) {
            BleManager bleManager = BleManager.getInstance();
            boolean splitWriteEnabled = currentRequestManger.splitWriteEnabled;
            BleBluetooth bleBluetooth = bleManager.multipleBluetoothController.getBleBluetooth(bleDevice);
            // A device that FastBle does not list as connected fails through writeCallback, which
            // still posts the next 51 when items remain.
            if (bleBluetooth == null) {
                writeCallback.onWriteFailure(new OtherException("This device not connect!"));
            } else {
                String serviceUuid = currentRequestManger.serviceUuid;
                String characteristicUuid = currentRequestManger.characteristicUuid;
                // For example, with a split size of 20, a 50-byte payload goes to SplitWriter with
                // the 200 interval, while 20 bytes or fewer take the single-write path.
                if (data.length > bleManager.getSplitWriteNum()) {
                    new SplitWriter(splitWriteEnabled).splitWrite(bleBluetooth, serviceUuid, characteristicUuid, data, false, intervalMs, writeCallback);
                } else {
                    BleConnector connector = bleBluetooth.newBleConnector();
                    connector.withUUIDString(serviceUuid, characteristicUuid);
                    // The next packet is scheduled once this write has completed, not as soon as
                    // it is issued, so two writes never overlap.
                    connector.writeCharacteristic(data, new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            writeCallback.onWriteSuccess(current, total, justWrite);
                            // onWriteFinished follows success so that the next packet is
                            // scheduled; on failure, onWriteFailure schedules it instead.
                            writeCallback.onWriteFinished(1);
                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                            writeCallback.onWriteFailure(exception);
                        }
                    }, characteristicUuid);
                }
            }
        } else {
            // Without a device or both UUIDs, the polled packet is dropped with no callback and no
            // next 51 posted.
            currentRequestManger.getDeviceName();
        }
    }

}
