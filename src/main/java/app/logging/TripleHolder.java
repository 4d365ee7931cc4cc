/*
 * Holds three values that take part in equality and hashing. It also provides a static decrypt
 * that turns an encoded string into text by XOR with a lazily built key. Logger calls decrypt for
 * its tag prefix, part markers and null fallbacks. The key is stored in a static field and built
 * on the first call, and later calls reuse it.
 */
package app.logging;

import com.renvivel.perfectlib.photo.template.b0;

public final class TripleHolder<A, B, C> {
    /**
     * Filled once, on the first decrypt call. Each character of an encoded string is paired with
     * the key entry at the same index.
     */
    public static char[] xorKey;
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleHolder(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Decodes an obfuscated string with a key stream that is built on first use.
    public static String decrypt(String encoded) {
        int length;
        if (xorKey == null) {
            // The key has 32767 entries, so decrypt covers encoded strings up to that length. A
            // longer string would index past the array and throw.
            char[] key = new char[32767];
            xorKey = key;
            int seed = 3;
            for (int index = 0; index < 32767; index++) {
                // Each entry depends on the previous seed and its own index, so the key must be
                // generated in order from seed 3.
                seed = b0.b(seed, seed ^ index, 74, 63);
                xorKey[index] = (char) seed;
            }
        }
        char[] decoded = new char[encoded.length()];
        char[] chars = encoded.toCharArray();
        int position = 0;
        while (true) {
            length = encoded.length();
            if (position >= length) {
                break;
            }
            // decoded starts as all-zero chars, so the addition amounts to storing chars[position]
            // XOR xorKey[position].
            decoded[position] = (char) (decoded[position] + (chars[position] ^ xorKey[position]));
            position++;
        }
        return new String(decoded);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TripleHolder)) {
            return false;
        }
        TripleHolder that = (TripleHolder) other;
        // Compares component by component using the other instance's equals. Type parameters play
        // no part, since any TripleHolder can match.
        if (that.first.equals(this.first) && that.second.equals(this.second) && that.third.equals(this.third)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int firstHash;
        int secondHash;
        int thirdHash;
        Object firstValue = this.first;
        int result = 0;
        if (firstValue == null) {
            firstHash = 0;
        } else {
            firstHash = firstValue.hashCode();
        }
        Object secondValue = this.second;
        if (secondValue == null) {
            secondHash = 0;
        } else {
            secondHash = secondValue.hashCode();
        }
        // XOR is order-insensitive, so triples whose first and second values are swapped get the
        // same hash. Equal triples always hash the same.
        int combined = firstHash ^ secondHash;
        Object thirdValue = this.third;
        if (thirdValue == null) {
            thirdHash = 0;
        } else {
            thirdHash = thirdValue.hashCode();
        }
        int combinedAll = combined ^ thirdHash;
        if (combinedAll != 0) {
            result = combinedAll;
        }
        return result;
    }
}
