/*
 * Both values change only when the Android id, manufacturer or model changes. deviceId is a String
 * hashCode, so it may be negative.
 */
package com.teldatra.alias3.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.teldatra.alias3.MyApplication
import java.security.MessageDigest

/**
 * Identifies this phone to the server: hash() is the MD5 of the Android id and model, deviceId
 * a number made from it.
 */
object HashUtils {

    val deviceId: Int
        get() = hash(MyApplication.getInstance()).hashCode()

    @SuppressLint("HardwareIds")
    fun hash(context: Context?): String {
        // Without a context or an Android id, the digest rests on manufacturer and model alone.
        val androidId = if (context == null) "" else
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val bytes = MessageDigest.getInstance("MD5").digest((androidId + Build.MANUFACTURER + Build.MODEL).toByteArray())
        // %02x pads each of the 16 digest bytes to two lowercase hex digits, giving 32 characters.
        return bytes.joinToString("") { String.format("%02x", it) }
    }
}
