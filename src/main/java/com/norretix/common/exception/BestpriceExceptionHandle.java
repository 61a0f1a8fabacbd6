package com.norretix.common.exception;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import timber.log.Timber;

/**
 * Takes effect only once installed through Thread.setDefaultUncaughtExceptionHandler or
 * setUncaughtExceptionHandler. It logs the trace, then hands the exception on to the default
 * handler that was set when it was created.
 */
public class BestpriceExceptionHandle implements Thread.UncaughtExceptionHandler {

    private FragmentActivity activity;
    private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    public BestpriceExceptionHandle(FragmentActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // Renders the stack trace into memory. flush makes sure the PrintStream has written all of
        // it to the byte buffer.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(byteArrayOutputStream);
        exception.printStackTrace(printStream);
        printStream.flush();
        Timber.e("Uncaught exception on %s: %s", thread.getName(), byteArrayOutputStream);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, exception);
        }
    }
}
