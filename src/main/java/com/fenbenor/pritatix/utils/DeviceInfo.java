/*
 * Collects device and app facts into static fields that every caller shares. retrieveInfo loads
 * the persistent device id through PersistentStorage, or creates and saves one. It then reads the
 * stored pritatix id, OS release, maker and model, package name and app version, and finishes by
 * fetching a location. The getters only return what retrieveInfo or the setters last stored, so
 * most give null before retrieveInfo runs. getLocation picks the newest cached fix and can also
 * ask for one live update, delivered to a listener on the calling thread's looper. Locale and
 * time-zone values are read fresh on every call.
 */
package com.fenbenor.pritatix.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenbenor.pritatix.utils.PersistentStorage.Origin;
import com.fenbenor.pritatix.utils.PersistentStorage.PersistentStorageResult;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {

    /**
     * While false, getLocation makes a live update request whenever a listener is passed and a
     * provider is usable.
     */
    private static final boolean DEBUG_CAMPAIGN = false;

    private static final String DEVICE_ID_KEY = "deviceIdKey";
    private static final String PRITATIX_ID_KEY = "facoticsIdKey";
    /**
     * Milliseconds to wait for a single live location update before the posted timeout fires, here
     * 15 seconds.
     */
    private static final long TIME_OUT_GPS = 15000;

    /**
     * These static fields are shared by the whole process and hold null until retrieveInfo or a
     * setter fills them.
     */
    private static String deviceId = null, deviceDetails = null, androidVersion = null, packageName = null, pritatixId = null,
            applicationVersion = null, gcmRegistrationId = null, timeZone = null, devicePublicId = null;
    private static Location location = null;
    /**
     * Stays true once set; retrieveInfo sets it but never clears it.
     */
    private static boolean hasNewDeviceId = false;

    private Context context = null;

    private DeviceInfo(Context context) {
        this.context = context;
 }


    /**
     * Call this before the getters, which otherwise return null. The device id is read first so
     * that it exists before anything else uses the storage.
     */
    public static void retrieveInfo(Context context) {
        // Getting the internal external deviceId
        PersistentStorageResult persistentResult = PersistentStorage.getPropertyWithKey(context, DEVICE_ID_KEY);
        if (persistentResult != null) {
            deviceId = persistentResult.getProperty();
            // EXTERNAL_ONLY means the id was in the external backup file but not in the app's
            // preferences. That counts as new, and the storage reader has already written it back
            // internally.
            if (persistentResult.getOrigin() == Origin.EXTERNAL_ONLY) {
                PritatixLog.d("An existing device id has been found on external storage only.");
                hasNewDeviceId = true;
            }
        }
        else {
            PritatixLog.d("No existing device id found. Generating new one.");
            deviceId = UUID.randomUUID().toString();
            hasNewDeviceId = true;
            // saveProperty stores the new id in the preferences and, when external storage is
            // writable, in the backup file, tagging it with origin USER.
            PersistentStorage.saveProperty(context, deviceId, DEVICE_ID_KEY);
        }
        
        // Retrieve pritatixId
        persistentResult = PersistentStorage.getPropertyWithKey(context, PRITATIX_ID_KEY);
        // When nothing is stored under the key, pritatixId keeps its earlier value, which is null
        // on the first run.
        if (persistentResult != null) {
            pritatixId = persistentResult.getProperty();
        }

        // Retrieve android version.
        androidVersion = android.os.Build.VERSION.RELEASE;

        // Retrieve device details (manufacturer and model)
        deviceDetails = android.os.Build.MANUFACTURER + " - " + android.os.Build.MODEL;

        // Retrieve package name
        packageName = context.getPackageName();

        // Retrieve application version
        try {
            // Flags 0 are enough here because only versionName is read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            applicationVersion = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            // On failure applicationVersion keeps its previous value and retrieveInfo continues.
            PritatixLog.e("Can't read application version!", e);
        }
        
        // Retrieve location
        location = getLocation(context, null);
    }
    
    /**
     * Returns the freshest last known location and stores it through setLocation. With a listener,
     * at most one single update is requested (GPS first, else network). If no update arrives in
     * time, a posted timeout delivers the last network location and removes the listener. Without any request, the
     * listener gets the returned location at once.
     */
    public static Location getLocation(Context context, final LocationListener loca) {
        Location lastGPs = null, lastNetwork = null, lastPassive = null, locationToUse = null;
        
        final LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        
        // These flags record which provider received a live request. Only one request is ever
        // made, and the immediate callback at the end is skipped while a request is pending.
        boolean isLocationGPS = false, isLocationNetwork = false;
        
        /**
         * Get the last location from GPS.
         */
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null &&
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                
                if (loca != null && !isLocationNetwork && !DEBUG_CAMPAIGN) {
                    isLocationGPS = true;
                    // The calling thread must have a Looper, because both the single update and
                    // the timeout runnable are delivered on it.
                    Looper looper = Looper.myLooper();
                    final Handler myHandler = new Handler(looper);
                    // The wrapper cancels this timeout as soon as the first real fix arrives.
                    final LocationListener single = cancelOnUpdate(loca, myHandler);
                    locationManager.requestSingleUpdate(
                            LocationManager.GPS_PROVIDER, single, looper);

                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PritatixLog.v("time out location gps");
                            // After the timeout the listener gets the last network fix, which may
                            // be null, when the GPS request was not answered in time.
                            loca.onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                            // Stops the still-pending single request, so a late GPS fix is not
                            // delivered after the timeout value.
                            locationManager.removeUpdates(single);
                        }
                    }, TIME_OUT_GPS);
                }
                // Reads the cached GPS fix whether or not a request was made; it may be null.
                lastGPs = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            /**
             * Get the last location from the Network.
             */
            lastNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            /**
             * Get the last location from the Passive provider.
             */
            lastPassive = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }

        /**
         * We have to test if we have a location provide for network if the
         * Gps did not give us any
         */
        if (lastNetwork == null &&
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The condition above parses as (no network fix and coarse permission) or fine
            // permission, because && binds tighter than ||. Here a request is made only if a
            // listener exists and no GPS request was made.
            if (loca != null && !isLocationGPS && !DEBUG_CAMPAIGN) {
                isLocationNetwork = true;
                Looper looper = Looper.myLooper();
                final Handler myHandler = new Handler(looper);
                final LocationListener single = cancelOnUpdate(loca, myHandler);
                locationManager.requestSingleUpdate(
                        LocationManager.NETWORK_PROVIDER, single, looper);
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PritatixLog.v("time out location network");
                        loca.onLocationChanged(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                        locationManager.removeUpdates(single);
                    }
                }, TIME_OUT_GPS);
            }
            // After this, the newer of the GPS and network fixes wins by getTime. For example, GPS
            // at 1000 ms and network at 2000 ms picks the network fix, and equal times keep GPS.
            // The passive fix is used only when both are null.
            lastNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        /* If we have both values */
        if (lastGPs != null && lastNetwork != null) {
            // Get the best time between the Gps and Network. That is to say,
            // the nearer in time to the current one.
            if (lastGPs.getTime() < lastNetwork.getTime())
                locationToUse = lastNetwork;
            else
                locationToUse = lastGPs;
        }
        else if (lastGPs != null)
            locationToUse = lastGPs;
        else if (lastNetwork != null)
            locationToUse = lastNetwork;

        /**
         * If we get no value from neither the Gps or the Network provider,
         * we use the Passive Provider to get the last location recorded
         */
        if (locationToUse == null)
            locationToUse = lastPassive;

        /**
         * Finally, we handle the location
         */
        DeviceInfo.setLocation(locationToUse);
        
        // With no pending request, the listener is called right away with the chosen fix, which
        // may be null.
        if (loca != null && !isLocationGPS && !isLocationNetwork)
            loca.onLocationChanged(locationToUse);
        
        return locationToUse;
    }

    /**
     * The wrapper forwards every callback to loca. On a fix it first clears all of the handler's
     * callbacks, and because each request gets its own new Handler, only that request's timeout is
     * removed.
     */
    private static LocationListener cancelOnUpdate(final LocationListener loca, final Handler handler) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location l) {
                handler.removeCallbacksAndMessages(null);
                loca.onLocationChanged(l);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                loca.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                loca.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                loca.onProviderDisabled(provider);
            }
        };
    }

    public static String getDeviceId() {
        return deviceId;
    }
    
    /**
     * True when retrieveInfo generated the id or found it only in the external backup.
     */
    public static boolean hasNewDeviceId() {
        return hasNewDeviceId;
    }

    public static String getAndroidVersion() {
        return androidVersion;
    }

    public static String getDeviceDetails() {
        return deviceDetails;
    }

    public static String getPackageName() {
        return packageName;
    }
    
    public static String getApplicationVersion() {
        return applicationVersion;
    }

    public static String getPritatixVersion() {
        // A fixed SDK version string, not read from any build data.
        return "2.3.0";
    }
    
    /**
     * getISO3Country gives a three-letter code, or an empty string when the default locale has no
     * country. It throws MissingResourceException when no three-letter code exists.
     */
    public static String getCountryCode() {
    	Locale locale = Locale.getDefault();
    	String countryCode = null;
    	countryCode = locale.getISO3Country();
    	return countryCode;
    }

    public static String getVariant() {
        Locale locale = Locale.getDefault();
        String variant = null;
        variant = locale.getVariant();
        return variant;
    }

    /**
     * getISO3Language returns a three-letter language code and has the same empty and exception
     * rules as the country code.
     */
    public static String getLanguageCode() {
    	Locale locale = Locale.getDefault();
    	String languageCode = null;
    	languageCode = locale.getISO3Language();
    	return languageCode;
    }

    /**
     * Returns the fix last stored by getLocation or setLocation; it does not query providers.
     */
    public static Location getLocation() {
        return location;
    }

    public static void setLocation(Location location) {
        DeviceInfo.location = location;
    }

	public static String getPritatixId() {
		return pritatixId;
	}

	@SuppressLint("NewApi")
	public static void setPritatixId(Context context, String pritatixId) {
		// Storage is written only when the value changes. Passing null stores null, which makes
		// saveProperty erase the key in both stores.
		if (DeviceInfo.pritatixId == null || !DeviceInfo.pritatixId.equals(pritatixId)) {
			DeviceInfo.pritatixId = pritatixId;
			PersistentStorage.saveProperty(context, pritatixId, PRITATIX_ID_KEY);
		}
	}

    public static String getGcmRegistrationId() {
        return gcmRegistrationId;
    }

    public static void setGcmRegistrationId(String gcmRegistrationId) {
        DeviceInfo.gcmRegistrationId = gcmRegistrationId;
    }
    
    /**
     * Gives the raw offset in seconds, ignoring daylight saving; for example, UTC+1 gives 3600000
     * / 1000 = 3600.
     */
    public static int getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getRawOffset()/1000;
    }

	public static String getDevicePublicId() {
		return devicePublicId;
	}

	public static void setDevicePublicId(String devicePublicId) {
		DeviceInfo.devicePublicId = devicePublicId;
	}
}
