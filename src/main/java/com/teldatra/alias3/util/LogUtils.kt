/*
 * Writes debug log lines under one tag; null messages are logged as empty text.
 */
package com.teldatra.alias3.util

import android.util.Log

object LogUtils {

    private const val TAG = "alias3"

    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message ?: "")
    }
}
