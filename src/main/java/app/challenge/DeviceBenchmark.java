package app.challenge;

import android.os.SystemClock;

import app.strings.StringDecoder;

public abstract class DeviceBenchmark {
    public static String fallbackResult = StringDecoder.decode("");

    /**
     * Perform small computational and timing tasks to obtain performance samples.
     * Aggregates counts and iteration scores into a string; returns a fallback if an error occurs.
     */
    public static String runBenchmark() {
        try {
            // count of i for which (4508713 % i) * 11 is divisible by i
            int divisibleCount = 0;
            // number of iterations completed within time budget
            int iterationsCompleted = 0;

            // --- Integer modulo loop ---
            long t0 = SystemClock.uptimeMillis();
            for (int i = 1; i < 1000000; i++) {
                // keep original arithmetic semantics
                int val = 4508713 % i * 11 % i;
                if (val == 0) divisibleCount++;

                if (i % 100 == 0) {
                    if (SystemClock.uptimeMillis() - t0 > 2) {
                        break;
                    }
                }
                iterationsCompleted++;
            }
            // convert iterations to a coarse measure (units of 100)
            int intScore = iterationsCompleted / 100;

            // --- Float arithmetic loop (reset timer) ---
            t0 = SystemClock.uptimeMillis();
            int floatCount = 0;
            float val = 33.34f;
            iterationsCompleted = 0;
            for (int i = 1; i < 1000000; i++) {
                // val only accumulates i; the scaled value is just compared
                val += i;
                if (19.239f * val / 3.56f < 10000.0f) floatCount++;

                if (i % 100 == 0) {
                    if (SystemClock.uptimeMillis() - t0 > 2) {
                        break;
                    }
                }
                iterationsCompleted++;
            }
            int floatScore = iterationsCompleted / 100;

            // --- Square root loop ---
            t0 = SystemClock.uptimeMillis();
            int sqrtCount = 0;
            iterationsCompleted = 0;
            for (double i = 1.0d; i < 1000000; i++) {
                double sq = Math.sqrt(i);
                if (sq > 30.0d) sqrtCount++;

                if ((int) i % 100 == 0) {
                    if (SystemClock.uptimeMillis() - t0 > 2) {
                        break;
                    }
                }
                iterationsCompleted++;
            }
            int sqrtScore = iterationsCompleted / 100;

            // --- Trig functions loop ---
            t0 = SystemClock.uptimeMillis();
            int trigCount = 0;
            iterationsCompleted = 0;
            for (int i = 1; i < 1000000; i++) {
                double a1 = Math.asin(i / 1000000);
                double a2 = Math.acos(i / 1000000);
                double a3 = Math.atan(i / 1000000);
                if (a1 + a2 + a3 > 1.5d) trigCount++;

                if (i % 100 == 0) {
                    if (SystemClock.uptimeMillis() - t0 > 2) {
                        break;
                    }
                }
                iterationsCompleted++;
            }
            int trigScore = iterationsCompleted / 100;

            // --- Loop overhead / simple loop ---
            t0 = SystemClock.uptimeMillis();
            int loopCount = 0;
            for (int i = 1; i < 1000000; i++) {
                if (SystemClock.uptimeMillis() - t0 > 2) break;
                loopCount++;
            }

            // assemble and return result
            return divisibleCount + "" + intScore + "" + floatCount + "" + floatScore + "" + sqrtCount + "" + sqrtScore + "" + trigCount + "" + trigScore + "" + loopCount;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return fallbackResult;
    }


}
