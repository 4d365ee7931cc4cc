/*
 * Static entry point of the SDK that forwards almost every call to SdkCore, MessageManager,
 * DataWalletController, TrackingManager and internal configuration helpers. The calls are grouped
 * into nested holders for badges, GDPR requests, the data wallet, in-app and push messages and
 * user attributes. init must run first because it fills the shared configuration and context
 * fields and starts SdkCore. The opt-in and data-wallet methods dereference configuration, so
 * calling them earlier throws NullPointerException. The nested Configuration supplies the defaults
 * that init reads before it builds the persisted com.norlenor.Configuration.
 */
package com.norlenor;

import android.content.Context;
import android.util.Log;

import com.norlenor.datawallet.Policy;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseMessageHandler;
import unnamed.Bootstrapper;
import unnamed.DataWalletController;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.SdkCore;
import unnamed.TrackingManager;

public final class NorleNor
{
    /**
     * Package-level settings object, not the nested Configuration below; null until init runs.
     */
    private static com.norlenor.Configuration configuration;
    private static Context context;

    private NorleNor() { }

    public static boolean canCollectLocationLogs()
    {
        return SdkCore.isLocationLogCollectionAllowed();
    }

    public static boolean canCollectLogs()
    {
        return SdkCore.isLogCollectionAllowed();
    }

    static DataWallet getDataWallet()
    {
        return null;
    }

    public static String getDeviceId()
    {
        return SdkCore.getDeviceId();
    }

    public static String getEnvironment()
    {
        return com.dorbevex.android.internal.Configuration.getEnvironment();
    }

    /**
     * Returns the value held in memory, which mirrors the stored preference after init; throws
     * NullPointerException before init.
     */
    public static boolean getOptInAnalytics()
    {
        return configuration.getOptInAnalytics();
    }

    public static String getPushToken()
    {
        return SdkCore.getPushToken();
    }

    public static String getSenderId()
    {
        return SdkCore.getSenderId();
    }

    /**
     * Reads through the user attributes kept by SdkCore, the same store that setUserId and
     * UserAttributes write to.
     */
    public static String getUserId()
    {
        return SdkCore.getUserAttributes().getUserId();
    }

    /**
     * Steps run in a fixed order: the customized config feeds both the persisted configuration and
     * DataWalletController, and SdkCore is started before Bootstrapper is consulted. Calling init
     * again reloads the configuration from preferences and repeats every step.
     */
    public static void init(Context context)
    {
        // This local type resolves to the nested NorleNor.Configuration, not the
        // package-level class of the same simple name, hence the qualified names around it.
        Configuration config = com.dorbevex.android.internal.Configuration.getCustomizedConfiguration(context);
        // Reads the stored opt-in and uses the config's default only when nothing has been saved
        // yet.
        configuration = com.norlenor.Configuration.loadPersistentConfiguration(context, config);
        NorleNor.context = context.getApplicationContext();
        DataWalletController.initialize(context, config);
        SdkCore.start(NorleNor.context);

        // Bootstrap runs only when Bootstrapper reports it is needed, and it receives the caller's
        // context, not the application context.
        if(Bootstrapper.shouldBootstrap())
        {
            Bootstrapper.bootstrap(context);
        }
    }

    public static boolean isNorleNorPushData(String data)
    {
        return SdkCore.isNorleNorPush(data);
    }

    public static boolean isRegisteredForPushNotifications()
    {
        return SdkCore.isRegisteredForPush();
    }

    /**
     * The three overloads differ only in the extra information they pass (none, a single string or
     * a key-value map), and all go to SdkCore.logError.
     */
    public static void logError(String errorMessage)
    {
        SdkCore.logError(errorMessage);
    }

    public static void logError(String errorMessage, String information)
    {
        SdkCore.logError(errorMessage, information);
    }

    public static void logError(String errorMessage, Map<String, String> information)
    {
        SdkCore.logError(errorMessage, information);
    }

    /**
     * Like logError, these overloads take no parameters, a string or a map, and all forward to
     * SdkCore.logEvent.
     */
    public static void logEvent(String eventName)
    {
        SdkCore.logEvent(eventName);
    }

    public static void logEvent(String eventName, String params)
    {
        SdkCore.logEvent(eventName, params);
    }

    public static void logEvent(String eventName, Map<String, String> params)
    {
        SdkCore.logEvent(eventName, params);
    }

    public static void processNorleNorPush(Context context, String data)
    {
        SdkCore.processPush(context, data);
    }

    public static void resetToken()
    {
        com.dorbevex.android.internal.Configuration.resetToken();
    }

    public static void setCollectLocationLogsAuthorization(boolean value)
    {
        SdkCore.setLocationLogCollectionAuthorized(value);
    }

    public static void setCollectLogsAuthorization(boolean value)
    {
        SdkCore.setLogCollectionAuthorized(value);
    }

    /**
     * Silently ignored until SdkCore is initialized, so the setting only takes effect after init
     * has started the core.
     */
    public static void setGcmRegistrationEnabled(boolean value)
    {
        if(SdkCore.isInitialized()) com.dorbevex.android.internal.Configuration.setGcmRegistrationEnabled(value);
    }

    public static void setMaximumBackgroundTimeWithinSession(double timeInSeconds)
    {
        // The cast truncates toward zero, so 90.9 seconds becomes 90; NaN becomes 0, and values
        // outside the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        SdkCore.setMaximumBackgroundTime((int)timeInSeconds);
    }

    /**
     * The choice is saved before tracking is switched, and the log line reads the value back from
     * configuration; both steps need init to have run.
     */
    public static void setOptInAnalytics(boolean optInAnalytics)
    {
        configuration.setOptInAnalytics(optInAnalytics);
        Logger.log("ContentValues", "Opt-in : " + configuration.getOptInAnalytics());
        if(optInAnalytics)
        {
            TrackingManager.getInstance().enable();
        }
        else
        {
            TrackingManager.getInstance().disable();
        }
        
    }

    public static void setPushNotificationsEnabled(boolean value)
    {
        SdkCore.setPushNotificationsEnabled(value);
    }

    public static void setPushToken(String pushToken)
    {
        SdkCore.setPushToken(pushToken);
    }

    /**
     * As with setGcmRegistrationEnabled, the delay is saved only when SdkCore is initialized and
     * is dropped otherwise.
     */
    public static void setRequestDelay(long delay)
    {
        if(SdkCore.isInitialized()) com.dorbevex.android.internal.Configuration.saveRequestDelay(delay);
    }

    /**
     * A null id clears the stored user id instead of setting it to null.
     */
    public static void setUserId(String userId)
    {
        if(userId == null) SdkCore.getUserAttributes().clearUserId();
        else SdkCore.getUserAttributes().setUserId(userId);
    }

    /**
     * Static wrappers over the badge kept by SdkCore; the private constructor stops instances.
     */
    public static final class Badge
    {
        private Badge() { }

        public static Integer get() { return SdkCore.getBadge().get(); }
        public static void set(Integer value) { SdkCore.getBadge().set(value); }
        public static void updateBy(Integer value) { SdkCore.getBadge().updateBy(value); }
    }

    /**
     * Sends an access or deletion request through the internal GDPR helper, with each method
     * choosing the request type; nothing is returned to the caller.
     */
    public static final class GDPR
    {
        public static void requestToAccessMyData()
        {
            com.dorbevex.android.internal.GDPR.sendRequest(com.dorbevex.android.internal.GDPR.TYPE.ACCESS_DATA);
        }

        public static void requestToDeleteMyData()
        {
            com.dorbevex.android.internal.GDPR.sendRequest(com.dorbevex.android.internal.GDPR.TYPE.DELETE_DATA);
        }
    }

    /**
     * Defaults read by init: analytics opt-in on, data wallet off, no default policy file path and
     * an empty policy-change hook. The class is not final, so a subclass can override any of them.
     */
    public static class Configuration
    {
        public boolean getOptInAnalyticsDefault()
        {
            return true;
        }

        public boolean isDataWalletEnabled()
        {
            return false;
        }

        public String getDefaultPolicyFilePath()
        {
            return null;
        }

        public void onDataWalletPolicyChanged() { }
    }

    /**
     * Static access to the data-wallet state in DataWalletController; isRead and setIsRead first
     * check the flag loaded into configuration, while getPolicy does not.
     */
    public static final class DataWallet
    {
        private DataWallet() { }

        public static Policy getPolicy()
        {
            return DataWalletController.getPolicy();
        }

        public static boolean isRead()
        {
            // When the wallet is disabled, an error is logged and false is returned, so a false
            // result does not by itself mean the controller reported unread.
            if(!configuration.isDataWalletEnabled())
            {
                Log.e("ContentValues", "Operation prohibited. Reason : DataWallet disabled.");
                return false;
            }
            else
            {
                return DataWalletController.isRead();
            }
        }

        public static void setIsRead(boolean isRead)
        {
            // With the wallet disabled, the call only logs an error and leaves the read state
            // untouched.
            if(!configuration.isDataWalletEnabled())
            {
                Log.e("ContentValues", "Operation prohibited. Reason : DataWallet disabled.");
            }
            else
            {
                DataWalletController.setIsRead(isRead);
            }
        }


    }

    public static abstract class DefaultMessageHandler extends BaseMessageHandler { }

    /**
     * Each gender carries a fixed number from 1 to 3, separate from its ordinal of 0 to 2; for
     * example, FEMALE.getNumber() returns 2.
     */
    public static enum Gender
    {
        MALE(1), FEMALE(2), OTHER(3);

        private final int number;
        private Gender(int number) { this.number = number; }

        public int getNumber()
        {
            return number;
        }
    }

    /**
     * Read-only accessors for a message returned by InApp.get, Push.get and their getAll methods.
     */
    public interface Message
    {

        String getBody();
        String getCampaignId();
        String getCategory();
        String getDeepLinkUrl();
        String getId();
        String getLayout();
        String getMessageType();
        Map<String, String> getParams();
        Date getReceivedDate();
        String getTitle();
        String getUrl();
        JSONObject getRawData();

        boolean isRead();
        boolean isInApp();
        boolean isPush();
    }

    /**
     * In-app message operations over MessageManager. delete, get and the read-state calls take
     * message ids and use the same MessageManager methods as Push; only getAll and the campaign
     * display calls are specific to in-app. A varargs call with no ids passes an empty array.
     */
    public static final class InApp
    {
        private InApp() { }

        public static void delete(String... messagesId)
        {
            MessageManager.deleteMessages(messagesId);
        }

        public static Message get(String id)
        {
            return MessageManager.getMessage(id);
        }

        public static Iterable<Message> getAll()
        {
            return MessageManager.getAllInAppMessages();
        }

        public static void markAsRead(String... messagesId)
        {
            MessageManager.markAsRead(messagesId);
        }

        public static void markAsUnread(String... messagesId)
        {
            MessageManager.markAsUnread(messagesId);
        }

        public static void pauseCampaignDisplay() { SdkCore.pauseCampaignDisplay(); }

        public static void resumeCampaignDisplay() { SdkCore.resumeCampaignDisplay(); }

    }

    /**
     * Push counterpart of InApp: it shares every MessageManager call except getAllPushMessages and
     * has no campaign pause or resume.
     */
    public static final class Push
    {
        private Push() { }

        public static void delete(String... messagesId)
        {
            MessageManager.deleteMessages(messagesId);
        }

        public static Message get(String id)
        {
            return MessageManager.getMessage(id);
        }

        public static Iterable<Message> getAll()
        {
            return MessageManager.getAllPushMessages();
        }

        public static void markAsRead(String... messagesId)
        {
            MessageManager.markAsRead(messagesId);
        }

        public static void markAsUnread(String... messagesId)
        {
            MessageManager.markAsUnread(messagesId);
        }
    }

    public interface MessageHandler extends com.dorbevex.android.MessageHandler { }

    /**
     * Static setters that forward each user attribute to SdkCore's user attribute store. Typed
     * overloads pick the matching store method by argument type, and setGender accepts either the
     * enum or a raw Integer.
     */
    public static final class UserAttributes
    {
        private UserAttributes() { }


        public static void addToSet(String key, String value)
        {
            SdkCore.getUserAttributes().addToSet(key, value);
        }

        public static void clear(String key)
        {
            SdkCore.getUserAttributes().clear(key);
        }

        public static void clearSet(String key)
        {
            SdkCore.getUserAttributes().clearSet(key);
        }

        public static void removeFromSet(String key, String value)
        {
            SdkCore.getUserAttributes().removeFromSet(key, value);
        }


        public static void setBoolean(String key, Boolean value)
        {
            SdkCore.getUserAttributes().setBoolean(key, value);
        }

        public static void setCity(String value)
        {
            SdkCore.getUserAttributes().setCity(value);
        }

        public static void setCountry(String value)
        {
            SdkCore.getUserAttributes().setCountry(value);
        }

        public static void setDate(String key, Date value)
        {
            SdkCore.getUserAttributes().setDate(key, value);
        }

        public static void setDateOfBirth(Date value)
        {
            SdkCore.getUserAttributes().setDateOfBirth(value);
        }

        public static void setDateTime(String key, Date value)
        {
            SdkCore.getUserAttributes().setDateTime(key, value);
        }

        public static void setEmail(String email)
        {
            SdkCore.getUserAttributes().setEmail(email);
        }

        public static void setFirstName(String value)
        {
            SdkCore.getUserAttributes().setFirstName(value);
        }

        public static void setGender(Gender value)
        {
            SdkCore.getUserAttributes().setGender(value);
        }

        public static void setGender(Integer value)
        {
            SdkCore.getUserAttributes().setGender(value);
        }

        public static void setLastName(String value)
        {
            SdkCore.getUserAttributes().setLastName(value);
        }

        public static void setNumber(String key, Double value)
        {
            SdkCore.getUserAttributes().setNumber(key, value);
        }

        /**
         * Overload choice follows the boxed argument type: setNumber(key, 5) picks this Integer
         * form, 5L picks Long and 5.0 picks Double.
         */
        public static void setNumber(String key, Integer value)
        {
            SdkCore.getUserAttributes().setNumber(key, value);
        }

        public static void setNumber(String key, Long value)
        {
            SdkCore.getUserAttributes().setNumber(key, value);
        }

        public static void setProfilePictureUrl(String value)
        {
            SdkCore.getUserAttributes().setProfilePictureUrl(value);
        }

        public static void setRegion(String value)
        {
            SdkCore.getUserAttributes().setRegion(value);
        }

        public static void setString(String key, String value)
        {
            SdkCore.getUserAttributes().setString(key, value);
        }
    }
}
