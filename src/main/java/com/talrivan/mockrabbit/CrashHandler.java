package com.talrivan.mockrabbit;

import android.util.Log;

/**
 * Default uncaught exception handler.
 * Logs the error and delegates to the handler stored in BaseActivityNew.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // getMessage() can be null; String.valueOf turns that into the text "null".
        Log.e("error", String.valueOf(ex.getMessage()));
        // Logged first, then passed on to the stored handler with the same thread and throwable.
        BaseActivityNew.defaultExceptionHandler.uncaughtException(thread, ex);
    }
}
