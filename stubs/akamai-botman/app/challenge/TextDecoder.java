// Stand-in for the bot-manager SDK's hidden-string decoder TextDecoder, which no file holds: it hands its
// argument back unchanged and decodes nothing.
package app.challenge;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
