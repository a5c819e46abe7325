package com.teldatra.http.client

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * ApiClient's cookie jar: keeps the cookies the server sets (the SESSION cookie from sign-in) for
 * the app's run and sends them back with every request they match. The websockets read the
 * SESSION token from getCookies().
 */
object CookieHelper : CookieJar {

    private val cookies = ArrayList<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            this.cookies.removeAll {
                it.name() == cookie.name() && it.domain() == cookie.domain() && it.path() == cookie.path()
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                this.cookies.add(cookie)
            }
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        cookies.removeAll { it.expiresAt() <= System.currentTimeMillis() }
        return cookies.filter { it.matches(url) }
    }

    @JvmStatic
    @Synchronized
    fun getCookies(): List<Cookie> = ArrayList(cookies)
}
