/*
 * Static string helpers: percent-encoding, a hex message digest, and a sum of ASCII codes. The
 * charset, digest algorithm and fallback value come from static fields decoded when the class
 * loads.
 */
package app.challenge;

import app.strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class StringCodec {
   public static String digestAlgorithm = StringDecoder.decode("");
   public static String fallbackValue = StringDecoder.decode("");
   public static String charsetName = StringDecoder.decode("");
   /**
    * Encodes the bytes of input in charsetName. Bytes 33 to 126 stay as they are, except double
    * quote, percent, single quote, comma and backslash. Every other byte becomes % plus two
    * uppercase hex digits, so a space gives "%20" and a comma gives "%2C".
    */
   public static String urlEncode(String input) {
      try {
         byte[] bytes = input.getBytes(charsetName);
         StringBuffer sb = new StringBuffer(bytes.length);

         for(int line = 0; line < bytes.length; ++line) {
            byte b = bytes[line];
            if (b >= 33 && b <= 126 && b != 34 && b != 37 && b != 39 && b != 44 && b != 92) {
               sb.append((char)b);
            } else {
               sb.append('%');

               char c;
               // The & 15 mask keeps the high nibble correct for negative bytes: byte -61 (0xC3)
               // shifts to -4, masks to 12, and gives 'c'.
               c = (char)Character.forDigit(b >> 4 & 15, 16);
               if (Character.isLetter(c)) {
                  // forDigit returns lowercase a–f, and subtracting 32 turns them into uppercase
                  // A–F.
                  c = (char)(c - 32);
               }

               sb.append(c);
               c = (char)Character.forDigit(b & 15, 16);
               if (Character.isLetter(c)) {
                  c = (char)(c - 32);
               }

               sb.append(c);
            }
         }

         return sb.toString();
      } catch (UnsupportedEncodingException e) {
         return fallbackValue;
      } catch (Exception e) {
         return "";
      }
   }
   /**
    * Returns null for null input or any digest failure. Otherwise each digest byte becomes two
    * lowercase hex digits, zero-padded, so 0x0a gives "0a".
    */
   public static String hexDigest(String plain) {
      if (plain == null) {
         return null;
      } else {
         try {
            MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
            byte[] digest = md.digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();

            for(int i = 0; i < digest.length; ++i) {
               String h = Integer.toHexString(255 & digest[i]);
               if (h.length() == 1) {
                  hex.append('0');
               }

               hex.append(h);
            }

            return hex.toString();
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }
   /**
    * Returns -1 for null or blank input and -2 on an exception. Otherwise it adds up the codes of
    * chars below 128 and skips the rest, so "12" gives 49+50 = 99.
    */
   public static int asciiSum(String s) {
      if (s != null && !s.trim().equalsIgnoreCase("")) {
         try {
            int sum = 0;

            for(int i = 0; i < s.length(); ++i) {
               char c = s.charAt(i);
               if (c < 128) {
                  sum += c;
               }
            }

            return sum;
         } catch (Exception e) {
            return -2;
         }
      } else {
         return -1;
      }
   }

}
