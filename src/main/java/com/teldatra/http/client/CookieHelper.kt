/*
 * Holds every cookie in one in-memory list that load() fills from SpUtils on the first call of any
 * public method. After each change, store() rewrites the whole saved string. saveFromResponse
 * removes any cookie with the same name, domain and path, then adds the new one only if it expires
 * in the future, so a cookie sent already expired deletes the old one. The public methods are
 * synchronized, so the list and the loaded flag change under one lock.
 */
package com.teldatra.http.client

import com.teldatra.alias3.util.SpUtils
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * ApiClient's cookie jar: keeps the cookies the server sets (the SESSION cookie from sign-in)
 * across starts, stored with SpUtils and read back on first use, and sends them back with every
 * request they match. A cookie the server clears goes from the store too. The websockets read the
 * SESSION token from getCookies().
 */
object CookieHelper : CookieJar {

    private const val STORE_KEY = "cookies"

    private val cookies = ArrayList<Cookie>()

    private var loaded = false

    /** The cookies stored at an earlier start, once: one per line as "<url>\t<Set-Cookie value>". */
    private fun load() {
        if (loaded) return
        loaded = true
        for (line in SpUtils.getString(STORE_KEY).split("\n")) {
            val parts = line.split("\t", limit = 2)
            // A line without a tab, or one whose url does not parse, gives no cookie and is
            // skipped.
            val url = if (parts.size == 2) HttpUrl.parse(parts[0]) else null
            val cookie = if (url != null) Cookie.parse(url, parts[1]) else null
            if (cookie != null) cookies.add(cookie)
        }
    }

    private fun store() {
        SpUtils.putString(STORE_KEY, cookies.joinToString("\n") {
            (if (it.secure()) "https://" else "http://") + it.domain() + it.path() + "\t" + it
        })
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        load()
        for (cookie in cookies) {
            this.cookies.removeAll {
                it.name() == cookie.name() && it.domain() == cookie.domain() && it.path() == cookie.path()
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                this.cookies.add(cookie)
            }
        }
        store()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        load()
        // Expired cookies are dropped before matching, and the store is rewritten only when at
        // least one was removed.
        if (cookies.removeAll { it.expiresAt() <= System.currentTimeMillis() }) store()
        return cookies.filter { it.matches(url) }
    }

    @JvmStatic
    @Synchronized
    fun getCookies(): List<Cookie> {
        load()
        // Returns a copy, so a caller can walk it while saveFromResponse changes the list.
        return ArrayList(cookies)
    }
}
