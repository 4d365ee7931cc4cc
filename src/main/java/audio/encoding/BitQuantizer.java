/*
 * Maps float amplitudes onto printable characters: quantizeToChars splits the range between a
 * given minimum and maximum into 60 equal steps and emits one character per sample, and
 * highestOneBit keeps only the top set bit of a value.
 */
package audio.encoding;

public class BitQuantizer {

    public static final int DEFAULT_MAX_EXTRACTED_COMPONENTS;

    static {
        DEFAULT_MAX_EXTRACTED_COMPONENTS = 0;
        TextCodec.decode("");
        TextCodec.decode("");
        TextCodec.decode("");
    }

    public static long highestOneBit(long value) {
        // Zero has no set bit, so it returns 0; otherwise the shifts copy the top bit into the
        // lower positions, e.g. 10 (1010) becomes 15 and 15 - 7 = 8.
        if (value == 0) {
            return 0;
        }
        value |= (value >>> 1);
        value |= (value >>> 2);
        value |= (value >>> 4);
        value |= (value >>> 8);
        value |= (value >>> 16);
        return value - (value >>> 1);
    }

    public static String quantizeToChars(float[] monoAmps, float minimum, float maximum) {
        int dataLength = monoAmps.length;
        StringBuilder quantized = new StringBuilder();
        long bins = 60;
        float stepSize = (maximum - minimum) / bins;
        for (int i = 0; i < dataLength; i++) {
            float meanVal = monoAmps[i];
            // Counts steps from 'A': with minimum 0 and maximum 6 the step is 0.1, so 0.25 gives
            // floor(2.5) = 2, which is 'C'.
            char bin = (char) (65 + ((int) Math.floor((meanVal - minimum) / stepSize)));
            // A value equal to the maximum is pinned to bin 60, which is '}', so float rounding in
            // the division cannot move it.
            if (monoAmps[i] == maximum) {
                bin = (char) (bins + 65);
            }
            // '\\' and '.' swap places in the output
            if (bin == '\\') {
                bin = '.';
            } else if (bin == '.') {
                bin = '\\';
            }
            quantized.append(bin);
        }
        return quantized.toString();
    }
}
