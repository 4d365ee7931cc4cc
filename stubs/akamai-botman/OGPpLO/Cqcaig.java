// Stand-in for the bot-manager SDK's internal settings class (OGPpLO.Cqcaig), which no registry
// serves: it only holds the switch the app sets before starting the monitor.
package OGPpLO;

public final class Cqcaig {
    public static boolean d;

    private Cqcaig() {
    }
}
