// Stand-in for the bot-manager SDK's store of logged exceptions (app.challenge.ExceptionInfoStore), which no
// file holds: the text the error logger appends to and reads back.
package app.challenge;

public final class ExceptionInfoStore {
    public static String exceptionInfo = "";

    private ExceptionInfoStore() {
    }

    public static synchronized String getExceptionInfo() {
        return exceptionInfo;
    }
}
