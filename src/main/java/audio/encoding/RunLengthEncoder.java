/*
 * Compresses a string by runs of equal characters, writing the decimal count before a character
 * only when it repeats.
 */
package audio.encoding;

public class RunLengthEncoder {

    public static String runLengthEncode(String input) {

        int length = input.length();
        StringBuilder builder = new StringBuilder();

        int index;
        // index jumps to the end of each run, so each character is read once. An empty input
        // returns an empty string.
        for(index = 0; index < length; ) {
            int next = index + 1;
            char current = input.charAt(index);
            int count = 1;

            while(next < length && current == input.charAt(next)) {
                ++count;
                ++next;
            }

            // A single character is written alone, so "AAAB" becomes "3AB".
            if (count > 1) {
                String countText =String.valueOf(count);
                builder.append(countText);
            }
            builder.append(current);
            index = next;
        }

        return builder.toString();
    }

}
