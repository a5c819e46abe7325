/*
 * Reports whether any non-VPN network is currently connected, by scanning every network that
 * ConnectivityManager lists.
 */
package com.teldatra.alias3.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetWorkUtils {

    @SuppressLint("MissingPermission")
    fun isNetWorkUseful(context: Context): Boolean {
        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = conn.allNetworkInfo
        // A null or empty list gives false.
        if (null != networks && networks.isNotEmpty()) {
            for (n in networks) {
                // A connected VPN alone does not count, and the first connected entry of any other
                // type returns true.
                if (n.typeName != "VPN"
                    && n.state == NetworkInfo.State.CONNECTED
                ) {
                    return true
                }
            }
        } else {
            return false
        }
        return false
    }
}
