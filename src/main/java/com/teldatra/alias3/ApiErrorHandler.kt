package com.teldatra.alias3

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * onError of a server call whose failure the screen does without: logged under the call's tag.
 */
class ApiErrorHandler(private val tag: String) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("API ERROR", tag + ": " + t.toString())
    }
}
