package app.challenge;

import android.os.SystemClock;

import app.logging.AppLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

class PowSolver implements Runnable {
    public final PowSolveTask task;

    public PowSolver(PowSolveTask powSolveTask) {
        this.task = powSolveTask;
    }

    @Override
    public final void run() {
        final PowSession powSession = this.task.session;
        if (powSession.state == 2) {
            powSession.reset();
            return;
        }
        AppLog.info(StringDecoder.decode(""), StringDecoder.decode("") + powSession.round);
        powSession.status = StringDecoder.decode("") + powSession.round;
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            long modulus = powSession.difficulty + ((long) powSession.round);
            Random random = new Random();
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(PowSession.NUMBER_LOCALE);
            decimalFormat.applyPattern(StringDecoder.decode(""));
            int attempt = this.task.attempt;
            boolean found = false;
            long elapsed = 0L;
            // Try random values until the digest, read as a number, is divisible by the modulus.
            while (!found) {
                String format = decimalFormat.format(random.nextDouble());
                String input = powSession.prefix + modulus + format;
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
                messageDigest.update(input.getBytes());
                byte[] digest = messageDigest.digest();
                long remainder = 0L;
                try {
                    for (byte b : digest) {
                        remainder = (remainder << 8) | ((long) (b & 255));
                        remainder %= modulus;
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                if (remainder == 0L) {
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    long roundTime = uptimeMillis2 - powSession.roundStartTime;
                    AppLog.info(StringDecoder.decode(""),
                            StringDecoder.decode("") + input + StringDecoder.decode("") + powSession.round
                            + StringDecoder.decode("") + powSession.iterations
                            + StringDecoder.decode("") + roundTime + StringDecoder.decode(""));
                    powSession.hashes.add(format);
                    powSession.nonces.add(Integer.valueOf(powSession.iterations));
                    powSession.timings.add(Long.valueOf(roundTime));
                    found = true;
                    elapsed = uptimeMillis2 - uptimeMillis;
                } else if (++powSession.iterations % 1000 == 0) {
                    elapsed = SystemClock.uptimeMillis() - uptimeMillis;
                    long timeLimit = powSession.timeLimit;
                    if (elapsed > timeLimit && powSession.state != 2) {
                        powSession.scheduleSolve(attempt, timeLimit + 1000L);
                        return;
                    }
                }
                if (powSession.state == 2) {
                    powSession.reset();
                    return;
                }
            }
            powSession.round++;
            powSession.roundStartTime = SystemClock.uptimeMillis();
            powSession.onRoundCompleted(powSession.round);
            if (powSession.round < 10) {
                powSession.iterations = 0;
                powSession.scheduleSolve(attempt, powSession.baseDelay + elapsed);
                return;
            }
            powSession.iterations = 0;
            powSession.buildPowData();
            powSession.hashes = new ArrayList<>();
            powSession.timings = new ArrayList<>();
            powSession.nonces = new ArrayList<>();
            powSession.setState(0);
            if (SystemClock.uptimeMillis() - powSession.startTime > powSession.ttl * 1000L && attempt == 0) {
                powSession.scheduleFetch(attempt, 100L);
            }
            powSession.savePowData();
        } catch (NoSuchAlgorithmException e) {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
        } catch (Exception e) {
            AppLog.error(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
        }
    }
}
