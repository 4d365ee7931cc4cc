// Stand-in for the bot-manager SDK's form-field event (app.challenge.FocusEvent), which no file holds: the
// values the focus monitor and text watcher hand their observers.
package app.challenge;

public final class FocusEvent {
    public final long time;
    public final String text;
    public final int fieldId;
    public final int eventType;

    public FocusEvent(long time, String text, int fieldId, int eventType) {
        this.time = time;
        this.text = text;
        this.fieldId = fieldId;
        this.eventType = eventType;
    }
}
