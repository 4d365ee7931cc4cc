// Stand-in for the bot-manager SDK's counts of a left text field (app.challenge.TextInputStats), which no
// file holds: the values the focus monitor hands its observers.
package app.challenge;

public final class TextInputStats {
    public final int fieldId;
    public final int length;
    public final int symbols;
    public final int letters;
    public final int digits;

    public TextInputStats(int fieldId, int length, int symbols, int letters, int digits) {
        this.fieldId = fieldId;
        this.length = length;
        this.symbols = symbols;
        this.letters = letters;
        this.digits = digits;
    }
}
