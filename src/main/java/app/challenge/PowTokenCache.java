/*
 * Keeps four string values (a proof-of-work response, a server signal and two cpr values) in
 * memory in atomic references and mirrors them to SharedPreferences. init captures the application
 * context and starts a background thread that loads the stored values into the references.
 * saveState sets the references right away and starts another thread that writes all four back.
 * The load and save tasks both synchronize on the cache instance, as does getLastSSHash, so their
 * preference access never interleaves. The four in-memory getters return "" in place of null,
 * while getLastSSHash and getPoWResponse read straight from preferences.
 */
package app.challenge;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import app.logging.Logger;

public class PowTokenCache {
    /**
     * Eagerly created singleton; getInstance returns this same object.
     */
    public static final PowTokenCache instance = new PowTokenCache();
    public static int loopCounter = 4990;
    /**
     * Raw AtomicReference fields hold Strings or null; the getters cast the value back to String.
     */
    public final AtomicReference powResponse = new AtomicReference();
    public final AtomicReference serverSignal = new AtomicReference();
    public final AtomicReference cprToken = new AtomicReference();
    public final AtomicReference cprSignal = new AtomicReference();
    /**
     * Volatile so a context set by init on the caller's thread is visible to the background tasks
     * that call getPrefs; while it is null, getPrefs returns null and nothing is read or written.
     */
    public volatile Context appContext = null;

    public static PowTokenCache getInstance() {
        return instance;
    }

    /**
     * Must run before saveState's write can reach storage; a failure to start the load thread is
     * swallowed silently.
     */
    public final void init(Application application) {
        this.appContext = application.getApplicationContext();

        try {
            (new Thread(new PowTokenCache.LoadPrefsTask(this))).start();
        } catch (Exception e) {
        }

    }

    /**
     * The in-memory values change synchronously, so the getters see them at once, but the write to
     * preferences happens later on a separate thread; null arguments are kept as null and read
     * back as "".
     */
    public final void saveState(String powResponse, String serverSignal, String cprToken, String cprSignal) {
        try {
            this.powResponse.set(powResponse);
            this.serverSignal.set(serverSignal);
            this.cprToken.set(cprToken);
            this.cprSignal.set(cprSignal);
            (new Thread(new PowTokenCache.SavePrefsTask(this))).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static helper used by LoadPrefsTask; it replaces each reference with the stored value, or
     * with null when that key is absent.
     */
    public static void loadPrefs(PowTokenCache cache) {
        String tag = StringDecoder.a("");
        String message = StringDecoder.a("");

        // never entered while loopCounter keeps its initial value; once entered it does not end
        if (loopCounter <= 4989) {
            while (true) {
                int counter = loopCounter;
                int next;
                switch (counter + 13) {
                    case 84:
                        loopCounter = 122 * (counter + counter);
                        next = 1828 ^ loopCounter + counter;
                        break;
                    case 185:
                        loopCounter = counter + counter + counter % 104;
                        next = loopCounter * 256;
                        break;
                    case 239:
                        next = 1828 ^ loopCounter + counter;
                        break;
                    case 393:
                        next = loopCounter * 256;
                        break;
                    default:
                        continue;
                }
                loopCounter = next;
            }
        }

        Logger.info(tag, message);
        synchronized (cache) {
            try {
                // Inside the lock, so a SavePrefsTask cannot write while these four keys are read.
                SharedPreferences preferences = cache.getPrefs();
                // When no preferences are available, the in-memory values are left exactly as they
                // were.
                if (preferences != null) {
                    cache.powResponse.set(preferences.getString(StringDecoder.a(""), null));
                    cache.serverSignal.set(preferences.getString(StringDecoder.a(""), null));
                    cache.cprToken.set(preferences.getString(StringDecoder.a(""), null));
                    cache.cprSignal.set(preferences.getString(StringDecoder.a(""), null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; null is returned both when init has not yet run and when the
     * lookup throws, so every caller checks for null.
     */
    public final SharedPreferences getPrefs() {
        try {
            if (this.appContext == null) {
                Logger.error(StringDecoder.a(""), StringDecoder.a(""));
                return null;
            } else {
                return this.appContext.getSharedPreferences(StringDecoder.a(""), 0);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the in-memory response, never null: an unset value gives "".
     */
    public String get() {
        String value = (String) this.powResponse.get();
        return value == null ? "" : value;
    }

    public String getServerSignal() {
        return this.serverSignal.get() != null ? (String) this.serverSignal.get() : "";
    }

    public String getCprToken() {
        return this.cprToken.get() != null ? (String) this.cprToken.get() : "";
    }

    public String getCprSignal() {
        return this.cprSignal.get() != null ? (String) this.cprSignal.get() : "";
    }

    /**
     * Reads preferences directly rather than memory, under the same monitor the load and save
     * tasks use; returns "" when preferences are unavailable, the key is missing or the read
     * throws.
     */
    public synchronized String getLastSSHash() {
        try {
            SharedPreferences preferences = this.getPrefs();
            if (preferences == null) {
                return "";
            } else {
                String value = preferences.getString(StringDecoder.a(""), null);
                return value == null ? "" : value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Unlike get, this reads from preferences, so right after saveState it can still return the
     * old value until SavePrefsTask has run.
     */
    public String getPoWResponse() {
        String fallback = "";

        try {
            SharedPreferences preferences = this.getPrefs();
            if (preferences == null) {
                return "";
            } else {
                String value = preferences.getString(StringDecoder.a(""), null);
                return value != null ? value : fallback;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Background writer started by saveState; it reads all four references under the cache lock
     * and writes them in one edit.
     */
    static class SavePrefsTask implements Runnable {

        public final PowTokenCache cache;

        public SavePrefsTask(PowTokenCache cache) {
            this.cache = cache;
        }

        @Override
        public final void run() {
            PowTokenCache cache = this.cache;
            synchronized (cache) {
                try {
                    SharedPreferences preferences = cache.getPrefs();
                    if (preferences != null) {
                        // A null value passed to putString removes that key; apply updates the
                        // in-memory preferences at once and writes to disk asynchronously.
                        preferences.edit().putString(StringDecoder.a(""), (String) cache.powResponse.get())
                                .putString(StringDecoder.a(""), (String) cache.serverSignal.get())
                                .putString(StringDecoder.a(""), (String) cache.cprToken.get())
                                .putString(StringDecoder.a(""), (String) cache.cprSignal.get()).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Background reader started by init; it catches exceptions so a failing load is only printed
     * and the thread ends normally.
     */
    static class LoadPrefsTask implements Runnable {
        public final PowTokenCache cache;

        public LoadPrefsTask(PowTokenCache cache) {
            this.cache = cache;
        }

        @Override
        public final void run() {
            try {
                PowTokenCache.loadPrefs(this.cache);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
