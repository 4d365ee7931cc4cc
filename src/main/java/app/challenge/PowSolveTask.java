package app.challenge;

import java.util.TimerTask;

class PowSolveTask extends TimerTask {
    public final int attempt;
    public final PowSession session;

    public PowSolveTask(PowSession powSession, int attempt) {
        this.session = powSession;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        new Thread(new PowSolver(this)).start();
    }
}
