/*
 * Runs one firmware update as a request-reply exchange driven by the device's messages. run takes
 * lock, sends the update request through startUpdate, and then loops on responseReady.await. Each
 * handled message signals that condition; run then sends whatever pendingResponse holds and stops
 * once done is set. handleNewMessage picks the reply for each incoming message, loads the image
 * part from the FirmwareProvider, slices pages and restarts a TimeoutWatcher.
 * handleBLEDeviceStateChange restarts or ends the update on state changes.
 */
package com.telberia.device.b.c.firmware;

import androidx.annotation.NonNull;

import com.telberia.cloud.model.LifecycleEvent;
import com.telberia.cloud.webAPIWrapper.LifecycleEventSender;
import com.telberia.device.firmware.FirmwareBundle;
import com.telberia.device.firmware.FirmwareException;
import com.telberia.device.firmware.FirmwareProvider;
import com.telberia.device.util.ByteUtils;
import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.devicemanagement.BleDeviceManager;
import com.telberia.device.enums.DeviceState;
import com.telberia.device.feature.update.DeviceFeature;
import com.telberia.device.features.process.dataupload.FirmwareUpdateError;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;
import com.telberia.device.messages.DeviceMessageFactory;
import com.telberia.device.messages.MessageType;
import com.telberia.device.model.device.DeviceEvent;
import com.telberia.device.model.device.DeviceMessage;
import com.telberia.device.model.device.MessagePriority;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;

/**
 * Procedures for updating the firmware of a device.
 * The protocol:
 * The smartphone initiates the update by sending a
 * SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_REQUIRED message.
 * The device answers with a DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_REQUEST message which tells
 * which firmware part is wanted; the smartphone replies with a
 * SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_START message carrying the image length, the page size,
 * the CRC32 of the image and its address.
 * The device then asks for each page with a DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_PAGE_REQUEST
 * message. Every page request, as well as every DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_VALIDATING
 * message, carries a timeout which restarts a watchdog: if the watchdog expires before the
 * update has completed, a timeout error is reported.
 * No message is sent in answer to a DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_VALIDATING message.
 * A DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_DONE message completes the update; a
 * DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_KO message with a first byte of 1 aborts it with a
 * transfer error.
 */
public class FirmwareUpdateHandler extends DeviceFeature {

    public final FirmwareProvider firmwareManager;
    public final BLEDevice device;
    /**
     * Page size in bytes. It is sent in the start message and used to slice the image into pages.
     */
    public final int chunkSize;
    public boolean done = false;
    public FirmwareUpdateListener listener;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition responseReady = lock.newCondition();
    /**
     * The integer quotient of image length by page size, so a trailing partial page is not
     * counted: 10000 bytes in 256-byte pages give 39.
     */
    public double chunkCount;
    /**
     * The reply run sends when it next wakes. Null means nothing goes out for the last handled
     * message.
     */
    public DeviceMessage pendingResponse;
    public byte[] firmwareImage;
    /**
     * Every incoming message interrupts this thread, and page and validating messages replace it.
     * As a result, only the timeout from the latest such message can fire.
     */
    public Thread watchdogThread;
    public int firmwareLength;
    public String firmwareVersion;

    public FirmwareUpdateHandler(BleDeviceManager<? extends BLEDevice> deviceManager,
                                 @NonNull BLEDevice device,
                                 int chunkSize,
                                 @NonNull FirmwareUpdateListener listener) {
        super(device);
        this.firmwareManager = deviceManager.getFirmwareManager(device.getDeviceId());
        this.listener = listener;
        this.device = device;
        this.chunkSize = chunkSize;
        registerForNewMessages();
        registerForBLEDeviceStateChange();
    }

    @Override
    public final boolean kill(boolean finish) {
        // Reports UNEXPECTED_ERROR only when the base kill returns true. handleUpdateKo calls
        // super.kill directly, so a transfer error is not followed by this extra report.
        boolean firmwareUpdate = super.kill(finish);
        if (firmwareUpdate) listener.onError(FirmwareUpdateError.UNEXPECTED_ERROR);
        return firmwareUpdate;
    }

    @Override
    public final void handleBLEDeviceStateChange(
            DeviceEvent.DeviceEventKind deviceEventKind,
            BLEDevice.DeviceStateBundle deviceStateBundle) {
        if (deviceEventKind != DeviceEvent.DeviceEventKind.BLE_DEVICE_STATE) return;
        // The lock serializes state changes with message handling and with run, which holds it
        // except while awaiting.
        lock.lock();
        // A device that asks for an update again restarts the exchange. A device back in plain
        // REGISTERED ends it as a transfer error, through the same path as a KO message with first
        // byte 1.
        if (deviceStateBundle.state == DeviceState.REGISTERED_REQUIRES_UPDATE) {
            startUpdate();
        } else if (deviceStateBundle.state == DeviceState.REGISTERED) {
            handleUpdateKo(new byte[]{1});
        } else {
            // Any other state: stop the watchdog.
            if (watchdogThread != null) {
                watchdogThread.interrupt();
            }
        }
        lock.unlock();
    }

    /**
     * The caller must hold lock, since responseReady.signal throws IllegalMonitorStateException
     * otherwise; both callers here hold it. A first byte of 1 ends the update with TRANSFER_ERROR
     * and wakes run so it exits; any other value restarts the update. In both cases
     * handleNewMessage sends back the returned UPDATE_COMPLETE message, while the state-change
     * caller drops it.
     */
    public final DeviceMessage handleUpdateKo(byte[] data) {
        if (data[0] == 1) {
            listener.onError(FirmwareUpdateError.TRANSFER_ERROR);
            done = true;
            responseReady.signal();
            device.setUpdating(false);
            super.kill(false);
        } else {
            UpdateStarter updateStarter = new UpdateStarter(this);
            // The update is restarted on a new thread.
            new Thread(updateStarter).start();
        }
        byte[] response = new byte[
            MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE.getSize()];
        response[0] = MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE.getMessageId();
        return new DeviceMessage(response);
    }

    /**
     * Called from run, from a state change and from UpdateStarter. It stops any running watchdog,
     * flags the device as updating, queues the update request and reports progress 0.
     */
    public final void startUpdate() {
        if (watchdogThread != null) {
            watchdogThread.interrupt();
        }
        device.setUpdating(true);
        byte[] updateRequest = new byte[
            MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_REQUIRED.getSize()];
        updateRequest[0] =
            MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_REQUIRED.getMessageId();
        updateRequest[1] = (byte) 0xDE;
        updateRequest[2] = (byte) 0xAD;
        updateRequest[3] = (byte) 0xCA;
        updateRequest[4] = (byte) 0xFE;
        putMessage(MessagePriority.NORMAL, new DeviceMessage(updateRequest));
        listener.onProgress(new FirmwareUpdateListener.Progress(
                0.0,
                1,
                1));
    }

    @Override
    public final void handleNewMessage(BLEDevice device, byte status, byte[] data) {
        lock.lock();
        if (watchdogThread != null) {
            watchdogThread.interrupt();
        }
        DeviceMessage response = null;
        if (status == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_REQUEST.getMessageId()) {
            // The device names the wanted image part: 0 selects the first image and address, and
            // any other value selects the second.
            byte partId = data[0];
            // Let's get the firmwares
            try {
                FirmwareBundle firmwareBundle =
                        firmwareManager.getBundle(this.device.getDeviceId());
                firmwareVersion = firmwareBundle.name;
                int address;
                if (partId == 0) {
                    this.firmwareImage = firmwareBundle.firmware1;
                    address = firmwareBundle.address1;
                } else {
                    this.firmwareImage = firmwareBundle.firmware2;
                    address = firmwareBundle.address2;
                }
                this.firmwareLength = firmwareImage.length;
                chunkCount = (double) Math.round(firmwareLength / chunkSize);
                CRC32 crc = new CRC32();
                crc.update(firmwareImage, 0, firmwareLength);
                // The CRC is sent as the low 32 bits of the CRC32 value, in a 4-byte field.
                int crc32 = (int) crc.getValue();
                MessageType updateStart = MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_START;
                ByteUtils.ByteWriter builder = new ByteUtils.ByteWriter(updateStart.getSize());
                // Start message layout: id (1 byte), image length (4), page size (2), CRC32 (4),
                // load address (4).
                builder.writeInt(updateStart.getMessageId(), 1);
                builder.writeInt(firmwareLength, 4);
                builder.writeInt(chunkSize, 2);
                builder.writeInt(crc32, 4);
                builder.writeInt(address, 4);
                response = new DeviceMessage(builder.buffer);
            } catch (FirmwareException fex) {
                fex.printStackTrace();
                listener.onError(FirmwareUpdateError.UNEXPECTED_ERROR);
                this.device.setUpdating(false);
                done = true;
            }
            pendingResponse = response;
        } else if (status == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_PAGE_REQUEST.getMessageId()) {
            // The first four bytes hold the watchdog timeout. Placing them in the low half of an
            // 8-byte buffer reads them big-endian as an unsigned value: 00 00 13 88 gives 5000 ms.
            byte[] rawSeed = Arrays.copyOfRange(data, 0, 4);
            byte[] paddedSeed = new byte[8];
            System.arraycopy(rawSeed, 0, paddedSeed, 4, 4);
            long timeout = ByteBuffer.wrap(paddedSeed).getLong();
            int partId = -1;
            // Bytes 4 and 5 carry the page index. A shorter message leaves the index at -1 and
            // gets no page.
            if (data.length >= 6) {
                byte[] rawPartId = Arrays.copyOfRange(data, 4, 6);
                partId = ByteUtils.bytesToInt(rawPartId);
            }
            // A page is served only while an image is loaded and the page starts inside it. With
            // 10000 bytes and 256-byte pages, page 39 starts at 9984 and is sent as the last 16
            // bytes, while page 40 fails the chunkCount check.
            if (this.firmwareImage == null
                    || partId < 0
                    || partId > chunkCount
                    || (long) partId * chunkSize > this.firmwareLength) {
                // No data remaining or no such page, waiting for end of update proc ;
                // so, no message to device: do nothing.
            } else {
                // Progress counts the pages before this one: page 1 reports 0, and page 39 of 39
                // reports about 0.97.
                double stepProgress = (partId - 1) / chunkCount;
                listener.onProgress(new FirmwareUpdateListener.Progress(
                        stepProgress,
                        1,
                        1));
                byte[] chunk = Arrays.copyOfRange(
                        this.firmwareImage,
                        partId * chunkSize,
                        Math.min(partId * chunkSize + chunkSize, this.firmwareLength));
                if (watchdogThread != null) {
                    watchdogThread.interrupt();
                }
                // Each served page restarts the watchdog with the timeout the device supplied; the
                // next device message interrupts it.
                watchdogThread = new Thread(new TimeoutWatcher(this, timeout, this));
                watchdogThread.start();
                response = DeviceMessageFactory.buildUpdatePageData(chunkSize, partId, chunk);
            }
            pendingResponse = response;
        } else if (status == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_VALIDATING.getMessageId()) {
            byte[] rawSeed = Arrays.copyOfRange(data, 0, 4);
            byte[] paddedSeed = new byte[8];
            System.arraycopy(rawSeed, 0, paddedSeed, 4, 4);
            long timeout = ByteBuffer.wrap(paddedSeed).getLong();
            // Device is validating the firmware ; start watchdog
            if (watchdogThread != null) {
                watchdogThread.interrupt();
            }
            watchdogThread = new Thread(new TimeoutWatcher(this, timeout, this));
            watchdogThread.start();
            // A validating message needs no reply, only a fresh watchdog.
            pendingResponse = null;
        } else if (status == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_DONE.getMessageId()) {
            listener.onCompleted();
            this.device.setUpdating(false);
            done = true;
            // The version sent with the lifecycle event is the bundle name loaded at the last part
            // request.
            String fwVersionJson = "{\"fwVersion\":\"" + firmwareVersion + "\"}";
            LifecycleEventSender.sendLifecycleEvent(this.device.getSerialNumber(),
                    LifecycleEvent.UPDATE,
                    fwVersionJson);

            byte[] respMsg = new byte[
                    MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE.getSize()];
            respMsg[0] = MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE.getMessageId();
            response = new DeviceMessage(respMsg);
            pendingResponse = response;
        } else if (status == MessageType.DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_KO.getMessageId()) {
            response = handleUpdateKo(data);
            pendingResponse = response;
        }
        // Signalled for every status, so run wakes after each handled message.
        responseReady.signal();
        lock.unlock();
    }

    @Override
    public final void run() {
        lock.lock();
        startUpdate();
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // Wait until data has been received and processed by the dispatcher.
                responseReady.await();
                if (pendingResponse != null) {
                    putMessage(MessagePriority.NORMAL, pendingResponse);
                } else {
                    device.getShortId();
                }
                if (done) {
                    device.getShortId();
                    break;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        lock.unlock();
    }
}
