package com.chaos.net_utils.scheduler;

/**
 * Turns a failure that did not come from the server's own result codes (network, HTTP status,
 * parse errors...) into an exception whose message is the text the app wants to show for it.
 * The text comes from an ExceptionMsgCallBack; the original failure is kept as the cause.
 */
public final class ExceptionConverter {

    private ExceptionConverter() {
    }

    /**
     * Gives the message to show for a failure.
     */
    public interface ExceptionMsgCallBack {
        String onCatch(Throwable e);
    }

    /**
     * Returns a new exception carrying callBack's text for t, with t as its cause. When the
     * callback gives no text, t's own message is kept.
     */
    public static Throwable convert(Throwable t, ExceptionMsgCallBack callBack) {
        String message = callBack.onCatch(t);
        if (message == null) {
            message = t.getMessage();
        }
        return new Exception(message, t);
    }
}
