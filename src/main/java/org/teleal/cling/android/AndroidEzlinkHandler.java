/*
 * Broadcasts device-online events to observers through one shared Observable. getInstance hands
 * out the instance held by the nested holder class. notifyDeviceOnLine wraps the caller's map in a
 * NotifyItem tagged DEVICE_ON_LINE and pushes it to each registered observer's update method.
 */
package org.teleal.cling.android;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class AndroidEzlinkHandler extends Observable {

    public static AndroidEzlinkHandler getInstance() {
        return IEZLINKBINDER.INSTANCE;
    }

    public enum NotifyType {
        DEVICE_ON_LINE, STOP_EASY_LINK
    }

    public static class NotifyItem {

        public final NotifyType type;
        public final Map message;

        public NotifyItem(NotifyType type, Map<String, String> message) {
            this.type = type;
            this.message = message;
        }

        public Map<String, String> getMessage() {
            return message;
        }

        public NotifyType getType() {
            return type;
        }
    }

    public abstract static class IEZLINKBINDER {
        public static final AndroidEzlinkHandler INSTANCE = new AndroidEzlinkHandler();
    }

    public final void notifyDeviceOnLine(HashMap map) {
        // Observable skips notification unless the changed flag is set, so this call has to come
        // before notifyObservers.
        setChanged();
        notifyObservers(new NotifyItem(NotifyType.DEVICE_ON_LINE, map));
    }
}
