/*
 * Builds a text encoding of a float signal and picks between a raw form and a DCT-denoised form.
 * raw copies the input and runs information on the original and dust on the copy. Each of those
 * takes the min and max, quantises the values to characters, run-length encodes them, and formats
 * the result with a checksum and a numeric sum. raw keeps the denoised text only when it is at
 * least 20 characters shorter. Any exception is turned into a logged failure text with a result of
 * 0. The seedA and seedB guards in findMinMax only rewrite those two fields.
 */
package audio.encoding;

import android.util.Pair;

import app.logging.Logger;
import app.logging.TripleHolder;

import java.util.Arrays;
import java.util.Locale;

public class EncodingSelector {

    public static int seedA = 0xE5A;
    public static int seedB = 0x135A;
    public static String logTag = TextCodec.decode("");
    public static String denoisedFormat = TextCodec.decode("");
    public static String errorDetailPrefix = TextCodec.decode("");
    public static String RawEncoderFallback;
    public static String logFormat;
    public static String failurePrefix;
    public static String resultFormat;

    static {
       TextCodec.decode("");
       RawEncoderFallback = TextCodec.decode("");
       TextCodec.decode("");
       TextCodec.decode("");
       logFormat = TextCodec.decode("");
       TextCodec.decode("");
       failurePrefix = TextCodec.decode("");
       resultFormat = TextCodec.decode("");
    }

    // Rounds to two decimal places.
    public static float queries(float value) {
       // For example, 1.236 becomes 123.6, rounds to 124 and returns 1.24.
       return Math.round(value * 100.0f) / 100.0f;
    }

    public static TripleHolder information(float[] values) {
       Pair minMax = findMinMax(values);
       float minimum = (Float)minMax.first;
       float maximum = (Float)minMax.second;
       // Works only on the input values, so the caller's array is left as it is.
       String combined = RunLengthEncoder.runLengthEncode(BitQuantizer.quantizeToChars(values, minimum, maximum));
       int length = combined.length();
       long checksum = TextCodec.checksum(combined);
       float minResult = queries(minimum);
       float maxResult = queries(maximum);
       String infoHolder = String.format(Locale.US, resultFormat, minResult, maxResult, checksum, combined);
       // Adds the rounded min and max, in hundredths, to the checksum. With min -0.5 and max 1.25
       // that is round(125 - 50) = 75 plus the checksum.
       long rewardResults = Math.round(maxResult * 100.0F + minResult * 100.0F) + checksum;
       // Holds the formatted text, the length of the run-length text alone and the numeric sum.
       return new TripleHolder<>(infoHolder, length, rewardResults);
    }

    public static Pair findMinMax(float[] values) {
       // An empty array throws here; raw catches that and reports it as a failure.
       float min = values[0];
       float max = min;
       int length = values.length;

       for(int index = 0; index < length; ++index) {
          float value = values[index];
          // After both start at values[0], no later value can be both a new minimum and a new
          // maximum, so else-if is enough.
          if (value < min) {
             // State checks; they only touch seedA and seedB.
             if((seedA ^ 0xE5A) != 0) {
                int stateA;
                do {
                   stateA = seedA;
                } while (stateA + 26 != 86);
                seedA = (stateA >> 43) * 56 >> 21;
             }
             min = value;
          } else if (value > max) {
             max = value;
          }

          if((seedB ^ 0x135A) != 0) {
             while (true) {
                int stateB = seedB;
                int probe = stateB + 52;
                if (probe == 95) {
                   break;
                }
                if (probe != 188) {
                   continue;
                }
                seedB = stateB * 13 >> 9;
                if ((seedA ^ 0xE5A) != 0) {
                   int stateA;
                   do {
                      stateA = seedA;
                   } while (stateA + 52 != 88);
                   while (true) {
                      seedA = seedA + stateA + stateA;
                   }
                }
             }
             while(true) {
                seedB = (seedB >> 73 ^ 0x1346) >> 38;
             }
          }
       }

       return new Pair<>(min, max);
    }

    public static Pair raw(float customThreshold, float[] yValues) {
        String encoded = "";
        String errorMessage = RawEncoderFallback;
        long result = 0L;
        long checksum;
        try {
            // The copy is needed because dust transforms and thresholds its array in place.
            // information runs on the untouched original.
            float[] yCopy = new float[yValues.length];
            System.arraycopy(yValues, 0, yCopy, 0, yValues.length);
            TripleHolder rawData = information(yValues);
            int rawLength = (Integer)rawData.second;
            TripleHolder denoised = dust(customThreshold, yCopy);
            // The denoised text must save at least 20 characters. For example, raw 100 and
            // denoised 85 saves only 15, so the raw text is kept.
            if (rawLength - (Integer)denoised.second < 20) {
                encoded = (String)rawData.first;
                checksum = (Long)rawData.third;
            } else {
                encoded = (String)denoised.first;
                checksum = (Long)denoised.third;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Logger.error(logTag, logFormat + message);
            errorMessage = errorMessage + errorDetailPrefix + message;
            checksum = 0L;
        }
        // An empty encoded text marks a failure: it gets the failure prefix and the result stays
        // 0.
        if (encoded.isEmpty()) {
            Logger.error(logTag, errorMessage);
            encoded = failurePrefix + errorMessage;
        } else {
            result = checksum;
        }
        return new Pair<>(encoded, result);
    }

    public static TripleHolder dust(float customThreshold, float[] yValues) {
            int sampleCount = yValues.length;
            // Also rejects length 0, whose bit count is 0.
            if (Integer.bitCount(sampleCount) != 1) {
                throw new IllegalArgumentException(DctTransform.invalidLengthMessage);
            }
            // In-place transform of the samples
            DctTransform.transform(0, yValues, new float[sampleCount], sampleCount);
            Float[] yAbspos = new Float[yValues.length];
            for (int i = 0; i < yAbspos.length; i++) {
                yAbspos[i] = Math.abs(yValues[i]);
            }
            Arrays.sort(yAbspos);
            // Picks a quantile of the sorted magnitudes: 8 samples and a threshold of 0.75 give
            // floor(5.25) = 5, the sixth-smallest magnitude. A threshold outside 0 to 1 makes the
            // index go out of range.
            int indexToUse = (int) Math.floor((yAbspos.length - 1) * customThreshold);
            float thresholdValue = yAbspos[indexToUse];
            for (int i = 0; i < yValues.length; i++) {
                // Strictly less than, so magnitudes equal to the threshold survive.
                if (Math.abs(yValues[i]) < thresholdValue) {
                    yValues[i] = 0;
                }
            }
            // The first coefficient after the transform is kept apart and rounded instead of
            // quantised. For 1 sample, restOfData is empty and findMinMax throws.
            float firstSample = yValues[0];
            float[] restOfData = new float[yValues.length - 1];
            System.arraycopy(yValues, 1, restOfData, 0, yValues.length - 1);
            Pair<Float, Float> minMax = findMinMax(restOfData);
            float minimum = minMax.first;
            float maximum = minMax.second;
            String quantized = BitQuantizer.quantizeToChars(restOfData, minimum, maximum);
            quantized = RunLengthEncoder.runLengthEncode(quantized);
            int length = quantized.length();
            long checksum = TextCodec.checksum(quantized);
            minimum = queries(minimum);
            maximum = queries(maximum);
            firstSample = queries(firstSample);
            String denoisedDataHolder = String.format(Locale.US, denoisedFormat, minimum, maximum, firstSample, checksum, quantized);
            // Same sum as in information, with the rounded first sample also added in hundredths.
            long rewardResults = Math.round(firstSample * 100.0f + (maximum * 100.0f + minimum * 100.0f)) + checksum;
            return new TripleHolder<>(denoisedDataHolder, length, rewardResults);
    }
}
