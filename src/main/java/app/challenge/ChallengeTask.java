package app.challenge;

import java.util.TimerTask;

class ChallengeTask extends TimerTask {
    public final int attempt;
    public final PowSession session;

    public ChallengeTask(PowSession powSession, int attempt) {
        this.session = powSession;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        new Thread(new ChallengeFetcher(this)).start();
    }
}
