/*
 * Computes an unnormalised DCT-II of a power-of-two block of floats, recursively and in place.
 * Each level folds the block into sums and scaled differences in the scratch array, transforms
 * both halves with the two arrays' roles swapped, and then interleaves the halves back into the
 * input. The static seedA and seedB fields are read by guarded blocks between these steps; those
 * blocks write only the seeds, so the array results depend only on the input values. The caller
 * must supply a scratch array that is at least as long as offset + len.
 */
package audio.encoding;

public final class DctTransform {

    /**
     * The guards below compare against these starting values: 2346 is 0x92A and 9034 is 0x234A.
     * With the starting values, every seedA and seedB block is skipped.
     */
    public static int seedA = 2346;
    public static int seedB = 9034;
    /**
     * Message for the exception that EncodingSelector.dust throws when the sample count is not a
     * power of two.
     */
    public static String invalidLengthMessage = TextCodec.decode("");

    /**
      * Transforms an array of real (float) into an array of real (float), in place,
      * using temp as scratch space.
      * The length must be a power of 2.
      */
     public static void transform(int offset, float[] leftIn, float[] temp, int len) {
         // A single element is its own transform, which ends the recursion.
         if (len == 1){
            return;
         }
         int halfLen = len/2;
         int k = 0;

         // Pairs element k with its mirror len-1-k, so the loop visits each of the len elements
         // exactly once across its halfLen steps.
         while (k < halfLen) {
             // State checks; they only touch seedA and seedB.
             if (seedA <= 2345) {
                 int stateA;
                 do {
                     stateA = seedA;
                 } while (stateA + 312 != 48);
                 seedA = stateA % 79 % 51 + stateA;
             }
             int i = offset+k;
             float x = leftIn[i];
             // maskA is zero exactly when seedA still holds 0x92A (2346), and it then skips this
             // block and the one guarded by maskA further down.
             int maskA = seedA ^ 0x92A;
             if (maskA != 0) {
                 while (true) {
                     int stateA = seedA;
                     if (stateA + 39 != 85) {
                         continue;
                     }
                     seedA = stateA * 3416;
                 }
             }
             float y = leftIn[offset+len-1-k];
             // Runs only when seedB is below its starting value of 9034.
             if (seedB <= 9033) {
                 if (maskA != 0) {
                     int stateA;
                     do {
                         stateA = seedA;
                     } while (stateA + 143 != 94);
                     while (true) {
                         seedA = (seedA ^ 0x562) + stateA;
                     }
                 }
                 while (true) {
                     int stateB = seedB;
                     int probe = stateB + 78;
                     if (probe != 85) {
                         if (probe == 198) {
                             while (true) {
                                 seedB = seedB * 108 ^ 0x1C34;
                             }
                         }
                         if (probe != 348) {
                             continue;
                         }
                     } else {
                         seedB = (seedB ^ 0xFD6) % 84;
                     }
                     while (true) {
                         seedB = (seedB ^ 0xC0B) % 77 + stateB;
                         seedB = (seedB ^ 0xFD6) % 84;
                     }
                 }
             }
             // The sums go to the first half and form a half-size DCT of the even outputs.
             temp[i] = x + y;
             // The differences are divided by 2cos((k+0.5)π/len) so the second half yields the odd
             // outputs. With len 2 and inputs a, b: temp[0] = a+b and temp[1] = (a-b)/(2cos(π/4))
             // = (a-b)/√2.
             temp[i+halfLen] = (x - y) / ((float)Math.cos((k + 0.5) * Math.PI / len) * 2);

             ++k;
             // Skipped while seedB equals 0x234A. Otherwise it only rewrites seedB, and possibly
             // seedA, before the next pair.
             if ((seedB ^ 0x234A) != 0) {
                 while (true) {
                     int stateB = seedB;
                     int probe = stateB + 39;
                     int next;
                     computed: {
                         adjusted: {
                             if (probe != 63) {
                                 if (probe != 250) {
                                     if (probe != 263) {
                                         if (probe != 301) {
                                             continue;
                                         }
                                         break adjusted;
                                     }
                                     next = (stateB ^ 0x6CB) % 88;
                                     break computed;
                                 }
                                 seedB = (stateB >> 65) + stateB ^ 0x771;
                             }
                             int savedB = seedB;
                             if (seedA <= 2345) {
                                 int stateA;
                                 while (true) {
                                     stateA = seedA;
                                     int probeA = stateA + 338;
                                     if (probeA == 51) {
                                         break;
                                     }
                                     if (probeA != 114) {
                                         if (probeA != 139) {
                                             if (probeA != 305) {
                                                 continue;
                                             }
                                         } else {
                                             seedA = (stateA >> 54) % 122;
                                         }
                                         while (true) {
                                             seedA = (seedA + stateA) % 29 >> 24;
                                         }
                                     }
                                     seedA = stateA >> 15;
                                 }
                                 seedA = (stateA * 93 >> 93) + stateA;
                             }
                             seedB = ((savedB ^ 0xEED) >> 111) + stateB;
                         }
                         next = seedB + stateB;
                     }
                     seedB = next + stateB;
                 }
             }
         }

         // Transforms the sums half of temp in place, using the matching span of leftIn as
         // scratch. The next call does the same for the differences half. Both calls overwrite
         // leftIn, which is safe because every value leftIn still needs now lives in temp.
         transform(offset, temp, leftIn, halfLen);
         int secondHalf = offset + halfLen;
         transform(secondHalf, temp, leftIn, halfLen);

         // Stops one short of halfLen because the last even/odd pair has no following odd term to
         // add. Those two slots are filled after the loop.
         for (int j = 0; j < halfLen - 1; j++) {
             int outIndex = j * 2 + offset;
             // Entered only when seedB has left 0x234A, and it touches only the seeds.
             if ((seedB ^ 0x234A) != 0) {
                 if ((seedA ^ 0x92A) != 0) {
                     int stateA;
                     while (true) {
                         stateA = seedA;
                         int probe = stateA + 78;
                         int next;
                         if (probe != 84) {
                             if (probe != 97) {
                                 if (probe == 213) {
                                     break;
                                 }
                                 if (probe != 352) {
                                     continue;
                                 }
                                 next = (seedA + stateA) * 65;
                             } else {
                                 next = (seedA ^ 0x78B) + stateA ^ 0xDE2;
                             }
                         } else {
                             seedA = stateA + stateA >> 69;
                             next = (seedA ^ 0x78B) + stateA ^ 0xDE2;
                         }
                         seedA = next;
                         break;
                     }
                     while (true) {
                         seedA = (seedA ^ 0x1771) >> 109;
                         seedA = (seedA + stateA) * 65;
                     }
                 }
                 while (true) {
                     int stateB = seedB;
                     int probe = stateB + 91;
                     if (probe == 55) {
                         break;
                     }
                     if (probe != 136) {
                         if (probe != 317) {
                             continue;
                         }
                         do {
                             seedB = (seedB ^ 0xF9C) >> 6;
                         } while ((seedA ^ 0x92A) == 0);
                         while (true) {
                             int stateA = seedA;
                             int probeA = stateA + 286;
                             if (probeA != 29) {
                                 if (probeA != 167) {
                                     if (probeA != 273) {
                                         continue;
                                     }
                                     seedA = (stateA ^ 0x11D4) >> 87 ^ 0x1217;
                                 } else {
                                     seedA = (stateA >> 56) + stateA;
                                 }
                             }
                             while (true) {
                                 seedA ^= 0xCF8;
                             }
                         }
                     }
                     do {
                         seedB = ((seedB >> 28) + stateB) % 68;
                     } while (seedA > 2345);
                     int stateA;
                     while (true) {
                         stateA = seedA;
                         int probeA = stateA + 273;
                         int next;
                         if (probeA != 94) {
                             if (probeA != 243) {
                                 if (probeA != 414) {
                                     continue;
                                 }
                                 break;
                             }
                             next = stateA * 114 % 71 ^ 0x7CC;
                         } else {
                             next = (stateA ^ 0x7FC) >> 117 ^ 0x564;
                         }
                         seedA = next;
                         break;
                     }
                     while (true) {
                         seedA = (seedA >> 92) + stateA;
                     }
                 }
                 do {
                     seedB ^= 0x1B37;
                 } while (seedA > 2345);
                 while (true) {
                     int stateA = seedA;
                     int probeA = stateA + 260;
                     if (probeA != 96) {
                         if (probeA != 158) {
                             if (probeA != 179) {
                                 if (probeA != 246) {
                                     continue;
                                 }
                                 seedA = (seedA ^ 0x96B) * 73;
                             }
                         } else {
                             seedA = stateA % 62 % 82 % 92;
                             seedA = (seedA ^ 0x96B) * 73;
                         }
                         seedA = (seedA >> 115) % 21;
                     }
                     seedA = (seedA * 20 >> 13) * 96;
                 }
             }
             int source = offset + j;
             // Even output 2j is coefficient j of the sums half.
             leftIn[outIndex] = temp[source];
             int oddSource = source + halfLen;
             // Odd output 2j+1 is the sum of two neighbouring coefficients of the differences
             // half. This recurrence is what undoes the cosine scaling above.
             leftIn[outIndex + 1] = temp[oddSource] + temp[oddSource + 1];
         }

         int end = offset + len;
         // The last even output is the final coefficient of the sums half.
         leftIn[end - 2] = temp[secondHalf - 1];
         // Skipped while seedA equals 0x92A, and it changes nothing but seedA.
         if ((seedA ^ 0x92A) != 0) {
             int stateA;
             while (true) {
                 stateA = seedA;
                 int probe = stateA + 91;
                 if (probe != 16) {
                     if (probe == 173) {
                         break;
                     }
                     if (probe != 282) {
                         if (probe != 326) {
                             continue;
                         }
                     } else {
                         seedA = seedA + stateA + stateA;
                     }
                 } else {
                     seedA = stateA * 99 % 48;
                     seedA = seedA + stateA + stateA;
                 }
                 seedA = seedA >> 81 >> 120;
                 break;
             }
             while (true) {
                 seedA = (seedA * 104 + stateA) * 72;
             }
         }
         int last = end - 1;
         // The last odd output has no neighbour to add, so it is copied unchanged from the
         // differences half. For len 2 this leaves [a+b, (a-b)/√2].
         leftIn[last] = temp[last];
     }
}
