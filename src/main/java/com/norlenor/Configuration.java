/*
 * Keeps the SDK's analytics opt-in flag and data-wallet switch for the process. The opt-in value
 * is read from private SharedPreferences when the object is loaded, with the default from the
 * supplied NorleNor.Configuration used when nothing is stored yet. It is written back each time
 * setOptInAnalytics changes it. The data-wallet flag comes from that config on every load and is
 * never stored.
 */
package com.norlenor;

import android.content.Context;
import android.content.SharedPreferences;

class Configuration
{
    private static final String TAG = "com.norlenor.Configuration";
    
	private static final String PREFERENCES_NAME = "norlenor.configuration";
    private static final String PERSISTENT_SETTINGS_OPTOUT_KEY = "norlenor.configuration.optout";
    
    private Context context;
    private boolean optInAnalytics;
    private boolean dataWalletEnabled;

    private Configuration(Context context, NorleNor.Configuration config)
    {
    	this.context = context;
    	// Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
    	SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, 0);
		this.optInAnalytics = preferences.getBoolean(PERSISTENT_SETTINGS_OPTOUT_KEY, config.getOptInAnalyticsDefault());
		this.dataWalletEnabled = config.isDataWalletEnabled();
    }

    protected static Configuration loadPersistentConfiguration(Context context, NorleNor.Configuration config)
    {
        return new Configuration(context, config);
    }

	private void persistConfiguration()
    {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, 0);
        preferences.edit()
		           .putBoolean(PERSISTENT_SETTINGS_OPTOUT_KEY, optInAnalytics)
		           .apply();
    }

    protected boolean getOptInAnalytics() { return optInAnalytics; }
    public boolean isDataWalletEnabled() { return dataWalletEnabled; }

    protected void setOptInAnalytics(boolean optIn) 
    {
        optInAnalytics = optIn;
        // Saved on every change so the choice outlives the process; apply() writes in the
        // background and reports no failure.
        persistConfiguration();
    }

}
