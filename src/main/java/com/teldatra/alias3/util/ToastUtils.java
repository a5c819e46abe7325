/*
 * Every show method funnels into showMessage with a short or long duration; only showLong differs.
 */
package com.teldatra.alias3.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.teldatra.alias3.MyApplication;

/**
 * Short messages for the user. Empty texts are not shown; calls from other threads are shown on
 * the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper, this handler moves toasts from worker threads onto the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showMessage(final String message, final int duration) {
        // Null texts return here too, so callers may pass an exception's message without checking
        // it.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // On the main thread the toast is shown at once. Elsewhere it is queued, so it may appear
        // after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context lets the toast outlive the screen that asked for it.
            Toast.makeText(MyApplication.getInstance(), message, duration).show();
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInstance(), message, duration).show();
                }
            });
        }
    }

    public static void showMessage(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        showMessage(message, Toast.LENGTH_LONG);
    }

    public static void showToast(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showError(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showHint(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showInfo(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void d(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }
}
