/*
 * Describes each message of a byte-framed phone/device protocol as a constant that holds the
 * device family it belongs to, its one-byte id and its payload length. The total frame size is the
 * payload length plus one id byte. Entries built without a length are paginated, and their size
 * counts only the id byte. `findByDeviceTypeAndId` turns a received id back into a constant, and
 * the device family decides which meaning applies, because the device families reuse the same id
 * bytes. The two static predicates classify a raw frame by its first byte alone.
 */
package com.telberia.device.messages;

import androidx.annotation.Nullable;

import com.telberia.device.model.device.DeviceType;

import static com.telberia.device.model.device.DeviceType.GENERIC_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.GLOVE_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.HEATING_BELT_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.HEATING_GLOVES_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.LIGHTUP;
import static com.telberia.device.model.device.DeviceType.SHOES_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.SLEEVE;
import static com.telberia.device.model.device.DeviceType.STUDIO_DEVICE_TYPE;
import static com.telberia.device.model.device.DeviceType.TRACKER_DEVICE_TYPE;

/**
 * `values()` returns the constants in the order they are declared here, and the lookup below scans
 * them in that order.
 */
public enum MessageType {

    /**
     * The arguments are the device family, the id byte sent first on the wire and the number of
     * payload bytes after it. For example, UNLOCK has a payload of 18, so `getSize()` gives 19.
     */
    SMARTPHONE_TO_DEVICE_UNLOCK(GENERIC_DEVICE_TYPE, (byte) 0x00, 18),
    DEVICE_TO_SMARTPHONE_REGISTER(GENERIC_DEVICE_TYPE, (byte) 0x01, 11),
    SMARTPHONE_TO_DEVICE_REGISTER_ACK(GENERIC_DEVICE_TYPE, (byte) 0x02, 0),
    DEVICE_TO_SMARTPHONE_SYNC_REQ(GENERIC_DEVICE_TYPE, (byte) 0x03, 16),
    SMARTPHONE_TO_DEVICE_SYNC_INFO(GENERIC_DEVICE_TYPE, (byte) 0x04, 16),
    /**
     * This entry is out of numeric order, but the lookup matches on the value and not on position.
     * Placement only matters if two entries that can match the same device type share an id.
     */
    SMARTPHONE_TO_DEVICE_SET_EPOCH(GENERIC_DEVICE_TYPE, (byte) 0x0E, 4),
    SMARTPHONE_TO_DEVICE_SET_NAME(GENERIC_DEVICE_TYPE, (byte) 0x05, 11),
    DEVICE_TO_SMARTPHONE_BATTERY_LEVEL(GENERIC_DEVICE_TYPE, (byte) 0x06, 1),
    DEVICE_TO_SMARTPHONE_UPLOAD_START(GENERIC_DEVICE_TYPE, (byte) 0x07, 4),
    SMARTPHONE_TO_DEVICE_UPLOAD_REQ(GENERIC_DEVICE_TYPE, (byte) 0x08, 0),
    /**
     * The two-argument constructor marks this entry as paginated, so `getSize()` returns 1 and
     * `getPayloadSize()` returns 0.
     */
    DEVICE_TO_SMARTPHONE_UPLOAD_BLOCK(GENERIC_DEVICE_TYPE, (byte) 0x09),
    DEVICE_TO_SMARTPHONE_UPLOAD_PAGE_DONE(GENERIC_DEVICE_TYPE, (byte) 0x0A, 2),
    SMARTPHONE_TO_DEVICE_UPLOAD_PAGE_ACK(GENERIC_DEVICE_TYPE, (byte) 0x1D, 1),
    DEVICE_TO_SMARTPHONE_UPLOAD_STATUS(GENERIC_DEVICE_TYPE, (byte) 0x1E, 1),
    DEVICE_TO_SMARTPHONE_UPLOAD_DATA(GENERIC_DEVICE_TYPE, (byte) 0x1F, 7),
    SMARTPHONE_TO_DEVICE_GO_TO_BOOTLOADER(GENERIC_DEVICE_TYPE, (byte) 0x0B, 5),
    DEVICE_TO_SMARTPHONE_PROGRAM_DOWNLOAD_REQUEST(GENERIC_DEVICE_TYPE, (byte) 0x0C, 1),
    SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_START(GENERIC_DEVICE_TYPE, (byte) 0x0D, 14),
    SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_DATA(GENERIC_DEVICE_TYPE, (byte) 0x0F),
    DEVICE_TO_SMARTPHONE_PROGRAM_DOWNLOAD_ACK(GENERIC_DEVICE_TYPE, (byte) 0x10, 7),
    SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_STATUS(GENERIC_DEVICE_TYPE, (byte) 0x11, 1),
    SMARTPHONE_TO_DEVICE_DOWNLOAD_START(GENERIC_DEVICE_TYPE, (byte) 0x12, 14),
    SMARTPHONE_TO_DEVICE_DOWNLOAD_DATA(GENERIC_DEVICE_TYPE, (byte) 0x13),
    DEVICE_TO_SMARTPHONE_DOWNLOAD_ACK(GENERIC_DEVICE_TYPE, (byte) 0x14, 7),
    SMARTPHONE_TO_DEVICE_DOWNLOAD_STATUS(GENERIC_DEVICE_TYPE, (byte) 0x15, 1),
    SMARTPHONE_TO_DEVICE_LOCK(GENERIC_DEVICE_TYPE, (byte) 0x16, 4),
    DEVICE_TO_SMARTPHONE_POWER_OFF(GENERIC_DEVICE_TYPE, (byte) 0x17, 1),
    DEVICE_TO_SMARTPHONE_GENERIC_ACK(GENERIC_DEVICE_TYPE, (byte) 0x18, 1),
    SMARTPHONE_TO_DEVICE_PING(GENERIC_DEVICE_TYPE, (byte) 0x19, 0),

    //shoes messages
    SMARTPHONE_TO_DEVICE_PREVIEW(SHOES_DEVICE_TYPE, (byte) 0x30, 20),
    /**
     * The shoe ids start at 0x30, and 0x31 is also used by tracker SET_UUID, glove SET_VIBATION,
     * heating gloves SET_HEAT_CONFIG and others. A byte value on its own therefore does not
     * identify a message, and the device type must be known.
     */
    SMARTPHONE_TO_DEVICE_SET_ACTIVE_MODE(SHOES_DEVICE_TYPE, (byte) 0x31, 1),
    SMARTPHONE_TO_DEVICE_STREAMING_DATA(SHOES_DEVICE_TYPE, (byte) 0x32, 24),
    SMARTPHONE_TO_DEVICE_STOP(SHOES_DEVICE_TYPE, (byte) 0x33, 1),
    SMARTPHONE_TO_DEVICE_VIBRATION(SHOES_DEVICE_TYPE, (byte) 0x34, 6),
    SMARTPHONE_TO_DEVICE_START_WALK(SHOES_DEVICE_TYPE, (byte) 0x35, 0),
    SMARTPHONE_TO_DEVICE_STOP_WALK(SHOES_DEVICE_TYPE, (byte) 0x36, 0),
    SMARTPHONE_TO_DEVICE_GET_WALK_DATA(SHOES_DEVICE_TYPE, (byte) 0x37, 0),
    SMARTPHONE_TO_DEVICE_FLUSH_WALK_DATA(SHOES_DEVICE_TYPE, (byte) 0x38, 0),
    SMARTPHONE_TO_DEVICE_HAS_WALK_DATA(SHOES_DEVICE_TYPE, (byte) 0x39, 0),
    DEVICE_TO_SMARTPHONE_WALK_DATA_STATUS(SHOES_DEVICE_TYPE, (byte) 0x3A, 8),
    DEVICE_TO_SMARTPHONE_OH_BABE(SHOES_DEVICE_TYPE, (byte) 0x3B, 0),
    SMARTPHONE_TO_DEVICE_MODE_DOWNLOAD_START(SHOES_DEVICE_TYPE, (byte)0x3D, 14),
    SMARTPHONE_TO_DEVICE_GET_WALK_STATS(SHOES_DEVICE_TYPE, (byte) 0x40, 0),
    SMARTPHONE_TO_DEVICE_RESET_WALK_STATS(SHOES_DEVICE_TYPE, (byte) 0x41, 0),
    DEVICE_TO_SMARTPHONE_WALK_STATS(SHOES_DEVICE_TYPE, (byte) 0x42, 8),

    //Tracker messages
    SMARTPHONE_TO_DEVICE_SET_UUID(TRACKER_DEVICE_TYPE, (byte) 0x31, 16),
    SMARTPHONE_TO_DEVICE_GET_DEVICE_INFO(TRACKER_DEVICE_TYPE, (byte) 0x32, 0),
    SMARTPHONE_TO_DEVICE_START_RETRIEVING_SPEED_DATA(TRACKER_DEVICE_TYPE, (byte) 0x33, 0),
    SMARTPHONE_TO_DEVICE_FLUSH_SPEED_DATA(TRACKER_DEVICE_TYPE, (byte) 0x34, 0),
    SMARTPHONE_TO_DEVICE_START_RECORDING(TRACKER_DEVICE_TYPE, (byte) 0x37, 16),
    SMARTPHONE_TO_DEVICE_STOP_RECORDING(TRACKER_DEVICE_TYPE, (byte) 0x38, 0),
    SMARTPHONE_TO_DEVICE_START_CALIB(TRACKER_DEVICE_TYPE, (byte) 0x39, 16),
    SMARTPHONE_TO_DEVICE_STOP_CALIB(TRACKER_DEVICE_TYPE, (byte) 0x3A, 0),
    DEVICE_TO_SMARTPHONE_CALIB_VALUE(TRACKER_DEVICE_TYPE, (byte) 0x3C, 1),
    DEVICE_TO_SMARTPHONE_DEVICE_INFO(TRACKER_DEVICE_TYPE, (byte) 0x3F, 23),

    //GLOVES messages
    SMARTPHONE_TO_DEVICE_SET_LEDS_COLOR(GLOVE_DEVICE_TYPE, (byte) 0x30, 9),
    SMARTPHONE_TO_DEVICE_SET_VIBATION(GLOVE_DEVICE_TYPE, (byte) 0x31, 9),
    SMARTPHONE_TO_DEVICE_ACTION_BUTTON_ACK(GLOVE_DEVICE_TYPE, (byte) 0x32, 1),
    DEVICE_TO_SMARTPHONE_ACTION_BUTTON(GLOVE_DEVICE_TYPE, (byte) 0x33, 2),

    //HEATING GLOVES messages
    SMARTPHONE_TO_DEVICE_SET_HEAT_LEVEL(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x30, 1),
    SMARTPHONE_TO_DEVICE_SET_HEAT_CONFIG(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x31, 3),
    DEVICE_TO_SMARTPHONE_LEVEL_STATUS(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x34, 2),
    DEVICE_TO_SMARTPHONE_STATUS(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x35, 6),
    SMARTPHONE_TO_DEVICE_SET_TWIN_MODE(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x36, 1),
    SMARTPHONE_TO_DEVICE_SET_DEVICE_CONFIG(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x37, 9),
    DEVICE_TO_SMARTPHONE_BATTERY_STATUS(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x38, 6),
    SMARTPHONE_TO_DEVICE_SET_HEAT_TIMED(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x39, 9),
    DEVICE_TO_SMARTPHONE_HEAT_TIMED_ACTIVE(HEATING_GLOVES_DEVICE_TYPE, (byte) 0x3A, 1),

    //HEATING BELT messages
    SMARTPHONE_TO_DEVICE_SET_CURRENT_HEAT(HEATING_BELT_DEVICE_TYPE, (byte) 0x31, 3),
    SMARTPHONE_TO_DEVICE_START_HEAT(HEATING_BELT_DEVICE_TYPE, (byte) 0x32, 2),
    SMARTPHONE_TO_DEVICE_STOP_HEAT(HEATING_BELT_DEVICE_TYPE, (byte) 0x33, 0),
    SMARTPHONE_TO_DEVICE_GET_INFO(HEATING_BELT_DEVICE_TYPE, (byte) 0x34, 0),
    DEVICE_TO_SMARTPHONE_INFOS(HEATING_BELT_DEVICE_TYPE, (byte) 0x35, 15),

    //STUDIO messages
    SMARTPHONE_TO_DEVICE_SEND_TRIGGER(STUDIO_DEVICE_TYPE, (byte) 0x30, 2),
    SMARTPHONE_TO_DEVICE_SET_GLOBAL_DIMMING(STUDIO_DEVICE_TYPE, (byte) 0x31, 2),
    SMARTPHONE_TO_DEVICE_SET_COLOR_ZONE(STUDIO_DEVICE_TYPE, (byte) 0x32, 10),
    SMARTPHONE_TO_DEVICE_TRIG_COLOR_ZONE(STUDIO_DEVICE_TYPE, (byte) 0x33, 3),
    SMARTPHONE_TO_DEVICE_GET_COLOR_ZONE_STATUS(STUDIO_DEVICE_TYPE, (byte) 0x34, 0),
    DEVICE_TO_SMARTPHONE_SEND_COLOR_ZONE_STATUS(STUDIO_DEVICE_TYPE, (byte) 0x35, 14),

    //Program updater messages
    SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_REQUIRED(GENERIC_DEVICE_TYPE, (byte) 0x20, 4),
    /**
     * These entries are generic and sit in the 0x20 to 0x2A range, below every device-specific id.
     * The lookup returns them whatever device type it is given.
     */
    DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_REQUEST(GENERIC_DEVICE_TYPE, (byte) 0x21, 1),
    SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_START(GENERIC_DEVICE_TYPE, (byte) 0x22, 14),
    DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_PAGE_REQUEST(GENERIC_DEVICE_TYPE, (byte) 0x23, 6),
    SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_PAGE_DATA(GENERIC_DEVICE_TYPE, (byte) 0x24),
    DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_VALIDATING(GENERIC_DEVICE_TYPE, (byte) 0x25, 4),
    DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_DONE(GENERIC_DEVICE_TYPE, (byte) 0x26, 0),
    SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE(GENERIC_DEVICE_TYPE, (byte) 0x27, 0),
    DEVICE_TO_SMARTPHONE_PROGRAM_UPDATE_KO(GENERIC_DEVICE_TYPE, (byte) 0x28, 1),
    SMARTPHONE_TO_DEVICE_DATA_UPLOAD_REQUIRED(GENERIC_DEVICE_TYPE, (byte) 0x29, 4),
    DEVICE_TO_SMARTPHONE_DATA_UPLOAD_STATUS(GENERIC_DEVICE_TYPE, (byte) 0x2A, 1),

    //Lightup messages

    SMARTPHONE_TO_DEVICE_TRIGGER_ANIMATION(LIGHTUP, (byte) 0x30, 2),
    SMARTPHONE_TO_DEVICE_OPEN_FOR_PAIRING(LIGHTUP, (byte) 0x31, 0),
    SMARTPHONE_TO_DEVICE_OPEN_SET_MODE(LIGHTUP, (byte) 0x32, 1),
    DEVICE_TO_SMARTPHONE_SEND_STATUS(LIGHTUP, (byte) 0x33, 6),
    SMARTPHONE_TO_DEVICE_GO_TO_OFF(LIGHTUP, (byte) 0x36, 4),

    DEVICE_TO_SMARTPHONE_REQUEST_PLAY(LIGHTUP, (byte) 0x34, 1),
    SMARTPHONE_TO_DEVICE_SET_MAX_TRIG(LIGHTUP, (byte) 0x35, 1),

    SMARTPHONE_TO_DEVICE_SET_CONFIG_X408(LIGHTUP, (byte) 0x37, 8),

    SMARTPHONE_TO_DEVICE_SET_WALKING_MODE(LIGHTUP, (byte) 0x38, 15),
    SMARTPHONE_AND_DEVICE_WALKING_INFO(LIGHTUP, (byte) 0x39, 1),

    //Sleeve messages
    SMARTPHONE_TO_DEVICE_STREAM_FRAME(SLEEVE, (byte) 0x34, 17);


    /**
     * This is the byte compared against `data[0]` in the predicates and against `id` in the
     * lookup.
     */
    private final byte messageId;
    /**
     * This is the number of bytes after the id. Paginated entries never assign it, so it stays at
     * the default of 0.
     */
    private int payloadSize;
    private final DeviceType deviceType;
    /**
     * Both constructors set this, to payload plus one or to 1.
     */
    private int size;
    private boolean paginated = false;

    /**
     * The one extra byte added to the size is the id byte. For example, SET_EPOCH has a payload of
     * 4, so its size is 5.
     */
    MessageType(DeviceType deviceType, byte messageId, int payloadSize){
        this.deviceType = deviceType;
        this.messageId = messageId;
        this.payloadSize = payloadSize;
        this.size = payloadSize + 1;
    }

    public byte getMessageId(){
        return messageId;
    }
    public int getPayloadSize(){return payloadSize;}

    /**
     * Only `data[0]` is read, and it is compared by value with no device family check. A frame
     * starting with 0x37 returns true because SET_DEVICE_CONFIG and SET_CONFIG_X408 both use 0x37,
     * even when the frame is shoe GET_WALK_DATA or tracker START_RECORDING, which share that byte.
     * An empty array throws `ArrayIndexOutOfBoundsException`, and the frame length is not checked.
     */
    public static boolean isSmartphoneCommand(byte[] data){
        return data[0] == MessageType.SMARTPHONE_TO_DEVICE_UNLOCK.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_SYNC_INFO.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_REGISTER_ACK.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_LOCK.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_GO_TO_BOOTLOADER.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_START.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_DATA.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_DOWNLOAD_STATUS.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_SET_DEVICE_CONFIG.getMessageId()
                || (data[0] == MessageType.SMARTPHONE_TO_DEVICE_PING.getMessageId())
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_REQUIRED.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_START.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_PAGE_DATA.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_PROGRAM_UPDATE_COMPLETE.getMessageId()
                || data[0] == MessageType.SMARTPHONE_TO_DEVICE_SET_CONFIG_X408.getMessageId();
    }

    /**
     * This returns false only when the first byte is 0x01 or 0x03. For example, a battery-level
     * frame starting with 0x06 returns true. Like the method above, it throws on an empty array.
     */
    public static boolean isNotRegisterOrSyncRequest(byte[] data) {
        return data[0] != MessageType.DEVICE_TO_SMARTPHONE_REGISTER.getMessageId()
                && data[0] != MessageType.DEVICE_TO_SMARTPHONE_SYNC_REQ.getMessageId();
    }

    // Paginated messages carry a variable payload, so only the id byte is counted in the size
    MessageType(DeviceType deviceType, byte messageId) {
        this.deviceType = deviceType;
        this.messageId = messageId;
        this.size = 1;
        this.paginated = true;
    }

    /**
     * The lookup does a linear scan over all constants and returns the first one that matches.
     * Within the generic set together with any single device family, the declared ids are
     * distinct, so at most one constant can match a given pair.
     */
    @Nullable
    public static MessageType findByDeviceTypeAndId(DeviceType deviceType, byte id) {
        MessageType[] messageTypes = MessageType.values();
        for (MessageType messageType : messageTypes) {
            // A generic entry matches for every device type, and a device-specific entry matches
            // only its own family. For example, SHOES with 0x31 passes over the generic entries
            // and returns SET_ACTIVE_MODE, while TRACKER with 0x31 skips that entry and returns
            // SET_UUID. The `deviceType.equals` call is reached only for entries that are not
            // generic.
            if ((GENERIC_DEVICE_TYPE.equals(messageType.deviceType) ||
                    deviceType.equals(messageType.deviceType)) && messageType.getMessageId() == id) {
                return messageType;
            }
        }
        // The method returns null when nothing matches. For example, TRACKER with 0x3B returns
        // null, because 0x3B is declared only for shoes.
        return null;
    }

    /**
     * This is the whole frame length expected for fixed-size messages. For paginated messages it
     * is 1, covering only the id byte.
     */
    public int getSize() {
        return this.size;
    }
}
