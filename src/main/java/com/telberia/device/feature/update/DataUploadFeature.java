/*
 * Uploads a byte array to a device in fixed-size pages, driven by the device's requests. run holds
 * the lock, sends an upload request carrying the data's CRC32, then waits on the condition.
 * handleNewMessage runs on another thread: it takes the lock, puts the reply in pendingMessage and
 * signals, and run then sends it. Status 0 is answered with a program start message, in-range page
 * requests with the requested slice plus a new UploadTimeout thread, and status 1 or 5 finishes
 * the upload and ends run. Errors and timeouts are reported through the DataUploadListener.
 */
package com.telberia.device.feature.update;

import androidx.annotation.NonNull;

import com.telberia.device.ble.scanner.listeners.DataUploadListener;
import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.enums.DataUploadError;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.messages.DeviceMessageFactory;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.util.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

public class DataUploadFeature extends DeviceFeature {

    public final int crc;
    public final byte[] data;
    public final BLEDevice device;
    public final int chunkSize;
    public final int chunkCount;
    public DeviceMessage pendingMessage;
    public Thread waitingThread;
    public boolean uploadFinished = false;
    public DataUploadListener listener;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();

    public DataUploadFeature(@NonNull BLEDevice device, byte[] data, int chunkSize, DataUploadListener listener) {
        super(device);
        this.device = device;
        this.data = data;
        this.listener = listener;
        this.chunkSize = chunkSize;
        // Integer division, so a trailing partial page is not counted. For example, 1000 bytes in
        // 256-byte pages give chunkCount 3, and page 3 then holds the last 232 bytes. A chunkSize
        // of 0 throws ArithmeticException here.
        this.chunkCount = (data.length / chunkSize);
        CRC32 crcGen = new CRC32();
        crcGen.update(data, 0, data.length);
        // The CRC32 value is cut to its low 32 bits with the bit pattern kept, so it fits the
        // four-byte field in the request and start messages.
        this.crc = (int) crcGen.getValue();
        this.registerForNewMessages();
        this.registerForBLEDeviceStateChange();
    }

    public final void sendUploadRequest() {
        device.setUpdating(true);
        MessageType requestMessageType = MessageType.SMARTPHONE_TO_DEVICE_DATA_UPLOAD_REQUIRED;
        // Request layout is a one-byte message id followed by the four-byte CRC. The device stays
        // marked as updating until a completion status clears the flag.
        ByteUtils.ByteWriter byteWriter = new ByteUtils.ByteWriter(requestMessageType.getSize());
        byteWriter.writeInt(requestMessageType.getMessageId(), 1);
        byteWriter.writeInt(this.crc, 4);
        this.pendingMessage = new DeviceMessage(byteWriter.buffer);
        this.putMessage(this.pendingMessage);
    }

    @Override
    public final void handleBLEDeviceStateChange(DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceState) {
        if (deviceEventKind == DeviceEventKind.BLE_DEVICE_STATE) {
            // A device that reaches REGISTERED again, for example after reconnecting, gets a fresh
            // upload request. Any other state interrupts the pending page timeout, which then
            // returns without reporting.
            if (deviceState.state == DeviceState.REGISTERED) {
                lock.lock();
                try {
                    this.sendUploadRequest();
                } finally {
                    lock.unlock();
                }
            } else {
                if (this.waitingThread != null) {
                    this.waitingThread.interrupt();
                }
            }
        }
    }

    @Override
    public final void handleNewMessage(BLEDevice bleDevice, byte commandCode, byte[] payload) {
        lock.lock();
        try {
            // Any reply from the device stops the running page timeout before the message is
            // examined.
            if (this.waitingThread != null) {
                this.waitingThread.interrupt();
            }
            DeviceMessage answerMessage = null;
            String.format("%02x", commandCode);
            ByteUtils.toHexString(false, payload.length, payload);

            if (commandCode == MessageType.DEVICE_TO_SMARTPHONE_DATA_UPLOAD_STATUS.getMessageId()) {
                // An empty payload gives -1, and because payload[0] is a signed byte, 0xFF also
                // reads as -1. Both fall to the default branch, which leaves answerMessage null so
                // nothing is sent.
                int firstPayloadByte = payload.length > 0 ? payload[0] : -1;
                switch (firstPayloadByte) {
                    case 4:// UnexpectedError
                        listener.onError(DataUploadError.UnexpectedError);
                        break;
                    case 3:// TransferError
                        listener.onError(DataUploadError.TransferError);
                        break;
                    case 5:// Completed
                        this.deregisterForNewMessages();
                        this.deregisterForBLEDeviceStateChange();
                        device.setUpdating(false);
                        this.uploadFinished = true;
                        listener.onCompleted();
                        break;
                    case 2:
                        listener.onError(DataUploadError.TransferError);
                        break;
                    case 1:// Completed
                        this.deregisterForNewMessages();
                        this.deregisterForBLEDeviceStateChange();
                        device.setUpdating(false);
                        this.uploadFinished = true;
                        listener.onCompleted();
                        break;
                    case 0:// Data upload accepted
                        int wholeSize = this.data.length;

                        MessageType programStart = MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_START;
                        ByteUtils.ByteWriter byteWriter = new ByteUtils.ByteWriter(programStart.getSize());
                        // Start message layout is id (1 byte), total size (4), page size (2), CRC
                        // (4), then a fixed four-byte value. After this case, execution falls
                        // through into the empty default.
                        byteWriter.writeInt(programStart.getMessageId(), 1);
                        byteWriter.writeInt(wholeSize, 4);
                        byteWriter.writeInt(this.chunkSize, 2);
                        byteWriter.writeInt(this.crc, 4);
                        byteWriter.writeInt(561152, 4);
                        answerMessage = new DeviceMessage(byteWriter.buffer);
                    default:

                }
                // Set on every status, so an error status also clears any reply that run has not
                // yet sent.
                this.pendingMessage = answerMessage;
            } else if (commandCode == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_PAGE_REQUEST.getMessageId()) {
                // The first four payload bytes go into the low half of an eight-byte array and are
                // read big-endian, which gives an unsigned timeout. For example, bytes 00 00 13 88
                // give 5000 ms.
                byte[] timeoutBytes = Arrays.copyOfRange(payload, 0, 4);
                byte[] timeoutLongBytes = new byte[8];
                System.arraycopy(timeoutBytes, 0, timeoutLongBytes, 4, 4);
                long timeoutMillis = ByteBuffer.wrap(timeoutLongBytes).getLong();
                int pageNumber = ByteUtils.bytesToInt(Arrays.copyOfRange(payload, 4, 6));

                // Pages run from 0 to chunkCount inclusive. When the data length is an exact
                // multiple of chunkSize, the last page is empty: 1024 bytes at 256 give start 1024
                // and end 1024. Pages out of range leave answerMessage null.
                if (pageNumber >= 0 && pageNumber <= this.chunkCount) {
                    // For example, page 2 with chunkCount 3 reports 66.67 percent. A chunkCount of
                    // 0 is reported as 100 so that nothing is divided by zero.
                    double progress = chunkCount == 0 ? 100.0 : pageNumber * 100.0 / chunkCount;
                    listener.onProgress(progress);
                    int start = pageNumber * this.chunkSize;
                    int end = Math.min(start + this.chunkSize, this.data.length);
                    byte[] pageData = Arrays.copyOfRange(this.data, start, end);
                    ByteUtils.toHexString(false, pageData.length, pageData);
                    if (waitingThread != null) {
                        this.waitingThread.interrupt();
                    }
                    // One timeout thread runs per page request; the previous one was interrupted
                    // just above.
                    UploadTimeout timeout = new UploadTimeout(this, timeoutMillis, this);
                    this.waitingThread = new Thread(timeout);
                    waitingThread.start();
                    answerMessage = DeviceMessageFactory.buildUpdatePageData(this.chunkSize, pageNumber, pageData);
                }
                this.pendingMessage = answerMessage;
            }
            // Wakes run, which can go on only after this method releases the lock in finally.
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean kill(boolean deviceUnbinding) {
        // The TimeOut error is reported whenever the upload has not finished, even if the feature
        // was not running and killed is false.
        boolean killed = super.kill(deviceUnbinding);
        this.deregisterForNewMessages();
        this.deregisterForBLEDeviceStateChange();
        if (!this.uploadFinished) {
            listener.onError(DataUploadError.TimeOut);
        }
        return killed;
    }

    @Override
    public final void run() {
        // The lock is held for the whole run except while await releases it, so the message
        // handlers can only change pendingMessage while run is waiting.
        lock.lock();
        // send the upload request
        this.sendUploadRequest();
        // The loop ends on a completion status or on an interrupt, which is what cancelling the
        // Future in kill delivers. An error status alone keeps run waiting.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                condition.await();
                if (this.pendingMessage != null) {
                    this.putMessage(this.pendingMessage);
                    this.pendingMessage = null;
                }
                if (uploadFinished) {
                    break;
                }
            } catch (InterruptedException e) {
                break;
            }
        }
        lock.unlock();
    }
}
