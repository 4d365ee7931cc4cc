// Stand-in for the bot-manager SDK's shared session counters (app.challenge.TimeBase), which no file holds:
// the counters the motion monitor and the window callback set, read and reset.
package app.challenge;

public final class TimeBase {
    public static int sessionCount;
    public static int sequenceCount;

    private TimeBase() {
    }
}
