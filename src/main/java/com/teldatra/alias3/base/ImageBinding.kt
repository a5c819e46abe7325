package com.teldatra.alias3.base

import android.databinding.BindingAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Layouts call this through the img attribute, and url may be null.
 */
@BindingAdapter("nameSpace:img")
fun setImage(iv: ImageView, url: String?) {
    Glide.with(iv.context).load(url).into(iv)
}
