// Stand-in for FastBle's (com.clj.fastble) split writer: sends data longer than the split size in packets.
package com.clj.fastble.bluetooth;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

import java.util.Arrays;

public class SplitWriter {
    private final boolean waitEachPacket;
    /**
     * FastBle's SplitWriter runs packets on its own handler thread; this stub posts them on the
     * main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** waitEachPacket: every packet waits for the previous one's success, whatever splitWrite is told. */
    public SplitWriter(boolean waitEachPacket) {
        this.waitEachPacket = waitEachPacket;
    }

    /** Reports each packet to onWriteSuccess(current, total, packet) and onWriteFinished(total) after the last. */
    public void splitWrite(BleBluetooth bleBluetooth, String uuidService, String uuidWrite, byte[] data,
                           boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        // FastBle's splitWrite throws on a negative interval; this stub has no check, and
        // postDelayed treats a negative delay as zero.
        int size = Math.max(1, BleManager.getInstance().getSplitWriteNum());
        int total = (data.length + size - 1) / size;
        byte[][] packets = new byte[total][];
        for (int i = 0; i < total; i++) {
            packets[i] = Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
        }
        boolean chain = waitEachPacket || sendNextWhenLastSuccess;
        if (chain) {
            writePacket(bleBluetooth, uuidService, uuidWrite, packets, 0, intervalBetweenTwoPackage, callback, true);
        } else {
            for (int i = 0; i < total; i++) {
                int index = i;
                handler.postDelayed(() -> writePacket(bleBluetooth, uuidService, uuidWrite, packets, index,
                        intervalBetweenTwoPackage, callback, false), intervalBetweenTwoPackage * i);
            }
        }
    }

    private void writePacket(BleBluetooth bleBluetooth, String uuidService, String uuidWrite, byte[][] packets, int index,
                             long interval, BleWriteCallback callback, boolean chain) {
        int total = packets.length;
        bleBluetooth.newBleConnector().withUUIDString(uuidService, uuidWrite).writeCharacteristic(packets[index], new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int all, byte[] justWrite) {
                callback.onWriteSuccess(index + 1, total, justWrite);
                if (index + 1 == total) {
                    callback.onWriteFinished(total);
                } else if (chain) {
                    handler.postDelayed(() -> writePacket(bleBluetooth, uuidService, uuidWrite, packets, index + 1,
                            interval, callback, true), interval);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                callback.onWriteFailure(exception);
            }
        }, uuidWrite);
    }
}
