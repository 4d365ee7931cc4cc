/*
 * Runnable that runs the held value as a Runnable for kind 0, and for any other kind casts it to
 * AudioModule and triggers that module's restart.
 */
package net.midanex.sdk;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object value;

    public RunnableTask(Object value, int kind){
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                // value is a runnable created inside DataChannelModule
                ((Runnable) this.value).run();
                break;
            default:
                AudioModule.runRestart((AudioModule) this.value);
        }
    }
}
