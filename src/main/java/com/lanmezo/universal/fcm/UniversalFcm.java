/*
 * Handles Firebase Cloud Messaging traffic in one of two ways. If a message's data holds a feature
 * key, it becomes a local notification: the text and title keys fill the notification, and every
 * other key goes into a JSON extra on an intent chosen by the feature value. Any other message is
 * posted raw to the Rtcc event bus, and each of its data keys found in LUT is also parsed from its
 * JSON value into a typed event and posted. The registration token is kept in private shared
 * preferences, and a change of value posts an FcmTokenUpdateEvent on the same bus.
 */
package com.lanmezo.universal.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.pratik.extensions.PendingIntents;
import com.lanmezo.universal.R;
import com.lanmezo.universal.fcm.messages.Code;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.fcm.messages.Ping;
import com.lanmezo.universal.fcm.messages.Test;
import com.lanmezo.universal.internal.ui.UniversalNotificationChannel;
import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.preferences.StringPreference;
import com.lanmezo.universal.util.Lazy;

import java.util.HashMap;
import java.util.Map;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.EventBus;
import net.midanex.sdk.util.OldLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversalFcm {

    @NonNull
    private static final OldLogger logger = OldLogger.get("FCM");

    /**
     * Maps a data key to the class that its JSON value is parsed into. A key not listed here gets
     * no typed event, though the raw message still reaches the bus.
     */
    private final Lazy<Map<String, Class<?>>> LUT = new Lazy<Map<String, Class<?>>>() {
        @Override
        public Map<String, Class<?>> init() {

            final Map<String, Class<?>> result = new HashMap<>();
            result.put("ping", Ping.class);
            result.put("test", Test.class);
            result.put("guest-ready", GuestReady.class);
            result.put("pincode-created", Code.Created.class);
            result.put("pincode-resent", Code.Resent.class);
            result.put("pincode-destroyed", Code.Destroyed.class);

            return result;
        }
    };

    @NonNull
    private final Context context;

    public UniversalFcm(@NonNull Context context) {
        this.context = context;
    }

    /**
     * This object is created during field initialization, before the constructor assigns context,
     * so init() must not run until construction is finished; it reads context only when it is
     * called.
     */
    @NonNull
    private final Lazy<StringPreference> token = new Lazy<StringPreference>() {

        private static final String SHARED_PREFERENCES_NAME = "universal_fcm";
        private static final String KEY_TOKEN = "token";

        @Override
        @NonNull
        public StringPreference init() {
            final SharedPreferences source = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            return new StringPreference(source, KEY_TOKEN) {

                // Reads the old value before storing so the two can be compared. TextUtils.equals
                // treats two nulls as equal, so clearing an already null token posts nothing.
                // Example: with "a" stored, set("b") stores "b" and posts an event carrying "b"; a
                // second set("b") stores it again but posts nothing.
                @Override
                public void set(@Nullable String newValue) {
                    final String oldValue = this.get();
                    super.set(newValue);
                    final boolean isUpdated = !TextUtils.equals(oldValue, newValue);
                    if (isUpdated) {
                        Rtcc.instance().bus().post(new FcmTokenUpdateEvent(newValue));
                    }
                }
            };
        }
    };

    /**
     * Nothing is shown when the NotificationManager service is unavailable. Each post uses
     * DEFAULT_HIGH.id() as its id, and posting with an id that is still on screen replaces that
     * notification rather than adding another.
     */
    private void fireNotification(Context context, Notification notification) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            final int id = UniversalNotificationChannel.DEFAULT_HIGH.id();
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager,id,notification);
        }
    }

    /**
     * Picks the target activity from the feature value. upload_file, smart_ocr and video_session
     * point into this app's package, while ar_overlay points at a fixed other package. Any other
     * value leaves the intent with only the data extra and no component or action.
     */
    private void setupNotification(Context context, String text, String title, JSONObject data, String notification) {
        final String packageName = context.getPackageName();
        final Intent string_data = new Intent();
        string_data.putExtra("data", data.toString());
        if (notification.equals("upload_file")) {
            string_data.setComponent(new ComponentName(packageName, packageName + ".offline.OfflineMediaActivity"));
            string_data.setAction(context.getString(R.string.universal_feature_offline));
        } else if (notification.equals("smart_ocr")) {
            string_data.setComponent(new ComponentName(packageName, packageName + ".OCR.liveOCR.PickModelActivity"));
            string_data.setAction(context.getString(R.string.universal_feature_ocr));
        } else if (notification.equals("ar_overlay")) {
            string_data.setComponent(new ComponentName("com.lanmezo.agent", "com.lanmezo.features.agent.arflow.liveQR.PickARModelActivity"));
            string_data.setAction(context.getString(R.string.universal_feature_ar));
        }else if (notification.equals("video_session")) {
            string_data.setComponent(new ComponentName(packageName, packageName + ".StartActivity"));
            string_data.setAction(context.getString(R.string.universal_feature_start));
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, which
        // matters because request code 0 is reused for every notification. FLAG_ONE_SHOT lets the
        // intent fire only once.
        int FLAGS = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        final PendingIntent pendingIntent = PendingIntents.getCompatPendingIntentActivity(context, 0, string_data, FLAGS);
        UniversalNotificationChannel channel = UniversalNotificationChannel.DEFAULT_HIGH;
        channel.create(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,channel.id(context));
        // Priority affects only devices before Android 8; later versions take importance from the
        // channel.
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setSmallIcon(R.drawable.universal_ic_send_24dp);
        builder.setContentText(text);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setOngoing(false);
        builder.setOnlyAlertOnce(true);
        builder.setContentIntent(pendingIntent);
        final Notification fireNotification = builder.build();
        fireNotification(context,fireNotification);
    }

    /**
     * Called when message is received.
     *
     * @param message Remote message that has been received.
     */
    public void onMessageReceived(@NonNull RemoteMessage message) {
        logger.i("onMessageReceived(%s) @ %d", message, message.getSentTime());
        JSONObject data = new JSONObject();
        String notification = "";
        boolean isNotification = false;
        // The first pass only looks for the feature key. Map keys are unique, so at most one entry
        // matches; notification holds its value, or stays empty when the key is absent.
        for (final Map.Entry<String, String> entry : message.getData().entrySet()) {
            if(entry.getKey().toString().equals("feature")) {
                 notification = entry.getValue().toString();
                isNotification = true;
            }
        }
        if (isNotification) {
            String text = "";
            String title = "";
            // The second pass splits the data: text and title become the visible strings, and
            // every other key, including feature, is copied into data. Example:
            // {feature=smart_ocr, title=T, text=X, id=5} gives title T, text X and data
            // {"feature":"smart_ocr","id":"5"}. A missing text or title stays an empty string.
            for (final Map.Entry<String, String> entry : message.getData().entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();
                if (key.equals("text")) {
                    text = value;
                } else if (key.equals("title")) {
                    title = value;
                }else{
                    try {
                        data.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }            setupNotification(context, text, title, data, notification);
        } else {
            // In this branch the raw RemoteMessage is posted first, so subscribers see it before
            // any typed events parsed from it.
            final EventBus bus = Rtcc.instance().bus();
            bus.post(message);
            for (final Map.Entry<String, String> entry : message.getData().entrySet()) {
                logger.d("[%s] -> %s", entry.getKey(), entry.getValue());
                // Only keys in LUT are parsed; for example, a ping value is read as JSON into
                // Ping. A parse failure is logged and the remaining keys are still processed, and
                // a null result posts nothing.
                final Class<?> type = LUT.get().get(entry.getKey());
                if (type != null) {
                    try {
                        final Object event = Moshi.adapter(type).fromJson(entry.getValue());
                        if (event != null) {
                            bus.post(event);
                        }
                    } catch (Exception e) {
                        logger.e(e);
                    }
                }
            }
        }
    }

    /**
     * Called when new token used for this device has been generated.
     *
     * @param token New token.
     */
    public void onNewToken(String token) {
        // The previous token is read before storing so the log can show old and new. An empty or
        // null old token is reported as fetched, otherwise as refreshed. Storing goes through the
        // overriding set, which posts FcmTokenUpdateEvent only when the value changes.
        final String oldToken = token();
        final String howItUpdated = TextUtils.isEmpty(oldToken) ? "fetched" : "refreshed";
        logger.d("Token has been automatically %s:\n[%s] -> [%s]", howItUpdated, oldToken, token);
        this.token.get().set(token);
    }

    /**
     * FCM sender ID read from the app resources.
     *
     * @return Sender ID.
     */
    @Nullable
    public String senderId() {
        // getString throws if the resource is missing rather than returning null.
        return this.context.getString(R.string.universal_feature_fcm_sender_id);
    }

    @Nullable
    public String token() {
        // Reads through the same preference that onNewToken writes, so it returns the last stored
        // token.
        return token.get().get();
    }
}
