/*
 * Describes a device change as a type, a device uuid and a payload, built through the nested
 * NotifiyBuilder and then handed to observers by LPDeviceObserverManager. The notice itself
 * exposes only getters, and its fields are set only through the builder.
 */
package com.zentalia.lpmdpkit.observer;

/**
 * A change on the device with the given uuid, with its payload text ("" when none).
 */
public class LPNotification {

    private LPNotificationType type;
    private String uuid;
    private String payload;

    public LPNotificationType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * Each builder wraps exactly one notice. build returns that same object, so calling a setter
     * after build changes the notice that was already handed out; use a new builder for each
     * notice.
     */
    public static class NotifiyBuilder {
        private final LPNotification notification = new LPNotification();

        public NotifiyBuilder setType(LPNotificationType type) {
            notification.type = type;
            return this;
        }

        public NotifiyBuilder setUuid(String uuid) {
            notification.uuid = uuid;
            return this;
        }

        public NotifiyBuilder setPayload(String payload) {
            notification.payload = payload;
            return this;
        }

        public LPNotification build() {
            return notification;
        }
    }
}
