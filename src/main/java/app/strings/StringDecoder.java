/*
 * Maps a string to another of the same length by XOR of each character with the key-table entry at
 * its index. The table is built on first use with Short.MAX_VALUE entries, each derived from the
 * previous state through b0.b.
 */
package app.strings;

import com.renvivel.perfectlib.photo.template.b0;

public class StringDecoder {
    public static char[] keyTable;

    public static String decode(String s) {
        // 首次呼叫時產生解碼用的金鑰表
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            int state = 3;
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                state = b0.b(state, state ^ i, 68, 63);
                keyTable[i] = (char) state;
            }
        }
        // Input longer than Short.MAX_VALUE characters would index past the table and throw; an
        // empty input yields an empty string.
        char[] result = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            result[i] += (char) (encoded[i] ^ keyTable[i]);
        }
        return new String(result);
    }
}
