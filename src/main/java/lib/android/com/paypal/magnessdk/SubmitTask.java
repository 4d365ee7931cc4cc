/*
 * A Runnable that gathers the sensor readings of a CollectionSession and sends them in one
 * SubmitRequest. run appends the result of each reader that exists and is switched on in the given
 * JSON flags. It then picks the payload shape from the 's' section of the SDK's ramp config,
 * creating that config on first use. Finally it submits to the production JSON URL with the
 * session's settings and listener.
 */
package lib.android.com.paypal.magnessdk;

import lib.android.com.paypal.magnessdk.log.Logger2;
import lib.android.com.paypal.magnessdk.network.SubmitRequest;

import org.json.JSONArray;
import org.json.JSONObject;

class SubmitTask implements Runnable {
    public final CollectionSession session;
    public final JSONObject jsonObject;

    public SubmitTask(CollectionSession instance, JSONObject obj) {
        this.session = instance;
        this.jsonObject = obj;
    }

    @Override
    public final void run() {
        CollectionSession instance = this.session;
        JSONObject config = this.jsonObject;
        // A reader is used only when it was created and its flag is true here; a missing flag
        // counts as off.
        if (instance.accelerometer != null && config.optBoolean(SensorKeys.AC.toString(), false)) {
            instance.collectedData.put(instance.accelerometer.buildResult());
        }

        if (instance.gyroscope != null && config.optBoolean(SensorKeys.GY.toString(), false)) {
            instance.collectedData.put(instance.gyroscope.buildResult());
        }

        if (instance.magnetometer != null && config.optBoolean(SensorKeys.MG.toString(), false)) {
            instance.collectedData.put(instance.magnetometer.buildResult());
        }

        try {
            JSONObject data;
            MagnesSDK sdk = MagnesSDK.getInstance();
            boolean rampThresholdTriggered = false;
            // RampConfig is built lazily on the SDK singleton, which may start a config fetch
            // through sdk.handler.
            if (sdk.rampConfig == null) {
                sdk.rampConfig = new RampConfig(sdk.magnesSettings, sdk.handler);
            }

            RampConfig rampConfig = sdk.rampConfig;
            JSONObject json = rampConfig.config.optJSONObject("s");
            // A negative sensor ramp threshold selects the built payload.
            if (json != null && json.optInt(RampConfigKeys.RAMP_THRESHOLD.toString(), 0) < 0) {
                rampThresholdTriggered = true;
            }

            if (rampThresholdTriggered) {
                data = PayloadBuilder.buildPayload(instance.pairingId, instance.collectedData);
            } else {
                // Otherwise the body is pairing_id plus the raw collectedData under "s"; with the
                // default threshold of 0 this path is taken.
                String key = instance.pairingId;
                JSONArray collected = instance.collectedData;
                JSONObject jobj = new JSONObject();
                jobj.put("pairing_id", key);
                jobj.put("s", collected);
                data = jobj;
            }

            // rampThresholdTriggered travels with the data to the request; any exception from
            // building or starting it is only logged.
            SubmitRequest submitRequest = new SubmitRequest(MagnesConstants.ConfigUrl.PRODUCTION_JSON_URL,
                    data, rampThresholdTriggered, instance.sdkSettings, instance.responseListener);
            submitRequest.handler.getClass();
            submitRequest.execute();
        } catch (Exception e) {
            Logger2.logError(CollectionSession.class, e);
        }

    }
}
