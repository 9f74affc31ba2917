/*
 * Static logging front end over Android Log, with one shared tag that can be changed. Each level
 * method formats through formatMessage, which adds the object's toString and a tab in front and
 * shows a null message as "null". Exception logging puts the message, the exception's message and
 * its stack trace into one error entry.
 */
package cn.briletia.common.log;

import android.util.Log;

/**
 * Application logger, write to android Logcat.
 */
public final class Logger {

    private static String tag = "briletia";

    public static void debug(Object object, String message) {
        Log.d(tag, formatMessage(object, message));
    }

    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static void logException(String message, Throwable e) {
        // e.getMessage() may be null, and then "null" appears before the stack trace text.
        logError(null, (message != null ? message + "\n" : "")
                + e.getMessage() + Log.getStackTraceString(e));
    }

    public static void logException(Throwable e) {
        logException(null, e);
    }

    public static void logError(Object object, String message) {
        Log.e(tag, formatMessage(object, message));
    }

    public static void logError(String message) {
        logError(null, message != null ? message + "\n" : "");
    }

    public static void logInfo(Object object, String message) {
        Log.i(tag, formatMessage(object, message));
    }

    public static void logInfo(String message) {
        logInfo(null, message);
    }

    public static void logVerbose(Object object, String message) {
        Log.v(tag, formatMessage(object, message));
    }

    private static String formatMessage(Object object, String message) {
        return (object != null ? object.toString() + "\t" : "")
                + (message != null ? message : "null");
    }
}
