/*
 * Holds the state of one sensor collection run and starts sensor readers on request.
 * handleSensorEvent maps a sensor type code to one of three SensorReader fields. It creates the
 * reader only when the static bitset in RemoteConfig marks that code as collectable, and starts it
 * only when enabledSensors switches the matching key on. The readers, collectedData, pairingId,
 * sdkSettings and responseListener are public fields that SubmitTask later reads to gather results
 * and send them. A RemoteConfig must therefore be built before handleSensorEvent runs, because
 * that bitset is filled by its constructor.
 */
package lib.android.com.paypal.magnessdk;

import android.content.Context;

import lib.android.com.paypal.magnessdk.log.Logger2;
import lib.android.com.paypal.magnessdk.network.base.MagnesMessageHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class CollectionSession extends PayloadBuilder {

    public JSONArray collectedData;
    public SensorReader accelerometer;
    public SensorReader gyroscope;
    public SensorReader magnetometer;
    public RemoteConfig remoteConfig;
    public JSONObject enabledSensors;
    public MagnesMessageHandler responseListener;
    public MagnesSettings sdkSettings;
    public String pairingId;

    public static CollectionSession instance;


    public CollectionSession() {
    }

    /**
     * Only codes 96, 97 and 102 do anything; any other code returns with no side effects. Every
     * failure, including a null remoteConfig, enabledSensors or settings, is logged and swallowed,
     * so callers get no error signal.
     */
    public final void handleSensorEvent(int sensorType, MagnesSettings settings) {
        try {
            Context context = settings.getContext();
            if (sensorType != 96) {
                if (sensorType != 97) {
                    if (sensorType == 102) {
                        // Throws NullPointerException when remoteConfig is null, which the catch
                        // below logs; the bit lookup after it reads the static field, not this
                        // instance.
                        this.remoteConfig.getClass();
                        // A set bit means code 102 is absent from the NOT_COLLECTABLE list; if it
                        // is listed, magnetometer keeps whatever it held before.
                        if (RemoteConfig.notCollectableBits.get(sensorType)) {
                            this.magnetometer = new SensorReader(context, this.responseListener, 2);
                            if (this.enabledSensors.optBoolean(SensorKeys.MG.toString(), false)) {
                                // Fresh JSON containers are assigned before start() so each run
                                // begins with empty readings and timestamps.
                                this.magnetometer.sensorData = new JSONObject();
                                this.magnetometer.readings = new JSONArray();
                                this.magnetometer.timestamps = new JSONArray();
                                this.magnetometer.start();
                            }
                        }

                        return;
                    }

                    return;
                }

                this.remoteConfig.getClass();
                if (!RemoteConfig.notCollectableBits.get(sensorType)) {
                    return;
                }

                // The reader is stored even when the GY flag is off; SubmitTask checks a flag
                // again before using it.
                this.gyroscope = new SensorReader(context, this.responseListener, 4);
                if (this.enabledSensors.optBoolean(SensorKeys.GY.toString(), false)) {
                    this.gyroscope.sensorData = new JSONObject();
                    this.gyroscope.readings = new JSONArray();
                    this.gyroscope.timestamps = new JSONArray();
                    this.gyroscope.start();
                }
            } else {
                this.remoteConfig.getClass();
                if (RemoteConfig.notCollectableBits.get(sensorType)) {
                    this.accelerometer = new SensorReader(context, this.responseListener, 1);
                    if (this.enabledSensors.optBoolean(SensorKeys.AC.toString(), false)) {
                        this.accelerometer.sensorData = new JSONObject();
                        this.accelerometer.readings = new JSONArray();
                        this.accelerometer.timestamps = new JSONArray();
                        this.accelerometer.start();
                    }

                    return;
                }
            }
        } catch (Exception e) {
            Logger2.logError(CollectionSession.class, e);
        }

    }

}
