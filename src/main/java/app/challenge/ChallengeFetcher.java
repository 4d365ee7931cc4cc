package app.challenge;

import com.dynatrace.android.callback.Callback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.AppLog;

class ChallengeFetcher implements Runnable {
    public final ChallengeTask task;

    public ChallengeFetcher(ChallengeTask challengeTask) {
        this.task = challengeTask;
    }

    @Override
    public final void run() {
        ChallengeTask challengeTask = this.task;
        PowSession session = challengeTask.session;
        int attempt = challengeTask.attempt;
        // Only one fetch may run at a time; a stopped session is reset instead.
        synchronized (session) {
            int state = session.state;
            if (state != 0) {
                if (state == 2) {
                    session.onStopped();
                }
                return;
            }
            session.state = 1;
        }
        AppLog.info(StringDecoder.decode(""), StringDecoder.decode(""));
        HttpURLConnection connection = null;
        JSONObject response = null;
        boolean success;
        try {
            URLConnection urlConnection = new URL(session.buildUrl()).openConnection();
            Callback.C(urlConnection);
            connection = (HttpURLConnection) urlConnection;
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod(StringDecoder.decode(""));
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecoder.decode(""), AgentInfo.getUserAgent());
            int responseCode = Callback.l(connection);
            if (responseCode == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(Callback.g(connection)));
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                }
                reader.close();
                response = new JSONObject(buffer.toString());
                success = true;
            } else {
                AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + responseCode);
                success = false;
            }
        } catch (JSONException e) {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            success = false;
        } catch (Exception e) {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
            e.printStackTrace();
            success = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            if (response != null ? !session.parseResponse(response, attempt).booleanValue() : !success) {
                session.log(StringDecoder.decode(""));
                if (attempt != 1) {
                    int retryCount = session.retryCount;
                    if (retryCount < 10) {
                        session.retryCount = retryCount + 1;
                        session.scheduleFetch(attempt, 5000L);
                    }
                }
                session.setState(0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
