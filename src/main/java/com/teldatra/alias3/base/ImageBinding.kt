package com.teldatra.alias3.base

import android.databinding.BindingAdapter
import android.widget.ImageView
import com.a.a.l

/**
 * Layouts call this through the img attribute, and url is declared non-null.
 */
@BindingAdapter("nameSpace:img")
fun setImage(iv: ImageView, url: String) {
    l.c(iv.context).a(url).a(iv)
}
