/*
 * Three strings produced once by StringDecoder.decode when the class is loaded.
 */
package app.strings;

public class StringConstants {

    public static String primaryText = StringDecoder.decode("");

    public static String secondaryText = StringDecoder.decode("");

    public static String tertiaryText = StringDecoder.decode("");

}
