/*
 * Keeps string properties in two stores: the app-private SharedPreferences and a backup file on
 * external storage. An in-memory SparseArray cache, keyed by the key's hashCode, sits in front of
 * both. The first get or save loads that cache from both stores, lets the external value win on
 * mismatch, and rewrites whichever store was missing or out of date. Each save updates the cache
 * and then rewrites every cached entry to both stores. Each line of the backup file carries two
 * check characters derived from the value's hash, and lines whose checks fail are dropped and
 * rewritten.
 */
package com.fenbenor.pritatix.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Scanner;

public class PersistentStorage {

    private static final String SHARED_PREFERENCES_NAME = "android_ps";
    private static final String EXTERNAL_STORAGE_PATH = "/Android/data/";
    private static final String BACKUP_FILE_NAME = ".android_ps";

    /**
     * Stays null until the first get or save loads it. Keys are String.hashCode values, so two
     * keys with equal hashes share one slot.
     */
    private static SparseArray<PersistentStorageResult> propertiesByKeyHash = null;

    /**
     * Records where a cached value came from: both stores agreeing, only the external file, only
     * the preferences, or a caller through saveProperty.
     */
    public enum Origin {
        EXTERNAL_AND_INTERNAL, EXTERNAL_ONLY, INTERNAL_ONLY, USER
    }

    public static class PersistentStorageResult {
    	
    	/**
    	 * Both fields are changed in place by the outer class, so any holder of the object sees
    	 * updates.
    	 */
    	private String property = null;
    	private Origin origin;
    	
		public PersistentStorageResult(String property, Origin origin) {
			this.property = property;
			this.origin = origin;
		}

		public String getProperty() {
			return property;
		}

		public Origin getOrigin() {
			return origin;
		}

		@Override
		public String toString() {
			return "PersistentStorageResult [property=" + property + ", origin=" + origin + "]";
		}

    }
    
    private PersistentStorage() {
    }

    /**
     * Does nothing when context or key is null; a null property erases the key.
     */
    public static void saveProperty(Context context, String property, String key) {
        if (context != null && key != null) {
            // If this is the first call to this method, we need to read all the
            // saved properties
            if (propertiesByKeyHash == null) {
                propertiesByKeyHash = new SparseArray<PersistentStorage.PersistentStorageResult>();
                // The saved stores are loaded before the cache changes, so the full rewrite below
                // does not drop entries that were never read.
                readSavedProperties(context);
            }
            int keyHash = key.hashCode();

            // If we are erasing a property
            if (property == null) {
                // We remove it from the cached properties
                propertiesByKeyHash.delete(keyHash);

                // Also saving the null property internally
                savePropertyInternally(context, property, keyHash);
            }
            else {
                PersistentStorageResult pResult = propertiesByKeyHash.get(keyHash);

                if (pResult == null) {
                	pResult = new PersistentStorageResult(property, Origin.USER);
                    propertiesByKeyHash.put(keyHash, pResult);
                }
                else {
                	// The existing entry is reused, so objects returned earlier by
                	// getPropertyWithKey see the new value.
                	pResult.origin = Origin.USER;
                	pResult.property = property;
                }
            }
            // Rewrites all cached entries. After an erase, the key is no longer cached, so it
            // drops out of the rewritten external file; its preference was already removed above.
            saveProperties(context);
        }
    }

    /**
     * Returns the cached object itself, or null when context or key is null or the key was never
     * stored.
     */
    public static PersistentStorageResult getPropertyWithKey(Context context, String key) {
    	PersistentStorageResult property = null;
        if (context != null && key != null) {
            // If this is the first call to this method, we need to read all the
            // saved properties
            if (propertiesByKeyHash == null) {
                propertiesByKeyHash = new SparseArray<PersistentStorage.PersistentStorageResult>();
                readSavedProperties(context);
            }
            int keyHash = key.hashCode();
            property = propertiesByKeyHash.get(keyHash);
        }
        return property;
    }

    private static void readSavedProperties(Context context) {

        boolean mExternalStorageAvailable = false, mNeedsInternalSync = false, mNeedsExternalSync = false;
        String externalStorageDirectoryPath = null, mExternalPropertiesFilePath = null;

        // External storage counts as available for reading if it is either writable or readable.
        mExternalStorageAvailable = isExternalStorageWritable(context) ? true : isExternalStorageReadable(context);

        if (mExternalStorageAvailable) {
            // The backup sits directly in the shared Android/data directory, not in a per-app
            // subfolder.
            externalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + EXTERNAL_STORAGE_PATH;
        }

        mExternalPropertiesFilePath = externalStorageDirectoryPath != null ? externalStorageDirectoryPath + BACKUP_FILE_NAME : null;

        // Step 1: Read internal Preferences
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Preference names are decimal key hashes, and values are cast to String.
        Map<String, ?> allProperties = preferences.getAll();

        PersistentStorageResult pResult = null;
        
        for (String sKeyHash : allProperties.keySet()) {
            try {
                int keyHash = Integer.parseInt(sKeyHash);
                pResult = new PersistentStorageResult((String) allProperties.get(sKeyHash), Origin.INTERNAL_ONLY);
                propertiesByKeyHash.put(keyHash, pResult);
            } catch (NumberFormatException e) {
                // Entries whose names are not integers are skipped and left in the preferences.
                PritatixLog.w("Error", e);
            }
        }

        if (mExternalStorageAvailable) {
            // Step 2: Read external Preferences
            try {
                File backupFile = new File(mExternalPropertiesFilePath);
                if (backupFile.exists()) {
                    Scanner scanner = new Scanner(backupFile);

                    while (scanner.hasNextLine()) {
                        String line = null;
                        try {
                            line = scanner.nextLine();

                            if (line.length() > 0) {

                                // Searching from index 1 skips the minus sign of a negative hash;
                                // for example, in "-42-..." the separator is found at index 3.
                                int separatorPos = line.indexOf(SEPARATOR, 1);

                                // At least two characters must follow the separator, one for each
                                // check character; the value between them may be empty.
                                if (separatorPos != -1 && separatorPos < line.length() - 2) {
                                    int keyHash = Integer.parseInt(line.substring(0, separatorPos));
                                    // Example: key 123 with value "ab" has hashCode 3105, check
                                    // codes 57 and 116, and is stored as the line "123-9abt". The
                                    // separator is at 3 and the value is substring(5, 7), which is
                                    // "ab".
                                    String propertyValue = line.substring(separatorPos + 2, line.length() - 1);

                                    // Both codes use the same formula as getEncodedProperty, and
                                    // Math.abs keeps them in the range 0 to 126.
                                    int verificationCode = Math.abs(propertyValue.hashCode() % 127);
                                    int verificationCode2 = Math.abs((propertyValue.hashCode() * 31) % 127);

                                    char[] coding = line.toCharArray();

                                    if ((coding[separatorPos + 1] == (byte) verificationCode)
                                            && (coding[line.length() - 1] == (byte) + verificationCode2)) {
                                        pResult = propertiesByKeyHash.get(keyHash);

                                        if (pResult == null) {
                                            // The property is not saved internally, it needs to be
                                            // synchronized internally
                                            mNeedsInternalSync = true;

                                            // Because the key is missing from the preferences, the
                                            // value is marked EXTERNAL_ONLY and a later internal
                                            // write is queued.
                                            pResult = new PersistentStorageResult(propertyValue, Origin.EXTERNAL_ONLY);
                                            propertiesByKeyHash.put(keyHash, pResult);
                                        }
                                        else {
                                            if (pResult.property != null && pResult.property.equals(propertyValue))
                                                // Same value
                                            	pResult.origin = Origin.EXTERNAL_AND_INTERNAL;
                                            else {
                                                PritatixLog.v("The external property is different from the internal one. Using external property.");
                                                mNeedsInternalSync = true;
                                                
                                                // we need to synchronized
                                                // internally
                                                pResult.origin = Origin.EXTERNAL_ONLY;
                                                // Where the two stores disagree, the external value
                                                // replaces the internal one and is written back to
                                                // the preferences.
                                                pResult.property = propertyValue;
                                            }
                                        }
                                    }
                                    else {
                                        PritatixLog.w("The external property seems to have been modified!");
                                        // The failing line is not cached, and the external file is
                                        // rewritten from the cache at the end, which drops it.
                                        mNeedsExternalSync = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            PritatixLog.v("Unable to read property: " + line, e);
                            // A line that cannot be parsed, for example one with a non-integer
                            // key, also triggers the external rewrite.
                            mNeedsExternalSync = true;
                        }
                    }
                    scanner.close();
                }
                else {
                    // A missing backup file is created from the cache at the end.
                    mNeedsExternalSync = true;
                }
            } catch (Exception e) {
                PritatixLog.e("Error", e);
            }
        }

        if (mNeedsInternalSync || mNeedsExternalSync) {
            // Only the stores flagged as missing or out of date are rewritten.
            saveProperties(context, mNeedsInternalSync, mNeedsExternalSync);
        }
    }

    private static void saveProperties(Context context) {
        // Every caller's save rewrites both stores with every cached entry.
        saveProperties(context, true, true);
    }

    private static void saveProperties(Context context, boolean saveInternally, boolean saveExternally) {
        StringBuilder mPropertiesString = new StringBuilder();
        PersistentStorageResult pResult = null;
        int keyHash = -1;

        String mProp, externalStorageDirectoryPath = null, mExternalPropertiesFilePath = null;
        boolean mExternalStorageAvailable = false;

        // The loop runs by index over the cache, which SparseArray keeps sorted by key.
        int nbOfProperties = propertiesByKeyHash.size();

        for (int i = 0; i < nbOfProperties; i++) {
            keyHash = propertiesByKeyHash.keyAt(i);
            pResult = propertiesByKeyHash.get(keyHash);

            if (pResult != null) {
            	mProp = pResult.property;
                if (saveInternally) {
                    savePropertyInternally(context, mProp, keyHash);
                }
                if (saveExternally) {
                    // Each entry becomes one encoded line ending in a newline.
                    mPropertiesString.append(getEncodedProperty(keyHash, mProp));
                    mPropertiesString.append("\n");
                }
            }
        }
        if (saveExternally) {
            // External writing needs write permission and mounted media; without them the file is
            // left as it is.
            mExternalStorageAvailable = isExternalStorageWritable(context);

            if (mExternalStorageAvailable) {
                externalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + EXTERNAL_STORAGE_PATH;
                mExternalPropertiesFilePath = externalStorageDirectoryPath != null ? externalStorageDirectoryPath + BACKUP_FILE_NAME : null;

                // Replaces the whole backup file with the lines built above.
                savePropertiesExternally(context, mPropertiesString.toString(), externalStorageDirectoryPath, mExternalPropertiesFilePath);
            }
        }
    }

    @SuppressLint("NewApi")
    private static void savePropertyInternally(Context context, String property, int keyHash) {

        // A separate editor is opened for each property, so each entry is its own write.
        SharedPreferences.Editor preferenceEditor = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();

        if (property == null) {
            preferenceEditor.remove(Integer.toString(keyHash));
        }
        else {
            preferenceEditor.putString(Integer.toString(keyHash), property);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // apply writes asynchronously where it exists, from Gingerbread on; older versions use
            // the synchronous commit.
            preferenceEditor.apply();
        }
        else {
            preferenceEditor.commit();
        }
    }

    private static void savePropertiesExternally(Context context, String properties, String externalStorageDirectoryPath,
            String externalPropertiesFilePath) {
        try {
            File backupFile = new File(externalStorageDirectoryPath);
            // Creates the Android/data directory chain if it is absent.
            if (!backupFile.exists())
                backupFile.mkdirs();

            // Opening the stream truncates any existing file before writing.
            FileOutputStream fs = new FileOutputStream(externalPropertiesFilePath);
            try {
                // Uses the platform default charset, UTF-8 on Android, in which check codes 0 to
                // 126 each take one byte.
                byte[] mPropertiesBytes = properties.getBytes();
                fs.write(mPropertiesBytes);
            } finally {
                fs.close();
            }
        } catch (Exception e) {
            PritatixLog.e("Unable to save properties externally", e);
        }
    }

    /**
     * Placed between the decimal key hash and the first check character.
     */
    private static final char SEPARATOR = '-';

    /**
     * The property must not be null, since its hashCode is taken. Cached entries hold no null
     * because saveProperty deletes on null.
     */
    private static String getEncodedProperty(int key, String property) {

        int verificationCode = Math.abs(property.hashCode() % 127);
        int verificationCode2 = Math.abs((property.hashCode() * 31) % 127);

        // Each code lies between 0 and 126, so it becomes a one-byte string of a single character.
        byte[] mVerificationByte = { (byte) verificationCode };
        byte[] mVerificationByte2 = { (byte) verificationCode2 };

        String mVerificationCode = new String(mVerificationByte);
        String mVerificationCode2 = new String(mVerificationByte2);

        return Integer.toString(key) + Character.toString(SEPARATOR) + mVerificationCode + property + mVerificationCode2;
    }

    private static boolean isExternalStorageWritable(Context context) {
    	boolean writableAvailable = false;
		// Writable means WRITE_EXTERNAL_STORAGE is granted and the media state is MEDIA_MOUNTED.
		if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
	    	String state = Environment.getExternalStorageState();
	    	if (Environment.MEDIA_MOUNTED.equals(state)) {
	    	    writableAvailable = true;
	    	}
		}
    	return writableAvailable;
    }
    
    @SuppressLint("newApi")
    private static boolean isExternalStorageReadable(Context context) {
    	boolean readableAvailable = false;
    	boolean hasReadExternalStoragePermission = true;
    	// Before Jelly Bean the read permission is treated as held, so only the media state
    	// decides.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
    	        hasReadExternalStoragePermission = true;
    		} else {
    			hasReadExternalStoragePermission = false;
    		}
    	}
		// Either permission is enough here, and read-only mounted media also counts as readable.
		if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || hasReadExternalStoragePermission) {
	    	String state = Environment.getExternalStorageState();
	    	if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	    		readableAvailable = true;
	    	}
		}
    	return readableAvailable;
    }
}
