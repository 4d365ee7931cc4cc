/*
 * An empty PayloadBuilder subclass with static instance fields on it and its nested
 * InstanceHolder.
 */
package lib.android.com.paypal.magnessdk;

class SensorHolder extends PayloadBuilder {
    public static SensorHolder instance;

    public SensorHolder() {
    }

    public static class InstanceHolder {
        public static SensorHolder.InstanceHolder instance;
    }
}
