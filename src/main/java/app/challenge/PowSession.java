package app.challenge;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

import app.logging.AppLog;

public class PowSession {
    public static int scrambleSeedA = 6984;
    public static int scrambleSeedB = 8990;
    public static final Locale NUMBER_LOCALE = Locale.US;
    public static final PowSession INSTANCE = new PowSession();
    public String androidId;
    public long baseDelay;
    public String baseUrl;
    public int code = -1;
    public long difficulty;
    public ArrayList<String> hashes;
    public ArrayList<Integer> nonces = new ArrayList<>();
    public int iterations;
    public String powData;
    public long powThreshold;
    public String prefix;
    public int reads;
    public String salt;
    public String seedData;
    public long startTime;
    public int state;
    public String status;
    public long timeLimit;
    public ArrayList<Long> timings;
    public String token;
    public long ttl;
    public int round;
    public long roundStartTime;
    public int retryCount;

    public PowSession(){
        this.powData = "";
        this.hashes = new ArrayList<>();
        this.timings = new ArrayList<>();
        this.nonces = new ArrayList<>();
        this.seedData = "";
        this.powData = "";
        this.reads = 0;
        this.status = "";
        this.state = 0;
        this.retryCount = 0;
    }
    public static PowSession getInstance() {
        return INSTANCE;
    }

    public final void scheduleSolve(int attempt, long delay) {
        if (delay > 0) {
            try {
                new Timer().schedule(new PowSolveTask(this, attempt), delay);
            } catch (IllegalArgumentException e) {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }
        }
    }

    public void onStopped() {
    }

    public final void reset() {
        this.round = 0;
        this.iterations = 0;
        this.hashes = new ArrayList<>();
        this.timings = new ArrayList<>();
        this.nonces = new ArrayList<>();
        onStopped();
    }

    public final void scheduleFetch(int attempt, long delay) {
        if (delay > 0) {
            try {
                new Timer().schedule(new ChallengeTask(this, attempt), delay);
            } catch (IllegalArgumentException e) {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            }
        }
    }

    public final void setState(int state) {
        synchronized (this) {
            this.state = state;
        }
    }

    public void onRoundCompleted(int round) {
    }

    public void init(Application application, String baseUrl, JSONObject response) {
        if (!(application == null || baseUrl == null)) {
            this.baseUrl = baseUrl;
            this.androidId = Settings.Secure.getString(application.getContentResolver(), "");
        }
        if (response == null) {
            scheduleFetch(0, 1000);
        } else {
            parseResponse(response, 0);
        }
    }

    public final void buildPowData() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(this.seedData);
            sb.append("");
            Iterator it = this.hashes.iterator();
            while (it.hasNext()) {
                String hash = (String) it.next();
                sb.append(hash);
                sb.append("");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("");
            Iterator it2 = this.timings.iterator();
            while (it2.hasNext()) {
                Long l = (Long) it2.next();
                sb.append(l);
                sb.append("");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("");
            Iterator it3 = this.nonces.iterator();
            while (it3.hasNext()) {
                Integer num = (Integer) it3.next();
                sb.append(num);
                sb.append("");
            }
            sb.deleteCharAt(sb.length() - 1);
            synchronized (this) {
                this.powData = sb.toString();
                this.reads = 0;
            }
            AppLog.info(StringDecoder.decode(""), StringDecoder.decode("") + this.powData);
            long uptimeMillis = SystemClock.uptimeMillis() - this.startTime;
            AppLog.info(StringDecoder.decode(""), StringDecoder.decode("") + uptimeMillis + StringDecoder.decode(""));
            this.status = StringDecoder.decode("") + uptimeMillis + StringDecoder.decode("");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public final Boolean parseResponse(JSONObject response, int attempt) {
        try {
            this.code = response.getInt(StringDecoder.decode(""));
            this.token = response.getString(StringDecoder.decode(""));
            this.ttl = response.getLong(StringDecoder.decode(""));
            this.difficulty = response.getLong(StringDecoder.decode(""));
            this.baseDelay = response.getLong(StringDecoder.decode(""));
            if (attempt == 0) {
                this.powThreshold = response.getLong("");
            }
            this.timeLimit = response.getLong(StringDecoder.decode(""));
            this.salt = response.getString(StringDecoder.decode(""));
            AppLog instance = AppLog.getInstance();
            String tag = StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(this.code);
            sb.append(StringDecoder.decode(""));
            sb.append(this.token);
            sb.append(StringDecoder.decode(""));
            sb.append(this.ttl);
            sb.append(StringDecoder.decode(""));
            sb.append(this.difficulty);
            sb.append(StringDecoder.decode(""));
            sb.append(this.baseDelay);
            sb.append(StringDecoder.decode(""));
            sb.append(this.powThreshold);
            sb.append(StringDecoder.decode(""));
            sb.append(this.timeLimit);
            sb.append(StringDecoder.decode(""));
            sb.append(this.salt);
            Throwable[] throwables = new Throwable[0];
            instance.log(3, tag, sb.toString(), throwables);
            if (this.code != 0) {
                this.status = StringDecoder.decode("");
                this.retryCount = 0;
                this.startTime = SystemClock.uptimeMillis();
                this.prefix = this.androidId + this.startTime + this.token;
                this.seedData = this.androidId + "" + this.startTime + "" + this.token + "" + this.difficulty + "" + this.salt;
                this.roundStartTime = SystemClock.uptimeMillis();
                this.round = 0;
                if (this.state == 2) {
                    AppLog.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    onStopped();
                    return Boolean.valueOf(true);
                }
                scheduleSolve(attempt, 100);
            } else {
                setState(0);
                this.status = StringDecoder.decode("");
            }
            if (attempt == 0) {
                scheduleFetch(attempt, this.ttl * 1000);
            }
            return Boolean.valueOf(true);
        } catch (Exception e) {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
            e.printStackTrace();
            return Boolean.valueOf(false);
        }
    }

    public int getState() {
        return this.state;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public long getTtl() {
        return this.ttl;
    }

    public String getPowData() {
        return this.powData;
    }

    public synchronized String getSensorData() {
        if (this.code == 0) {
            return "";
        }
        if (this.powData.length() == 0) {
            if (this.seedData.length() == 0) {
                return TokenCache.getInstance().getPoWResponse();
            }
            return this.seedData;
        }
        this.reads++;
        if (this.reads == Math.max(1L, (long) Math.ceil(((double) this.powThreshold) * 0.9d))) {
            scheduleFetch(0, 100);
        }
        return this.powData;
    }

    public String buildUrl() {
        return getBaseUrl() + StringDecoder.decode("");
    }

    public void savePowData() {
        TokenCache instance = TokenCache.getInstance();
        String data = this.powData;
        synchronized (instance) {
            SharedPreferences prefs = instance.getPrefs();
            if (prefs != null) {
                try {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString(StringDecoder.decode(""), data).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getStatus() {
        return this.status;
    }

    public void log(String message) {
        AppLog.error(StringDecoder.decode(""), StringDecoder.decode("").concat(message));
    }
}
